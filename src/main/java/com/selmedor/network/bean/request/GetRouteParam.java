/*
 * Three string properties, each null until set, with no checking of ids or status.
 */
package com.selmedor.network.bean.request;

/**
 * Route lookup between two stations with a route status.
 */
public class GetRouteParam {

    private String startStationId;
    private String endStationId;
    /**
     * Carried as text, not a number, so whatever string the caller sets is kept unchanged.
     */
    private String routeStatus;

    public String getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(String startStationId) {
        this.startStationId = startStationId;
    }

    public String getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(String endStationId) {
        this.endStationId = endStationId;
    }

    public String getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }
}
