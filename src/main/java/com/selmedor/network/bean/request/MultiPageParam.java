package com.selmedor.network.bean.request;

/**
 * Paged request body: page number, page size and the filter of one list call.
 */
public class MultiPageParam<T> {

    private int pageNum;
    private int pageSize;
    private T param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
