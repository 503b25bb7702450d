/*
 * Screen for raising one dispute on a waybill. The inherited disputeType chooses which form is
 * inflated into the dispute container, and which checks and request fields run when submit is
 * pressed. Pickers for branches, routes, custom route hops, senders and receivers open
 * DisputeSearchActivity with a request code. onActivityResult writes the chosen objects back into
 * fields and views that the submit path later reads. Most types end in showPromptDialog, which
 * asks for confirmation before mImpl.saveAndUpdate. The sender-and-receiver type first calls
 * mImpl.containsRange and submits from setContainsRangeData without that dialog.
 */
package com.quadavik.zebra.ui.dispute;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DefineRouteAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.dispute.search.DisputeSearchActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.cityview.CustomCityPicker;
import com.quadavik.zebra.view.cityview.OnCityItemClickListener;
import com.quadavik.zebra.view.cityview.bean.CityBean;
import com.quadavik.zebra.view.cityview.bean.DistrictBean;
import com.quadavik.zebra.view.cityview.bean.ProvinceBean;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;
import com.selmedor.network.bean.request.ContainsRangeParam;
import com.selmedor.network.bean.request.InitiateDisputeParam;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.ContainsRangeInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.GetRouteInfo;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * InitiateDisputeActivity
 * 发起争议 Activity
 */
