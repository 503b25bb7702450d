/*
 * Callbacks through which DisputeSearchImpl hands result lists to the search screen. Each may
 * receive null or an empty list, which the activity shows as an empty view.
 */
package com.quadavik.zebra.ui.dispute.search;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.GetRouteInfo;

import java.util.List;

public interface DisputeSearchView extends BaseView {

    void setConsigneeInfoData(List<ConsigneeInfo> data);

    void setAchievableBranchData(List<AchievableBranchInfo> data);

    void setRouteInfoList(List<GetRouteInfo> routeInfoList);

    void setDestinationBranch(List<DepartureBranchInfo> destinationBranches);
}
