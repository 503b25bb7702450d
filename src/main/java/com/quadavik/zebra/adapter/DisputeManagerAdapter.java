/*
 * Fills one dispute card per record: sheet number, type label, status text, submitter, the handler
 * row and a permission-gated action button. The constructor fixes the fragment type and the
 * permission list, and every bind reads both. convert computes the enterprise-dispute flag once
 * and passes it to the status wording and to the company info row. The button is registered with
 * addOnClickListener, so clicks reach the host's item child click listener rather than being
 * handled here.
 */
package com.quadavik.zebra.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.TimeTool;
import com.selmedor.network.bean.response.DisputeItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 纠纷管理中的纠纷列表Adapter
 */
public class DisputeManagerAdapter extends BaseQuickAdapter<DisputeItemInfo, BaseViewHolder> {

    //上下文
    private Context mContext;

    //按钮显示权限列表
    private ArrayList<String> mButtonList;

    /**
     * Fragment type from the constructor: 3 shows every card as ended in the hint colour, 1 offers
     * the process button, and any other value offers the view button.
     */
    private int mState;

    public DisputeManagerAdapter(Context context, int layoutResId, int fragmentType, List<DisputeItemInfo> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        mContext = context;

        mState = fragmentType;

        // A null permission list becomes an empty one, so contains() always has a list to search
        // and every card simply hides its button.
        this.mButtonList = buttonList == null ? new ArrayList<>() : buttonList;
    }

    @Override
    protected void convert(BaseViewHolder helper, DisputeItemInfo item) {
        if (item == null) {
            return;
        }
        //单号
        helper.setText(R.id.item_dispute_sheet_number, StringUtils.checkStr(item.getSheetNo()));

        //纠纷类型
        String type = item.getDisputeTypeEnums();
        // An empty type shows the bare label with no value.
        setDisputeTypeData(helper, type);

        //是否企业间纠纷
        boolean isCompanyDispute;
        String enterpriseBetweenType = item.getDisputeEnterpriseRelationEnums();
        // Only the exact value DISPUTE_ENTERPRISE_BETWEEN counts as an enterprise dispute; the
        // flag decides the DUTY status wording and whether the company info row is shown.
        if (!StringUtils.isEmpty(enterpriseBetweenType) && enterpriseBetweenType.equals("DISPUTE_ENTERPRISE_BETWEEN")) {
            isCompanyDispute = true;
        } else {
            isCompanyDispute = false;
        }

        //纠纷状态
        String statusText = "";
        String nextType = item.getNextDisputeProcessTypeEnums();
        if (mState != 3) {
            // The colour is set again on every bind because the END status recolours this view to
            // the hint colour and holders are recycled; without this reset, a reused card would
            // keep the grey text.
            helper.setTextColor(R.id.item_dispute_status, mContext.getResources().getColor(R.color.required_prompt_color));
            // An empty nextType clears the status text, and setDisputeStatusData can rely on
            // a non-null value for its switch.
            if (!StringUtils.isEmpty(nextType)) {
                // A non-empty nextType is checked first, because a Java switch on a null String
                // throws NullPointerException.
                setDisputeStatusData(isCompanyDispute, helper, type, nextType, item);
            } else {
                helper.setText(R.id.item_dispute_status, statusText);
            }
        } else {
            helper.setTextColor(R.id.item_dispute_status, mContext.getResources().getColor(R.color.hint_text));
            statusText = mContext.getString(R.string.end);
            helper.setText(R.id.item_dispute_status, statusText);
        }


        //提报人、提报时间
        String postDate = item.getCreatedDate();
        helper.setText(R.id.item_dispute_poster, StringUtils.checkStr(item.getInitiateDepartment()));
        helper.setText(R.id.item_dispute_post_date, StringUtils.checkStr(postDate));

        //企业间纠纷收发货快递公司
        if (isCompanyDispute) {
            helper.setVisible(R.id.item_company_dispute_info, true);
        } else {
            // In this adapter library setGone(id, false) makes the view GONE, so the row takes no
            // space, whereas setVisible(id, false) would only make it invisible.
            helper.setGone(R.id.item_company_dispute_info, false);
        }

        //已处理才显示处理人和时间
        String operateDate = item.getOperateDate();
        // A missing date becomes -1, so the handler row appears only when the operate time is
        // greater than the post time. If both dates are empty, -1 > -1 is false and the row is
        // hidden. If only the post date is empty, any operate value above -1 shows the row.
        long handleMillis = StringUtils.isEmpty(operateDate) ? -1 : TimeTool.string2Milliseconds(operateDate);
        long postMillis = StringUtils.isEmpty(postDate) ? -1 : TimeTool.string2Milliseconds(postDate);
        if (handleMillis > postMillis) {
            helper.setVisible(R.id.item_dispute_handle_container, true);
            helper.setText(R.id.item_dispute_handler, StringUtils.checkStr(item.getOperateBranchName()));
            helper.setText(R.id.item_dispute_handle_date, StringUtils.checkStr(operateDate));
        } else {
            helper.setGone(R.id.item_dispute_handle_container, false);
        }

        // The button key chosen here must match an entry in mButtonList, or setItemButtonView
        // hides the button.
        if (mState == 1) {
            setItemButtonView(helper, "disputeProcess", mContext.getString(R.string.deal_with));
        } else {
            setItemButtonView(helper, "searchDispute", mContext.getString(R.string.view));
        }
    }

