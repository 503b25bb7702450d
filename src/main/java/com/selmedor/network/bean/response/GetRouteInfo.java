/*
 * Holds a route lookup result as three strings: station numbers, station names and route status,
 * each stored and returned unchanged with no parsing or validation.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

public class GetRouteInfo implements Serializable {
    private String allPathStationNo; //所有节点编号
    private String allPathStationName;//所有节点名称
    /**
     * Kept as text, so callers compare it as a String.
     */
    private String routeStatus;//路由状态

    public String getAllPathStationNo() {
        return allPathStationNo;
    }

    public void setAllPathStationNo(String allPathStationNo) {
        this.allPathStationNo = allPathStationNo;
    }

    public String getAllPathStationName() {
        return allPathStationName;
    }

    public void setAllPathStationName(String allPathStationName) {
        this.allPathStationName = allPathStationName;
    }

    public String getRouteStatus() {
        return routeStatus;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }
}
