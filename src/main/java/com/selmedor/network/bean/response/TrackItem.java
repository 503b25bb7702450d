/*
 * Holds one track entry: its time and text as strings, and a flag for the newest entry.
 */
package com.selmedor.network.bean.response;

/**
 * One line of a waybill's transport track; current marks the latest.
 */
public class TrackItem {

    private String createdDate;
    private String trackContent;
    /**
     * A primitive boolean, so it reads false unless set. Its getter is named isCurrent, following
     * the bean convention for booleans.
     */
    private boolean current;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTrackContent() {
        return trackContent;
    }

    public void setTrackContent(String trackContent) {
        this.trackContent = trackContent;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
