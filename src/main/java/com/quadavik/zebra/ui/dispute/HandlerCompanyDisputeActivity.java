/*
 * Shows one dispute's processing history as a list and, on the handling page, lets the user answer
 * the pending step by agreeing, or by filling in corrected values or a reason. loadData fetches
 * either the dispute by id or its process list; the result callbacks wrap each record as an
 * adapter item, and the last record's flags are set from the dispute type and next step. A
 * disagree from the adapter (clickItem) or certain steps inflate a type-specific form into the
 * handler container, and mPreView tracks it so each new form replaces the old one. The form
 * buttons validate input, build an InitiateDisputeOpinionParam and send an agree or disagree
 * request, and a successful result closes the screen with RESULT_OK. Branch, route and
 * custom-route picks return through onActivityResult into fields that the submit code reads later.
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
import com.quadavik.zebra.adapter.HandlerCompanyDisputeAdapter;
import com.quadavik.zebra.bean.DisputeCompanyProcessInfo;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.dispute.search.DisputeSearchActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网点争议处理信息
 */
public class HandlerCompanyDisputeActivity extends DetailDisputeActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        HandlerCompanyDisputeAdapter.ViewClickListener {

    private static final String TAG = HandlerCompanyDisputeActivity.class.getSimpleName();

    // 选择自定义路由
    private static final int REQUEST_SELECT_DEFINE_ROUTE = 202;

    // 选择目的网点
    private static final int REQUEST_SELECT_DESTINATION_BRANCH = 200;

    // 选择路由
    private static final int REQUEST_SELECT_ROUTE = 201;

    /**
     * Replaced each time setContentContainerView inflates the layout; holds the history list and
     * the container that receives the inflated handling form.
     */
    private ViewHolder mViewHolder;

    /**
     * Created in initAdapter with the current pageState and next step; the result callbacks
     * replace its whole data set through setNewData.
     */
    private HandlerCompanyDisputeAdapter mAdapter;

    // 返回的争议处理页面Item
    private View handlerContentView;

    // 以前页面内容
    private View mPreView;

    // 争议处理图标
    private ImageView mDisputeHandlerIcon;

    // 争议处理标题
    private TextView mDisputeHandlerTitle;

    // 争议处理二级标题
    private TextView mDisputeHandlerSubTitle;

    // 争议处理三级标题
    private TextView mDisputeHandlerThirdTitle;

    // 争议理由
    private EditText mRemarkEdit;

    // 争议处理按钮容器
    private LinearLayout mHandlerBtnContainer;

    // 争议处理拒绝按钮
    private Button mHandlerNegativeBtn;

    // 争议处理同意按钮
    private Button mHandlerPositiveBtn;

    // 争议处理记录
    private List<DisputeProcessInfo> mDisputeProcessInfoList;

    // 重量
    private EditText mWeightEdit;

    // 体积
    private EditText mVolumeEdit;

    // 费用
    private EditText mFeeEdit;

    // 输入信息
    private TextView mDisputeInfoView;

    // 当前处理类型
    private String nextDisputeProcessType = "";

    // 当前争议类型
    private String disputeType = "";

    // 原始争议信息
    private DisputeItemInfo.OriginDisputeMessageInfo originDisputeMessageDTO;

    // 责任类型
    private String dutyType;

    // 标记是否自定义路由
    private boolean isDefineRoute;

    // 实际路由容器
    private LinearLayout mActualRouteContainer;

    // 实际路由
    private TextView mActualRouteView;

    // 自定义路由选择框
    private CheckBox mDefineRouteCheckView;

    // 自定义路由容器
    private LinearLayout mDefineRouteContainer;

    // 自定义路由起始站
    private TextView mDefineRouteStart;

    // 自定义路由RecyclerView
    private RecyclerView mDefineRouteRecyclerView;

    // 自定义路由适配器
    private DefineRouteAdapter mDefineRouteAdapter;

    /**
     * Intermediate stations picked for a custom route, in pick order. onActivityResult appends,
     * the row delete icon removes, and the transport form clears it each time it is inflated so
     * earlier picks do not carry over.
     */
    private List<DepartureBranchInfo> mDefineRouteList = new ArrayList<>();

    // 添加自定义路由
    private RelativeLayout mAddDefineRouteClickContent;

    // 自定义路由终点站
    private TextView mAddDefineRouteEnd;

    // 添加自定义路由容器
    private LinearLayout mAddDefineRouteContainer;

    /**
     * Route returned by the route picker. It is reset to null whenever a new destination is
     * picked, together with the route text, so a route for the old destination cannot be
     * submitted.
     */
    private GetRouteInfo getRouteInfo;

    /**
     * Branch returned by the destination or delivery-branch picker. The transport and
     * delivery-branch submits read it after checking that the info text is not empty; in those
     * forms that text is filled in onActivityResult together with this field.
     */
    private AchievableBranchInfo achievableBranchInfo;

    /**
     * Last station returned by the custom-route picker, held only until it is appended to
     * mDefineRouteList.
     */
    private DepartureBranchInfo departureBranchInfo;

    /**
     * pageState 1 gets the handling title; every other state gets the detail title.
     */
    @Override
    protected void setTitleBarData() {
        if (pageState == 1) {
            initTitleBar(mTitleBarView, getString(R.string.dispute_handler), Constants.CHANGE_TITLE_THEME, false);
        } else {
            initTitleBar(mTitleBarView, getString(R.string.dispute_detail), Constants.CHANGE_TITLE_THEME, false);
        }
    }

    /**
     * Overrides the parent's hook with no action, so no bottom button bar is built; the handling
     * buttons belong to the inflated forms.
     */
    @Override
    protected void initBottomBtnContainer() {

    }

    /**
     * Removes any earlier content view before inflating, so repeated calls do not stack layouts in
     * mContentContainer. Each call also creates a fresh ViewHolder bound to the new view.
     */
    @Override
    protected void setContentContainerView() {
        if (null != mContentView) {
            mContentContainer.removeView(mContentView);
        }
        mContentView = View.inflate(this, R.layout.detail_dispute_handler_layout, null);
        mViewHolder = new ViewHolder(mContentView);
        mContentContainer.addView(mContentView);
    }

