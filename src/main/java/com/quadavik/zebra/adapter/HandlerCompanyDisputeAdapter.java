/*
 * Renders each step of a dispute's handling history as a row of a two-layout list, filling text,
 * icons, background and buttons from the step's DisputeProcessInfo. The list library calls convert
 * once per row; convert picks the standard or the sender/receiver builder by item type, and both
 * share the title, modify-visibility and formatting helpers. Each row shares three fixed inputs
 * set in the constructor: the page state, the parent's next process type and the original dispute
 * message, which supplies the "(原)" before-values. When the user taps a row's action buttons, the
 * row calls the ViewClickListener registered through setListener.
 */
package com.quadavik.zebra.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.bean.DisputeCompanyProcessInfo;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;

import java.util.List;

/**
 * 处理明细的公司信息
 */

public class HandlerCompanyDisputeAdapter extends BaseMultiItemQuickAdapter<DisputeCompanyProcessInfo, BaseViewHolder> {
    private static final String TAG = "HandlerCompanyDisputeAdapter";

    /**
     * Context used only to read colors and strings from resources while binding rows.
     */
    private Context mContext;
    /**
     * When this equals 3, every standard row is drawn as a daily-close-sheet row, whatever its
     * dispute type.
     */
    private int mPageState;            //页面状态
    /**
     * Compared with "END" in setItemTitleData to decide whether a step made by "system" is
     * labelled as automatic processing; it must not be null, because equals is called on it
     * directly.
     */
    private String mNextDisputeProcessType; //父级传过来的状态，非Adapter数据实体类的操作类型
    /**
     * Shared by all rows. When it is non-null and the step is an INITIATE step, its values are
     * shown as the "(原)" before-values next to the step's new values.
     */
    private DisputeItemInfo.OriginDisputeMessageInfo mOriginDisputeMessageDTO;//原始异议数据

    /**
     * May stay null. Every click handler checks it before calling it, so buttons still hide
     * themselves without a listener.
     */
    private ViewClickListener mListener;

    /**
     * Takes effect on the next click, because the click handlers read the field when they run
     * rather than capturing it when the row is bound.
     */
    public void setListener(ViewClickListener listener) {
        mListener = listener;
    }

    /**
     * The list is handed to the base adapter, which owns it. The other arguments are fixed for the
     * adapter's life and are read on every bind.
     */
    public HandlerCompanyDisputeAdapter(Context context, int pageState, String type, DisputeItemInfo.OriginDisputeMessageInfo dto, List<DisputeCompanyProcessInfo> list) {
        super(list);
        mContext = context;
        mPageState = pageState;
        mNextDisputeProcessType = type;
        mOriginDisputeMessageDTO = dto;
        // Item type 1 uses the standard layout and type 2 the sender/receiver layout. Each
        // DisputeCompanyProcessInfo must report one of these two types, because convert only
        // handles cases 1 and 2.
        addItemType(1, R.layout.item_dispute_handler_layout);
        addItemType(2, R.layout.item_dispute_company_handler_layout);
    }

    /**
     * Called by the base adapter for every visible row. A null item or a null process info returns
     * before anything is bound.
     */
    @Override
    protected void convert(final BaseViewHolder holder, DisputeCompanyProcessInfo companyProcessInfo) {
        if (companyProcessInfo == null) {
            return;
        }
        // Dispatching on the holder's view type keeps each row's layout and its builder in step:
        // the type 2 builder writes to sender and receiver view ids that exist only in the type 2
        // layout.
        int type = holder.getItemViewType();
        DisputeProcessInfo processInfo = companyProcessInfo.getDisputeProcessInfo();
        if (processInfo == null) {
            return;
        }
        switch (type) {
            case 1:
                setNormalItemData(holder, processInfo);
                break;
            case 2:
                setConsigneeItemData(holder, processInfo);
                break;
        }
    }