    /**
     * 设置卡片按钮的显示
     */
    private void setItemButtonView(BaseViewHolder helper, String buttonName, String buttonText) {
        // An empty key and a key missing from the permission list both hide the button, so a card
        // with no permission never registers a click.
        if (StringUtils.isEmpty(buttonName) || !mButtonList.contains(buttonName)) {
            helper.setGone(R.id.item_dispute_btn, false);
        } else {
            helper.setVisible(R.id.item_dispute_btn, true);
            helper.setText(R.id.item_dispute_btn, buttonText);
            // Registering the child id lets the host's OnItemChildClickListener tell a button tap
            // apart from a tap on the whole card.
            helper.addOnClickListener(R.id.item_dispute_btn);
        }
    }

    /**
     * 设置纠纷类型
     */
    private void setDisputeTypeData(BaseViewHolder helper, String type) {
        if (!StringUtils.isEmpty(type)) {
            // Unknown type codes fall through to the same bare label as an empty type, so every
            // card always gets some text in this view.
            switch (type) {
                case "DAILY_CLOSE_SHEET":
                    //日结单
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_daily_sheet_type));
                    break;
                case "SEND_AND_RECEIVE_USERINFO":
                    //收、寄件人信息
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_consignee_type));
                    break;
                case "WEIGHT_VOLUME":
                    //重、体积
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_weight_type));
                    break;
                case "PICK_PU_TYPE":
                    //揽件方式
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_pick_way_type));
                    break;
                case "TO_BRANCH":
                    //发往网点
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_delivery_type));
                    break;
                case "SERVICE_FEE":
                    //服务费
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_service_fee_type));
                    break;
                case "TRANSPORT_FEE":
                    //运费
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_freight_type));
                    break;
                case "COD":
                    //到付款
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_collect_fee_type));
                    break;
                case "TRANSPORT_LINE":
                    //运输线路
                    helper.setText(R.id.item_dispute_type, mContext.getString(R.string.dispute_transport_type));
                    break;
                default:
                    helper.setText(R.id.item_dispute_type, "纠纷类型：");
                    break;
            }
        } else {
            helper.setText(R.id.item_dispute_type, "纠纷类型：");
        }
    }

    /**
     * 设置纠纷状态
     */
    private void setDisputeStatusData(boolean isCompanyDispute, BaseViewHolder helper, String type, String nextType, DisputeItemInfo item) {
        // The caller only reaches this switch with a non-empty nextType; each case writes its own
        // text, so the status view never keeps text from a recycled card.
        switch (nextType) {
            case "INITIATE":
                //待发起方确认
                helper.setText(R.id.item_dispute_status, String.format("待发起方(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "DUTY":
                //待责任方确认
                if (!StringUtils.isEmpty(type)) {
                    // A transport-line dispute between enterprises shows a fixed multi-party text
                    // with no operator name. Any other type names the next operator, and an empty
                    // type clears the status.
                    if (type.equals("TRANSPORT_LINE") && isCompanyDispute) {
                        //运输线路且为企业间纠纷：待多责任方确认
                        helper.setText(R.id.item_dispute_status, "待多责任方确认");
                    } else {
                        helper.setText(R.id.item_dispute_status, String.format("待责任方(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                    }
                } else {
                    helper.setText(R.id.item_dispute_status, "");
                }
                break;
            case "DUTY_ENTERPRISE_BETWEEN":
                //待责任方确认
                helper.setText(R.id.item_dispute_status, String.format("待责任方(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "WAIT_INITIATE_DUTY":
                //待双方协商
                helper.setText(R.id.item_dispute_status, "待双方" + "("
                        + StringUtils.checkStr(item.getInitiateName()) + "|" + StringUtils.checkStr(item.getDutyName())
                        + ")" + "协商");
                break;
            case "INITIATE_COORDINATION":
                //待发起方协调
                helper.setText(R.id.item_dispute_status, String.format("待发起方(%s)协调", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "DUTY_COORDINATION":
                //待责任方协调
                helper.setText(R.id.item_dispute_status, String.format("待责任方(%s)协调", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "COORDINATION_CENTER":
                //当(责任方)为(下一节点接单人)时，此时为，待责任方，确认
                String nextOperateId = item.getNextOperateId();
                String dutyId = item.getDutyId();
                // Both ids must be non-empty and equal for the duty-party wording; if either is
                // empty or they differ, the card names the distribution centre instead.
                if (!StringUtils.isEmpty(nextOperateId) && !StringUtils.isEmpty(dutyId) && nextOperateId.equals(dutyId)) {
                    helper.setText(R.id.item_dispute_status, String.format("待责任方(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                } else {
                    //待分拨中心确认
                    helper.setText(R.id.item_dispute_status, String.format("待分拨中心(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                }
                break;
            case "MANAGEMENT_COMMITTEE":
                //待管委会确认
                helper.setText(R.id.item_dispute_status, String.format("待管委会(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "END":
                // The only case that changes the colour, replacing the prompt colour that convert
                // set just before this call.
                helper.setTextColor(R.id.item_dispute_status, mContext.getResources().getColor(R.color.hint_text));
                helper.setText(R.id.item_dispute_status, mContext.getString(R.string.end));
                break;
            case "INITIATE_FRANCHISEE":
                //待发起方品质组确认
                helper.setText(R.id.item_dispute_status, String.format("待发起方品质组(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "INITIATE_FRANCHISEE_COORDINATION":
                //待发起方品质组协商
                helper.setText(R.id.item_dispute_status, String.format("待发起方品质组(%s)协商", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "DUTY_FRANCHISEE":
                //待责任方品质组确认
                helper.setText(R.id.item_dispute_status, String.format("待责任方品质组(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            case "PLATFORM_FRANCHISEE":
                //待平台品质组确认
                helper.setText(R.id.item_dispute_status, String.format("待平台品质组(%s)确认", StringUtils.checkStr(item.getNextOperator())));
                break;
            default:
                // An unrecognised step clears the text but keeps the prompt colour set by convert.
                helper.setText(R.id.item_dispute_status, "");
                break;
        }
    }
}
