package com.quadavik.zebra.ui.waybill;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.TrackItem;

import java.util.List;

/**
 * Callbacks TransportTrackImpl makes when a waybill's track list request finishes.
 */
public interface TransportTrackView extends BaseView {

    /**
     * trackList is never empty when called from the presenter.
     */
    void trackList(List<TrackItem> trackList);

    void trackEmptyList();
}
