package com.selmedor.network.bean.response;

import java.util.List;

/**
 * One page of a list reply and the total page count.
 */
public class MultiPage<T> {

    private int totalPages;
    private List<T> list;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
