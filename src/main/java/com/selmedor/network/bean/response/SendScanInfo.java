package com.selmedor.network.bean.response;

import java.util.List;

/**
 * Result of a scan submission: the goods numbers refused and why.
 */
public class SendScanInfo {

    private List<String> failList;
    private String failMsg;

    public List<String> getFailList() {
        return failList;
    }

    public void setFailList(List<String> failList) {
        this.failList = failList;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }
}