public class InitiateDisputeActivity extends DetailDisputeActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = InitiateDisputeActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which field takes the returned result_data. The TO_BRANCH and TRANSPORT_LINE destination
     * pickers share 200, since both fill mDisputeInfoView and achievableBranchInfo.
     */
    private static final int REQUEST_SELECT_DESTINATION_BRANCH = 200;
    private static final int REQUEST_SELECT_ROUTE = 201;
    private static final int REQUEST_SELECT_DEFINE_ROUTE = 202;
    private static final int REQUEST_SELECT_SEND_USER = 203;
    private static final int REQUEST_SELECT_RECEIVE_USER = 204;
    /**
     * Upper bound on custom route hops. When mDefineRouteList reaches this size the add row is
     * hidden, and it shows again after a delete brings the size below it.
     */
    private static final int DEFINE_ROUTE_MAX = 6;
    /**
     * mPreView remembers the form last added to the dispute container, so a later inflate can
     * remove it before adding the new one.
     */
    private View mPreView, disputeContentView;
    /**
     * mDisputeInfoView is shared by several types: its text is the chosen payment method, fee
     * type, branch or delivery mode. The submit checks treat an empty text as nothing chosen.
     */
    private TextView mDisputeInfoView, mActualRouteView;
    private LinearLayout mActualRouteContainer, mDefineRouteContainer, mAddDefineRouteContainer;
    private EditText mFeeEdit, mWeightEdit, mVolumeEdit, mRemarkEdit;
    private TextView mDefineRouteStart, mAddDefineRouteEnd;
    private RecyclerView mDefineRouteRecyclerView;
    private CheckBox mDefineRouteCheckView;
    private RelativeLayout mAddDefineRouteClickContent;
    /**
     * achievableBranchInfo is the chosen destination or delivery branch, set only in
     * onActivityResult; submit for TO_BRANCH and TRANSPORT_LINE reads its id, names, codes and
     * number.
     */
    private AchievableBranchInfo achievableBranchInfo;
    /**
     * The fixed route picked for the current destination; it is set to null whenever a new
     * destination arrives, because it belongs to the old one.
     */
    private GetRouteInfo getRouteInfo;
    private DepartureBranchInfo departureBranchInfo;
    /**
     * isDefineRoute follows the custom-route checkbox and decides which route source
     * checkInititateTransportLineParam uses. isModifyAddressFlag turns true once the address
     * editor is opened on the transportType 5 form, and nothing here sets it back.
     */
    private boolean isDefineRoute, isModifyAddressFlag;
    private DefineRouteAdapter mDefineRouteAdapter;
    /**
     * Custom route hops in the order they were picked; each entry's destination is the next hop's
     * departure point. inflateTransportLineView clears it when the transport line form is built.
     */
    private List<DepartureBranchInfo> mDefineRouteList = new ArrayList<>();
    /**
     * Last sender or receiver returned by the picker; both picker results overwrite this one
     * field.
     */
    private ConsigneeInfo consigneeInfo;
    private CardView sendUserContainer, modifySendUserContainer;
    private EditText modifySendUserNameView, modifySendUserPhoneView,
            modifySendUserIdCardView, modifySendUserCompanyView, modifySendUserAddressView,
            modifyReceiveUserNameView, modifyReceiveUserPhoneView, modifyReceiveUserAddressView;
    /**
     * Sender address sent as fromAddress: the waybill's area plus street when the form is built,
     * or the joined address parts of a sender picked later.
     */
    private String detailSenderAddressInfo;
    private TextView sendUserModifyView, modifyReceiveUserAreaView, modifyReceiveUserDestinationView;
    private EditText transportEditAddressView;
    private TextView transportEditAreaView;
    /**
     * Set once the sender edit card has been opened; submit then takes name and phone from the
     * edit inputs and requires the phone.
     */
    private boolean isModifySendUserInfo;

    /**
     * Holds the container FrameLayout into which every dispute form is added; ButterKnife fills
     * the field from the inflated content layout.
     */
    class ViewHolder {

        @BindView(R.id.detail_dispute_initiate_container)
        FrameLayout mDisputeContainer;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setContentContainerView runs; inflateDisputeContainer attaches no form
     * while it is null.
     */
    private ViewHolder mViewHolder;

    @Override
    protected void setTitleBarData() {
        initTitleBar(mTitleBarView, getString(R.string.dispute_handler), Constants.CHANGE_TITLE_THEME, false);
    }

    @Override
    protected void initBottomBtnContainer() {
        // Shows the bottom bar and relabels its buttons as confirm and cancel for this screen.
        mBottomBtnContainer.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(R.string.sure);
        mNegativeBtn.setText(R.string.cancel_btn);
    }

    @Override
    protected void setContentContainerView() {
        // Any previous content view is removed first so the container never holds two layouts. The
        // holder is then rebound, so mDisputeContainer always points into the layout that is
        // attached.
        if (mContentView != null) {
            mContentContainer.removeView(mContentView);
        }
        mContentView = View.inflate(this, R.layout.detail_dispute_initiate_layout, null);
        mViewHolder = new ViewHolder(mContentView);
        mContentContainer.addView(mContentView);
    }

    /**
     * Left empty: this screen's only adapter is the custom route adapter, which
     * inflateTransportLineView creates with the transport line form.
     */
    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Builds the form locally; of all the types, only the sender-and-receiver form starts a
        // request here, through getMonthlyPayNum.
        inflateDisputeContainer();
    }

    private void inflateDisputeContainer() {
        // One layout per disputeType, with references to its inputs kept in fields that
        // wrapperInitiateDisputeParam reads on submit. A type not listed leaves disputeContentView
        // unchanged, so no new form is attached for it.
        switch (disputeType) {
            case "TRANSPORT_FEE": {
                // Fee amount is typed; the payment method is chosen from a dialog and shown in
                // mDisputeInfoView.
                disputeContentView = View.inflate(this, R.layout.dispute_freight_container, null);
                mFeeEdit = disputeContentView.findViewById(R.id.edit_dispute_freight_fee);
                mDisputeInfoView = disputeContentView.findViewById(R.id.dispute_freight_info);
                mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPaymentMethodDialog();
                    }
                });
            }
            break;
            case "SERVICE_FEE": {
                // Fee amount is typed; the fee type comes from a dialog built from the service fee
                // type map.
                disputeContentView = View.inflate(this, R.layout.dispute_service_fee_container, null);
                mFeeEdit = disputeContentView.findViewById(R.id.edit_dispute_service_fee);
                mDisputeInfoView = disputeContentView.findViewById(R.id.dispute_service_fee_info);
                mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectServiceFeeTypeDialog();
                    }
                });
            }
            break;
            case "COD": {
                // Only an amount input; COD submit needs nothing else besides the remark.
                disputeContentView = View.inflate(this, R.layout.dispute_collect_fee_container, null);
                mFeeEdit = disputeContentView.findViewById(R.id.edit_dispute_collect_fee);
            }
            break;
            case "TO_BRANCH": {
                // The delivery branch picker gets the current toBranchId, and its result returns
                // under REQUEST_SELECT_DESTINATION_BRANCH.
                disputeContentView = View.inflate(this, R.layout.dispute_delivery_container, null);
                mDisputeInfoView = disputeContentView.findViewById(R.id.dispute_delivery_info);
                mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
                        intent.putExtra("select_dispute_type", "selectDeliveryBranch");
                        intent.putExtra("toBranchId", toBranchId);
                        startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
                    }
                });
            }
            break;
            case "WEIGHT_VOLUME": {
                // Weight and volume are plain inputs and are later sent as the typed text.
                disputeContentView = View.inflate(this, R.layout.dispute_weight_container, null);
                mWeightEdit = disputeContentView.findViewById(R.id.edit_dispute_weight);
                mVolumeEdit = disputeContentView.findViewById(R.id.edit_dispute_volume);
            }
            break;
            case "TRANSPORT_LINE": {
                // The layout here depends on transportType, so building it is left to a separate
                // method.
                inflateTransportLineView();
            }
            break;
            case "PICK_PU_TYPE": {
                // The delivery mode is chosen from a dialog built from the delivery mode map.
                disputeContentView = View.inflate(this, R.layout.dispute_pick_way_container, null);
                mDisputeInfoView = disputeContentView.findViewById(R.id.dispute_pick_way_info);
                mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDeliveryModeDialog();
                    }
                });
            }
            break;
            case "SEND_AND_RECEIVE_USERINFO": {
                // Builds the sender and receiver cards; that method also starts the monthly pay
                // request.
                inflateConsigneeView();
            }
            break;
        }
        // The remark input is looked up in whichever form is attached, and every submit path reads
        // mRemarkEdit, so each dispute layout carries edit_dispute_remark. The previous form is
        // removed before the new one is added, so repeated calls do not stack forms.
        if (mViewHolder != null && disputeContentView != null) {
            mRemarkEdit = disputeContentView.findViewById(R.id.edit_dispute_remark);
            if (mPreView != null) {
                mViewHolder.mDisputeContainer.removeView(mPreView);
            }
            mPreView = disputeContentView;
            mViewHolder.mDisputeContainer.addView(disputeContentView);
        }
    }

    /**
     * 收发件人信息类型 view (SEND_AND_RECEIVE_USERINFO)
     */
    private void inflateConsigneeView() {
        // Shows the waybill's sender read-only and the receiver in editable inputs prefilled from
        // inherited fields. The sender edit button stays as the layout sets it until
        // setMonthlyPayNumResult decides whether the user may edit.
        disputeContentView = View.inflate(this, R.layout.dispute_consignee_container, null);
        sendUserContainer = disputeContentView.findViewById(R.id.dispute_send_user_info_container);
        TextView sendUserNameView = disputeContentView.findViewById(R.id.dispute_send_user_name);
        TextView sendUserIdCardView = disputeContentView.findViewById(R.id.dispute_send_user_id_card);
        TextView sendUserAddressView = disputeContentView.findViewById(R.id.dispute_send_user_address);
        sendUserModifyView = disputeContentView.findViewById(R.id.dispute_send_user_edit);
        modifySendUserContainer = disputeContentView.findViewById(R.id.dispute_modify_sender_info_container);
        ImageView searchSendUserView = disputeContentView.findViewById(R.id.dispute_search_send_user);
        // The sender picker's result returns under REQUEST_SELECT_SEND_USER and fills the sender
        // edit card and the stored sender values.
        searchSendUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
                intent.putExtra("select_dispute_type", "selectSendUser");
                startActivityForResult(intent, REQUEST_SELECT_SEND_USER);
            }
        });
        modifySendUserNameView = disputeContentView.findViewById(R.id.dispute_modify_send_user_name);
        modifySendUserPhoneView = disputeContentView.findViewById(R.id.dispute_modify_send_user_phone);
        modifySendUserIdCardView = disputeContentView.findViewById(R.id.dispute_modify_send_user_card);
        modifySendUserCompanyView = disputeContentView.findViewById(R.id.dispute_modify_send_user_company);
        modifySendUserAddressView = disputeContentView.findViewById(R.id.dispute_modify_send_user_address);
        modifyReceiveUserNameView = disputeContentView.findViewById(R.id.dispute_receive_user_name);
        modifyReceiveUserPhoneView = disputeContentView.findViewById(R.id.dispute_receive_user_phone);
        ImageView searchReceiveUserView = disputeContentView.findViewById(R.id.dispute_search_receive_user);
        // The receiver picker's result returns under REQUEST_SELECT_RECEIVE_USER and fills only
        // the receiver inputs, not the stored receiver fields.
        searchReceiveUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
                intent.putExtra("select_dispute_type", "selectReceiveUser");
                startActivityForResult(intent, REQUEST_SELECT_RECEIVE_USER);
            }
        });
        modifyReceiveUserAreaView = disputeContentView.findViewById(R.id.dispute_receive_user_area);
        // The city picker writes the province, city and district names and codes into inherited
        // fields and shows the joined names in this view.
        modifyReceiveUserAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPickView();
            }
        });
        modifyReceiveUserAddressView = disputeContentView.findViewById(R.id.dispute_receive_user_address);
        modifyReceiveUserDestinationView = disputeContentView.findViewById(R.id.dispute_receive_user_destination);
        // The request is started only after sendUserModifyView and the two sender cards have been
        // found, because its callback uses them to show or hide the edit button.
        getMonthlyPayNum();
        // Name and phone are joined with no separator into one line of text.
        sendUserNameView.setText(StringUtils.checkStr(sendUserNameInfo + sendUserPhoneInfo));
        sendUserIdCardView.setText(StringUtils.checkStr(sendUserIdCardInfo, "暂无"));
        // Default from address for submit; a sender picker result replaces it.
        detailSenderAddressInfo = sendAreaInfo + sendAddressInfo;
        sendUserAddressView.setText(StringUtils.checkStr(detailSenderAddressInfo, "暂无"));
        modifyReceiveUserNameView.setText(StringUtils.checkStr(receiveUserNameInfo));
        modifyReceiveUserPhoneView.setText(StringUtils.checkStr(receiveUserPhoneInfo));
        modifyReceiveUserAreaView.setText(StringUtils.checkStr(receiverAreaInfo));
        modifyReceiveUserAddressView.setText(StringUtils.checkStr(receiverAddressInfo));
        modifyReceiveUserDestinationView.setText(StringUtils.checkStr(toBranchName));
    }

    /**
     * 获取月结支付 num
     */
    private void getMonthlyPayNum() {
        // Looks up the waybill sender's phone and name, first page with the default page size. The
        // answer arrives in setMonthlyPayNumResult, which closes this loading dialog.
        showLoadingDialog();
        mImpl.getMonthlyPayNum(sendUserPhoneInfo, sendUserNameInfo, 1, Constants.DEFAULT_PAGE_SIZE);
    }

    /**
     * 设置月结支付 data
     *
     * @param success true-数据返回成功
     */
    @Override
    public void setMonthlyPayNumResult(boolean success) {
        // The loading dialog opened in getMonthlyPayNum is closed first, whatever the result.
        dismissLoadingDialog();
        String branchId = null;
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo != null) {
            branchId = userInfo.getBranchId();
        }
        // The edit button appears only when the lookup reports false and the logged-in user's
        // branch id equals fromBranchId. A true result, a missing user, an empty id on either side
        // or a different branch hides it. Example: success false and both ids equal shows the
        // button; the same ids with success true hide it.
        if (success || StringUtils.isEmpty(branchId) || StringUtils.isEmpty(fromBranchId)
                || !branchId.equals(fromBranchId)) { // 登录用户Id为空，或者不是发出网点
            // Resetting the flag makes submit use the stored sender values rather than the edit
            // inputs.
            isModifySendUserInfo = false;
            sendUserModifyView.setVisibility(View.INVISIBLE);
        } else { // 作为发件网点，显示修改发件信息
            sendUserModifyView.setVisibility(View.VISIBLE);
            sendUserModifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the editor swaps the read-only card for the edit card and prefills
                    // it. From then on, submit reads name and phone from these inputs.
                    isModifySendUserInfo = true;
                    sendUserContainer.setVisibility(View.GONE);
                    modifySendUserContainer.setVisibility(View.VISIBLE);
                    modifySendUserNameView.setText(StringUtils.checkStr(sendUserNameInfo));
                    modifySendUserPhoneView.setText(StringUtils.checkStr(sendUserPhoneInfo));
                    modifySendUserIdCardView.setText(StringUtils.checkStr(sendUserIdCardInfo, "暂无"));
                    modifySendUserAddressView.setText(StringUtils.checkStr(sendAreaInfo + sendAddressInfo, "暂无"));
                }
            });
        }
    }

    /**
     * 转运线路类型 view
     */
    private void inflateTransportLineView() {
        // transportType 5 uses a layout with a receiver address card that can switch into edit
        // mode; any other value gets the plain route layout. Both layouts must hold the
        // destination, route and custom-route views looked up below.
        if (transportType == 5) {
            disputeContentView = View.inflate(this, R.layout.dispute_company_transport_container, null);
            CardView transportInfoContainer = disputeContentView.findViewById(R.id.dispute_company_transport_info_container);
            TextView transportArea = disputeContentView.findViewById(R.id.dispute_company_transport_area);
            transportArea.setText(StringUtils.checkStr(receiverAreaInfo, "暂无"));
            TextView transportAddress = disputeContentView.findViewById(R.id.dispute_company_transport_address);
            transportAddress.setText(StringUtils.checkStr(receiverAddressInfo, "暂无"));
            CardView transportInfoEditContainer = disputeContentView.findViewById(R.id.dispute_company_transport_container);
            transportEditAreaView = disputeContentView.findViewById(R.id.dispute_modify_company_transport_area);
            transportEditAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCityPickView();
                }
            });
            transportEditAddressView = disputeContentView.findViewById(R.id.dispute_modify_company_transport_address);
            TextView transportEditView = disputeContentView.findViewById(R.id.dispute_company_transport_edit);
            transportEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With this flag set, submit validates the typed area and address, stores them
                    // and sends modifyAddressFlag.
                    isModifyAddressFlag = true;
                    transportInfoContainer.setVisibility(View.GONE);
                    transportInfoEditContainer.setVisibility(View.VISIBLE);
                    // An empty stored value shows a hint instead of empty text, so the input
                    // starts blank and fails the submit check until it is filled.
                    if (StringUtils.isEmpty(receiverAreaInfo)) {
                        transportEditAreaView.setHint(getString(R.string.please_select));
                    } else {
                        transportEditAreaView.setText(receiverAreaInfo);
                    }
                    if (StringUtils.isEmpty(receiverAddressInfo)) {
                        transportEditAddressView.setHint(getString(R.string.please_input));
                    } else {
                        transportEditAddressView.setText(receiverAddressInfo);
                    }
                }
            });
        } else {
            disputeContentView = View.inflate(this, R.layout.dispute_transport_container, null);
        }
        // Hops picked on an earlier form are dropped so the new custom route starts from the start
        // station.
        if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
            mDefineRouteList.clear();
        }
        mDisputeInfoView = disputeContentView.findViewById(R.id.dispute_intent_website_info);
        // The picker's result returns under REQUEST_SELECT_DESTINATION_BRANCH, sets
        // achievableBranchInfo and clears any fixed route.
        mDisputeInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
                intent.putExtra("select_dispute_type", "selectDestinationBranch");
                startActivityForResult(intent, REQUEST_SELECT_DESTINATION_BRANCH);
            }
        });
        mActualRouteView = disputeContentView.findViewById(R.id.dispute_route_info);
        mActualRouteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A route is looked up between the start station and the chosen destination, so a
                // destination comes first. This text is filled only when a destination result sets
                // achievableBranchInfo, so a non-empty text means getId below has a branch to
                // read.
                if (StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                    Toast.makeText(InitiateDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
                intent.putExtra("startStationId", startStationId);
                intent.putExtra("endStationId", achievableBranchInfo.getId());
                intent.putExtra("select_dispute_type", "selectRoute");
                startActivityForResult(intent, REQUEST_SELECT_ROUTE);
            }
        });
        mActualRouteContainer = disputeContentView.findViewById(R.id.dispute_route_ll_container);
        mDefineRouteCheckView = disputeContentView.findViewById(R.id.dispute_define_route_check);
        // Checking switches to a custom route: the fixed route picker stops taking clicks, and the
        // custom section opens with the start station and the destination as its ends. Unchecking
        // restores the picker and hides the section, but keeps the hops. The views used here are
        // assigned further down, before any change event can arrive.
        mDefineRouteCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefineRoute = true;
                    mActualRouteContainer.setEnabled(false);
                    mActualRouteView.setClickable(false);
                    mDefineRouteContainer.setVisibility(View.VISIBLE);
                    mDefineRouteStart.setText(StringUtils.checkStr(startStationName));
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
        mDefineRouteContainer = disputeContentView.findViewById(R.id.define_route_container);
        mDefineRouteStart = disputeContentView.findViewById(R.id.define_route_start);
        mDefineRouteRecyclerView = disputeContentView.findViewById(R.id.define_route_rcv);
        mAddDefineRouteContainer = disputeContentView.findViewById(R.id.add_define_route_container);
        mAddDefineRouteClickContent = disputeContentView.findViewById(R.id.add_define_route);
        mAddDefineRouteClickContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hops lead to the chosen destination, so adding one is refused until a
                // destination has been chosen.
                if (StringUtils.isEmpty(mDisputeInfoView.getText().toString())) {
                    Toast.makeText(InitiateDisputeActivity.this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
                } else {
                    // The first hop departs from the start station. Each later hop departs from
                    // the destination of the last hop in the list, so the route chains forward.
                    if (mDefineRouteList == null || mDefineRouteList.isEmpty()) {
                        // 发件网点 id
                        MLog.i(TAG, "自定义路由by startStationId...");
                        wrapperDefineRouteIntent(startStationId);
                    } else {
                        MLog.i(TAG, "自定义路由by destinationBranchId...");
                        // Example: with hops start to B and B to C, the next picker is opened with
                        // C's id as the departure branch.
                        wrapperDefineRouteIntent(mDefineRouteList.get(mDefineRouteList.size() - 1).getDestinationBranchId());
                    }
                }
            }
        });
        mAddDefineRouteEnd = disputeContentView.findViewById(R.id.define_route_end);
        // The adapter starts with no data; onActivityResult and onItemChildClick push
        // mDefineRouteList into it with setNewData. Delete clicks on a hop row reach
        // onItemChildClick through this listener.
        mDefineRouteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDefineRouteAdapter = new DefineRouteAdapter(R.layout.item_dispute_define_route_layout, null);
        mDefineRouteRecyclerView.setAdapter(mDefineRouteAdapter);
        mDefineRouteAdapter.setOnItemChildClickListener(this);
    }

    private void showCityPickView() {
        // Each level that is picked overwrites the matching inherited receiver name and code. A
        // null level is skipped and keeps its earlier name and code. The picked names are joined
        // with no separator. Example: province and city picked but district null gives the two
        // names joined, with receiverAreaName and receiverAreaCode unchanged.
        CustomCityPicker cityPicker = new CustomCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder stringBuilder = new StringBuilder();
                if (province != null) {
                    receiverProvinceName = province.getName();
                    receiverProvinceCode = province.getId();
                    stringBuilder.append(StringUtils.checkStr(receiverProvinceName));
                }
                if (city != null) {
                    receiverCityName = city.getName();
                    receiverCityCode = city.getId();
                    stringBuilder.append(StringUtils.checkStr(receiverCityName));
                }
                if (district != null) {
                    receiverAreaName = district.getName();
                    receiverAreaCode = district.getId();
                    stringBuilder.append(StringUtils.checkStr(receiverAreaName));
                }
                // Only the transport line and consignee forms have an area view; for any other
                // type the codes are stored but nothing is shown.
                switch (disputeType) {
                    case "TRANSPORT_LINE":
                        transportEditAreaView.setText(stringBuilder.toString());
                        break;
                    case "SEND_AND_RECEIVE_USERINFO":
                        modifyReceiveUserAreaView.setText(stringBuilder.toString());
                        break;
                    default:
                        break;
                }
            }

            // Cancelling keeps every earlier name, code and area text.
            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Opens the hop picker for hops leaving departureBranchId; onActivityResult appends the picked
     * hop to mDefineRouteList.
     */
    private void wrapperDefineRouteIntent(String departureBranchId) {
        Intent intent = new Intent();
        intent.setClass(InitiateDisputeActivity.this, DisputeSearchActivity.class);
        intent.putExtra("select_dispute_type", "selectDefineRoute");
        intent.putExtra("departureBranchId", departureBranchId);
        startActivityForResult(intent, REQUEST_SELECT_DEFINE_ROUTE);
    }

    @Override
    protected void disputeNegativeBtnClickEvent() {
        // Cancel closes the screen without sending anything.
        finish();
    }

    @Override
    protected void disputePositiveBtnClickEvent() {
        wrapperInitiateDisputeParam();
    }

    private void wrapperInitiateDisputeParam() {
        // Checks the form for disputeType and stops with a toast at the first missing input.
        // Otherwise it builds an InitiateDisputeParam with the type, sheetNo, sheetId, remark and
        // type-specific fields. Most types go to showPromptDialog; TRANSPORT_LINE and
        // SEND_AND_RECEIVE_USERINFO hand off to helper checks that finish the request.
        switch (disputeType) {
            case "TRANSPORT_FEE": {
                String fee = mFeeEdit.getText().toString();
                String info = mDisputeInfoView.getText().toString();
                if (StringUtils.isEmpty(info)) {
                    Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(fee)) {
                    Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                } else {
                    // The chosen text is turned back into its payment method code through the
                    // SheetDetail map. The dialog offers mPaymentMethodArray, so the lookup relies
                    // on each shown text being a key of this map.
                    Map<String, Integer> paymentMethodMap = new SheetDetail().getPaymentMethodMap();
                    if (paymentMethodMap == null) {
                        return;
                    }
                    int paymentMethod = paymentMethodMap.get(info);
                    // 包含到付(paymentMethod==2)时，输入的金额不能大于设置的上限
                    if (paymentMethod == 2 && (Double.parseDouble(fee) - mBranchArrivePayLimit > 0)) {
                        Toast.makeText(this, "输入的到付金额超过上限！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    disputeMessageDTO.setPaymentMethod(paymentMethod);
                    // Only one of the three fee fields is filled, chosen by method; any other
                    // method code is sent with no fee set.
                    if (paymentMethod == 1) { // 现付
                        disputeMessageDTO.setNowPayFee(StringUtils.formatDecimalToDouble(fee));
                    } else if (paymentMethod == 2) { // 到付
                        disputeMessageDTO.setPickPayFee(StringUtils.formatDecimalToDouble(fee));
                    } else if (paymentMethod == 5) { // 回单付
                        disputeMessageDTO.setBackPayFee(StringUtils.formatDecimalToDouble(fee));
                    }
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "SERVICE_FEE": {
                String fee = mFeeEdit.getText().toString();
                String info = mDisputeInfoView.getText().toString();
                if (StringUtils.isEmpty(info)) {
                    Toast.makeText(this, "请选择费用名称！", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(fee)) {
                    Toast.makeText(this, "请输入金额信息！", Toast.LENGTH_SHORT).show();
                } else {
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    disputeMessageDTO.setDisputeServiceFee(StringUtils.formatDecimalToDouble(fee));
                    // The displayed fee type name is mapped to the value sent as the service fee
                    // type enum; a null map ends submit silently.
                    Map<String, String> serviceFeeTypeMap = new SheetDetail().getServiceFeeTypeMap();
                    if (serviceFeeTypeMap == null) {
                        return;
                    }
                    disputeMessageDTO.setDisputeServiceFeeTypeEnums(serviceFeeTypeMap.get(info));
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "COD": {
                String fee = mFeeEdit.getText().toString();
                if (StringUtils.isEmpty(fee)) {
                    Toast.makeText(this, "请输入代收货款信息！", Toast.LENGTH_SHORT).show();
                } else {
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    // The collected amount goes through the same decimal formatting as the other
                    // fees before it is sent.
                    disputeMessageDTO.setCod(StringUtils.formatDecimalToDouble(fee));
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "TO_BRANCH": {
                String info = mDisputeInfoView.getText().toString();
                if (StringUtils.isEmpty(info)) {
                    Toast.makeText(this, "请选择派送网点！", Toast.LENGTH_SHORT).show();
                } else {
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    // Every destination field is copied from the picked delivery branch. The
                    // non-empty text check above holds because that text is set only together with
                    // achievableBranchInfo.
                    disputeMessageDTO.setToBranchId(achievableBranchInfo.getId());
                    disputeMessageDTO.setToBranchName(achievableBranchInfo.getAbbreviationName());
                    disputeMessageDTO.setToProvinceCode(achievableBranchInfo.getProvinceCode());
                    disputeMessageDTO.setToProvinceName(achievableBranchInfo.getProvince());
                    disputeMessageDTO.setToCityCode(achievableBranchInfo.getCityCode());
                    disputeMessageDTO.setToCityName(achievableBranchInfo.getCity());
                    disputeMessageDTO.setToAreaCode(achievableBranchInfo.getDistrictCode());
                    disputeMessageDTO.setToAreaName(achievableBranchInfo.getDistrict());
                    disputeMessageDTO.setToCompanyNo(achievableBranchInfo.getEnterpriseOwnerId());
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "WEIGHT_VOLUME": {
                String weight = mWeightEdit.getText().toString();
                String volume = mVolumeEdit.getText().toString();
                if (StringUtils.isEmpty(weight)) {
                    Toast.makeText(this, "请输入重量信息！", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(volume)) {
                    Toast.makeText(this, "请输入体积信息！", Toast.LENGTH_SHORT).show();
                } else {
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    // Weight and volume are sent as the typed strings, with no parsing or range
                    // check here.
                    disputeMessageDTO.setGoodsWeightSum(weight);
                    disputeMessageDTO.setGoodsVolumeSum(volume);
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "TRANSPORT_LINE": {
                // With the address editor open on the transportType 5 form, the typed area and
                // address are written into the stored receiver fields before they are checked, so
                // a failed check still leaves them stored.
                if (transportType == 5 && isModifyAddressFlag) {
                    receiverAreaInfo = transportEditAreaView.getText().toString();
                    receiverAddressInfo = transportEditAddressView.getText().toString();
                    if (StringUtils.isEmpty(receiverAreaInfo)) {
                        Toast.makeText(this, "请填写省市区信息！", Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(receiverAddressInfo)) {
                        Toast.makeText(this, "请填写详细地址信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        checkInititateTransportLineParam();
                    }
                } else {
                    checkInititateTransportLineParam();
                }
            }
            break;
            case "PICK_PU_TYPE": {
                String info = mDisputeInfoView.getText().toString();
                if (StringUtils.isEmpty(info)) {
                    Toast.makeText(this, "请选择提货方式！", Toast.LENGTH_SHORT).show();
                } else {
                    InitiateDisputeParam param = new InitiateDisputeParam();
                    InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
                    // The chosen delivery mode name is mapped back to its numeric code; a null map
                    // ends submit silently.
                    Map<String, Integer> deliveryModeMap = new SheetDetail().getDeliveryModeMap();
                    if (deliveryModeMap == null) {
                        return;
                    }
                    disputeMessageDTO.setDeliveryMode(deliveryModeMap.get(info).intValue());
                    disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
                    param.setDisputeMessageDTO(disputeMessageDTO);
                    param.setDisputeTypeEnums(disputeType);
                    param.setSheetNo(sheetNo);
                    param.setSheetId(sheetId);
                    showPromptDialog(param);
                }
            }
            break;
            case "SEND_AND_RECEIVE_USERINFO": {
                // When the sender is edited, only the phone is required; the name may be sent
                // empty. The receiver checks run in both cases.
                if (isModifySendUserInfo) {
                    // 先检查修改后的发件信息
                    // initConsigneeDispute sends the typed name and phone.
                    sendUserNameInfo = modifySendUserNameView.getText().toString();
                    sendUserPhoneInfo = modifySendUserPhoneView.getText().toString();
                    if (StringUtils.isEmpty(sendUserPhoneInfo)) {
                        Toast.makeText(this, "请填写发货人手机号！", Toast.LENGTH_SHORT).show();
                    } else {
                        checkModifyReceiverInfo();
                    }
                } else {
                    checkModifyReceiverInfo();
                }
            }
            break;
        }
    }

    private void checkInititateTransportLineParam() {
        // Requires a destination, then builds two parallel path strings, station names and station
        // numbers, either from the custom hops or from the fixed route picked earlier.
        String toBranchInfo = mDisputeInfoView.getText().toString();
        if (StringUtils.isEmpty(toBranchInfo)) {
            Toast.makeText(this, "请选择目的网点！", Toast.LENGTH_SHORT).show();
        } else {
            if (isDefineRoute) { // 自定义路由
                // Both paths start with the start station, end with the destination, and have one
                // '-' segment per hop in between. A hop's number is the last '-' part of its
                // lineCode; an empty lineCode adds only the separator. Null entries are skipped.
                // Example: start A/01, one hop to B with lineCode 01-02, destination C/03 gives
                // A-B-C and 01-02-03.
                StringBuilder stationNameBuilder = new StringBuilder();
                StringBuilder stationNoBuilder = new StringBuilder();
                stationNameBuilder.append(StringUtils.checkStr(startStationName));
                stationNoBuilder.append(StringUtils.checkStr(startStationBranchNo));
                if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                    for (int i = 0; i < mDefineRouteList.size(); i++) {
                        DepartureBranchInfo branchInfo = mDefineRouteList.get(i);
                        if (branchInfo != null) {
                            stationNameBuilder.append("-").append(
                                    StringUtils.checkStr(branchInfo.getDestinationBranchName()));
                            stationNoBuilder.append("-");
                            String lineCode = branchInfo.getLineCode();
                            if (!StringUtils.isEmpty(lineCode)) {
                                String[] lineCodeArr = lineCode.split("-");
                                stationNoBuilder.append(StringUtils.checkStr(lineCodeArr[lineCodeArr.length - 1]));
                            }
                        }
                    }
                }
                // With no hops the paths are just start and destination, such as A-C and 01-03.
                stationNameBuilder.append("-").append(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                stationNoBuilder.append("-").append(StringUtils.checkStr(achievableBranchInfo.getBranchNo()));
                wrapperTransportLineParam(stationNameBuilder.toString(), stationNoBuilder.toString());
            } else { // 非自定义路由
                // The route text only confirms that a route was picked; the paths sent come from
                // getRouteInfo, which is cleared together with this text when the destination
                // changes.
                String actualRoute = mActualRouteView.getText().toString();
                if (StringUtils.isEmpty(actualRoute)) {
                    Toast.makeText(this, "请选择路由信息！", Toast.LENGTH_SHORT).show();
                } else {
                    wrapperTransportLineParam(getRouteInfo.getAllPathStationName(), getRouteInfo.getAllPathStationNo());
                }
            }
        }
    }

    private void wrapperTransportLineParam(String allPathName, String allPathNo) {
        // Adds the inherited receiver area names and codes, which showCityPickView overwrites when
        // a region is picked, plus the receiver address and the destination branch, then asks for
        // confirmation.
        MLog.i(TAG, "allPathName==" + allPathName + "-->allPathNo==" + allPathNo);
        InitiateDisputeParam param = new InitiateDisputeParam();
        InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
        disputeMessageDTO.setAllPathStationName(allPathName);
        disputeMessageDTO.setAllPathStationNo(allPathNo);
        // modifyAddressFlag is set only when the editor was opened on the transportType 5 form;
        // otherwise the DTO keeps its default.
        if (transportType == 5 && isModifyAddressFlag) {
            disputeMessageDTO.setModifyAddressFlag(true);
        }
        disputeMessageDTO.setToProvinceName(receiverProvinceName);
        disputeMessageDTO.setToProvinceCode(receiverProvinceCode);
        disputeMessageDTO.setToCityName(receiverCityName);
        disputeMessageDTO.setToCityCode(receiverCityCode);
        disputeMessageDTO.setToAreaName(receiverAreaName);
        disputeMessageDTO.setToAreaCode(receiverAreaCode);
        disputeMessageDTO.setToAddress(receiverAddressInfo);
        disputeMessageDTO.setToBranchId(achievableBranchInfo.getId());
        disputeMessageDTO.setToBranchName(achievableBranchInfo.getAbbreviationName());
        disputeMessageDTO.setToBranchNo(achievableBranchInfo.getBranchNo());
        disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
        param.setDisputeMessageDTO(disputeMessageDTO);
        param.setDisputeTypeEnums(disputeType);
        param.setSheetNo(sheetNo);
        param.setSheetId(sheetId);
        // transportType 不为 5 时才传 appVersionNum
        if (transportType != 5) {
            param.setAppVersionNum(10502L);
        }
        showPromptDialog(param);
    }

    /**
     * 用以 save 修改收件人信息校验
     */
    private void checkModifyReceiverInfo() {
        // The four receiver inputs are copied into the stored fields first, so containsRange, the
        // range dialog and initConsigneeDispute all read what is on screen. The checks then stop
        // at the first empty field.
        receiveUserNameInfo = modifyReceiveUserNameView.getText().toString();
        receiveUserPhoneInfo = modifyReceiveUserPhoneView.getText().toString();
        receiverAreaInfo = modifyReceiveUserAreaView.getText().toString();
        receiverAddressInfo = modifyReceiveUserAddressView.getText().toString();
        if (StringUtils.isEmpty(receiveUserNameInfo)) {
            Toast.makeText(this, "请填写收货人姓名！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(receiveUserPhoneInfo)) {
            Toast.makeText(this, "请填写收货人手机号！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(receiverAreaInfo)) {
            Toast.makeText(this, "请填写收货人区域信息！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(receiverAddressInfo)) {
            Toast.makeText(this, "请填写收货人地址信息！", Toast.LENGTH_SHORT).show();
        } else {
            // 调用 containsRange 接口，检查详细地址地理范围，并返回所属网点 branchId
            showLoadingDialog();
            ContainsRangeParam param = new ContainsRangeParam();
            // The address checked is area and street joined with no separator, the same string
            // that initConsigneeDispute sends as the to address.
            param.setAddress(receiverAreaInfo + receiverAddressInfo);
            mImpl.containsRange(param);
        }
    }

    /**
     * 设置包含范围 data
     *
     * @param info bean
     */
    @Override
    public void setContainsRangeData(ContainsRangeInfo info) {
        // Submits directly only when the returned branch id equals toBranchId. An empty id on
        // either side or a different branch opens the dialog offering the returned branch's
        // address. A null info only closes the loader.
        dismissLoadingDialog();
        if (info != null) {
            String branchId = info.getBranchId();
            boolean flag = !StringUtils.isEmpty(branchId) && !StringUtils.isEmpty(toBranchId)
                    && branchId.equals(toBranchId);
            if (flag) { // 返回网点id为目的网点
                initConsigneeDispute();
            } else {
                showContainRangeDialog(info.getBranchDTO());
            }
        }
    }

    private void showContainRangeDialog(ContainsRangeInfo.BranchDTO branchDTO) {
        // Confirm may overwrite area and address with the returned branch's values and then
        // submits. Cancel only closes, leaving the form open for more edits. The dialog cannot be
        // dismissed any other way.
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMsg(getString(R.string.contain_range_prompt));
        dialog.setPositiveBtnText(getString(R.string.sure));
        dialog.setNegativeBtnText(getString(R.string.cancel_btn));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (branchDTO != null) {
                    // The three region parts are joined with no separator, matching how area text
                    // is built elsewhere.
                    String region = branchDTO.getProvince() + branchDTO.getCity()
                            + branchDTO.getDistrict();
                    // Empty region or address parts from the branch leave the current view text as
                    // it is. What the views show is what initConsigneeDispute sends.
                    if (!StringUtils.isEmpty(region)) {
                        modifyReceiveUserAreaView.setText(region);
                        receiverAreaInfo = region;
                    }
                    if (!StringUtils.isEmpty(branchDTO.getAddress())) {
                        modifyReceiveUserAddressView.setText(branchDTO.getAddress());
                        receiverAddressInfo = branchDTO.getAddress();
                    }
                }
                initConsigneeDispute();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Submits the sender and receiver dispute directly, with no confirmation dialog. The sender's
     * name and phone are the typed ones when the sender is being edited; its other values come
     * from the stored fields, which the sender picker may have replaced.
     */
    private void initConsigneeDispute() {
        InitiateDisputeParam param = new InitiateDisputeParam();
        InitiateDisputeParam.DisputeMessageDTO disputeMessageDTO = new InitiateDisputeParam.DisputeMessageDTO();
        // fromId and toId are passed through from the base screen unchanged; neither picker
        // changes them.
        disputeMessageDTO.setFromId(fromId);
        disputeMessageDTO.setFromName(sendUserNameInfo);
        disputeMessageDTO.setFromPhone(sendUserPhoneInfo);
        disputeMessageDTO.setFromAddress(detailSenderAddressInfo);
        disputeMessageDTO.setFromIdCard(sendUserIdCardInfo);
        disputeMessageDTO.setToId(toId);
        disputeMessageDTO.setToName(receiveUserNameInfo);
        disputeMessageDTO.setToPhone(receiveUserPhoneInfo);
        // Area and street are joined, the same string that containsRange checked.
        disputeMessageDTO.setToAddress(receiverAreaInfo + receiverAddressInfo);
        // The receiver id card changes only through the receiver picker, since no input shows it.
        disputeMessageDTO.setToIdCard(receiveUserIdCardInfo);
        disputeMessageDTO.setRemark(mRemarkEdit.getText().toString());
        param.setDisputeMessageDTO(disputeMessageDTO);
        param.setDisputeTypeEnums(disputeType);
        param.setSheetNo(sheetNo);
        param.setSheetId(sheetId);
        // The loader is closed in setInitiateDisputeResult when the save answers.
        showLoadingDialog();
        mImpl.saveAndUpdate(param);
    }

    private void showPromptDialog(InitiateDisputeParam param) {
        // Holds the built param until the user confirms; only confirm sends it, and the answer
        // comes to setInitiateDisputeResult. Cancel discards the param, and the next submit builds
        // a new one from the form.
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMsg(getString(R.string.is_submit_dispute));
        dialog.setPositiveBtnText(getString(R.string.sure));
        dialog.setNegativeBtnText(getString(R.string.cancel_btn));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                showLoadingDialog();
                mImpl.saveAndUpdate(param);
            }
        });
        // Back and outside taps cannot close it, so one of the two buttons must be used.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 选择费用名称 Dialog
     */
    private void selectServiceFeeTypeDialog() {
        // Lists the map keys as choices with none preselected (-1), in the order of the map's key
        // set. A choice writes the key into mDisputeInfoView, and submit maps it back through a
        // fresh map of the same kind.
        Map<String, String> serviceFeeTypeMap = new SheetDetail().getServiceFeeTypeMap();
        if (serviceFeeTypeMap == null) {
            return;
        }
        Set<String> keys = serviceFeeTypeMap.keySet();
        // 将Map的键转存到数组中
        final String[] serviceFeeTypeArray = keys.toArray(new String[keys.size()]);
        new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(
                serviceFeeTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedInfo = serviceFeeTypeArray[which];
                        mDisputeInfoView.setText(selectedInfo);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 选择提货方式 Dialog
     */
    private void selectDeliveryModeDialog() {
        // Same pattern as the fee type dialog: keys are shown, the chosen key is written into
        // mDisputeInfoView, and submit turns it into the numeric delivery mode.
        Map<String, Integer> deliveryModeMap = new SheetDetail().getDeliveryModeMap();
        if (deliveryModeMap == null) {
            return;
        }
        Set<String> keys = deliveryModeMap.keySet();
        // 将Map的键转存到数组中
        final String[] deliveryModeArray = keys.toArray(new String[keys.size()]);
        new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(
                deliveryModeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedInfo = deliveryModeArray[which];
                        mDisputeInfoView.setText(selectedInfo);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 选择付款方式 Dialog
     */
    private void selectPaymentMethodDialog() {
        // Uses the inherited mPaymentMethodArray instead of the payment method map, so nothing
        // opens while it is null or empty.
        if (mPaymentMethodArray == null) {
            return;
        }
        if (mPaymentMethodArray.size() > 0) {
            final String[] paymentMethodArray = mPaymentMethodArray.toArray(new String[0]);
            new AlertDialog.Builder(this).setTitle(getString(R.string.please_select)).setSingleChoiceItems(
                    paymentMethodArray, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String selectedStr = paymentMethodArray[which];
                            mDisputeInfoView.setText(selectedStr);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 设置发起争议 data
     *
     * @param success true-发起争议成功
     */
    @Override
    public void setInitiateDisputeResult(boolean success, String msg) {
        // Closes the loader opened before saveAndUpdate and shows the returned message either way.
        // Only success closes the screen; failure keeps the form for another try.
        dismissLoadingDialog();
        if (success) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete button of a hop row acts. An out-of-range position leaves the list as it
        // is but still refreshes the adapter. The add row is shown unless the size is exactly
        // DEFINE_ROUTE_MAX, so after a delete it normally reappears.
        if (view.getId() == R.id.item_delete_define_route) {
            if (mDefineRouteList != null && !mDefineRouteList.isEmpty()) {
                MLog.i(TAG, "remove mDefineRouteList.position==" + position);
                if (position >= 0 && position < mDefineRouteList.size()) {
                    mDefineRouteList.remove(position);
                }
                mDefineRouteAdapter.setNewData(mDefineRouteList);
                if (mDefineRouteList.size() == DEFINE_ROUTE_MAX) {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK changes nothing. An OK result without data sets the
        // matching field to null and leaves the views as they were.
        switch (requestCode) {
            case REQUEST_SELECT_DESTINATION_BRANCH:
                if (resultCode == Activity.RESULT_OK) {
                    achievableBranchInfo = data != null
                            ? (AchievableBranchInfo) data.getSerializableExtra("result_data") : null;
                    if (achievableBranchInfo != null) {
                        // The same branch serves TO_BRANCH and TRANSPORT_LINE: the name goes into
                        // the shared mDisputeInfoView. The route view exists only on the transport
                        // line form.
                        mDisputeInfoView.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        // A fixed route belongs to the previous destination, so it is cleared.
                        if (mActualRouteView != null) {
                            getRouteInfo = null;
                            mActualRouteView.setText("");
                        }
                        // The custom route end is updated here only while custom mode is on;
                        // turning the checkbox on copies the destination name otherwise.
                        if (isDefineRoute) {
                            mAddDefineRouteEnd.setText(StringUtils.checkStr(achievableBranchInfo.getAbbreviationName()));
                        }
                    }
                }
                break;
            case REQUEST_SELECT_ROUTE:
                if (resultCode == Activity.RESULT_OK) {
                    getRouteInfo = data != null
                            ? (GetRouteInfo) data.getSerializableExtra("result_data") : null;
                    if (getRouteInfo != null) {
                        // The route view shows the full station name path; submit sends the name
                        // and number paths from this object.
                        mActualRouteView.setText(StringUtils.checkStr(getRouteInfo.getAllPathStationName()));
                    }
                }
                break;
            case REQUEST_SELECT_DEFINE_ROUTE:
                if (resultCode == Activity.RESULT_OK) {
                    departureBranchInfo = data != null
                            ? (DepartureBranchInfo) data.getSerializableExtra("result_data") : null;
                    if (departureBranchInfo != null) {
                        // Adds the picked hop to the end of the list, whose last destination is the
                        // departure point for the next hop.
                        mDefineRouteList.add(departureBranchInfo);
                        mDefineRouteAdapter.setNewData(mDefineRouteList);
                        // Reaching DEFINE_ROUTE_MAX hides the add row, so no further hop can be
                        // requested.
                        if (mDefineRouteList.size() == DEFINE_ROUTE_MAX) {
                            mAddDefineRouteContainer.setVisibility(View.GONE);
                        } else {
                            mAddDefineRouteContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case REQUEST_SELECT_SEND_USER:
                if (resultCode == Activity.RESULT_OK) {
                    consigneeInfo = data != null
                            ? (ConsigneeInfo) data.getSerializableExtra("result_data") : null;
                    if (consigneeInfo != null) {
                        // The stored sender values change even if the edit card was never opened,
                        // so a submit without editing sends the picked sender while the read-only
                        // card keeps its old text.
                        sendUserNameInfo = consigneeInfo.getName();
                        sendUserPhoneInfo = consigneeInfo.getPhone();
                        sendUserIdCardInfo = consigneeInfo.getIdCard();
                        // Province, city, area and street are joined with no separator into the
                        // from address.
                        detailSenderAddressInfo = consigneeInfo.getProvince() + consigneeInfo.getCity()
                                + consigneeInfo.getArea() + consigneeInfo.getAddress();
                        modifySendUserNameView.setText(StringUtils.checkStr(sendUserNameInfo));
                        modifySendUserPhoneView.setText(StringUtils.checkStr(sendUserPhoneInfo));
                        modifySendUserIdCardView.setText(StringUtils.checkStr(sendUserIdCardInfo,
                                "暂无"));
                        modifySendUserCompanyView.setText(StringUtils.checkStr(consigneeInfo.getCompany(),
                                "暂无"));
                        modifySendUserAddressView.setText(StringUtils.checkStr(detailSenderAddressInfo,
                                "暂无"));
                    }
                }
                break;
            case REQUEST_SELECT_RECEIVE_USER:
                if (resultCode == Activity.RESULT_OK) {
                    consigneeInfo = data != null
                            ? (ConsigneeInfo) data.getSerializableExtra("result_data") : null;
                    if (consigneeInfo != null) {
                        // Only the receiver inputs are filled; checkModifyReceiverInfo copies them
                        // into the stored fields on submit. The id card is stored at once because
                        // no input shows it. The area text is set as one string, so the codes from
                        // the city picker stay as they were.
                        receiveUserIdCardInfo = consigneeInfo.getIdCard();
                        modifyReceiveUserNameView.setText(StringUtils.checkStr(consigneeInfo.getName()));
                        modifyReceiveUserPhoneView.setText(StringUtils.checkStr(consigneeInfo.getPhone()));
                        modifyReceiveUserAreaView.setText(StringUtils.checkStr(consigneeInfo.getProvince()
                                + consigneeInfo.getCity() + consigneeInfo.getArea()));
                        modifyReceiveUserAddressView.setText(StringUtils.checkStr(consigneeInfo.getAddress()));
                    }
                }
                break;
        }
    }
}
