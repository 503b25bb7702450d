/*
 * Screen for handling a single dispute case, built on the detail-dispute screen. loadData either
 * fetches a flat detail list or fetches the process steps. For process steps,
 * updateDisputeProcessInfo flags each step for its action button and timeline line, and may
 * inflate an input panel for the dispute type into the holder's frame container. Picker results
 * from DisputeSearchActivity arrive in onActivityResult and fill the shared selection fields:
 * destination branch, route, and custom route legs. wrapperHandlerDisputeDTO validates the panel
 * inputs and packs them into an InitiateDisputeOpinionParam, which is sent as an agree or disagree
 * through mImpl. setHandlerDisputeResult closes the screen on success.
 */
package com.quadavik.zebra.ui.dispute;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DefineRouteAdapter;
import com.quadavik.zebra.adapter.HandlerDisputeAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.dispute.search.DisputeSearchActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;
import com.selmedor.network.bean.request.DisputeProcessParam;
import com.selmedor.network.bean.request.IdParam;
import com.selmedor.network.bean.request.InitiateDisputeOpinionParam;
import com.selmedor.network.bean.request.InitiateDisputeParam;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;
import com.selmedor.network.bean.response.GetRouteInfo;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HandlerDisputeActivity extends DetailDisputeActivity implements BaseQuickAdapter.OnItemChildClickListener, HandlerDisputeAdapter.ViewClickListener {
    private static final String TAG = HandlerDisputeActivity.class.getSimpleName();
    private HandlerDisputeAdapter mAdapter;
    /**
     * The last list passed to setDisputeProcessData. The panel's negative button runs
     * updateDisputeProcessInfo on it again to rebuild the row flags and remove the panel.
     */
    private List<DisputeProcessInfo> mDisputeProcessInfoList;
    /**
     * Custom route legs in the order they were added, one per REQUEST_SELECT_DEFINE_ROUTE result.
     * The add row hides once the list holds 6 legs. The list is cleared whenever the transport
     * panel is inflated, and it is joined into the path strings on submit.
     */
    private List<DepartureBranchInfo> mDefineRouteList = new ArrayList<>();
    /**
     * Copied onto every process item in updateDisputeProcessInfo before the adapter shows the
     * list.
     */
    private String dutyType;
    //争议类型
    private String disputeType = "";
    /**
     * The step that has to act next. It decides the row flags, the panel title, which buttons are
     * visible and how the positive button submits, and it is sent as disputeProcessTypeEnums. Like
     * disputeType, it starts as an empty string so that the equals calls and string switches do
     * not get null before initAdapter runs.
     */
    private String nextDisputeProcessType = "";
    /**
     * One request code covers both the destination-branch pick (transport panel) and the
     * delivery-branch pick (TO_BRANCH panel). Both results land in achievableBranchInfo and
     * mDisputeInfoView.
     */
    private static final int REQUEST_SELECT_DESTINATION_BRANCH = 200;
    private static final int REQUEST_SELECT_ROUTE = 201;
    private static final int REQUEST_SELECT_DEFINE_ROUTE = 202;

    /**
     * Reused by every panel type for its single picked value: service fee type name, delivery
     * mode, destination branch, payment method or delivery branch. Empty text is read as "nothing
     * picked yet".
     */
    private TextView mDisputeInfoView;
    private TextView mActualRouteView;
    private LinearLayout mActualRouteContainer;
    //自定义路由
    private CheckBox mDefineRouteCheckView;
    /**
     * True while the custom route checkbox is checked. On submit it selects the joined custom legs
     * instead of getRouteInfo.
     */
    private boolean isDefineRoute;
    private LinearLayout mDefineRouteContainer;
    private TextView mDefineRouteStart;
    private RecyclerView mDefineRouteRecyclerView;
    private LinearLayout mAddDefineRouteContainer;
    private RelativeLayout mAddDefineRouteClickContent;
    private TextView mAddDefineRouteEnd;
    private DefineRouteAdapter mDefineRouteAdapter;

    /**
     * The panel built by the latest inflateHandlerDisputeView call. The header views and the panel
     * buttons below are looked up inside it.
     */
    private View handlerContentView;
    private ImageView mDisputeHandlerIcon;
    private TextView mDisputeHandlerTitle;
    private TextView mDisputeHandlerSubTitle;
    private TextView mDisputeHandlerThirdTitle;
    private EditText mFeeEdit;
    private EditText mRemarkEdit;
    private EditText mWeightEdit;
    private EditText mVolumeEdit;
    private LinearLayout mHandlerBtnContainer;
    private Button mHandlerNegativeBtn;
    private Button mHandlerPositiveBtn;
    /**
     * The panel that is currently added to mHandlerContainer. It is kept so that the next inflate,
     * or the cancel button, can remove it first and the container holds one panel at a time.
     */
    private View mPreView;
    /**
     * Last leg returned by the custom-route picker.
     */
    private DepartureBranchInfo departureBranchInfo;
    /**
     * Branch picked through REQUEST_SELECT_DESTINATION_BRANCH, null until a pick returns. On
     * submit its id, name, branch number and region codes are copied into the message.
     */
    private AchievableBranchInfo achievableBranchInfo;
    /**
     * Route picked through REQUEST_SELECT_ROUTE. It is reset to null whenever a new destination is
     * picked, so a route chosen for an earlier destination is not sent.
     */
    private GetRouteInfo getRouteInfo;
    private DisputeItemInfo.OriginDisputeMessageInfo originDisputeMessageDTO;
    /**
     * Created in setContentContainerView. The null checks below keep other methods from touching
     * the views before that has run.
     */
    private ViewHolder mViewHolder;

    @Override
    protected void setTitleBarData() {
        // pageState 1 is the handling mode, with handling title, editable panel and leg deletion.
        // Any other value shows the read-only detail title.
        if (pageState == 1) {
            initTitleBar(mTitleBarView,getString(R.string.dispute_handler),Constants.CHANGE_TITLE_THEME,false);
        } else {
            initTitleBar(mTitleBarView,getString(R.string.dispute_detail),Constants.CHANGE_TITLE_THEME,false);
        }
    }

    @Override
    protected void setContentContainerView() {
        // Removes any earlier handler layout first, so that a repeated call leaves just one
        // content view in mContentContainer.
        if (mContentView != null) {
            mContentContainer.removeView(mContentView);
        }
        mContentView = View.inflate(this, R.layout.detail_dispute_handler_layout, null);
        // Binding the holder here makes mRecyclerView and mHandlerContainer available to
        // initAdapter and inflateHandlerDisputeView.
        mViewHolder = new ViewHolder(mContentView);
        mContentContainer.addView(mContentView);
    }

    @Override
    protected void initAdapter() {
        // Without case info the type fields keep their earlier values, which at first are empty
        // strings and a null dutyType.
        if (disputeItemInfo != null) {
            dutyType = disputeItemInfo.getDutyType();
            disputeType = StringUtils.checkStr(disputeItemInfo.getDisputeTypeEnums());
            nextDisputeProcessType = StringUtils.checkStr(disputeItemInfo.getNextDisputeProcessTypeEnums());
            originDisputeMessageDTO = disputeItemInfo.getOriginDisputeMessageDTO();
        }
        // The adapter gets pageState and the next step so that its rows can decide on their
        // buttons. It starts with no data and is filled by setDisputeProcessData or
        // setDisputeDetailData.
        mAdapter = new HandlerDisputeAdapter(this, pageState, nextDisputeProcessType, originDisputeMessageDTO, R.layout.item_dispute_handler_layout, null);

       if (mViewHolder != null) {
           mViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
           mViewHolder.mRecyclerView.setAdapter(mAdapter);
           // Nested scrolling is switched off so that this list does not scroll on its own inside
           // the surrounding content.
           mViewHolder.mRecyclerView.setNestedScrollingEnabled(false);
       }
       // Row button taps come back through clickItem.
       mAdapter.setListener(this);
    }

    @Override
    protected void loadData() {
        // The read-only page (pageState 3) and any DAILY_CLOSE_SHEET dispute load the flat detail
        // through getById, answered in setDisputeDetailData. Every other case loads the process
        // steps, answered in setDisputeProcessData, which also decides whether the panel opens.
        if (pageState == 3 || (!StringUtils.isEmpty(disputeType) && disputeType.equals("DAILY_CLOSE_SHEET"))) {
            getDetailDispute();
        } else {
            getDisputeProcess();
        }
    }

    private void getDetailDispute() {
        // The loading dialog shown here is dismissed in setDisputeDetailData.
        showLoadingDialog();
        IdParam param = new IdParam();
        param.setId(disputeId);
        mImpl.getById(param);
    }

    private void getDisputeProcess() {
        // The loading dialog shown here is dismissed in setDisputeProcessData.
        showLoadingDialog();
        DisputeProcessParam param = new DisputeProcessParam();
        param.setDisputeId(disputeId);
        mImpl.getDisputeProcessListByDisputeId(param);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       // Legs can be deleted only in handling mode, and only taps on the leg's delete icon are
       // handled.
       if (pageState == 1) {
           if (view.getId() == R.id.item_delete_define_route) {
               if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                   MLog.i(TAG, "remove mDefineRouteList.position==" + position);
                   // The bounds check skips removal when the position no longer fits the list, for
                   // example after the list was changed.
                   if (position >= 0 && position < mDefineRouteList.size()) {
                       mDefineRouteList.remove(position);
                   }
                   mDefineRouteAdapter.setNewData(mDefineRouteList);
                   // Same 6-leg cap as in onActivityResult. For example, deleting one of 6 legs
                   // leaves 5, so the add row shows again.
                   if (mDefineRouteList.size() == 6) {
                       mAddDefineRouteContainer.setVisibility(View.GONE);
                   } else {
                       mAddDefineRouteContainer.setVisibility(View.VISIBLE);
                   }
               } else {
                   // With no legs left, the add row is always shown.
                   mAddDefineRouteContainer.setVisibility(View.VISIBLE);
               }
           }
       }
    }


    @Override
    protected void disputeNegativeBtnClickEvent() {
        // The bottom negative button asks for confirmation first. Confirming submits a disagree
        // without reading any panel input.
        showDisAgreePromtDialog();
    }

    @Override
    protected void disputePositiveBtnClickEvent() {
       // The bottom positive button submits an agree with input checks. setHandlerBtn shows the
       // bottom bar only for WEIGHT_VOLUME or COD at the MANAGEMENT_COMMITTEE step, so the check
       // reads the weight or fee fields of that panel.
       wrapperHandlerDisputeDTO(true, true);
    }

    @Override
    public void clickItem(boolean isAgree) {
        // An agree from a row is sent without checks and with an empty message.
        if (isAgree) {
           wrapperHandlerDisputeDTO(true, false);
        } else {
            // During the waiting and coordination steps, a disagree from a row is sent straight
            // away. At the other steps it opens the editable panel, and the panel's positive
            // button then submits the entered values.
            if (nextDisputeProcessType.equals("WAIT_INITIATE_DUTY") || nextDisputeProcessType.equals("INITIATE_COORDINATION")
            || nextDisputeProcessType.equals("DUTY_COORDINATION")) {
                wrapperHandlerDisputeDTO(false, false);
            } else {
                if (disputeItemInfo != null) {
                    inflateHandlerDisputeView();
                }
            }
        }
    }

    @Override
    public void setDisputeProcessData(List<DisputeProcessInfo> beans) {
        dismissLoadingDialog();
        // The list is kept so that the panel's cancel button can rebuild the rows from it.
        mDisputeProcessInfoList = beans;
        updateDisputeProcessInfo(beans);
    }

    @Override
    public void setDisputeDetailData(List<DisputeProcessInfo> beans) {
        dismissLoadingDialog();
        // Detail rows are shown as received, without the per-row flags.
        mAdapter.setNewData(beans);
    }

    private void updateDisputeProcessInfo(List<DisputeProcessInfo> list) {
        // A null or empty list clears the rows and never opens the panel.
        if (list == null || list.isEmpty()) {
            mAdapter.setNewData(null);
            return;
        }

        int length = list.size();
        for (int i = 0; i < length; i++) {
            DisputeProcessInfo disputeProcessInfo = list.get(i);
            // A null entry ends the method before setNewData. The adapter keeps its old data, no
            // panel opens, and the entries before it have already had their flags changed in
            // place.
            if (disputeProcessInfo == null) {
                return;
            }
            disputeProcessInfo.setDutyType(dutyType);
            // Outside handling mode, or without case info, no row shows the button and only the
            // last row hides its timeline line. For example, 3 rows get hideTimeLine false, false,
            // true.
            if (disputeItemInfo == null || pageState != 1) {
                disputeProcessInfo.setShowLastItemBtn(false);
                if (i == list.size() - 1) {
                    disputeProcessInfo.setHideTimeLine(true);
                } else {
                    disputeProcessInfo.setHideTimeLine(false);
                }
            } else {
                // In handling mode both flags come from setDisputeProcessInfoStatus.
                setDisputeProcessInfoStatus(i, length, disputeProcessInfo);
            }
        }
        mAdapter.setNewData(list);
        // The panel opens by itself only when the management committee must act, or a coordination
        // center that is not the duty party must act. At the other steps it waits for a row's
        // disagree in clickItem.
        if (disputeItemInfo != null) {
            if ((nextDisputeProcessType.equals("COORDINATION_CENTER") && !isDutySameAsDistribution())
                    || nextDisputeProcessType.equals("MANAGEMENT_COMMITTEE")) {
                inflateHandlerDisputeView();
            }
        }
    }

    /**
     * Sets the button and timeline flags of row i out of length, from disputeType and the next
     * step. The last row usually carries the action. Earlier rows get a button only in the two
     * cases handled in the else branch.
     */
    private void setDisputeProcessInfoStatus(int i, int length, DisputeProcessInfo disputeProcessInfo) {
        if (i == length - 1) { //争议环节的最后一个数据
            // Weight/volume or COD disputes at the committee step show no row button, because
            // setHandlerBtn puts the actions in the bottom bar.
            if (((disputeType.equals("WEIGHT_VOLUME") || disputeType.equals("COD")) && nextDisputeProcessType.equals("MANAGEMENT_COMMITTEE"))) {
                disputeProcessInfo.setShowLastItemBtn(false);
                disputeProcessInfo.setHideTimeLine(false);
            } else if (disputeType.equals("TRANSPORT_LINE")) {
                // For transport line disputes the last row gets the button only when it is the
                // sole row (length 1).
                disputeProcessInfo.setShowLastItemBtn(length == 1);
                if (nextDisputeProcessType.equals("MANAGEMENT_COMMITTEE")) {
                    disputeProcessInfo.setHideTimeLine(false);
                } else {
                    disputeProcessInfo.setHideTimeLine(true);
                }
            } else {
                // There is no default case, so an unknown next step leaves the row's existing flag
                // values unchanged.
                switch (nextDisputeProcessType) {
                    case "INITIATE": //发起方和责任方处理中
                    case "DUTY":
                    case "WAIT_INITIATE_DUTY":
                        disputeProcessInfo.setShowLastItemBtn(true);
                        disputeProcessInfo.setHideTimeLine(true);
                        break;
                    case "INITIATE_COORDINATION": //发起方和责任方协商
                    case "DUTY_COORDINATION" :
                        disputeProcessInfo.setShowLastItemBtn(false);
                        disputeProcessInfo.setHideTimeLine(false);
                        break;
                    case "COORDINATION_CENTER": //协助营运中心
                        // When the coordination center is the duty party, it acts like the duty
                        // side and gets the row button.
                        if (isDutySameAsDistribution()) { //协助营运中心就是责任方营运中心
                            disputeProcessInfo.setShowLastItemBtn(true);
                            disputeProcessInfo.setHideTimeLine(true);
                        } else {
                            disputeProcessInfo.setShowLastItemBtn(false);
                            // Otherwise the timeline line is hidden only when this is the only
                            // row.
                            disputeProcessInfo.setHideTimeLine(length == 1);
                        }
                        break;
                    case "MANAGEMENT_COMMITTEE": //管委会
                        disputeProcessInfo.setShowLastItemBtn(false);
                        disputeProcessInfo.setHideTimeLine(length == 1);
                        break;
                }

            }
        } else {
            String disputeProcessTypeEnums = disputeProcessInfo.getDisputeProcessTypeEnums();
            // Earlier transport line rows of the INITIATE step show the button unless the
            // committee is next. All other earlier rows show none.
            if (disputeType.equals("TRANSPORT_LINE")) {
                if (!StringUtils.isEmpty(disputeProcessTypeEnums) && disputeProcessTypeEnums.equals("INITIATE")) {
                    if (nextDisputeProcessType.equals("MANAGEMENT_COMMITTEE")) {
                        disputeProcessInfo.setShowLastItemBtn(false);
                    } else {
                        disputeProcessInfo.setShowLastItemBtn(true);
                    }
                    disputeProcessInfo.setHideTimeLine(false);
                } else {
                    disputeProcessInfo.setShowLastItemBtn(false);
                    disputeProcessInfo.setHideTimeLine(false);
                }
            } else {
                // For other types, an earlier COORDINATION_CENTER row gets the button while the
                // two parties are coordinating.
                if (!StringUtils.isEmpty(disputeProcessTypeEnums) && disputeProcessTypeEnums.equals("COORDINATION_CENTER")
                        && (nextDisputeProcessType.equals("INITIATE_COORDINATION") || nextDisputeProcessType.equals("DUTY_COORDINATION")) ){
                    disputeProcessInfo.setShowLastItemBtn(true);
                    disputeProcessInfo.setHideTimeLine(false);
                } else {
                    disputeProcessInfo.setShowLastItemBtn(false);
                    disputeProcessInfo.setHideTimeLine(false);
                }
            }
        }

    }

    //初始化争议处理view
    private void inflateHandlerDisputeView() {
        // Builds the input panel for disputeType, only in handling mode. The type is mapped to
        // index 0 to 6. An unlisted type leaves index at -1, so no case below inflates a new
        // layout. Fields such as mFeeEdit and mDisputeInfoView are shared by several types, so
        // only the values from the latest panel are current.
        if (pageState == 1) {
            int index = -1;
            switch (disputeType) {
                case "WEIGHT_VOLUME":
                    index = 0;
                    break;
                case "COD":
                    index = 1;
                    break;
                case "SERVICE_FEE":
                    index = 2;
                    break;
                case "PICK_PU_TYPE":
                    index = 3;
                    break;
                case "TRANSPORT_LINE":
                    index = 4;
                    break;
                case "TRANSPORT_FEE":
                    index = 5;
                    break;
                case "TO_BRANCH":
                    index = 6;
                    break;
            }
            switch (index) {
                case 0: //重量体积
                    handlerContentView = View.inflate(this, R.layout.item_dispute_weight_layout, null);
                    mWeightEdit = handlerContentView.findViewById(R.id.edit_dispute_weight);
                    mVolumeEdit = handlerContentView.findViewById(R.id.edit_dispute_volume);
                    break;

                // The COD panel has only an amount field and no picker, so mDisputeInfoView is not
                // reassigned here.
                case 1: //代收货款
                    handlerContentView = View.inflate(this, R.layout.item_dispute_collect_fee_layout, null);
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_collect_fee);
                    break;

                case 2: //服务费
                    handlerContentView = View.inflate(this, R.layout.item_dispute_service_fee_layout, null);
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_service_fee);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_service_fee_info);
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectServiceFeeTypeDialog();
                        }
                    });
                    break;

                case 3: //提取方式
                    handlerContentView = View.inflate(this, R.layout.item_dispute_pick_way_layout, null);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_pick_way_info);
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectDeliveryModeDialog();
                        }
                    });
                    break;

                case 4: //运输路线
                    handlerContentView = View.inflate(this, R.layout.item_dispute_transport_layout, null);
                    // A rebuilt transport panel starts with no legs and an unchecked custom route.
                    if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                        mDefineRouteList.clear(); //清除旧的自定义路由数据
                    }
                    isDefineRoute = false;
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_intent_website_info);
                    // The destination picker's result is handled in onActivityResult under
                    // REQUEST_SELECT_DESTINATION_BRANCH.
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HandlerDisputeActivity.this, DisputeSearchActivity.class);
                            intent.putExtra("select_dispute_type", "selectDestinationBranch");
                            startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
                        }
                    });
                    mActualRouteView = handlerContentView.findViewById(R.id.dispute_route_info);
                    mActualRouteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A route can be picked only after a destination. That text is set
                            // only when achievableBranchInfo is set, so its id can be read here as
                            // the route's end station.
                            if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                                Intent intent = new Intent();
                                intent.setClass(HandlerDisputeActivity.this, DisputeSearchActivity.class);
                                intent.putExtra("startStationId", startStationId);
                                intent.putExtra("endStationId", achievableBranchInfo.getId());
                                intent.putExtra("select_dispute_type", "selectRoute");
                                startActivityForResult(intent, REQUEST_SELECT_ROUTE);
                            } else {
                                Toast.makeText(HandlerDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    mActualRouteContainer = handlerContentView.findViewById(R.id.dispute_route_ll_container);
                    mDefineRouteCheckView = handlerContentView.findViewById(R.id.dispute_define_route_check);
                    // Checking the box switches from the picked route to custom legs. It disables
                    // the route picker and shows the start station and destination as the ends of
                    // the custom route. Unchecking switches back.
                    mDefineRouteCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) { //选中自定义路由
                                isDefineRoute = true;
                                mActualRouteContainer.setEnabled(false);
                                mActualRouteView.setClickable(false);
                                mDefineRouteContainer.setVisibility(View.VISIBLE);
                                mDefineRouteStart.setText(StringUtils.checkStr(startStationName));
                                // The destination may not be picked yet. In that case
                                // onActivityResult fills the end label once it is.
                                if (achievableBranchInfo != null) {
                                    mAddDefineRouteEnd.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                                }
                            } else {
                                isDefineRoute = false;
                                mActualRouteContainer.setEnabled(true);
                                mActualRouteView.setClickable(true);
                                mDefineRouteContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                    // These views are looked up after the listener is attached. That works because
                    // the listener runs only when the user taps the box, after this method has
                    // finished.
                    mDefineRouteContainer = handlerContentView.findViewById(R.id.define_route_container);
                    mDefineRouteStart = handlerContentView.findViewById(R.id.define_route_start);
                    mDefineRouteRecyclerView = handlerContentView.findViewById(R.id.define_route_rcv);
                    mAddDefineRouteContainer = (LinearLayout)handlerContentView.findViewById(R.id.add_define_route_container);
                    mAddDefineRouteClickContent = (RelativeLayout)handlerContentView.findViewById(R.id.add_define_route);
                    mAddDefineRouteClickContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A leg can be added only after a destination is picked, because the
                            // destination closes the custom path.
                            if (StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                                Toast.makeText(HandlerDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                            } else {
                                // The first leg starts at startStationId. Each later leg starts at
                                // the destination of the last leg in the list.
                                if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) { //自定义路由的起点是上一个自定义路由的终点
                                    MLog.i(TAG,"自定义路由by destinationBranchId...");
                                    // For example, with legs A to B and B to C already added, the
                                    // picker opens with C's id as the departure branch.
                                    wrapperDefineRouteIntent(mDefineRouteList.get(mDefineRouteList.size() - 1).getDestinationBranchId());
                                } else {
                                    MLog.i(TAG,"自定义路由by startStationId...");
                                    wrapperDefineRouteIntent(startStationId);
                                }
                            }
                        }
                    });
                    mAddDefineRouteEnd = handlerContentView.findViewById(R.id.define_route_end);
                    mDefineRouteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // The leg list starts empty. Its delete taps reach onItemChildClick through
                    // this activity.
                    mDefineRouteAdapter = new DefineRouteAdapter(R.layout.item_dispute_define_route_layout, null);
                    mDefineRouteRecyclerView.setAdapter(mDefineRouteAdapter);
                    mDefineRouteAdapter.setOnItemChildClickListener(this);
                    break;

                case 5: //运费资料
                    handlerContentView = View.inflate(this, R.layout.item_dispute_freight_layout, null);
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_freight_fee);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_freight_info);
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectPaymentMethodDialog();
                        }
                    });
                    break;

                case 6:
                    // The TO_BRANCH panel picks a delivery branch, starting from toBranchId. The
                    // same request code means the result also fills achievableBranchInfo and
                    // mDisputeInfoView.
                    handlerContentView = View.inflate(this, R.layout.item_dispute_delivery_layout, null);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_delivery_info);
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(HandlerDisputeActivity.this, DisputeSearchActivity.class);
                            intent.putExtra("select_dispute_type", "selectDeliveryBranch");
                            intent.putExtra("toBranchId", toBranchId);
                            startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
                        }
                    });
                    break;
            }

            // Every panel layout carries the same header, remark field and two buttons, so these
            // lookups are shared by all types.
            if (handlerContentView != null) {
                mDisputeHandlerIcon = handlerContentView.findViewById(R.id.item_dispute_handle_icon);
                mDisputeHandlerTitle = handlerContentView.findViewById(R.id.item_dispute_handle_title);
                mDisputeHandlerSubTitle = handlerContentView.findViewById(R.id.item_dispute_handle_subtitle);
                mDisputeHandlerThirdTitle = handlerContentView.findViewById(R.id.item_dispute_handle_third_title);
                mRemarkEdit = handlerContentView.findViewById(R.id.edit_dispute_remark);
                mHandlerBtnContainer = handlerContentView.findViewById(R.id.handler_dispute_btn_container);
                mHandlerNegativeBtn = handlerContentView.findViewById(R.id.handler_dispute_negative_btn);
                mHandlerPositiveBtn = handlerContentView.findViewById(R.id.handler_dispute_positive_btn);
                mHandlerNegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel removes the panel and rebuilds the row flags from the last
                        // received list.
                        if (mViewHolder != null && mPreView != null) {
                            mViewHolder.mHandlerContainer.removeView(mPreView);
                        }
                        updateDisputeProcessInfo(mDisputeProcessInfoList);
                    }
                });
                mHandlerPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // handlerByAgreeType decides what the panel's positive button does. For
                        // example, DUTY gives 1, a checked disagree, and MANAGEMENT_COMMITTEE
                        // gives 0, a checked agree. A result of -1 sends nothing.
                        int handlerResult = handlerByAgreeType();
                        if (handlerResult == 0) {
                            wrapperHandlerDisputeDTO(true, true);
                        } else if (handlerResult == 1) {
                            wrapperHandlerDisputeDTO(false, true);
                        }
                    }
                });
                // The previous panel is removed before the new one is added, so the container
                // holds one panel.
                if (mViewHolder != null && mPreView != null) {
                    mViewHolder.mHandlerContainer.removeView(mPreView);
                }
                mPreView = handlerContentView;
                if (mViewHolder != null) {
                    mViewHolder.mHandlerContainer.addView(handlerContentView);
                }
                // The buttons and title depend on the next step, so they are set after the panel
                // is in place.
                setHandlerBtn();
                setHandlerTitleData();
            }
        } else {
            // Outside handling mode, any panel shown earlier is removed and none is built.
            if (mViewHolder != null && mPreView != null) {
                mViewHolder.mHandlerContainer.removeView(mPreView);
            }
        }

    }

    private void setHandlerTitleData() {
        // Fills the panel header from the next step. It reads disputeItemInfo without a null
        // check, and both callers reach this method only after checking it. WAIT_INITIATE_DUTY and
        // unlisted steps leave the layout's default header.
        switch (nextDisputeProcessType){
            case "INITIATE":
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_send_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;

            case "DUTY":
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_duty_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);

                if (disputeType.equals("TRANSPORT_LINE")) {
                    // On the duty step of a transport line dispute, the header names the current
                    // user's branch from UserCenter instead of the next operator.
                    UserInfo userInfo = UserCenter.getInstance().userInfo();
                    if (userInfo != null) {
                        mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(userInfo.getBranchName())));
                    } else {
                        mDisputeHandlerSubTitle.setText("");
                    }
                } else {
                    mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                }
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;

            case "COORDINATION_CENTER":
                String dutyId = disputeItemInfo.getDutyId();
                String nextOperateId = disputeItemInfo.getNextOperateId();
                // Same test as isDutySameAsDistribution. A coordination center that is also the
                // duty party gets the duty icon and the duty label.
                if (!StringUtils.isEmpty(dutyId) && !StringUtils.isEmpty(nextOperateId) && dutyId.equals(nextOperateId)) {
                    mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_duty_icon));
                    mDisputeHandlerTitle.setVisibility(View.GONE);
                    mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                    mDisputeHandlerThirdTitle.setText("处理意见");
                } else {
                    mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_distribute_icon));
                    mDisputeHandlerTitle.setVisibility(View.GONE);
                    mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                    mDisputeHandlerThirdTitle.setText("协商意见");
                }
                break;

            case "MANAGEMENT_COMMITTEE":
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_manager_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText("【管委会】");
                mDisputeHandlerThirdTitle.setText("处理");
                break;

            case "INITIATE_COORDINATION":
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_send_icon));
                mDisputeHandlerTitle.setVisibility(View.VISIBLE);
                mDisputeHandlerTitle.setText("双方");
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理协商意见");
                break;
            case "DUTY_COORDINATION":
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_duty_icon));
                mDisputeHandlerTitle.setVisibility(View.VISIBLE);
                mDisputeHandlerTitle.setText("双方");
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理协商意见");
                break;
            case "WAIT_INITIATE_DUTY":
                break;
        }
    }

    private void setHandlerBtn() {
        // WEIGHT_VOLUME or COD at the committee step use the page's bottom bar and hide the panel
        // buttons. Every other case hides the bottom bar and shows the panel's own buttons.
        if ((disputeType.equals("WEIGHT_VOLUME") || disputeType.equals("COD")) && nextDisputeProcessType.equals("MANAGEMENT_COMMITTEE")) {
            mBottomBtnContainer.setVisibility(View.VISIBLE);
            mPositiveBtn.setText(R.string.sure);
            mNegativeBtn.setText(R.string.disagree);
            mHandlerBtnContainer.setVisibility(View.GONE);
        } else {
            mBottomBtnContainer.setVisibility(View.GONE);
            mHandlerBtnContainer.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the negative button's space, so the positive button
            // stays in place.
            if (isHandlerByInititateAndDuty()) {
                mHandlerNegativeBtn.setVisibility(View.VISIBLE);
            } else {
                mHandlerNegativeBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void wrapperDefineRouteIntent(String departureId) {
        // Opens the leg picker starting at departureId. The picked leg is appended in
        // onActivityResult under REQUEST_SELECT_DEFINE_ROUTE.
        Intent intent = new Intent();
        intent.setClass(HandlerDisputeActivity.this, DisputeSearchActivity.class);
        intent.putExtra("select_dispute_type", "selectDefineRoute");
        intent.putExtra("departureBranchId", departureId);
        startActivityForResult(intent, REQUEST_SELECT_DEFINE_ROUTE);
    }


    private boolean isDutySameAsDistribution() {
        // True only when the duty id and the next operator id are both non-empty and equal. It
        // reads disputeItemInfo without a null check.
        boolean result = false;
        String dutyId = disputeItemInfo.getDutyId();
        String nextOperateId = disputeItemInfo.getNextOperateId();
       if (!StringUtils.isEmpty(dutyId) && !StringUtils.isEmpty(nextOperateId) && dutyId.equals(nextOperateId)) {
           result = true;
       }
       return result;
    }


    //0 同意提交，1 不同意提交，-1 不处理
    private int handlerByAgreeType() {
        // Maps the next step to what the panel's positive button sends. INITIATE, DUTY, and a
        // coordination center that is the duty party give 1. MANAGEMENT_COMMITTEE and any other
        // coordination center give 0. All other steps give -1.
        int result = -1;
        switch (nextDisputeProcessType) {
            case "INITIATE":
            case "DUTY":
                result = 1;
                break;
            case "COORDINATION_CENTER":
                if (isDutySameAsDistribution()) {
                    result = 1;
                } else {
                    result = 0;
                }
                break;
            case "MANAGEMENT_COMMITTEE":
                result = 0;
                break;
        }
        return result;
    }

    private boolean isHandlerByInititateAndDuty() {
        // Decides whether setHandlerBtn shows the panel's negative button. Only the initiator and
        // duty-side steps, and a coordination center that is the duty party, return true.
        boolean result = false;
        switch (nextDisputeProcessType) {
            case "INITIATE":
            case "DUTY":
            case "WAIT_INITIATE_DUTY":
            case "INITIATE_COORDINATION":
            case "DUTY_COORDINATION":
                result = true;
                break;
            case "COORDINATION_CENTER":
                if (isDutySameAsDistribution()) {
                    result = true;
                }
                break;
        }
        return result;
    }


    @Override
    public void setHandlerDisputeResult(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        // The server message is always shown. On success the caller gets RESULT_OK and the screen
        // closes. On failure the screen stays open so the entries can be sent again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (isSuccess) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void selectServiceFeeTypeDialog() {
        // The dialog lists the keys of the service fee type map. The chosen key is shown, and on
        // submit it is looked up in the same map to get the type value that is sent.
        Map<String, String> serviceFeeTypeMap = new SheetDetail().getServiceFeeTypeMap();
        if (serviceFeeTypeMap == null) return;
        Set<String> keySet = serviceFeeTypeMap.keySet();
        final String[] serviceFeeTypeArray = keySet.toArray(new String[keySet.size()]);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.please_select))
                .setSingleChoiceItems(serviceFeeTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String select = serviceFeeTypeArray[which];
                        mDisputeInfoView.setText(select);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void selectDeliveryModeDialog() {
        // The dialog lists the keys of the delivery mode map. On submit the shown key is looked up
        // again to get its Integer code.
        Map<String, Integer> deliveryModeMap = new SheetDetail().getDeliveryModeMap();
        if (deliveryModeMap == null) return;
        Set<String> keySet = deliveryModeMap.keySet();
        final String[] deliveryModeArray = keySet.toArray(new String[keySet.size()]);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.please_select))
                .setSingleChoiceItems(deliveryModeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String select = deliveryModeArray[which];
                        mDisputeInfoView.setText(select);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void selectPaymentMethodDialog() {
        // A null or empty payment method list opens no dialog. On submit the shown text is looked
        // up in getPaymentMethodMap.
        if (mPaymentMethodArray != null && mPaymentMethodArray.size() > 0) {
            final String[] paymentMethodArray = mPaymentMethodArray.toArray(new String[0]);
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_select))
                    .setSingleChoiceItems(paymentMethodArray, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String select = paymentMethodArray[which];
                            mDisputeInfoView.setText(select);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void showDisAgreePromtDialog() {
        final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMsg(getString(R.string.assure_disagree_dispute));
        dialog.setPositiveBtnText(getString(R.string.sure));
        dialog.setNegativeBtnText(getString(R.string.cancel_btn));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Confirming closes the dialog before sending a disagree with an empty message and no
        // input checks.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                wrapperHandlerDisputeDTO(false, false);
            }
        });
        // With setCancelable(false), the back key cannot dismiss the dialog. Only its two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 同意或者不同意争议,参数二表示是否需要校验
     */
    private void wrapperHandlerDisputeDTO(boolean isAgree, boolean isNeedCheck) {

            // Builds and sends the opinion for disputeType. With isNeedCheck, the current panel's
            // inputs are read and checked in order, the first missing one is reported by a toast,
            // and nothing is sent. Without it, an empty message is sent. An unlisted type sends
            // nothing. The checked path reads the panel fields, so it needs the matching panel to
            // have been inflated.
            switch (disputeType) {
                case "WEIGHT_VOLUME":
                    InitiateDisputeOpinionParam handlerWeightDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO weightDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        String mWeight = mWeightEdit.getText().toString();
                        String mVolume = mVolumeEdit.getText().toString();
                        // Weight is checked before volume, so at most one toast appears per tap.
                        if (StringUtils.isEmpty(mWeight)) {
                            Toast.makeText(this, "请输入重量信息！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (StringUtils.isEmpty(mVolume)) {
                                Toast.makeText(this, "请输入体积信息！", Toast.LENGTH_SHORT).show();
                            } else {
                                weightDisputeMessageDTO.setGoodsWeightSum(mWeight);
                                weightDisputeMessageDTO.setGoodsVolumeSum(mVolume);
                                weightDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                                wrapperDisputeHandlerParam(handlerWeightDisputeParam, weightDisputeMessageDTO, isAgree);
                            }
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerWeightDisputeParam, weightDisputeMessageDTO, isAgree);
                    }
                    break;

                case "COD":
                    InitiateDisputeOpinionParam handlerCollectFeeDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO collectFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        String mFee = mFeeEdit.getText().toString();
                        if (StringUtils.isEmpty(mFee)) {
                            Toast.makeText(this, "请输入代收货款信息！", Toast.LENGTH_SHORT).show();
                        } else {
                            // The fee text is sent as the value StringUtils.formatDecimalToDouble
                            // returns for it.
                            collectFeeDisputeMessageDTO.setCod(StringUtils.formatDecimalToDouble(mFee));
                            collectFeeDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                            wrapperDisputeHandlerParam(handlerCollectFeeDisputeParam, collectFeeDisputeMessageDTO, isAgree);
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerCollectFeeDisputeParam, collectFeeDisputeMessageDTO, isAgree);
                    }
                    break;

                case "SERVICE_FEE":
                    InitiateDisputeOpinionParam handlerServiceFeeDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO serviceFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        String mFee = mFeeEdit.getText().toString();
                        String typeName = mDisputeInfoView.getText().toString();
                        // The fee type must be picked before the amount is checked.
                        if (StringUtils.isEmpty(typeName)) {
                            Toast.makeText(this, "请选择费用名称！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (StringUtils.isEmpty(mFee)) {
                                Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                            } else {
                                serviceFeeDisputeMessageDTO.setDisputeServiceFee(StringUtils.formatDecimalToDouble(mFee));
                                Map<String, String> serviceFeeTypeMap = new SheetDetail().getServiceFeeTypeMap();
                                // If the map is null, the method returns without a toast and
                                // without sending anything.
                                if (serviceFeeTypeMap == null) return;
                                // The shown label is turned back into the fee type value through
                                // the same map the dialog listed.
                                String type = serviceFeeTypeMap.get(typeName);
                                serviceFeeDisputeMessageDTO.setDisputeServiceFeeTypeEnums(type);
                                serviceFeeDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                                wrapperDisputeHandlerParam(handlerServiceFeeDisputeParam, serviceFeeDisputeMessageDTO, isAgree);
                            }
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerServiceFeeDisputeParam, serviceFeeDisputeMessageDTO, isAgree);
                    }
                    break;

                case "PICK_PU_TYPE":
                    InitiateDisputeOpinionParam handlerPickPuTypeDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO pickPuTypeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        String deliveryMode = mDisputeInfoView.getText().toString();
                        if (StringUtils.isEmpty(deliveryMode)) {
                            Toast.makeText(this, "请选择提货方式！", Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Integer> deliveryModeMap = new SheetDetail().getDeliveryModeMap();
                            if (deliveryModeMap == null) return;
                            // The shown label was picked from this map's keys in
                            // selectDeliveryModeDialog. Its Integer value is unboxed to an int
                            // here.
                            int mode = deliveryModeMap.get(deliveryMode);
                            pickPuTypeDisputeMessageDTO.setDeliveryMode(mode);
                            pickPuTypeDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                            wrapperDisputeHandlerParam(handlerPickPuTypeDisputeParam, pickPuTypeDisputeMessageDTO, isAgree);
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerPickPuTypeDisputeParam, pickPuTypeDisputeMessageDTO, isAgree);
                    }
                    break;

                case "TRANSPORT_LINE":
                    // A checked transport submit needs a destination first, then either custom
                    // legs or a picked route.
                    if (isNeedCheck) {
                        if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                            if (isDefineRoute) {
                                // Joins the start, each leg's destination and the destination into
                                // the name and number paths. For example, start S/01, legs to B
                                // and C with line codes 01-05 and 05-09, and destination D/12 give
                                // names S-B-C-D and numbers 01-05-09-12. Only the last part of
                                // each line code is appended.
                                StringBuilder pathNameBuilder = new StringBuilder();
                                StringBuilder pathNoBuilder = new StringBuilder();
                                pathNameBuilder.append(StringUtils.checkStr(startStationName));
                                pathNoBuilder.append(StringUtils.checkStr(startStationBranchNo));

                                if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                                    for (int i = 0; i < mDefineRouteList.size(); i++) {
                                        DepartureBranchInfo item = mDefineRouteList.get(i);
                                        if (item != null) {
                                            pathNameBuilder.append("-");
                                            pathNameBuilder.append(StringUtils.checkStr(item.getDestinationBranchName()));

                                            pathNoBuilder.append("-");
                                            String lineCode = item.getLineCode();
                                            if (!StringUtils.isEmpty(lineCode)) {
                                                String[] codeArray = lineCode.split("-");
                                                pathNoBuilder.append(StringUtils.checkStr(codeArray[codeArray.length - 1]));
                                            }
                                        }
                                    }
                                }
                                // The picked destination is always appended after the legs,
                                // because the legs do not include it.
                                pathNameBuilder.append("-").append(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                                pathNoBuilder.append("-").append(StringUtils.checkStr(achievableBranchInfo.getBranchNo()));
                                wrapperTransportLineParam(isAgree, true,pathNameBuilder.toString(),pathNoBuilder.toString());
                            } else {
                                // The route text is set only alongside getRouteInfo and is cleared
                                // when the destination changes, so non-empty text means
                                // getRouteInfo is set.
                                if (!StringUtils.isEmpty(mActualRouteView.getText().toString())) {
                                    wrapperTransportLineParam(isAgree, true,getRouteInfo.getAllPathStationName(), getRouteInfo.getAllPathStationNo());
                                } else {
                                    Toast.makeText(this, "请选择路由信息！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without checks, isStation is false and the message carries no path or
                        // branch.
                        wrapperTransportLineParam(isAgree, false,null, null);
                    }
                    break;

                case "TRANSPORT_FEE":
                    InitiateDisputeOpinionParam handlerTransportFeeDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO transportFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        String mFee = mFeeEdit.getText().toString();
                        String payMethod = mDisputeInfoView.getText().toString();
                        if (StringUtils.isEmpty(payMethod)) {
                            Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (StringUtils.isEmpty(mFee)) {
                                Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Integer> paymentMethodMap = new SheetDetail().getPaymentMethodMap();
                                if (paymentMethodMap == null) return;
                                int payMethodCode = paymentMethodMap.get(payMethod);
                                transportFeeDisputeMessageDTO.setPaymentMethod(payMethodCode);
                                // An arrival-pay amount (code 2) above mBranchArrivePayLimit is
                                // refused. For example, with a limit of 500, a fee of 600 gives
                                // 100 > 0, so a toast shows and nothing is sent.
                                if (payMethodCode == 2) { //到付
                                    double feeNum = Double.parseDouble(mFee);
                                    if (feeNum - mBranchArrivePayLimit > 0) {
                                        Toast.makeText(this, "输入的到付金额超过上限！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // The fee goes into one of three fields according to the code: 1,
                                // 2 or 5. Any other code sends only the payment method.
                                if (payMethodCode == 1) { //现付
                                    transportFeeDisputeMessageDTO.setNowPayFee(StringUtils.formatDecimalToDouble(mFee));
                                } else if (payMethodCode == 2) { //到付
                                    transportFeeDisputeMessageDTO.setPickPayFee(StringUtils.formatDecimalToDouble(mFee));
                                } else if (payMethodCode == 5) { //回付
                                    transportFeeDisputeMessageDTO.setBackPayFee(StringUtils.formatDecimalToDouble(mFee));
                                }
                                transportFeeDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                                wrapperDisputeHandlerParam(handlerTransportFeeDisputeParam, transportFeeDisputeMessageDTO, isAgree);
                            }
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerTransportFeeDisputeParam, transportFeeDisputeMessageDTO, isAgree);
                    }
                    break;

                case "TO_BRANCH":
                    InitiateDisputeOpinionParam handlerToBranchDisputeParam = new InitiateDisputeOpinionParam();
                    InitiateDisputeParam.DisputeMessageDTO toBranchDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    if (isNeedCheck) {
                        // Non-empty branch text means achievableBranchInfo was set by the
                        // delivery-branch picker, so its name, region codes and company are copied
                        // into the message.
                        if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                            toBranchDisputeMessageDTO.setToBranchId(achievableBranchInfo.getId());
                            toBranchDisputeMessageDTO.setToBranchName(achievableBranchInfo.getAbbreviationName());
                            toBranchDisputeMessageDTO.setToProvinceCode(achievableBranchInfo.getProvinceCode());
                            toBranchDisputeMessageDTO.setToProvinceName(achievableBranchInfo.getProvince());
                            toBranchDisputeMessageDTO.setToCityCode(achievableBranchInfo.getCityCode());
                            toBranchDisputeMessageDTO.setToCityName(achievableBranchInfo.getCity());
                            toBranchDisputeMessageDTO.setToAreaCode(achievableBranchInfo.getDistrictCode());
                            toBranchDisputeMessageDTO.setToAreaName(achievableBranchInfo.getDistrict());
                            toBranchDisputeMessageDTO.setToCompanyNo(achievableBranchInfo.getEnterpriseOwnerId());
                            toBranchDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                            wrapperDisputeHandlerParam(handlerToBranchDisputeParam, toBranchDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请选择派送网点！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        wrapperDisputeHandlerParam(handlerToBranchDisputeParam, toBranchDisputeMessageDTO, isAgree);
                    }
                    break;
            }
    }

    private void wrapperDisputeHandlerParam(InitiateDisputeOpinionParam param, InitiateDisputeParam.DisputeMessageDTO dto, boolean isAgree) {
        // Adds the case identifiers and the next step to the message, then sends it.
        param.setDisputeMessageDTO(dto);
        param.setSheetNo(sheetNo);
        param.setDisputeTypeEnums(disputeType);
        param.setDisputeId(disputeId);
        param.setDisputeProcessTypeEnums(nextDisputeProcessType);
        handlerDispute(param, isAgree);
    }

    private void wrapperTransportLineParam(boolean isAgree, boolean isStation, String allPathName, String allPathNo) {
        // isStation true requires achievableBranchInfo, which the callers guarantee through the
        // destination text check. false sends an empty message.
        MLog.i(TAG,"allPathName=="+allPathName+"-->allPathNo=="+allPathNo);
        InitiateDisputeOpinionParam param = new InitiateDisputeOpinionParam();
        InitiateDisputeParam.DisputeMessageDTO dto = new InitiateDisputeParam.DisputeMessageDTO();
        if (isStation) {
            dto.setAllPathStationName(allPathName);
            dto.setAllPathStationNo(allPathNo);
            dto.setToBranchId(achievableBranchInfo.getId());
            dto.setToBranchName(achievableBranchInfo.getAbbreviationName());
            dto.setToBranchNo(achievableBranchInfo.getBranchNo());
            dto.setRemark(mRemarkEdit.getText().toString());
        }
        param.setDisputeMessageDTO(dto);
        param.setDisputeTypeEnums(disputeType);
        param.setSheetNo(sheetNo);
        param.setDisputeId(disputeId);
        param.setDisputeProcessTypeEnums(nextDisputeProcessType);
        handlerDispute(param, isAgree);
    }

    private void handlerDispute(InitiateDisputeOpinionParam param, boolean isAgree) {
        // The loading dialog shown here is dismissed in setHandlerDisputeResult.
        showLoadingDialog();
        if (isAgree) {
            mImpl.disputeProcessAgree(param);
        } else {
            mImpl.disputeProcessDisagree(param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so the previous selections stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DESTINATION_BRANCH:
                    // The destination and delivery-branch pickers both return here with an
                    // AchievableBranchInfo.
                    achievableBranchInfo = data != null ? (AchievableBranchInfo) data.getSerializableExtra("result_data") : null;
                    if (achievableBranchInfo != null) {
                        mDisputeInfoView.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        // A new destination drops the previously picked route and its text,
                        // because that route was picked for the old end station.
                        getRouteInfo = null;
                        if (mActualRouteView != null) {
                            mActualRouteView.setText("");
                        }
                        // While custom routing is on, the end label follows the picked
                        // destination.
                        if (isDefineRoute) {//自定义路由的终点是选择的目的网点
                            mAddDefineRouteEnd.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        }
                    }
                    break;

                case REQUEST_SELECT_ROUTE:
                    getRouteInfo = data != null ? (GetRouteInfo) data.getSerializableExtra("result_data") : null;
                    if (getRouteInfo != null) {
                        mActualRouteView.setText(StringUtils.checkStr(getRouteInfo.getAllPathStationName()));
                    }
                    break;

                case REQUEST_SELECT_DEFINE_ROUTE: //添加自定义路由
                    // Each returned leg is appended. The add row hides when the list reaches the
                    // 6-leg cap that onItemChildClick also uses.
                    departureBranchInfo = data != null ? (DepartureBranchInfo)data.getSerializableExtra("result_data") : null;
                    if (departureBranchInfo != null) {
                        mDefineRouteList.add(departureBranchInfo);
                        mDefineRouteAdapter.setNewData(mDefineRouteList);
                        if (mDefineRouteList.size() == 6) {
                            mAddDefineRouteContainer.setVisibility(View.GONE);
                        } else {
                            mAddDefineRouteContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Left empty here. setHandlerBtn sets the bottom bar's visibility and labels instead.
     */
    @Override
    protected void initBottomBtnContainer() {

    }


    /**
     * Holds the step list and the container for the input panel. ButterKnife fills both fields
     * through HandlerDisputeActivity$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.dispute_handler_rcv)
        RecyclerView mRecyclerView;
        @BindView(R.id.dispute_handler_content_container)
        FrameLayout mHandlerContainer;

        private ViewHolder(View view) {
            // Binding happens in the constructor, so both fields are set as soon as
            // setContentContainerView creates the holder.
            ButterKnife.bind(this,view);
        }
    }
}
