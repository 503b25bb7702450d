/*
 * Holds a branch name and id and passes them between Android components as a Parcelable, writing
 * and reading the two strings in one fixed order.
 */
package com.quadavik.zebra.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShiftBranchInfo implements Parcelable {

    private String branchName;
    private String branchId;

    public ShiftBranchInfo() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, name then id; changing one side alone
     * would swap the two values.
     */
    protected ShiftBranchInfo(Parcel in) {
        branchName = in.readString();
        branchId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ShiftBranchInfo> CREATOR = new Creator<ShiftBranchInfo>() {
        @Override
        public ShiftBranchInfo createFromParcel(Parcel in) {
            return new ShiftBranchInfo(in);
        }

        @Override
        public ShiftBranchInfo[] newArray(int size) {
            return new ShiftBranchInfo[size];
        }
    };

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String id) {
        this.branchId = id;
    }

    /**
     * Returns 0 because only plain strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchName);
        dest.writeString(branchId);
    }
}
