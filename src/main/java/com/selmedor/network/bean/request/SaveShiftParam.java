/*
 * A plain property bean: departure branch id and name, car line and truck ids, an int transport
 * type and a list of DestBranch entries. Nothing here checks values or fills defaults, so unset
 * strings and the list stay null and transportType stays 0.
 */
package com.selmedor.network.bean.request;

import java.util.List;

/**
 * New outbound shift: departure branch, car line, truck, transport type and the destination branches.
 */
public class SaveShiftParam {

    /**
     * The id and display name of the departure branch are set separately and nothing keeps them
     * consistent, so set both from the same branch.
     */
    private String branchId;
    private String branchName;
    private String carLineId;
    private String driverTruckId;
    /**
     * An int, so an unset value reads 0 rather than null.
     */
    private int transportType;
    /**
     * Stored as given; list order and each entry's sort are independent, so sort has to be set on
     * each entry.
     */
    private List<DestBranch> destBranchList;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCarLineId() {
        return carLineId;
    }

    public void setCarLineId(String carLineId) {
        this.carLineId = carLineId;
    }

    public String getDriverTruckId() {
        return driverTruckId;
    }

    public void setDriverTruckId(String driverTruckId) {
        this.driverTruckId = driverTruckId;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public List<DestBranch> getDestBranchList() {
        return destBranchList;
    }

    public void setDestBranchList(List<DestBranch> destBranchList) {
        this.destBranchList = destBranchList;
    }

    /**
     * One destination branch of the shift, in stop order.
     */
    public static class DestBranch {

        private String branchId;
        private String branchName;
        /**
         * Stop position set by the caller; unset entries all read 0.
         */
        private int sort;

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
