package com.selmedor.network.bean.request;

/**
 * List filter by state (the tab: 0 pending, 1 done).
 */
public class StateParam {

    private int state;

    public StateParam(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