    /**
     * Standard-row builder. It shows a daily sheet summary, or else the title, the optional
     * modified values, the remark, the operator line, the background and the optional action
     * buttons. An empty dispute type or process type stops it early, leaving those views unset.
     */
    private void setNormalItemData(final BaseViewHolder holder, DisputeProcessInfo processInfo) {
        // Page state 3 skips all type checks, so even a row with an empty dispute type is drawn as
        // a daily sheet.
        if (mPageState == 3) {
            setDailySheetData(holder, processInfo);
        } else {
            String disputeType = processInfo.getDisputeTypeEnums();
            if (StringUtils.isEmpty(disputeType)) {
                return;
            }
            // Daily sheet rows have no process type and no modify section, so they bypass
            // setItemTitleData and isShowModifyInfo entirely.
            if (disputeType.equals("DAILY_CLOSE_SHEET")) { //日结单数据
                setDailySheetData(holder, processInfo);
            } else {
                String type = processInfo.getDisputeProcessTypeEnums();
                if (StringUtils.isEmpty(type)) {
                    return;
                }
                setItemTitleData(type, disputeType, holder, processInfo);
                DisputeProcessInfo.DisputeMessageInfo messageInfo =
                        processInfo.getDisputeMessageDTO();
                if (messageInfo != null) {
                    // The process type is known to be non-empty here, which isShowModifyInfo needs
                    // because it switches on that string.
                    if (isShowModifyInfo(disputeType, type, processInfo.getDisputeProcessCheckTypeEnums())) {
                        setModifyDisputeData(holder, disputeType, type, messageInfo);
                    } else {
                        // Both value views are hidden when the step shows no modification, so the
                        // row keeps only its title, remark and operator line.
                        holder.setGone(R.id.item_dispute_handle_type, false);
                        holder.setGone(R.id.item_dispute_handle_origin_type, false);
                    }
                    // The remark is set only when a message exists. Without one, the remark view
                    // keeps whatever text the layout or an earlier bind left there.
                    holder.setText(R.id.item_dispute_handle_remark, "备注：" + StringUtils.checkStr(messageInfo.getRemark()));
                }
                // Builds "操作：name（branch）date" from the step itself, not its message, so this line
                // is set even when the message is null.
                holder.setText(R.id.item_dispute_handle_operator, "操作：" + StringUtils.checkStr(processInfo.getOperateUserName()) + "（" + StringUtils.checkStr(processInfo.getOperateBranchName()) + "）" + StringUtils.checkStr(processInfo.getOperateDate()));
                // A step with the timeline hidden gets a flat color background. Every other step
                // gets the drawable background, which the negative button also restores.
                if (processInfo.isHideTimeLine()) {
                    holder.setBackgroundColor(R.id.item_dispute_content_container, mContext.getResources().getColor(R.color.item_dispute_handle_bg));
                } else {
                    holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);
                }
                // Only the step flagged as the last actionable one shows the buttons. Every other
                // row explicitly hides the container, so buttons cannot linger on a recycled row.
                if (processInfo.isShowLastItemBtn()) {
                    holder.setVisible(R.id.dispute_handle_btn_container, true);
                    // The negative button updates the row locally before notifying: it restores
                    // the drawable background and hides the buttons, then reports false.
                    holder.setOnClickListener(R.id.dispute_handle_negative_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);
                            holder.setGone(R.id.dispute_handle_btn_container, false);
                            if (mListener != null) {
                                mListener.clickItem(false);
                            }
                        }
                    });
                    // The positive button changes nothing in the row. It only reports true, so any
                    // visual change is left to the listener.
                    holder.setOnClickListener(R.id.dispute_handle_positive_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.clickItem(true);
                            }
                        }
                    });
                } else {
                    // setGone with false hides the view, using the same convention as the other
                    // hide calls in this class.
                    holder.setGone(R.id.dispute_handle_btn_container, false);
                }
            }
        }
    }

    /**
     * 是否显示修改栏(处理意见)
     *
     * @return true显示 false隐藏
     */
    private boolean isShowModifyInfo(String disputeType, String processTypeEnums, String processCheckTypeEnums) {
        // Decides whether a step shows its new dispute values. processTypeEnums must be non-null
        // because a String switch on null throws; both callers check that it is non-empty first.
        switch (processTypeEnums) {
            case "INITIATE"://发起方
                return true;
            // Duty parties invert the rule for sender/receiver disputes. For example,
            // DUTY_FRANCHISEE with REFUSE on a COD dispute returns true, while the same step
            // without REFUSE returns true only when the dispute type is SEND_AND_RECEIVE_USERINFO.
            case "DUTY_ENTERPRISE_BETWEEN"://责任职能部门
            case "DUTY_FRANCHISEE"://责任加盟商
                if (isRefuseProcessType(processCheckTypeEnums)) {
                    // disputeType is non-null on both call paths because each caller returns early
                    // when it is empty.
                    return !disputeType.equals("SEND_AND_RECEIVE_USERINFO");
                } else {
                    return disputeType.equals("SEND_AND_RECEIVE_USERINFO");
                }
            // For the three franchisee roles, the values are shown unless the step was refused. A
            // null or empty check type counts as not refused.
            case "INITIATE_FRANCHISEE_COORDINATION"://发起加盟商协管
            case "INITIATE_FRANCHISEE"://发起加盟商
            case "PLATFORM_FRANCHISEE"://平台加盟商
                if (isRefuseProcessType(processCheckTypeEnums)) {
                    return false;
                } else {
                    return true;
                }
            // Unknown process types never show modified values. setItemTitleData also sets nothing
            // for them.
            default:
                return false;
        }
    }

    /**
     * 是否是拒绝的
     */
    private boolean isRefuseProcessType(String processCheckTypeEnums) {
        // The emptiness check runs first, so a null check type gives false instead of throwing on
        // equals.
        return !StringUtils.isEmpty(processCheckTypeEnums) &&
                processCheckTypeEnums.equals("REFUSE");
    }

    /**
     * 日结单数据
     */
    private void setDailySheetData(BaseViewHolder holder, DisputeProcessInfo processInfo) {
        // Without a message there is nothing to summarise. The method then returns before touching
        // any view, including the buttons and background.
        DisputeProcessInfo.DisputeMessageInfo disputeMessageDTO = processInfo.getDisputeMessageDTO();
        if (disputeMessageDTO == null) {
            return;
        }
        // Daily sheet rows always use the duty icon. They never get the system icon, because
        // setItemTitleData is not called on this path.
        holder.setImageResource(R.id.item_dispute_handle_icon, R.mipmap.dispute_duty_icon);

        holder.setGone(R.id.item_dispute_handle_title, false);
        holder.setText(R.id.item_dispute_handle_subtitle, "【" + StringUtils.checkStr(disputeMessageDTO.getDayCloseDutyBranchName()) + "】");
        // The third title is cleared explicitly so a recycled row does not keep an earlier step's
        // "修改…" or "处理意见" text.
        holder.setText(R.id.item_dispute_handle_third_title, "");
        holder.setVisible(R.id.item_dispute_handle_type, true);
        holder.setGone(R.id.item_dispute_handle_origin_type, false);
        // The type view shows the daily sheet label from resources, then a newline and the
        // daily-close fee, for example "日结单费用：" followed by the fee text.
        holder.setText(R.id.item_dispute_handle_type, mContext.getString(R.string.dispute_daily_sheet_type) + "\n" + "日结单费用：" + StringUtils.checkStr(disputeMessageDTO.getDayCloseFee()));
        holder.setText(R.id.item_dispute_handle_remark, "备注：" + StringUtils.checkStr(disputeMessageDTO.getRemark()));
        holder.setText(R.id.item_dispute_handle_operator, "操作：" + StringUtils.checkStr(processInfo.getOperateUserName()) + "（" + StringUtils.checkStr(processInfo.getOperateBranchName()) + "）" + StringUtils.checkStr(processInfo.getOperateDate()));
        // Daily sheet rows always get the flat color and never show buttons, whatever the step's
        // timeline or last-item flags are.
        holder.setBackgroundColor(R.id.item_dispute_content_container, mContext.getResources().getColor(R.color.item_dispute_handle_bg));
        holder.setGone(R.id.dispute_handle_btn_container, false);
    }

    /**
     * Type 2 builder. It follows the same order as the standard path, but shows modified values in
     * separate sender and receiver blocks. It has no daily sheet branch, so page state 3 does not
     * affect these rows.
     */
    private void setConsigneeItemData(final BaseViewHolder holder, DisputeProcessInfo processInfo) {
        String disputeType = processInfo.getDisputeTypeEnums();
        if (StringUtils.isEmpty(disputeType)) {
            return;
        }
        String type = processInfo.getDisputeProcessTypeEnums();
        if (StringUtils.isEmpty(type)) {
            return;
        }
        setItemTitleData(type, disputeType, holder, processInfo);
        DisputeProcessInfo.DisputeMessageInfo messageInfo =
                processInfo.getDisputeMessageDTO();
        if (messageInfo != null) {
            // When the values are shown, the consignee builder takes only the process type. Its
            // before-values depend only on INITIATE, not on the dispute type.
            if (isShowModifyInfo(disputeType, type, processInfo.getDisputeProcessCheckTypeEnums())) {
                setModifyConsigneeDisputeData(holder, type, messageInfo);
            } else {
                // All three value blocks are hidden together so a hidden modification leaves no
                // partial sender/receiver data from an earlier bind.
                holder.setGone(R.id.item_dispute_sender_content, false);
                holder.setGone(R.id.item_dispute_receiver_content, false);
                holder.setGone(R.id.item_dispute_handle_origin_type, false);
            }
            holder.setText(R.id.item_dispute_handle_remark, "备注：" + StringUtils.checkStr(messageInfo.getRemark()));
        }
        holder.setText(R.id.item_dispute_handle_operator, "操作：" + StringUtils.checkStr(processInfo.getOperateUserName()) + "（" + StringUtils.checkStr(processInfo.getOperateBranchName()) + "）" + StringUtils.checkStr(processInfo.getOperateDate()));
        if (processInfo.isHideTimeLine()) {
            holder.setBackgroundColor(R.id.item_dispute_content_container, mContext.getResources().getColor(R.color.item_dispute_handle_bg));
        } else {
            holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);
        }
        // Button handling is the same as in the standard builder: the negative button hides the
        // buttons and reports false, and the positive button only reports true.
        if (processInfo.isShowLastItemBtn()) {
            holder.setVisible(R.id.dispute_handle_btn_container, true);
            holder.setOnClickListener(R.id.dispute_handle_negative_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);
                    holder.setGone(R.id.dispute_handle_btn_container, false);
                    if (mListener != null) {
                        mListener.clickItem(false);
                    }
                }
            });
            holder.setOnClickListener(R.id.dispute_handle_positive_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(true);
                    }
                }
            });
        } else {
            holder.setGone(R.id.dispute_handle_btn_container, false);
        }
    }

    /**
     * 设置修改数据
     *
     * @param holder       布局
     * @param disputeType  异议类型
     * @param type         处理类型
     * @param messageInfo  异议数据
     */
    private void setModifyDisputeData(BaseViewHolder holder, String disputeType, String type, DisputeProcessInfo.DisputeMessageInfo messageInfo) {
        // Before-values appear only for the initiating step, when the original message exists and
        // the dispute is not a service fee. A service fee dispute never builds an origin string.
        boolean isShowOriginData = false;
        if (mOriginDisputeMessageDTO != null && type.equals("INITIATE") && !disputeType.equals("SERVICE_FEE")) { //需要显示修改后和修改前的数据（发起方和非[服务费]的异议类型）
            isShowOriginData = true;
        }
        holder.setVisible(R.id.item_dispute_handle_type, true);
        StringBuilder currentDataStr;
        StringBuilder originDataStr;
        currentDataStr = new StringBuilder();
        originDataStr = new StringBuilder();
        // Each dispute type appends its own label and values. An unmatched type leaves both
        // builders empty, so the type view is cleared, and the origin view shows empty text when
        // before-values are enabled.
        switch (disputeType) {
            case "WEIGHT_VOLUME":        //重量体积
                if (isShowOriginData) {
                    originDataStr.append("(原)重量/体积：");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getGoodsWeightSum()));
                    originDataStr.append("/");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getGoodsVolumeSum()));
                }
                currentDataStr.append("重量/体积：");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getGoodsWeightSum()));
                currentDataStr.append("/");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getGoodsVolumeSum()));
                break;
            case "COD":                //代收货款
                if (isShowOriginData) {
                    originDataStr.append("(原)代收货款：");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getCod()));
                }
                currentDataStr.append("代收货款：");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getCod()));
                break;
            case "TO_BRANCH":          //派送网点
                if (isShowOriginData) {
                    originDataStr.append("(原)派送网点：");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToBranchName()));
                }
                currentDataStr.append("派送网点：");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getToBranchName()));
                break;
            // Delivery mode is an int decoded by getDeliveryModeStr, so an unknown mode shows the
            // label with nothing after it.
            case "PICK_PU_TYPE":     //提货方式
                if (isShowOriginData) {
                    originDataStr.append("(原)提货方式：");
                    originDataStr.append(getDeliveryModeStr(mOriginDisputeMessageDTO.getDeliveryMode()));
                }
                currentDataStr.append("提货方式：");
                currentDataStr.append(getDeliveryModeStr(messageInfo.getDeliveryMode()));
                break;
            case "TRANSPORT_LINE": //运输路线
                if (isShowOriginData) {
                    originDataStr.append("(原)详细地址：");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToProvinceName()));
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToCityName()));
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToAreaName()));
                    originDataStr.append(" ");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToAddress()));
                    originDataStr.append("\n");
                    originDataStr.append("(原)运输路线：");
                    originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getAllPathStationName()));
                }
                // The new address lines appear only when the message flags an address change. The
                // route line is always appended, so an unchanged address shows only "运输路线：…".
                if (messageInfo.isModifyAddressFlag()) {
                    currentDataStr.append("详细地址：");
                    currentDataStr.append(StringUtils.checkStr(messageInfo.getToProvinceName()));
                    currentDataStr.append(StringUtils.checkStr(messageInfo.getToCityName()));
                    currentDataStr.append(StringUtils.checkStr(messageInfo.getToAreaName()));
                    currentDataStr.append(" ");
                    currentDataStr.append(StringUtils.checkStr(messageInfo.getToAddress()));
                    currentDataStr.append("\n");
                }
                currentDataStr.append("运输路线：");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getAllPathStationName()));
                break;
            case "SERVICE_FEE"://服务费
                // Service fee rows show the decoded fee type and then the fee, for example
                // "服务费类型：超重费" then "服务费：" with the fee text on the next line.
                currentDataStr.append("服务费类型：");
                currentDataStr.append(getFeeInfoStr(messageInfo.getDisputeServiceFeeTypeEnums()));
                currentDataStr.append("\n");
                currentDataStr.append("服务费：");
                currentDataStr.append(StringUtils.checkStr(messageInfo.getDisputeServiceFee()));
                break;
            case "TRANSPORT_FEE": //运费
                if (isShowOriginData) {
                    originDataStr.append("(原)付款方式：");
                    String str;
                    String fee = "";
                    // The payment method code selects both the label and which fee field is shown:
                    // 1 uses the now-pay fee, 2 the pick-up-pay fee and 5 the back-pay fee. Any
                    // other code leaves the label and fee empty, so only "(原)付款方式：" and "(原)运费："
                    // appear.
                    switch (mOriginDisputeMessageDTO.getPaymentMethod()) {
                        case 1:
                            str = "现付";
                            fee = mOriginDisputeMessageDTO.getNowPayFee();
                            break;
                        case 2:
                            str = "到付";
                            fee = mOriginDisputeMessageDTO.getPickPayFee();
                            break;
                        case 5:
                            str = "回单付";
                            fee = mOriginDisputeMessageDTO.getBackPayFee();
                            break;
                        default:
                            str = "";
                            break;
                    }
                    originDataStr.append(str);
                    originDataStr.append("\n");
                    originDataStr.append("(原)运费：");
                    originDataStr.append(StringUtils.checkStr(fee));
                }
                currentDataStr.append("付款方式：");
                String str;
                String temp = "";
                // This repeats the original-data mapping for the current message. For example,
                // method 2 gives "付款方式：到付" then "运费：" followed by getPickPayFee.
                switch (messageInfo.getPaymentMethod()) {
                    case 1:
                        str = "现付";
                        temp = messageInfo.getNowPayFee();
                        break;
                    case 2:
                        str = "到付";
                        temp = messageInfo.getPickPayFee();
                        break;
                    case 5:
                        str = "回单付";
                        temp = messageInfo.getBackPayFee();
                        break;
                    default:
                        str = "";
                        break;
                }
                currentDataStr.append(str);
                currentDataStr.append("\n");
                currentDataStr.append("运费：");
                currentDataStr.append(StringUtils.checkStr(temp));
                break;
            case "SEND_AND_RECEIVE_USERINFO": //收发货人信息
                // Sender/receiver disputes show only this label in the standard layout. The
                // detailed sender and receiver text is built by setModifyConsigneeDisputeData in
                // the type 2 layout.
                currentDataStr.append("收发货人：");
                break;
        }
        // The origin view is hidden whenever before-values are off, so a recycled row cannot keep
        // the previous step's "(原)" text.
        if (isShowOriginData) {
            holder.setVisible(R.id.item_dispute_handle_origin_type, true);
            holder.setText(R.id.item_dispute_handle_origin_type, originDataStr);
        } else {
            holder.setGone(R.id.item_dispute_handle_origin_type, false);
        }
        holder.setText(R.id.item_dispute_handle_type, currentDataStr);
    }

    /**
     * 获取费用信息
     *
     * @return 费用信息
     */
    private String getFeeInfoStr(String disputeServiceFeeType) {
        // Maps a service fee type code to its display label. A null, empty or unknown code gives
        // an empty string, so the label is simply left blank.
        String str;
        if (StringUtils.isEmpty(disputeServiceFeeType)) {
            str = "";
        } else {
            switch (disputeServiceFeeType) {
                case "OVER_TRANSPORT_FEE"://超远费
                    str = "超远费";
                    break;
                case "OVER_WEIGHT_FEE"://超重费
                    str = "超重费";
                    break;
                case "OCCUPY_DEPOT"://占仓费
                    str = "占仓费";
                    break;
                case "UP_STAIR"://上楼费
                    str = "上楼费";
                    break;
                case "WAIT_FEE"://等待费
                    str = "等待费";
                    break;
                case "IN_STOREHOUSE_FEE"://进仓费
                    str = "进仓费";
                    break;
                case "OTHER"://其他
                    str = "其他";
                    break;
                default:
                    str = "";
                    break;
            }
        }
        return str;
    }

    /**
     * @param holder      布局
     * @param processInfo 修改后的收发货人数据
     */
    private void setModifyConsigneeDisputeData(BaseViewHolder holder, String type, DisputeProcessInfo.DisputeMessageInfo processInfo) {
        // Unlike the standard builder, this ignores the dispute type. Any INITIATE step with an
        // original message shows the before-values.
        boolean isShowOriginData = false;
        if (mOriginDisputeMessageDTO != null && type.equals("INITIATE")) { //需要显示修改后和修改前的数据（仅发起方）
            isShowOriginData = true;
        }
        // Both detail blocks are made visible here because setConsigneeItemData hides them when
        // the modification is not shown, and a recycled row may arrive hidden.
        holder.setVisible(R.id.item_dispute_sender_content, true);
        holder.setVisible(R.id.item_dispute_receiver_content, true);
        StringBuilder originDataStr = new StringBuilder();
        if (isShowOriginData) {
            // The original block lists the sender, then the receiver. Each party gets a "name
            // phone" line, an ID card line only when an ID card is present, and then the address.
            originDataStr.append("(原)发件人信息：");
            originDataStr.append("\n");
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getFromName()));
            originDataStr.append(" ");
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getFromPhone()));
            originDataStr.append("\n");
            if (!StringUtils.isEmpty(mOriginDisputeMessageDTO.getFromIdCard())) {
                originDataStr.append(mOriginDisputeMessageDTO.getFromIdCard());
                originDataStr.append("\n");
            }
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getFromAddress()));
            originDataStr.append("\n");
            originDataStr.append("(原)收件人信息：");
            originDataStr.append("\n");
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToName()));
            originDataStr.append(" ");
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToPhone()));
            originDataStr.append("\n");
            if (!StringUtils.isEmpty(mOriginDisputeMessageDTO.getToIdCard())) {
                originDataStr.append(mOriginDisputeMessageDTO.getToIdCard());
                originDataStr.append("\n");
            }
            originDataStr.append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToAddress()));
        }
        // Keeps the origin view in step with the flag, so an earlier row's before-values never
        // stay visible.
        if (isShowOriginData) {
            holder.setVisible(R.id.item_dispute_handle_origin_type, true);
            holder.setText(R.id.item_dispute_handle_origin_type, originDataStr);
        } else {
            holder.setGone(R.id.item_dispute_handle_origin_type, false);
        }
        //发件人详情
        holder.setText(R.id.item_dispute_send_name, StringUtils.checkStr(processInfo.getFromName()) + " " +
                StringUtils.checkStr(processInfo.getFromPhone()));
        // The ID card line is added only when it is non-empty, so a missing ID leaves no blank
        // line before the address.
        StringBuilder sendInfoStr = new StringBuilder();
        if (!StringUtils.isEmpty(processInfo.getFromIdCard())) {
            sendInfoStr.append(processInfo.getFromIdCard());
            sendInfoStr.append("\n");
        }
        sendInfoStr.append(StringUtils.checkStr(processInfo.getFromAddress()));
        holder.setText(R.id.item_dispute_send_info, sendInfoStr);
        //收件人详情
        holder.setText(R.id.item_dispute_receive_name, StringUtils.checkStr(processInfo.getToName()) + " " +
                StringUtils.checkStr(processInfo.getToPhone()));
        StringBuilder receiveInfoStr = new StringBuilder();
        if (!StringUtils.isEmpty(processInfo.getToIdCard())) {
            receiveInfoStr.append(processInfo.getToIdCard());
            receiveInfoStr.append("\n");
        }
        receiveInfoStr.append(StringUtils.checkStr(processInfo.getToAddress()));
        holder.setText(R.id.item_dispute_receive_info, receiveInfoStr);
    }

    /**
     * Decodes the delivery mode code: 1 is self pickup and 2 is home delivery. Any other value
     * gives an empty label.
     */
    private String getDeliveryModeStr(int deliveryMode) {
        if (deliveryMode == 1) {
            return "自提";
        }
        if (deliveryMode == 2) {
            return "送货上门";
        }
        return "";
    }

    /**
     * 设置item 标题数据
     * @param type 处理类型
     * @param disputeType 异议方式
     * @param holder 布局
     * @param processInfo 数据
     */
    private void setItemTitleData(String type, String disputeType, BaseViewHolder holder, DisputeProcessInfo processInfo) {
        // Sets the icon, subtitle and third title from the process type. A step counts as
        // system-made only when the parent's next process type is "END" and the step was created
        // by "system". A system step then shows "【系统】" and "自动处理" instead of the operator and
        // action.
        boolean isSystem = false;
        // createdBy is null-checked first because equals is called on it. mNextDisputeProcessType
        // gets no such check.
        if (mNextDisputeProcessType.equals("END") &&
                processInfo.getCreatedBy() != null && processInfo.getCreatedBy().equals("system")) {
            //是否是系统
            isSystem = true;
        }
        // type is non-empty on both call paths. An unknown type sets none of the title views,
        // leaving whatever text they already held.
        switch (type) {
            case "INITIATE"://发起方
                // Only the initiating step names the dispute in its title. For example, a
                // WEIGHT_VOLUME dispute gives "修改重量体积".
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_send_icon);
                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(processInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, isSystem ? "自动处理" : "修改" + getDisputeType(disputeType));
                break;
            // Franchisee steps take the subtitle from the franchisee name. The initiating step and
            // the duty department step use the branch name instead.
            case "INITIATE_FRANCHISEE":// 发起加盟商
            case "DUTY_FRANCHISEE": //责任加盟商
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_quality_manage_icon);
                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(processInfo.getOperateFranchiseeName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, isSystem ? "自动处理" : "处理意见");
                break;
            case "INITIATE_FRANCHISEE_COORDINATION": //发起加盟商协管
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_quality_manage_icon);
                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(processInfo.getOperateFranchiseeName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, isSystem ? "自动处理" : "处理协商意见");
                break;
            case "PLATFORM_FRANCHISEE": //平台加盟商
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_platform_manage_icon);
                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(processInfo.getOperateFranchiseeName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, isSystem ? "自动处理" : "处理意见");
                break;
            case "DUTY_ENTERPRISE_BETWEEN":// 责任职能部门
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_duty_icon);
                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(processInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, isSystem ? "自动处理" : "处理意见");
                break;
        }
    }

    /**
     * Maps a dispute type code to the label used in the initiator's title. Unknown codes give an
     * empty string, so the title reads just "修改". A null argument would throw, but the only caller
     * passes a dispute type already checked to be non-empty.
     */
    private String getDisputeType(String type) {
        String str;
        switch (type) {
            case "WEIGHT_VOLUME":        //重量体积
                str = "重量体积";
                break;
            case "COD":                //代收货款
                str = "代收货款";
                break;
            case "TO_BRANCH":          //派送网点
                str = "派送网点";
                break;
            case "PICK_PU_TYPE":     //提货方式
                str = "提货方式";
                break;
            case "TRANSPORT_LINE": //运输路线
                str = "运输路线";
                break;
            case "SERVICE_FEE"://服务费
                str = "服务费";
                break;
            case "TRANSPORT_FEE": //运费
                str = "运费";
                break;
            case "SEND_AND_RECEIVE_USERINFO": //收发货人信息
                str = "收发货人信息";
                break;
            case "DAILY_CLOSE_SHEET": //日结单
                str = "日结单";
                break;
            default:
                str = "";
        }
        return str;
    }

    /**
     * Implemented by the screen hosting the list. It receives true from the positive button and
     * false from the negative one, with no row position, so the host must track which step is the
     * last actionable one.
     */
    public interface ViewClickListener {
        void clickItem(boolean isPositiveBtn);
    }
}
