/*
 * Renders each step of a dispute's handling history as one list row: icon, title texts, changed
 * values, remark, operator line and optional pass/reject buttons. convert picks one of two paths.
 * Page state 3 or dispute type DAILY_CLOSE_SHEET goes to setDailySheetData. Every other row goes
 * through setItemTitleData for the header and, when isShowModifyInfo agrees, setModifyDisputeData
 * for the new and original values. The page state, the next process type and the original dispute
 * message are fixed at construction and shared by every row. Button taps reach the caller only
 * through a ViewClickListener registered with setListener.
 */
package com.quadavik.zebra.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;

import java.util.List;

/**
 * All rows share the single layout passed to the constructor, so that layout must contain every
 * view id this class writes.
 */
public class HandlerDisputeAdapter extends BaseQuickAdapter<DisputeProcessInfo, BaseViewHolder> {

    private static final String TAG = "HandlerDisputeAdapter";

    /**
     * Used only for resource lookups: the flat background color and the daily-sheet type string.
     */
    private Context mContext;
    /**
     * Compared only against 3 in convert; that value sends every row, whatever its dispute type,
     * to the daily-sheet layout.
     */
    private int mPageState;
    /**
     * Read by setItemTitleData, where the value END together with a row created by "system"
     * switches the row to the system look; equals is called on it there, so it must be non-null
     * for rows that reach that method.
     */
    private String mNextDisputeProcessType;
    /**
     * Original values of the disputed item, shown as "(原)" lines only on INITIATE rows; null
     * suppresses those lines.
     */
    private DisputeItemInfo.OriginDisputeMessageInfo mOriginDisputeMessageDTO;
    /**
     * Null until setListener is called; button taps are then ignored because both handlers check
     * for null.
     */
    private ViewClickListener mListener;

    public void setListener(ViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * handleType goes to the base class as the item layout resource id; the other arguments apply
     * to every row and have no setters.
     */
    public HandlerDisputeAdapter(Context mContext,
                                 int disputeState,
                                 String nextDisputeProcessType,
                                 DisputeItemInfo.OriginDisputeMessageInfo originDisputeMessageDTO,
                                 int handleType,
                                 List<DisputeProcessInfo> data) {
        super(handleType, data);
        this.mContext = mContext;
        this.mPageState = disputeState;
        this.mNextDisputeProcessType = nextDisputeProcessType;
        this.mOriginDisputeMessageDTO = originDisputeMessageDTO;
    }

    /**
     * Order of checks matters: page state 3 overrides everything, then the DAILY_CLOSE_SHEET type,
     * and only after that is a process type required; a null item or an empty type returns before
     * any view is written.
     */
    @Override
    protected void convert(BaseViewHolder holder, DisputeProcessInfo disputeProcessInfo) {
        if (disputeProcessInfo == null) {
            return;
        }
        if (mPageState == 3) {
            setDailySheetData(holder, disputeProcessInfo);
            return;
        }
        String disputeTypeEnums = disputeProcessInfo.getDisputeTypeEnums();
        if (StringUtils.isEmpty(disputeTypeEnums)) {
            return;
        }
        if (disputeTypeEnums.equals("DAILY_CLOSE_SHEET")) {
            setDailySheetData(holder, disputeProcessInfo);
            return;
        }
        String disputeProcessTypeEnums = disputeProcessInfo.getDisputeProcessTypeEnums();
        if (StringUtils.isEmpty(disputeProcessTypeEnums)) {
            return;
        }
        // The header is written first, so icon and titles are set even when the row has no message
        // DTO and the value and remark lines are skipped.
        setItemTitleData(disputeProcessTypeEnums, disputeTypeEnums, holder, disputeProcessInfo);
        DisputeProcessInfo.DisputeMessageInfo disputeMessageInfo = disputeProcessInfo.getDisputeMessageDTO();

        if (disputeMessageInfo != null) {
            String disputeProcessCheckTypeEnums = disputeProcessInfo.getDisputeProcessCheckTypeEnums();
            // The check type matters only for DUTY rows; isShowModifyInfo ignores it for the other
            // process types.
            boolean showModifyInfo = isShowModifyInfo(disputeTypeEnums, disputeProcessTypeEnums, disputeProcessCheckTypeEnums);

            if (showModifyInfo) {
                holder.setVisible(R.id.item_dispute_handle_type, true);
                setModifyDisputeData(holder, disputeTypeEnums, disputeProcessTypeEnums, disputeMessageInfo);
            } else {
                // Both value lines use GONE rather than invisible, so the row collapses instead of
                // keeping blank space.
                holder.setGone(R.id.item_dispute_handle_type, false);
                holder.setGone(R.id.item_dispute_handle_origin_type, false);
            }
            holder.setText(R.id.item_dispute_handle_remark,
                    "备注：" + StringUtils.checkStr(disputeMessageInfo.getRemark()));
        }

        // Operator line format is label, user name, branch in full-width parentheses, then the
        // date with no separator, e.g. user A, branch B and date D give 操作：A（B）D.
        holder.setText(R.id.item_dispute_handle_operator,
                "操作：" + StringUtils.checkStr(disputeProcessInfo.getOperateUserName()) +
                        "（" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "）" +
                        StringUtils.checkStr(disputeProcessInfo.getOperateDate()));

        // Rows with hideTimeLine set get a flat color; the others get the drawable background,
        // which the reject button also restores.
        if (disputeProcessInfo.isHideTimeLine()) {
            holder.setBackgroundColor(R.id.item_dispute_content_container, mContext.getResources().getColor(R.color.item_dispute_handle_bg));
        } else {
            holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);
        }

        // Only rows with showLastItemBtn set get the buttons; every other row hides the container
        // explicitly, so a reused view does not keep buttons from an earlier row.
        if (disputeProcessInfo.isShowLastItemBtn()) {
            holder.setVisible(R.id.dispute_handle_btn_container, true);

            holder.setOnClickListener(R.id.dispute_handle_negative_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 不通过
                    holder.setGone(R.id.dispute_handle_btn_container, false);
                    // Rejecting hides the buttons and switches the background on the spot, without
                    // a rebind, before notifying; passing leaves the row unchanged and only
                    // notifies.
                    holder.setBackgroundRes(R.id.item_dispute_content_container, R.drawable.item_dispute_handle_bg);

                    if (mListener != null) {
                        mListener.clickItem(false);
                    }
                }
            });