    @Override
    protected void initAdapter() {
        // Copies the dispute's type, next step and duty type into fields before the adapter is
        // built, because the adapter constructor takes nextDisputeProcessType and the origin
        // message. Without dispute info, both strings keep their initial empty values and none of
        // the later switches match.
        if (null != disputeItemInfo) {
            dutyType = disputeItemInfo.getDutyType();
            disputeType = StringUtils.checkStr(disputeItemInfo.getDisputeTypeEnums());
            nextDisputeProcessType = StringUtils.checkStr(disputeItemInfo.getNextDisputeProcessTypeEnums());
            originDisputeMessageDTO = disputeItemInfo.getOriginDisputeMessageDTO();
        }
        mAdapter = new HandlerCompanyDisputeAdapter(this, pageState, nextDisputeProcessType, originDisputeMessageDTO,
                null);
        if (null != mViewHolder) {
            mViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mViewHolder.mRecyclerView.setAdapter(mAdapter);
            // Turning nested scrolling off lets the list scroll together with its parent instead
            // of scrolling on its own.
            mViewHolder.mRecyclerView.setNestedScrollingEnabled(false);
        }
        // Registers this activity for the adapter's clickItem callbacks.
        mAdapter.setListener(this);
    }

    @Override
    protected void loadData() {
        // Detail mode (pageState 3) and daily-close disputes load the dispute by id; every other
        // case loads the process list. Both requests show the loading dialog, which
        // setDisputeDetailData and setDisputeProcessData dismiss.
        if (pageState == 3 || (!StringUtils.isEmpty(disputeType) && disputeType.equals("DAILY_CLOSE_SHEET"))) {
            getDetailDispute();
        } else {
            getDisputeProcess();
        }
    }

    private void getDetailDispute() {
        showLoadingDialog();
        IdParam param = new IdParam();
        param.setId(disputeId);
        mImpl.getById(param);
    }

    private void getDisputeProcess() {
        showLoadingDialog();
        DisputeProcessParam param = new DisputeProcessParam();
        param.setDisputeId(disputeId);
        mImpl.getDisputeProcessListByDisputeId(param);
    }

    /**
     * Handles the delete icon on a custom-route row, only on the handling page. The index is
     * range-checked before removal. The add row is hidden only when exactly six stations remain.
     * Example: six stations, delete position 2, five remain, and the add row becomes visible
     * again.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (pageState == 1 && view.getId() == R.id.item_delete_define_route) {
            if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                MLog.i(TAG, "remove mDefineRouteList.position==" + position);
                if (position >= 0 && position < mDefineRouteList.size()) {
                    mDefineRouteList.remove(position);
                }
                mDefineRouteAdapter.setNewData(mDefineRouteList);
                if (mDefineRouteList.size() == 6) {
                    mAddDefineRouteContainer.setVisibility(View.GONE);
                } else {
                    mAddDefineRouteContainer.setVisibility(View.VISIBLE);
                }
            } else {
                mAddDefineRouteContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDisputeProcessData(List<DisputeProcessInfo> disputeProcessInfoList) {
        dismissLoadingDialog();
        // The list is kept so that the return-to-previous-step buttons can rebuild the view later
        // without a new request.
        mDisputeProcessInfoList = disputeProcessInfoList;
        updateDisputeProcessInfo(disputeProcessInfoList);
    }

    @Override
    public void setDisputeDetailData(List<DisputeProcessInfo> disputeProcessInfoList) {
        dismissLoadingDialog();
        // Read-only path: every record becomes an item of type 1, and no button or timeline flags
        // are set here. A null or empty input leaves the adapter with an empty list.
        List<DisputeCompanyProcessInfo> companyProcessInfoList = new ArrayList<>();
        if (null != disputeProcessInfoList && !disputeProcessInfoList.isEmpty()) {
            for (DisputeProcessInfo disputeProcessInfo : disputeProcessInfoList) {

                DisputeCompanyProcessInfo companyProcessInfo = new DisputeCompanyProcessInfo();
                companyProcessInfo.setDisputeProcessInfo(disputeProcessInfo);
                companyProcessInfo.setItemType(1);
                companyProcessInfoList.add(companyProcessInfo);

            }
        }
        mAdapter.setNewData(companyProcessInfoList);
    }

    /**
     * Wraps each record as an adapter item, type 2 for sender/receiver info disputes and type 1
     * otherwise, and stamps dutyType on every record. Only the last record goes through
     * setDisputeProcessInfoStatus; earlier ones get row buttons off and the timeline shown. The
     * return-to-previous-step buttons also call this to restore the list view.
     */
    private void updateDisputeProcessInfo(List<DisputeProcessInfo> disputeProcessInfoList) {
        if (null != disputeProcessInfoList && !disputeProcessInfoList.isEmpty()) {
            List<DisputeCompanyProcessInfo> companyProcessInfoList = new ArrayList<>();
            int size = disputeProcessInfoList.size();
            DisputeProcessInfo disputeProcessInfo;
            DisputeCompanyProcessInfo companyProcessInfo;
            for (int i = 0; i < size; i++) {
                disputeProcessInfo = disputeProcessInfoList.get(i);
                if (null == disputeProcessInfo) {
                    return;
                }
                companyProcessInfo = new DisputeCompanyProcessInfo();

                if (disputeType.equals("SEND_AND_RECEIVE_USERINFO")) {
                    companyProcessInfo.setItemType(2);
                } else {
                    companyProcessInfo.setItemType(1);
                }

                disputeProcessInfo.setDutyType(dutyType);

                if (i == disputeProcessInfoList.size() - 1) {
                    //设置按钮状态
                    setDisputeProcessInfoStatus(size, disputeProcessInfo);
                } else {
                    disputeProcessInfo.setShowLastItemBtn(false);
                    disputeProcessInfo.setHideTimeLine(false);
                }

                companyProcessInfo.setDisputeProcessInfo(disputeProcessInfo);
                companyProcessInfoList.add(companyProcessInfo);

            }
            mAdapter.setNewData(companyProcessInfoList);

            // For coordination or platform steps on any type except sender/receiver info, the edit
            // form appears under the list straight away instead of after a disagree click. This
            // matches the hidden row buttons that setDisputeProcessInfoStatus sets for these
            // steps.
            if (null != disputeItemInfo
                    && (nextDisputeProcessType.equals("INITIATE_FRANCHISEE_COORDINATION")
                    || nextDisputeProcessType.equals("PLATFORM_FRANCHISEE"))
                    && !disputeType.equals("SEND_AND_RECEIVE_USERINFO")) {
                inflateHandlerDisputeView();
            }
        } else {
            // A null or empty history clears the list.
            mAdapter.setNewData(null);
        }
    }

