/*
 * Pairs a truck's id, driver name, mobile and licence plate with the list of car lines it serves.
 * It is Serializable, so every CarLineInfo in the list must be serializable too.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A truck with its driver and car lines.
 */
public class DriverTruckInfo implements Serializable {

    private String id;
    private String driverName;
    private String mobile;
    private String licensePlate;
    /**
     * Stays null until set. The setter stores the caller's list itself rather than a copy, so
     * later changes to that list show through this bean.
     */
    private List<CarLineInfo> carLineDTOs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public List<CarLineInfo> getCarLineDTOs() {
        return carLineDTOs;
    }

    public void setCarLineDTOs(List<CarLineInfo> carLineDTOs) {
        this.carLineDTOs = carLineDTOs;
    }
}