            holder.setOnClickListener(R.id.dispute_handle_positive_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 通过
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
     * 是否显示处理信息
     *
     * @param disputeTypeEnums             争议类型
     * @param disputeProcessTypeEnums      处理类型
     * @param disputeProcessCheckTypeEnums 通过状态
     */
    private boolean isShowModifyInfo(String disputeTypeEnums, String disputeProcessTypeEnums, String disputeProcessCheckTypeEnums) {
        // Fall-through groups the cases: INITIATE, COORDINATION_CENTER, WAIT_INITIATE_DUTY,
        // MANAGEMENT_COMMITTEE, INITIATE_COORDINATION and DUTY_COORDINATION always give true,
        // unknown process types give false, and only DUTY depends on the other two arguments.
        boolean showModifyInfo = false;
        switch (disputeProcessTypeEnums) {
            case "INITIATE":  // 发起争议

            case "COORDINATION_CENTER": // 待协调中心处理意见

            case "WAIT_INITIATE_DUTY": // 待发起网点处理意见

            case "MANAGEMENT_COMMITTEE": // 待外发网点和协商方管理委员处理方式
                showModifyInfo = true;
                break;
            case "DUTY": // 待外发网点处理意见
                // DUTY shows values unless the dispute is TRANSPORT_LINE and the check is not a
                // refusal: COD gives true, TRANSPORT_LINE with REFUSE gives true, TRANSPORT_LINE
                // with an empty check type gives false.
                if (!(disputeTypeEnums.equals("TRANSPORT_LINE") && !isRefuseProcessType(disputeProcessCheckTypeEnums))) {
                    showModifyInfo = true;
                }
                break;
            case "INITIATE_COORDINATION": // 待发起协商方处理意见

            case "DUTY_COORDINATION": // 待外发网点和协商方处理意见

                showModifyInfo = true;
                break;
        }
        return showModifyInfo;
    }

    /**
     * An empty check type counts as not refused; only the exact string REFUSE matches.
     */
    private boolean isRefuseProcessType(String disputeProcessCheckTypeEnums) {
        return !StringUtils.isEmpty(disputeProcessCheckTypeEnums) && disputeProcessCheckTypeEnums.equals("REFUSE");
    }

    // 设置日结单的数据
    private void setDailySheetData(BaseViewHolder holder,
                                   DisputeProcessInfo disputeProcessInfo) {
        // Returns before touching any view when the row has no message DTO.
        DisputeProcessInfo.DisputeMessageInfo disputeMessageInfo = disputeProcessInfo.getDisputeMessageDTO();
        if (disputeMessageInfo == null) {
            return;
        }
        // Fixed duty icon with the day-close duty branch as subtitle; the title is hidden and the
        // third title cleared so no text from the general layout is left behind.
        holder.setImageResource(R.id.item_dispute_handle_icon, R.mipmap.dispute_duty_icon);

        holder.setGone(R.id.item_dispute_handle_title, false);
        holder.setText(R.id.item_dispute_handle_subtitle, "【" + StringUtils.checkStr(disputeMessageInfo.getDayCloseDutyBranchName()) + "】");
        holder.setText(R.id.item_dispute_handle_third_title, "");
        holder.setVisible(R.id.item_dispute_handle_type, true);
        holder.setGone(R.id.item_dispute_handle_origin_type, false);
        // The type view holds two lines, the daily-sheet string resource and then the fee label
        // with the day-close fee; the original-value line is always hidden on this path.
        holder.setText(R.id.item_dispute_handle_type,
                mContext.getString(R.string.dispute_daily_sheet_type) + "\n" +
                        "日结单费用：" + StringUtils.checkStr(disputeMessageInfo.getDayCloseFee()));
        holder.setText(R.id.item_dispute_handle_remark,
                "备注：" + StringUtils.checkStr(disputeMessageInfo.getRemark()));
        holder.setText(R.id.item_dispute_handle_operator,
                "操作：" + StringUtils.checkStr(disputeProcessInfo.getOperateUserName()) +
                        "（" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "）" +
                        StringUtils.checkStr(disputeProcessInfo.getOperateDate()));

        // The flat background and hidden buttons apply no matter what the row's timeline and
        // button flags say.
        holder.setBackgroundColor(R.id.item_dispute_content_container, mContext.getResources().getColor(R.color.item_dispute_handle_bg));
        holder.setGone(R.id.dispute_handle_btn_container, false);
    }

    /**
     * Builds the new-value text and, only when showModifyOriginInfo holds, a matching
     * original-value text, then writes both; a dispute type with no case below leaves the
     * new-value text empty.
     */
    private void setModifyDisputeData(BaseViewHolder holder, String disputeTypeEnums, String disputeProcessTypeEnums, DisputeProcessInfo.DisputeMessageInfo disputeMessageInfo) {

        // Original values need a supplied original DTO and an INITIATE row, and never appear for
        // SERVICE_FEE, which has no original branch below.
        boolean showModifyOriginInfo = (mOriginDisputeMessageDTO != null)
                && (disputeProcessTypeEnums.equals("INITIATE"))
                && !disputeTypeEnums.equals("SERVICE_FEE");
        StringBuilder modifyInfo = new StringBuilder();
        StringBuilder originModifyInfo = new StringBuilder();

        switch (disputeTypeEnums) {
            case "WEIGHT_VOLUME":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)重量/体积：").append(StringUtils.checkStr(mOriginDisputeMessageDTO.getGoodsWeightSum())).append("/").append(StringUtils.checkStr(mOriginDisputeMessageDTO.getGoodsVolumeSum()));
                }
                // Example: weight 12 and volume 0.5 render as 重量/体积：12/0.5.
                modifyInfo.append("重量/体积：").append(StringUtils.checkStr(disputeMessageInfo.getGoodsWeightSum())).append("/").append(StringUtils.checkStr(disputeMessageInfo.getGoodsVolumeSum()));
                break;
            case "COD":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)代收货款：").append(StringUtils.checkStr(mOriginDisputeMessageDTO.getCod()));
                }
                modifyInfo.append("代收货款：").append(StringUtils.checkStr(disputeMessageInfo.getCod()));
                break;
            case "SERVICE_FEE":
                // Two lines: the fee type label mapped by getFeeInfoStr, then the fee amount.
                modifyInfo.append("服务费类型：").append(getFeeInfoStr(disputeMessageInfo.getDisputeServiceFeeTypeEnums()))
                        .append("\n").append("服务费：").append(StringUtils.checkStr(disputeMessageInfo.getDisputeServiceFee()));
                break;
            case "PICK_PU_TYPE":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)提货方式：").append(getDeliveryModeStr(mOriginDisputeMessageDTO.getDeliveryMode()));
                }
                modifyInfo.append("提货方式：").append(getDeliveryModeStr(disputeMessageInfo.getDeliveryMode()));
                break;
            case "TRANSPORT_LINE":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)运输路线：").append(StringUtils.checkStr(mOriginDisputeMessageDTO.getAllPathStationName()));
                }
                modifyInfo.append("运输路线：").append(StringUtils.checkStr(disputeMessageInfo.getAllPathStationName()));
                break;
            case "TRANSPORT_FEE":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)付款方式：");
                    String originPayPrice = "";
                    String originPayType = "";
                    // Runs only when showModifyOriginInfo holds, so the original DTO is non-null
                    // here; the method codes map exactly as in the new-value switch below.
                    switch (mOriginDisputeMessageDTO.getPaymentMethod()) {
                        case 1:
                            originPayType = "现付";
                            originPayPrice = mOriginDisputeMessageDTO.getNowPayFee();
                            break;
                        case 2:
                            originPayType = "到付";
                            originPayPrice = mOriginDisputeMessageDTO.getPickPayFee();
                            break;
                        case 5:
                            originPayType = "回单付";
                            originPayPrice = mOriginDisputeMessageDTO.getBackPayFee();
                            break;
                    }
                    originModifyInfo.append(originPayType);
                    originModifyInfo.append("\n");
                    originModifyInfo.append("(原)运费：").append(StringUtils.checkStr(originPayPrice));
                }
                modifyInfo.append("付款方式：");
                String payPrice = "";
                String payType = "";
                // Codes 1, 2 and 5 each pick their own fee field; any other code leaves type and
                // price as empty strings, so only the labels show. E.g. code 2 with a pick-up fee
                // of 30 gives 付款方式：到付, a newline, then 运费：30.
                switch (disputeMessageInfo.getPaymentMethod()) {
                    case 1:
                        payType = "现付";
                        payPrice = disputeMessageInfo.getNowPayFee();
                        break;
                    case 2:
                        payType = "到付";
                        payPrice = disputeMessageInfo.getPickPayFee();
                        break;
                    case 5:
                        payType = "回单付";
                        payPrice = disputeMessageInfo.getBackPayFee();
                        break;

                }
                modifyInfo.append(payType);
                modifyInfo.append("\n");
                modifyInfo.append("运费：").append(StringUtils.checkStr(payPrice));
                break;

            case "TO_BRANCH":
                if (showModifyOriginInfo) {
                    originModifyInfo.append("(原)派送网点：").append(StringUtils.checkStr(mOriginDisputeMessageDTO.getToBranchName()));
                }
                modifyInfo.append("派送网点：").append(StringUtils.checkStr(disputeMessageInfo.getToBranchName()));
                break;
        }

        // The original-value view is set to visible or GONE on every call, so its state always
        // matches the current row.
        if (showModifyOriginInfo) {
            holder.setVisible(R.id.item_dispute_handle_origin_type, true);
            holder.setText(R.id.item_dispute_handle_origin_type, originModifyInfo);
        } else {
            holder.setGone(R.id.item_dispute_handle_origin_type, false);
        }
        // Written even when empty, which clears any text left from an earlier binding.
        holder.setText(R.id.item_dispute_handle_type, modifyInfo);
    }

    /**
     * Maps a service-fee type code to its label; empty or unrecognised codes give an empty string.
     */
    private String getFeeInfoStr(String feeTypeEnum) {
        StringBuilder str = new StringBuilder();
        if (StringUtils.isEmpty(feeTypeEnum)) {
            return "";
        }
        if (feeTypeEnum.equals("OVER_TRANSPORT_FEE")) {
            str.append("超远费");
        } else if (feeTypeEnum.equals("OVER_WEIGHT_FEE")) {
            str.append("超重费");
        } else if (feeTypeEnum.equals("OCCUPY_DEPOT")) {
            str.append("占仓费");
        } else if (feeTypeEnum.equals("UP_STAIR")) {
            str.append("上楼费");
        } else if (feeTypeEnum.equals("WAIT_FEE")) {
            str.append("等待费");
        } else if (feeTypeEnum.equals("IN_STOREHOUSE_FEE")) {
            str.append("进仓费");
        } else if (feeTypeEnum.equals("OTHER")) {
            str.append("其他");
        }
        return str.toString();
    }

    /**
     * Each known process type sets icon, title visibility, subtitle and third title together; an
     * unknown type writes none of them.
     */
    private void setItemTitleData(String disputeProcessTypeEnums, String disputeTypeEnums, BaseViewHolder holder, DisputeProcessInfo disputeProcessInfo) {
        String createdBy = disputeProcessInfo.getCreatedBy();
        // isSystem needs both the adapter-wide next type END and this row's creator "system"; e.g.
        // END with an empty creator gives false. When true, every case uses the system icon, 【系统】
        // as subtitle and 自动处理 as third title.
        boolean isSystem = mNextDisputeProcessType.equals("END") && !StringUtils.isEmpty(createdBy) && createdBy.equals("system");
        // The title view stays GONE except on non-system INITIATE_COORDINATION and
        // DUTY_COORDINATION rows, which show 双方.
        switch (disputeProcessTypeEnums) {
            case "INITIATE": // 传递 发起争议
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_send_icon);

                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "修改" + getDisputeType(disputeTypeEnums)));
                break;

            case "COORDINATION_CENTER": // 待协调中心处理意见
                String dutyType = disputeProcessInfo.getDutyType();
                // Only dutyType DISTRIBUTION_CENTER gets the duty icon and 处理意见; any other or
                // empty duty type gets the distribute icon and 协商意见.
                if (!StringUtils.isEmpty(dutyType) && dutyType.equals("DISTRIBUTION_CENTER")) {
                    holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_duty_icon);

                    holder.setGone(R.id.item_dispute_handle_title, false);
                    holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                    holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "处理意见"));
                } else {
                    holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_distribute_icon);

                    holder.setGone(R.id.item_dispute_handle_title, false);
                    holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                    holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "协商意见"));
                }
                break;
            case "DUTY": // 待外发网点处理意见
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_duty_icon);

                holder.setGone(R.id.item_dispute_handle_title, false);
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "处理意见"));
                break;
            case "MANAGEMENT_COMMITTEE": // 待外发网点和协商方管理委员处理方式
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_manager_icon);

                holder.setGone(R.id.item_dispute_handle_title, false);
                // Unlike every other case, the subtitle uses the operating franchisee name instead
                // of the branch name.
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateFranchiseeName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "处理"));
                break;
            case "INITIATE_COORDINATION": // 待发起协商方处理意见
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_send_icon);

                if (isSystem) {
                    holder.setGone(R.id.item_dispute_handle_title, false);
                } else {
                    holder.setVisible(R.id.item_dispute_handle_title, true);
                    holder.setText(R.id.item_dispute_handle_title, "双方");
                }
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "处理协商意见"));
                break;
            case "DUTY_COORDINATION": // 待外发网点和协商方处理意见
                holder.setImageResource(R.id.item_dispute_handle_icon, isSystem ? R.mipmap.dispute_system_icon : R.mipmap.dispute_duty_icon);

                if (isSystem) {
                    holder.setGone(R.id.item_dispute_handle_title, false);
                } else {
                    holder.setVisible(R.id.item_dispute_handle_title, true);
                    holder.setText(R.id.item_dispute_handle_title, "双方");
                }
                holder.setText(R.id.item_dispute_handle_subtitle, isSystem ? "【系统】" : "【" + StringUtils.checkStr(disputeProcessInfo.getOperateBranchName()) + "】");
                holder.setText(R.id.item_dispute_handle_third_title, (isSystem ? "自动处理" : "处理协商意见"));
                break;
        }
    }

    /**
     * Supplies the label that follows 修改 in non-system INITIATE titles; an unmatched code yields
     * an empty string, so the title reads just 修改.
     */
    private String getDisputeType(String disputeTypeEnums) {
        String disputeType = "";
        switch (disputeTypeEnums) {
            case "WEIGHT_VOLUME":
                disputeType = "重量体积";
                break;
            case "COD":
                disputeType = "代收货款";
                break;
            case "SERVICE_FEE":
                disputeType = "服务费";
                break;
            case "PICK_PU_TYPE":
                disputeType = "提货方式";
                break;
            case "TRANSPORT_LINE":
                disputeType = "运输路线";
                break;
            case "TRANSPORT_FEE":
                disputeType = "运费";
                break;
            case "TO_BRANCH":
                disputeType = "派送网点";
                break;
            case "DAILY_CLOSE_SHEET":
                disputeType = "日结单";
                break;
            case "SEND_AND_RECEIVE_USERINFO":
                disputeType = "收发货人信息";
                break;
        }
        return disputeType;
    }

    /**
     * Codes 1 and 2 map to the two pickup labels; any other code, including 0, gives an empty
     * string.
     */
    private String getDeliveryModeStr(int deliveryMode) {
        switch (deliveryMode) {
            case 1:
                return "自提";
            case 2:
                return "送货上门";
            default:
                return "";
        }
    }

    /**
     * Callback for the row buttons: true from the positive button, false from the negative one,
     * with no argument saying which row was tapped.
     */
    public interface ViewClickListener {

        void clickItem(boolean isPass);
    }
}