    /**
     * Sets the flags on the last record. Off the handling page, or without dispute info, buttons
     * and the timeline tail are both hidden. For the seven editable types, coordination and
     * platform steps hide the buttons because the form is shown instead; any other step shows the
     * buttons. A type not listed keeps whatever flags the record already had.
     */
    private void setDisputeProcessInfoStatus(int size, DisputeProcessInfo disputeProcessInfo) {
        if (null == disputeItemInfo || pageState != 1) {
            disputeProcessInfo.setShowLastItemBtn(false);
            disputeProcessInfo.setHideTimeLine(true);
            return;
        }
        switch (disputeType) {
            case "WEIGHT_VOLUME":
            case "COD":
            case "TRANSPORT_LINE":
            case "SERVICE_FEE":
            case "PICK_PU_TYPE":
            case "TRANSPORT_FEE":
            case "TO_BRANCH":
                if (nextDisputeProcessType.equals("INITIATE_FRANCHISEE_COORDINATION") || nextDisputeProcessType.equals("PLATFORM_FRANCHISEE")) {
                    disputeProcessInfo.setShowLastItemBtn(false);
                    // A sole record hides the timeline, while longer histories keep it. Example:
                    // three records and a platform step give showLastItemBtn false and
                    // hideTimeLine false on the third record.
                    if (size == 1) {
                        disputeProcessInfo.setHideTimeLine(true);
                    } else {
                        disputeProcessInfo.setHideTimeLine(false);
                    }
                } else {
                    disputeProcessInfo.setShowLastItemBtn(true);
                    disputeProcessInfo.setHideTimeLine(true);
                }
                break;
            // Sender/receiver info always shows the row buttons on the handling page, since its
            // form is never inflated automatically.
            case "SEND_AND_RECEIVE_USERINFO":
                disputeProcessInfo.setShowLastItemBtn(true);
                disputeProcessInfo.setHideTimeLine(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickItem(boolean isAgree) {
        // Agree sends at once with an empty message DTO and no form, because isFinal is false.
        // Disagree opens the form for the next step; without dispute info nothing happens.
        if (isAgree) {
            wrapperHandlerDisputeDTO(true, false, false);
        } else {
            if (null != disputeItemInfo) {
                getInflateHandlerDisputeView();
            }
        }
    }

    /**
     * 获取争议处理View
     */
    private void getInflateHandlerDisputeView() {
        // Maps the next step to a form. The initiate, coordination and platform steps get the
        // reason-only form. The two duty steps get the type-specific edit form. Any other step
        // shows nothing. Example: DUTY_FRANCHISEE maps to 4, then inflateHandlerDisputeView.
        int handleType = -1;
        switch (nextDisputeProcessType) {
            case "INITIATE_FRANCHISEE":
                handleType = 0;
                break;
            case "INITIATE_FRANCHISEE_COORDINATION":
                handleType = 1;
                break;
            case "PLATFORM_FRANCHISEE":
                handleType = 2;
                break;
            case "DUTY_ENTERPRISE_BETWEEN":
                handleType = 3;
                break;
            case "DUTY_FRANCHISEE":
                handleType = 4;
                break;
        }
        switch (handleType) {
            case 0:
            case 1:
            case 2:
                inflateDisputeReasonView();
                break;
            case 3:
            case 4:
                inflateHandlerDisputeView();
                break;
            default:
                break;
        }
    }

    /**
     * 填充争议理由
     */
    private void inflateDisputeReasonView() {
        // Inflates the remark-only form in refuse-reason mode and swaps it into the container in
        // place of mPreView. The views must be looked up before setHandlerButtonData and
        // setHandlerTitleData, which write to them. Off the handling page it only removes the
        // current form.
        if (pageState == 1) {
            handlerContentView = View.inflate(this, R.layout.item_dispute_remark_layout, null);
            if (null != handlerContentView) {

                // 初始化当前争议
                mDisputeHandlerIcon = handlerContentView.findViewById(R.id.item_dispute_handle_icon);
                mDisputeHandlerTitle = handlerContentView.findViewById(R.id.item_dispute_handle_title);
                mDisputeHandlerSubTitle = handlerContentView.findViewById(R.id.item_dispute_handle_subtitle);
                mDisputeHandlerThirdTitle = handlerContentView.findViewById(R.id.item_dispute_handle_third_title);
                mRemarkEdit = handlerContentView.findViewById(R.id.edit_dispute_remark);
                mHandlerBtnContainer = handlerContentView.findViewById(R.id.handler_dispute_btn_container);
                mHandlerNegativeBtn = handlerContentView.findViewById(R.id.handler_dispute_negative_btn);
                mHandlerPositiveBtn = handlerContentView.findViewById(R.id.handler_dispute_positive_btn);
                // true selects refuse-reason behaviour: the remark becomes required and the
                // negative button returns to the list.
                setHandlerButtonData(true);

                // Removing the previous form first keeps a single form in the container; mPreView
                // then points at the new one for the next swap.
                if (null != mViewHolder && null != mPreView) {
                    mViewHolder.mHandlerContainer.removeView(mPreView);
                }
                mPreView = handlerContentView;
                if (null != mViewHolder) {
                    mViewHolder.mHandlerContainer.addView(handlerContentView);
                }
                setHandlerTitleData();
            }
        } else {
            if (null != mViewHolder && null != mPreView) {
                mViewHolder.mHandlerContainer.removeView(mPreView);
            }
        }
    }

    /**
     * 填充处理争议View
     */
    private void inflateHandlerDisputeView() {
        // Picks the layout by dispute type and wires that form's own pickers, then runs the same
        // header and button setup as the reason form, in edit mode (false).
        if (pageState == 1) {
            int handleType = -1;
            switch (disputeType) {
                case "WEIGHT_VOLUME":
                    handleType = 0;
                    break;
                case "COD":
                    handleType = 1;
                    break;
                case "SERVICE_FEE":
                    handleType = 2;
                    break;
                case "PICK_PU_TYPE":
                    handleType = 3;
                    break;
                case "TRANSPORT_LINE":
                    handleType = 4;
                    break;
                case "TRANSPORT_FEE":
                    handleType = 5;
                    break;
                case "TO_BRANCH":
                    handleType = 6;
                    break;
                case "SEND_AND_RECEIVE_USERINFO":
                    handleType = 7;
                    break;
            }
            switch (handleType) {
                case 0:
                    // The weight and volume edits are read only by the WEIGHT_VOLUME branch of
                    // wrapperHandlerDisputeDTO.
                    handlerContentView = View.inflate(this, R.layout.item_dispute_weight_layout, null);

                    // 初始化更改的内容
                    mWeightEdit = handlerContentView.findViewById(R.id.edit_dispute_weight);
                    mVolumeEdit = handlerContentView.findViewById(R.id.edit_dispute_volume);
                    break;
                case 1:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_collect_fee_layout, null);

                    // 初始化更改的内容
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_collect_fee);
                    break;
                case 2:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_service_fee_layout, null);

                    // 初始化更改的内容
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_service_fee);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_service_fee_info);
                    // The fee-name dialog writes the chosen map key into this view, and submit
                    // looks the same key up again to get the fee type value.
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectServiceFeeTypeDialog();
                        }
                    });
                    break;
                case 3:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_pick_way_layout, null);

                    // 初始化更改的内容
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_pick_way_info);
                    // The pickup-mode dialog fills this view with a key of the delivery-mode map,
                    // which submit converts back into a mode value.
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDeliveryModeDialog();
                        }
                    });
                    break;
                case 4:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_transport_layout, null);

                    if (null != mDefineRouteList) {
                        // The transport form starts with an empty custom route and custom mode
                        // off, so stations picked for an earlier form are not reused.
                        mDefineRouteList.clear();
                    }
                    isDefineRoute = false;

                    // 初始化更改的内容
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_intent_website_info);
                    // The destination pick returns under REQUEST_SELECT_DESTINATION_BRANCH and
                    // fills achievableBranchInfo and this view's text.
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HandlerCompanyDisputeActivity.this, DisputeSearchActivity.class);
                            intent.putExtra("select_dispute_type", "selectDestinationBranch");
                            startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
                        }
                    });

                    // 初始化实际路由
                    mActualRouteView = handlerContentView.findViewById(R.id.dispute_route_info);
                    mActualRouteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A non-empty destination text stands in for achievableBranchInfo
                            // being set, whose id is sent as the end station; the start is the
                            // inherited startStationId.
                            if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                                Intent intent = new Intent();
                                intent.setClass(HandlerCompanyDisputeActivity.this, DisputeSearchActivity.class);
                                intent.putExtra("startStationId", startStationId);
                                intent.putExtra("endStationId", achievableBranchInfo.getId());
                                intent.putExtra("select_dispute_type", "selectRoute");
                                startActivityForResult(intent, REQUEST_SELECT_ROUTE);
                            } else {
                                Toast.makeText(HandlerCompanyDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // 初始化实际路由容器
                    mActualRouteContainer = handlerContentView.findViewById(R.id.dispute_route_ll_container);

                    // 初始化自定义路由
                    mDefineRouteCheckView = handlerContentView.findViewById(R.id.dispute_define_route_check);
                    // Checking the box switches to custom-route mode: the actual-route picker is
                    // disabled and the custom section shows the start and, if chosen, the
                    // destination as its end points. The listener uses views assigned further
                    // down, which works because it runs only on a later check change, after this
                    // block has finished.
                    mDefineRouteCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                isDefineRoute = true;

                                // 选中后禁用
                                mActualRouteContainer.setEnabled(false);
                                mActualRouteView.setClickable(false);

                                // 展示自定义路由
                                mDefineRouteContainer.setVisibility(View.VISIBLE);

                                // 加载起始站名称
                                mDefineRouteStart.setText(StringUtils.checkStr(startStationName));

                                // 加载终点站名称
                                if (null != achievableBranchInfo) {
                                    // With no destination yet the end label is left as is;
                                    // onActivityResult fills it once a destination is picked while
                                    // custom mode is on.
                                    mAddDefineRouteEnd.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                                }

                            } else {
                                isDefineRoute = false;

                                // 解除禁用
                                mActualRouteContainer.setEnabled(true);
                                mActualRouteView.setClickable(true);

                                // Unchecking hides the custom section but keeps mDefineRouteList,
                                // so checking again shows the same stations.
                                mDefineRouteContainer.setVisibility(View.GONE);
                            }
                        }
                    });

                    // 自定义路由容器
                    mDefineRouteContainer = handlerContentView.findViewById(R.id.define_route_container);

                    // 自定义路由起始站
                    mDefineRouteStart = handlerContentView.findViewById(R.id.define_route_start);

                    // 自定义路由RecyclerView
                    mDefineRouteRecyclerView = handlerContentView.findViewById(R.id.define_route_rcv);

                    // 自定义路由途经站容器
                    mAddDefineRouteContainer = handlerContentView.findViewById(R.id.add_define_route_container);

                    // 添加自定义路由
                    mAddDefineRouteClickContent = handlerContentView.findViewById(R.id.add_define_route);
                    mAddDefineRouteClickContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stations are chained: each search departs from the last picked
                            // station's destination id, or from the start station when none is
                            // picked yet. Example: start S, then A and B picked, so the next
                            // search departs from B's destinationBranchId.
                            if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                                if (null != mDefineRouteList && !mDefineRouteList.isEmpty()) {
                                    MLog.i(TAG, "自定义路由by destinationBranchId...");
                                    // 从最后一个途经站继续选择
                                    wrapperDefineRouteIntent(mDefineRouteList.get(mDefineRouteList.size() - 1).getDestinationBranchId());
                                } else {
                                    MLog.i(TAG, "自定义路由by startStationId...");
                                    wrapperDefineRouteIntent(startStationId);
                                }
                            } else {
                                Toast.makeText(HandlerCompanyDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // 自定义路由终点站
                    mAddDefineRouteEnd = handlerContentView.findViewById(R.id.define_route_end);

                    // 初始化自定义路由列表
                    mDefineRouteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // Starts empty; rows come from mDefineRouteList in onActivityResult, and their
                    // delete icons call back into onItemChildClick.
                    mDefineRouteAdapter = new DefineRouteAdapter(R.layout.item_dispute_define_route_layout, null);
                    mDefineRouteRecyclerView.setAdapter(mDefineRouteAdapter);
                    mDefineRouteAdapter.setOnItemChildClickListener(this);
                    break;
                case 5:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_freight_layout, null);

                    // 初始化更改的内容
                    mFeeEdit = handlerContentView.findViewById(R.id.edit_dispute_freight_fee);
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_freight_info);
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPaymentMethodDialog();
                        }
                    });
                    break;
                case 6:
                    handlerContentView = View.inflate(this, R.layout.item_dispute_delivery_layout, null);

                    // 初始化更改的内容
                    mDisputeInfoView = handlerContentView.findViewById(R.id.dispute_delivery_info);
                    // The delivery-branch picker passes the inherited toBranchId and reuses the
                    // destination request code, so its result also fills achievableBranchInfo and
                    // this view.
                    mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HandlerCompanyDisputeActivity.this, DisputeSearchActivity.class);
                            intent.putExtra("select_dispute_type", "selectDeliveryBranch");
                            intent.putExtra("toBranchId", toBranchId);
                            startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
                        }
                    });
                    break;
                case 7:
                    // Sender/receiver info uses the remark-only layout with no inputs of its own.
                    handlerContentView = View.inflate(this, R.layout.item_dispute_remark_layout, null);
                    break;
            }
            // The header and button views are looked up by the same ids in every form, so
            // setHandlerButtonData and setHandlerTitleData work on any of them.
            if (null != handlerContentView) {

                // 初始化当前争议
                mDisputeHandlerIcon = handlerContentView.findViewById(R.id.item_dispute_handle_icon);
                mDisputeHandlerTitle = handlerContentView.findViewById(R.id.item_dispute_handle_title);
                mDisputeHandlerSubTitle = handlerContentView.findViewById(R.id.item_dispute_handle_subtitle);
                mDisputeHandlerThirdTitle = handlerContentView.findViewById(R.id.item_dispute_handle_third_title);
                mRemarkEdit = handlerContentView.findViewById(R.id.edit_dispute_remark);
                mHandlerBtnContainer = handlerContentView.findViewById(R.id.handler_dispute_btn_container);
                mHandlerNegativeBtn = handlerContentView.findViewById(R.id.handler_dispute_negative_btn);
                mHandlerPositiveBtn = handlerContentView.findViewById(R.id.handler_dispute_positive_btn);
                // false selects edit mode: the submit reads the type's edited fields rather than
                // requiring only a remark.
                setHandlerButtonData(false);

                if (null != mViewHolder && null != mPreView) {
                    mViewHolder.mHandlerContainer.removeView(mPreView);
                }
                mPreView = handlerContentView;
                if (null != mViewHolder) {
                    mViewHolder.mHandlerContainer.addView(handlerContentView);
                }
                setHandlerTitleData();
            }
        } else {
            // Off the handling page no form is built, and any form still shown is removed.
            if (null != mViewHolder && null != mPreView) {
                mViewHolder.mHandlerContainer.removeView(mPreView);
            }
        }
    }

    /**
     * 设置网点争议处理头部标题
     */
    private void setHandlerTitleData() {
        // Sets the icon and header texts from the next step. Each case hides the main title and
        // shows the next operator in 【】 brackets; cases differ only in icon and in the third
        // title, which reads as a negotiation opinion for the coordination step and a handling
        // opinion otherwise. Callers reach this only with dispute info present, which the subtitle
        // lines rely on. An unlisted step leaves the header as inflated.
        int handleType = -1;
        switch (nextDisputeProcessType) {
            case "INITIATE":
                handleType = 0;
                break;
            case "DUTY_ENTERPRISE_BETWEEN":
                handleType = 1;
                break;
            case "INITIATE_FRANCHISEE":
                handleType = 2;
                break;
            case "DUTY_FRANCHISEE":
                handleType = 3;
                break;
            case "INITIATE_FRANCHISEE_COORDINATION":
                handleType = 4;
                break;
            case "PLATFORM_FRANCHISEE":
                handleType = 5;
                break;
        }
        switch (handleType) {
            case 0:
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_send_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;
            case 1:
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_duty_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;
            case 2:
            case 3:
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_quality_manage_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;
            case 4:
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_quality_manage_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("协商意见");
                break;
            case 5:
                mDisputeHandlerIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dispute_platform_manage_icon));
                mDisputeHandlerTitle.setVisibility(View.GONE);
                mDisputeHandlerSubTitle.setText(String.format("【%s】", StringUtils.checkStr(disputeItemInfo.getNextOperator())));
                mDisputeHandlerThirdTitle.setText("处理意见");
                break;
        }
    }

    /**
     * 设置争议理由处理按钮
     */
    private void setHandlerButtonData(boolean isEditRefuseReason) {
        // Wires the form's two buttons by next step. Initiate and duty steps: negative returns to
        // the list, positive sends a final disagreement. Coordination and platform steps in edit
        // mode: negative opens the reason form, positive sends a final agreement carrying the
        // edited values. In refuse-reason mode both groups behave alike, sending a disagreement
        // with a required remark.
        mHandlerBtnContainer.setVisibility(View.VISIBLE);
        mHandlerNegativeBtn.setVisibility(View.VISIBLE);
        int handleType = -1;
        switch (nextDisputeProcessType) {
            case "INITIATE":
                handleType = 0;
                break;
            case "DUTY_ENTERPRISE_BETWEEN":
                handleType = 1;
                break;
            case "INITIATE_FRANCHISEE":
                handleType = 2;
                break;
            case "DUTY_FRANCHISEE":
                handleType = 3;
                break;
            case "INITIATE_FRANCHISEE_COORDINATION":
                handleType = 4;
                break;
            case "PLATFORM_FRANCHISEE":
                handleType = 5;
                break;
        }
        switch (handleType) {
            case 0:
            case 1:
            case 2:
            case 3:
                mHandlerNegativeBtn.setText(getString(R.string.return_prev_step));
                mHandlerNegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The form is removed before the list is rebuilt, because
                        // updateDisputeProcessInfo may inflate a new form for coordination steps
                        // and that form would otherwise sit beside the old one.
                        if (null != mViewHolder && null != mPreView) {
                            mViewHolder.mHandlerContainer.removeView(mPreView);
                        }
                        updateDisputeProcessInfo(mDisputeProcessInfoList);
                    }
                });
                mHandlerPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditRefuseReason) {
                            wrapperHandlerDisputeDTO(false, true, true);
                        } else {
                            wrapperHandlerDisputeDTO(false, true, false);
                        }
                    }
                });
                break;
            case 4:
            case 5:
                if (isEditRefuseReason) {
                    mHandlerNegativeBtn.setText(getString(R.string.return_prev_step));
                } else {
                    mHandlerNegativeBtn.setText(getString(R.string.disagree));
                }
                mHandlerNegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mViewHolder && null != mPreView) {
                            mViewHolder.mHandlerContainer.removeView(mPreView);
                        }
                        // In refuse-reason mode, back means the list. In edit mode, the disagree
                        // button swaps the edit form for the reason form.
                        if (isEditRefuseReason) {
                            updateDisputeProcessInfo(mDisputeProcessInfoList);
                        } else {
                            inflateDisputeReasonView();
                        }
                    }
                });
                mHandlerPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isEditRefuseReason) {
                            wrapperHandlerDisputeDTO(false, true, true);
                        } else {
                            wrapperHandlerDisputeDTO(true, true, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 包装自定义路由Intent
     */
    private void wrapperDefineRouteIntent(String id) {
        // Opens the search screen in custom-route mode from the given departure id;
        // onActivityResult appends the returned station to mDefineRouteList.
        Intent intent = new Intent();
        intent.setClass(this, DisputeSearchActivity.class);
        intent.putExtra("select_dispute_type", "selectDefineRoute");
        intent.putExtra("departureBranchId", id);
        startActivityForResult(intent, REQUEST_SELECT_DEFINE_ROUTE);
    }

    @Override
    public void setHandlerDisputeResult(boolean isResult, String msg) {
        // The message is shown in every case. Only success closes the screen and returns RESULT_OK
        // with an empty intent; on failure the form stays open for another try.
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (isResult) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * 显示费用名称选择对话框
     */
    private void selectServiceFeeTypeDialog() {
        // Lists the keys of a new SheetDetail fee-type map with nothing preselected (-1). Copying
        // the key set into a fixed array lets the clicked index map back to the same key. A null
        // map opens no dialog.
        Map<String, String> serviceFeeTypeInfos = new SheetDetail().getServiceFeeTypeMap();
        if (null == serviceFeeTypeInfos) {
            return;
        }
        Set<String> keySet = serviceFeeTypeInfos.keySet();
        final String[] serviceFeeTypeArray = keySet.toArray(new String[keySet.size()]);
        new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(serviceFeeTypeArray, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String name = serviceFeeTypeArray[item];
                        mDisputeInfoView.setText(name);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示提货方式对话框
     */
    private void selectDeliveryModeDialog() {
        // Same pattern as the fee-name dialog, using the delivery-mode map's keys.
        Map<String, Integer> deliveryModeInfos = new SheetDetail().getDeliveryModeMap();
        if (null == deliveryModeInfos) {
            return;
        }
        Set<String> keySet = deliveryModeInfos.keySet();
        final String[] deliveryModeArray = keySet.toArray(new String[keySet.size()]);
        new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(deliveryModeArray, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String name = deliveryModeArray[item];
                        mDisputeInfoView.setText(name);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示付款方式对话框
     */
    private void selectPaymentMethodDialog() {
        // Uses the inherited mPaymentMethodArray; a null or empty list opens no dialog. Submit
        // looks the chosen name up in getPaymentMethodMap, so these names are expected to be that
        // map's keys.
        if (null != mPaymentMethodArray && mPaymentMethodArray.size() > 0) {
            final String[] paymentMethodArray = mPaymentMethodArray.toArray(new String[mPaymentMethodArray.size()]);
            new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(paymentMethodArray, -1,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            String name = paymentMethodArray[item];
                            mDisputeInfoView.setText(name);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 组装多网点处理DTO
     *
     * @param isFinal 是否最终处理
     * @param isAgree 是否同意
     */
    private void wrapperHandlerDisputeDTO(boolean isAgree, boolean isFinal, boolean isEditRefuseReason) {
        // Builds the request for the current dispute type. isFinal false sends an empty message
        // DTO, which is the plain agree from the list row. With isFinal and isEditRefuseReason a
        // non-empty remark is required. With isFinal alone the type's edited fields are validated,
        // and any missing value shows a toast and sends nothing. Unlisted types send nothing.
        switch (disputeType) {
            case "WEIGHT_VOLUME":   // 重量/体积争议
                InitiateDisputeOpinionParam handlerWeightDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO weightDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String weight;
                    String volume;
                    // mRemarkEdit belongs to the form currently inflated. On edit forms the remark
                    // is optional and sent as typed, even when empty.
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            weightDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerWeightDisputeParam, weightDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        weight = mWeightEdit.getText().toString();
                        volume = mVolumeEdit.getText().toString();
                        if (!StringUtils.isEmpty(weight)) {
                            if (!StringUtils.isEmpty(volume)) {
                                weightDisputeMessageDTO.setGoodsWeightSum(weight);
                                weightDisputeMessageDTO.setGoodsVolumeSum(volume);
                                weightDisputeMessageDTO.setRemark(disputeReason);
                                wrapperDisputeHandlerParam(handlerWeightDisputeParam, weightDisputeMessageDTO, isAgree);
                            } else {
                                Toast.makeText(this, "请输入体积信息！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请输入重量信息！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerWeightDisputeParam, weightDisputeMessageDTO, isAgree);
                }
                break;
            case "COD":     // 到付代收货款争议
                InitiateDisputeOpinionParam handlerCollectFeeDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO collectFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String fee;
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            collectFeeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerCollectFeeDisputeParam, collectFeeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        fee = mFeeEdit.getText().toString();
                        if (!StringUtils.isEmpty(fee)) {
                            collectFeeDisputeMessageDTO.setCod(StringUtils.formatDecimalToDouble(fee));
                            collectFeeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerCollectFeeDisputeParam, collectFeeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请输入代收货款信息！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerCollectFeeDisputeParam, collectFeeDisputeMessageDTO, isAgree);
                }
                break;
            case "SERVICE_FEE":  // 服务费争议
                InitiateDisputeOpinionParam handlerServiceFeeDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO serviceFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String fee;
                    String typeName;
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            serviceFeeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerServiceFeeDisputeParam, serviceFeeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        fee = mFeeEdit.getText().toString();
                        typeName = mDisputeInfoView.getText().toString();
                        if (!StringUtils.isEmpty(typeName)) {
                            if (!StringUtils.isEmpty(fee)) {
                                serviceFeeDisputeMessageDTO.setDisputeServiceFee(StringUtils.formatDecimalToDouble(fee));
                                Map<String, String> serviceFeeTypeInfos = new SheetDetail().getServiceFeeTypeMap();
                                if (null == serviceFeeTypeInfos) {
                                    return;
                                }
                                // Map.get turns the shown name back into its fee type value; a
                                // name not in the map gives null.
                                serviceFeeDisputeMessageDTO.setDisputeServiceFeeTypeEnums(serviceFeeTypeInfos.get(typeName));
                                serviceFeeDisputeMessageDTO.setRemark(disputeReason);
                                wrapperDisputeHandlerParam(handlerServiceFeeDisputeParam, serviceFeeDisputeMessageDTO, isAgree);
                            } else {
                                Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请选择费用名称！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerServiceFeeDisputeParam, serviceFeeDisputeMessageDTO, isAgree);
                }
                break;
            case "PICK_PU_TYPE":    // 提货方式争议
                InitiateDisputeOpinionParam handlerPickPuTypeDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO pickPuTypeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String typeName;
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            pickPuTypeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerPickPuTypeDisputeParam, pickPuTypeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        typeName = mDisputeInfoView.getText().toString();
                        if (!StringUtils.isEmpty(typeName)) {
                            Map<String, Integer> deliveryModeInfos = new SheetDetail().getDeliveryModeMap();
                            if (null == deliveryModeInfos) {
                                return;
                            }
                            pickPuTypeDisputeMessageDTO.setDeliveryMode(deliveryModeInfos.get(typeName));
                            pickPuTypeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerPickPuTypeDisputeParam, pickPuTypeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请选择提货方式！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerPickPuTypeDisputeParam, pickPuTypeDisputeMessageDTO, isAgree);
                }
                break;
            case "TRANSPORT_LINE":  // 路由争议
                if (isFinal) {
                    // Route disputes go through wrapperTransportLineParam, which builds its own
                    // DTO with the path strings and destination fields.
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            wrapperTransportLineParam(isAgree, true, null, null, true);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                            if (isDefineRoute) {
                                // Builds parallel dash-joined name and number strings from the
                                // start station, each picked station and the destination. A
                                // station's number is the last dash-separated part of its line
                                // code. Example: start Alpha/01, station Beta with line code
                                // 01-07, destination Gamma/09 give Alpha-Beta-Gamma and 01-07-09.
                                // A station without a line code still adds a dash, leaving an
                                // empty segment.
                                StringBuilder allPathName = new StringBuilder();
                                StringBuilder allPathNo = new StringBuilder();
                                allPathName.append(StringUtils.checkStr(startStationName));
                                allPathNo.append(StringUtils.checkStr(startStationBranchNo));
                                DepartureBranchInfo defineRouteInfo;
                                if (null != mDefineRouteList && !mDefineRouteList.isEmpty()) {
                                    for (int i = 0; i < mDefineRouteList.size(); i++) {
                                        defineRouteInfo = mDefineRouteList.get(i);
                                        if (null != defineRouteInfo) {
                                            allPathName.append("-");
                                            allPathName.append(StringUtils.checkStr(defineRouteInfo.getDestinationBranchName()));
                                            allPathNo.append("-");
                                            String lineCode = defineRouteInfo.getLineCode();
                                            if (!StringUtils.isEmpty(lineCode)) {
                                                String[] codeArray = lineCode.split("-");
                                                allPathNo.append(StringUtils.checkStr(codeArray[codeArray.length - 1]));
                                            }
                                        }
                                    }
                                }
                                allPathName.append("-");
                                allPathName.append(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                                allPathNo.append("-");
                                allPathNo.append(StringUtils.checkStr(achievableBranchInfo.getBranchNo()));
                                wrapperTransportLineParam(isAgree, true, allPathName.toString(), allPathNo.toString(), false);
                            } else {
                                // The route text is set only together with getRouteInfo and is
                                // cleared when the destination changes, so a non-empty text means
                                // a route for the current destination.
                                if (!StringUtils.isEmpty(mActualRouteView.getText().toString())) {
                                    wrapperTransportLineParam(isAgree, true, getRouteInfo.getAllPathStationName(),
                                            getRouteInfo.getAllPathStationNo(), false);
                                } else {
                                    Toast.makeText(this, "请选择路由信息！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Plain agree from the list: empty DTO, no route fields.
                    wrapperTransportLineParam(isAgree, false, null, null, false);
                }
                break;
            case "TRANSPORT_FEE":   // 运费争议
                InitiateDisputeOpinionParam handlerTransportFeeDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO transportFeeDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String fee;
                    String typeName;
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            transportFeeDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerTransportFeeDisputeParam, transportFeeDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        fee = mFeeEdit.getText().toString();
                        typeName = mDisputeInfoView.getText().toString();
                        if (!StringUtils.isEmpty(typeName)) {
                            if (!StringUtils.isEmpty(fee)) {
                                Map<String, Integer> paymentMethodInfos = new SheetDetail().getPaymentMethodMap();
                                if (null == paymentMethodInfos) {
                                    return;
                                }
                                // Payment codes 1, 2 and 5 each put the fee into a different
                                // field; any other code sends only the method and the remark. Code
                                // 2 is also capped by the inherited mBranchArrivePayLimit.
                                // Example: limit 500 and fee 600 give 100 > 0, so a toast shows
                                // and nothing is sent; a fee of 500 passes.
                                int paymentMethod = paymentMethodInfos.get(typeName);
                                if (paymentMethod == 2) {
                                    if (Double.parseDouble(fee) - mBranchArrivePayLimit > 0) {
                                        Toast.makeText(this, "输入的到付金额超过上限！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                transportFeeDisputeMessageDTO.setPaymentMethod(paymentMethod);
                                if (paymentMethod == 1) {
                                    transportFeeDisputeMessageDTO.setNowPayFee(StringUtils.formatDecimalToDouble(fee));
                                } else if (paymentMethod == 2) {
                                    transportFeeDisputeMessageDTO.setPickPayFee(StringUtils.formatDecimalToDouble(fee));
                                } else if (paymentMethod == 5) {
                                    transportFeeDisputeMessageDTO.setBackPayFee(StringUtils.formatDecimalToDouble(fee));
                                }
                                transportFeeDisputeMessageDTO.setRemark(disputeReason);
                                wrapperDisputeHandlerParam(handlerTransportFeeDisputeParam, transportFeeDisputeMessageDTO, isAgree);
                            } else {
                                Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerTransportFeeDisputeParam, transportFeeDisputeMessageDTO, isAgree);
                }
                break;
            case "TO_BRANCH":   // 派送网点争议
                InitiateDisputeOpinionParam handlerToBranchDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO toBranchDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String disputeReason = mRemarkEdit.getText().toString();
                    if (isEditRefuseReason) {
                        if (!StringUtils.isEmpty(disputeReason)) {
                            toBranchDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerToBranchDisputeParam, toBranchDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                            // Copies the picked delivery branch's id, name, province, city,
                            // district and owner into the DTO.
                            toBranchDisputeMessageDTO.setToBranchId(achievableBranchInfo.getId());
                            toBranchDisputeMessageDTO.setToBranchName(achievableBranchInfo.getAbbreviationName());
                            toBranchDisputeMessageDTO.setToProvinceCode(achievableBranchInfo.getProvinceCode());
                            toBranchDisputeMessageDTO.setToProvinceName(achievableBranchInfo.getProvince());
                            toBranchDisputeMessageDTO.setToCityCode(achievableBranchInfo.getCityCode());
                            toBranchDisputeMessageDTO.setToCityName(achievableBranchInfo.getCity());
                            toBranchDisputeMessageDTO.setToAreaCode(achievableBranchInfo.getDistrictCode());
                            toBranchDisputeMessageDTO.setToAreaName(achievableBranchInfo.getDistrict());
                            toBranchDisputeMessageDTO.setToCompanyNo(achievableBranchInfo.getEnterpriseOwnerId());
                            toBranchDisputeMessageDTO.setRemark(disputeReason);
                            wrapperDisputeHandlerParam(handlerToBranchDisputeParam, toBranchDisputeMessageDTO, isAgree);
                        } else {
                            Toast.makeText(this, "请选择派送网点！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerToBranchDisputeParam, toBranchDisputeMessageDTO, isAgree);
                }
                break;
            case "SEND_AND_RECEIVE_USERINFO":   // 收/寄件人信息争议
                InitiateDisputeOpinionParam handlerSendAndReceiveUserInfoDisputeParam = new InitiateDisputeOpinionParam();
                InitiateDisputeParam.DisputeMessageDTO sendAndReceiveUserInfoDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                if (isFinal) {
                    String disputeReason = mRemarkEdit.getText().toString();
                    // The remark is required whichever form was used, since this type's form has
                    // no other inputs.
                    if (!StringUtils.isEmpty(disputeReason)) {
                        sendAndReceiveUserInfoDisputeMessageDTO.setRemark(disputeReason);
                        wrapperDisputeHandlerParam(handlerSendAndReceiveUserInfoDisputeParam, sendAndReceiveUserInfoDisputeMessageDTO, isAgree);
                    } else {
                        Toast.makeText(this, "请给出您的意见信息！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    wrapperDisputeHandlerParam(handlerSendAndReceiveUserInfoDisputeParam, sendAndReceiveUserInfoDisputeMessageDTO, isAgree);
                }
                break;
        }
    }

    /**
     * 包装处理争议参数
     *
     * @param param              争议处理参数
     * @param disputeMessageDTO  多网点处理DTO
     * @param isAgree            是否同意
     */
    private void wrapperDisputeHandlerParam(InitiateDisputeOpinionParam param, InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO, boolean isAgree) {
        // Fills the shared identifiers: the inherited sheet number and dispute id, plus this
        // screen's type and next step. It then sends the request.
        param.setDisputeMessageDTO(disputeMessageDTO);
        param.setSheetNo(sheetNo);
        param.setDisputeTypeEnums(disputeType);
        param.setDisputeId(disputeId);
        param.setDisputeProcessTypeEnums(nextDisputeProcessType);
        handlerDispute(param, isAgree);
    }

    /**
     * 路由争议参数
     */
    private void wrapperTransportLineParam(boolean isAgree, boolean isFinal, String allPathStationName, String allPathStationNo, boolean isEditRefuseReason) {
        // Outside final submits the DTO stays empty. The reason path sends only the remark. The
        // route path adds both path strings, the destination's id, name and number from
        // achievableBranchInfo, and the remark.
        MLog.i(TAG, "allPathName==" + allPathStationName + "-->allPathNo==" + allPathStationNo);
        InitiateDisputeOpinionParam transportDisputeParam = new InitiateDisputeOpinionParam();
        InitiateDisputeParam.DisputeMessageDTO transportDisputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
        if (isFinal) {
            if (isEditRefuseReason) {
                transportDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
            } else {
                transportDisputeMessageDTO.setAllPathStationName(allPathStationName);
                transportDisputeMessageDTO.setAllPathStationNo(allPathStationNo);
                transportDisputeMessageDTO.setToBranchId(achievableBranchInfo.getId());
                transportDisputeMessageDTO.setToBranchName(achievableBranchInfo.getAbbreviationName());
                transportDisputeMessageDTO.setToBranchNo(achievableBranchInfo.getBranchNo());
                transportDisputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
            }
        }
        transportDisputeParam.setDisputeMessageDTO(transportDisputeMessageDTO);
        transportDisputeParam.setDisputeTypeEnums(disputeType);
        transportDisputeParam.setSheetNo(sheetNo);
        transportDisputeParam.setDisputeId(disputeId);
        transportDisputeParam.setDisputeProcessTypeEnums(nextDisputeProcessType);
        handlerDispute(transportDisputeParam, isAgree);
    }

    /**
     * 处理争议请求
     *
     * @param param   处理争议参数
     * @param isAgree 是否同意
     */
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
        // Only RESULT_OK results are applied. Each case reads the result_data extra, and a null
        // intent sets the field to null with no view change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DESTINATION_BRANCH:
                    achievableBranchInfo = null == data ? null : (AchievableBranchInfo) data.getSerializableExtra("result_data");
                    if (null != achievableBranchInfo) {
                        mDisputeInfoView.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        // A new destination voids the chosen route, so both the route and its text
                        // are cleared.
                        getRouteInfo = null;
                        if (null != mActualRouteView) {
                            mActualRouteView.setText("");
                        }

                        // 目的网点
                        if (isDefineRoute) {
                            mAddDefineRouteEnd.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        }
                    }
                    break;
                case REQUEST_SELECT_ROUTE:
                    getRouteInfo = null == data ? null : (GetRouteInfo) data.getSerializableExtra("result_data");
                    if (null != getRouteInfo) {
                        mActualRouteView.setText(StringUtils.checkStr(getRouteInfo.getAllPathStationName()));
                    }
                    break;
                case REQUEST_SELECT_DEFINE_ROUTE:
                    departureBranchInfo = null == data ? null : (DepartureBranchInfo) data.getSerializableExtra("result_data");
                    if (null != departureBranchInfo) {
                        mDefineRouteList.add(departureBranchInfo);
                        mDefineRouteAdapter.setNewData(mDefineRouteList);
                        // Hides the add row once six stations are listed; deleting one brings it
                        // back in onItemChildClick.
                        if (mDefineRouteList.size() == 6) {
                            mAddDefineRouteContainer.setVisibility(View.GONE);
                        } else {
                            mAddDefineRouteContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The parent's bottom-button hooks do nothing here; answers are sent from the inflated form
     * buttons and the adapter's clickItem.
     */
    @Override
    protected void disputeNegativeBtnClickEvent() {

    }

    @Override
    protected void disputePositiveBtnClickEvent() {

    }

    /**
     * Holds the history list and the form container, bound by ButterKnife from the content view
     * passed in by setContentContainerView.
     */
    class ViewHolder {
        @BindView(R.id.dispute_handler_rcv)
        RecyclerView mRecyclerView;
        @BindView(R.id.dispute_handler_content_container)
        FrameLayout mHandlerContainer;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
