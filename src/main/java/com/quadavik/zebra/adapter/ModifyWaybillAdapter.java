/*
 * Binds waybill modification requests to list rows and turns each item's audit description JSON
 * into one readable line that starts with "修改内容：". convert fills the sheet number, the route and
 * the change text. It then shows or hides the view-details and audit buttons, using the permission
 * names in mButtonList and the list state fixed at construction. parseAuditInfoJson parses the
 * description into a map of field name to old and new values. Internal fields are dropped, coded
 * fields go through setAuditData and setAuditValueByType to the switch* label tables, and
 * everything else goes to setDescriptInfo. All helpers append into one StringBuilder made per row,
 * and each kept entry adds a segment ending in "；".
 */
package com.quadavik.zebra.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.bean.AuditDescriptInfo;
import com.quadavik.zebra.bean.SheetPackageInfo;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.AuditSheetDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 修改运单申请adapter.
 *
 */
public class ModifyWaybillAdapter extends BaseQuickAdapter<AuditSheetDetail, BaseViewHolder> {
    //订单列表状态,控制是否显示审核按钮
    private int mState;
    /**
     * Names of the buttons the user may use; rows compare them with string resources or fixed
     * names to decide which buttons appear.
     */
    private ArrayList<String> mButtonList;

    public ModifyWaybillAdapter(int layoutResId, int state, List<AuditSheetDetail> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        this.mState = state;
        // A null list becomes an empty one so convert can call contains without a null check; in
        // that case both permission-gated buttons stay hidden.
        if (buttonList == null) {
            mButtonList = new ArrayList<>();
        } else {
            mButtonList = buttonList;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AuditSheetDetail item) {
        // A null item returns before any view is touched, so the row keeps whatever it showed when
        // last bound.
        if (item == null) {
            return;
        }
        //运单号
        helper.setText(R.id.modify_order_number, StringUtils.checkStr(item.getSheetNo()));
        //路由
        String route = StringUtils.checkStr(item.getFromBranchName()) + "—"
                + "—" + StringUtils.checkStr(item.getToBranchName());
        // Both branch names pass through checkStr before being joined with the dash pair.
        helper.setText(R.id.modify_order_router, route);
        //运单修改详情
        String auditDescription = item.getAuditDescription();
        // The prefix is always written, so when parsing adds nothing the row shows just the
        // prefix.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("修改内容：");
        if (!StringUtils.isEmpty(auditDescription)) {
            parseAuditInfoJson(stringBuilder, auditDescription);
        }
        helper.setText(R.id.modify_order_detail, stringBuilder);
        // The view-details button appears only when the permission list holds the text of the
        // lookUpdate string resource; the click is registered so the host receives it as a child
        // click on that view id.
        if (mButtonList.contains(mContext.getString(R.string.lookUpdate))) {
            helper.setVisible(R.id.view_modify_order_detail, true);
            helper.addOnClickListener(R.id.view_modify_order_detail);
        } else {
            // setGone with false removes the view from the layout, while setVisible with false
            // would only make it invisible and keep its space.
            helper.setGone(R.id.view_modify_order_detail, false);
        }
        //根据状态指定操作
        if (mState == Constants.AUDIT_SHEET_READY) {
            // For requests still awaiting audit, the audit button also needs the audit permission
            // name.
            if (mButtonList.contains(mContext.getString(R.string.audit))) {
                helper.setVisible(R.id.modify_order_positive_btn, true);
                helper.addOnClickListener(R.id.modify_order_positive_btn);
            } else {
                helper.setGone(R.id.modify_order_positive_btn, false);
            }
        } else if (mState == Constants.AUDIT_SHEET_PASS || mState == Constants.AUDIT_SHEET_REFUSE) {
            // Passed and refused requests never show the audit button; for any other state value
            // its visibility is left as the recycled view had it.
            helper.setGone(R.id.modify_order_positive_btn, false);
        }
    }

    /**
     * 解析修改信息.
     *
     * @param stringBuilder 拼接StringBuilder
     * @param auditInfo     json数据
     */
    private void parseAuditInfoJson(StringBuilder stringBuilder, String auditInfo) {
        // fastjson maps each top-level key to an AuditDescriptInfo holding a label, an old value
        // and a new value; malformed JSON makes parseObject throw, and nothing here catches it.
        Map<String, AuditDescriptInfo> map = JSON.parseObject(auditInfo, new
                TypeReference<Map<String, AuditDescriptInfo>>() {
                });
        // A null or empty map adds no segment after the prefix.
        if (map == null || map.isEmpty()) {
            return;
        }
        // Segments follow the map's iteration order, with one segment per kept key.
        for (Map.Entry<String, AuditDescriptInfo> entry : map.entrySet()) {
            String key = entry.getKey();
            // Identifier, code and salesman fields, plus fromBranchName, are never shown and are
            // skipped outright.
            if (key.equals("fromBranchId") || key.equals("fromId") || key.equals("fromCompanyNo")
                    || key.equals("fromAgreementId") || key.equals("toId") || key.equals("toCompanyNo")
                    || key.equals("toBranchId") || key.equals("routeId") || key.equals("allPathStationNo")
                    || key.equals("goodsTypeId") || key.equals("salesmanName") || key.equals("salesmanUsername")
                    || key.equals("fromBranchName") || key.equals("toProvinceCode") || key.equals("toCityCode")
                    || key.equals("toAreaCode")) {
                continue;
            } else if (key.equals("backSheetType")) {
                // These seven keys hold numeric codes that are translated to labels; the key
                // itself is passed as the type so setAuditValueByType can pick the matching table.
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("paymentMethod")) {
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("sheetType")) {
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("productType")) {
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("deliveryMode")) {
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("payType")) {
                setAuditData(stringBuilder, entry, key);
            } else if (key.equals("unloadService")) {
                setAuditData(stringBuilder, entry, key);
            } else {
                // Any other key is shown with its raw values, or as package lists when the values
                // are JSON arrays.
                setDescriptInfo(stringBuilder, entry);
            }
        }
    }

    /**
     * 设置枚举数据.
     *
     * @param stringBuilder stringBuilder
     * @param entry         单个数据
     * @param type          数据类别
     */
    private void setAuditData(StringBuilder stringBuilder, Map.Entry<String, AuditDescriptInfo> entry, String type) {
        // Builds label, old text, "修改为", new text and "；". For example, label L with paymentMethod
        // old "1" and new "2" gives L现付修改为到付；. An entry whose value is null adds nothing, not even
        // its separator.
        AuditDescriptInfo auditDescriptInfo = entry.getValue();
        if (auditDescriptInfo == null) {
            return;
        }
        stringBuilder.append(StringUtils.checkStr(auditDescriptInfo.getLabel()));
        String oldValue = auditDescriptInfo.getOldValue();
        if (!StringUtils.isEmpty(oldValue)) {
            // Each non-empty side goes through Integer.parseInt, so a non-numeric code throws
            // NumberFormatException; an empty side appends no text, but "修改为" and "；" still
            // appear.
            setAuditValueByType(stringBuilder, Integer.parseInt(oldValue), type);
        }
        stringBuilder.append("修改为");
        String newValue = auditDescriptInfo.getNewValue();
        if (!StringUtils.isEmpty(newValue)) {
            setAuditValueByType(stringBuilder, Integer.parseInt(newValue), type);
        }
        stringBuilder.append("；");
    }

    /**
     * 根据类型进行枚举设值.
     *
     * @param stringBuilder stringBuilder
     * @param dataInfo      数据
     * @param type          数据类型
     */
    private void setAuditValueByType(StringBuilder stringBuilder, int dataInfo, String type) {
        // Dispatches on the field name; a name with no case appends nothing.
        switch (type) {
            case "backSheetType":
                switchBackSheetType(stringBuilder, dataInfo);
                break;
            case "paymentMethod":
                switchPaymentMethod(stringBuilder, dataInfo);
                break;
            case "sheetType":
                switchSheetType(stringBuilder, dataInfo);
                break;
            case "productType":
                switchProductType(stringBuilder, dataInfo);
                break;
            case "deliveryMode":
                switchDeliveryMode(stringBuilder, dataInfo);
                break;
            case "payType":
                switchPayType(stringBuilder, dataInfo);
                break;
            case "unloadService":
                switchUnloadServiceType(stringBuilder, dataInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Each switch* table appends the label for a known code and nothing for any other code, so an
     * unmapped code leaves that side of the change blank.
     */
    private void switchBackSheetType(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 0:
                stringBuilder.append("无回单");
                break;
            case 1:
                stringBuilder.append("原件返回");
                break;
            case 2:
                stringBuilder.append("图片返回");
                break;
            default:
                break;
        }
    }

    /**
     * Payment method codes here run from 1 to 7, and 0 has no label.
     */
    private void switchPaymentMethod(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 1:
                stringBuilder.append("现付");
                break;
            case 2:
                stringBuilder.append("到付");
                break;
            case 3:
                stringBuilder.append("发货月结");
                break;
            case 4:
                stringBuilder.append("临时欠款");
                break;
            case 5:
                stringBuilder.append("回单付");
                break;
            case 6:
                stringBuilder.append("货款扣");
                break;
            case 7:
                stringBuilder.append("两头付");
                break;
            default:
                break;
        }
    }

    private void switchSheetType(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 1:
                stringBuilder.append("普通运单");
                break;
            case 2:
                stringBuilder.append("回单");
                break;
            case 3:
                stringBuilder.append("退货");
                break;
            default:
                break;
        }
    }

    private void switchProductType(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 0:
                stringBuilder.append("普运");
                break;
            case 1:
                stringBuilder.append("特运");
                break;
            case 2:
                stringBuilder.append("公函");
                break;
            default:
                break;
        }
    }

    private void switchDeliveryMode(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 1:
                stringBuilder.append("自提");
                break;
            case 2:
                stringBuilder.append("送货上门");
                break;
            case 3:
                stringBuilder.append("送货上楼");
                break;
            case 4:
                stringBuilder.append("送货进仓");
                break;
            default:
                break;
        }
    }

    private void switchPayType(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 0:
                stringBuilder.append("即日发放");
                break;
            case 1:
                stringBuilder.append("三日发放");
                break;
            case 2:
                stringBuilder.append("无");
                break;
            default:
                break;
        }
    }

    private void switchUnloadServiceType(StringBuilder stringBuilder, int dataInfo) {
        switch (dataInfo) {
            case 0:
                stringBuilder.append("否");
                break;
            case 1:
                stringBuilder.append("是");
                break;
            default:
                break;
        }
    }

    /**
     * 设置修改内容详情,需要兼容map中类型.
     *
     * @param stringBuilder 拼接stringBuilder
     * @param entry         数据
     */
    private void setDescriptInfo(StringBuilder stringBuilder, Map.Entry<String, AuditDescriptInfo> entry) {
        // An entry with a null value contributes no text.
        AuditDescriptInfo auditDescriptInfo = entry.getValue();
        if (auditDescriptInfo == null) {
            return;
        }
        List<SheetPackageInfo> oldList = null;
        String oldValue = auditDescriptInfo.getOldValue();
        // Values are read as package lists only when the old value contains "[{"; otherwise the
        // entry is written as label, raw old value, "修改为", raw new value and "；".
        if (!StringUtils.isEmpty(oldValue) && oldValue.contains("[{")) {
            oldList = JSON.parseArray(oldValue, SheetPackageInfo.class);
        } else {
            stringBuilder.append(StringUtils.checkStr(auditDescriptInfo.getLabel()));
            stringBuilder.append(StringUtils.checkStr(auditDescriptInfo.getOldValue()));
            stringBuilder.append("修改为");
            stringBuilder.append(StringUtils.checkStr(auditDescriptInfo.getNewValue()));
            stringBuilder.append("；");
            return;
        }
        List<SheetPackageInfo> newList = null;
        String newValue = auditDescriptInfo.getNewValue();
        // If the old value is a list but the new one is not, the method returns and the entry
        // contributes no text.
        if (!StringUtils.isEmpty(newValue) && newValue.contains("[{")) {
            newList = JSON.parseArray(newValue, SheetPackageInfo.class);
        } else {
            return;
        }
        // If either parsed list is null, the entry is also dropped.
        if (oldList == null || newList == null) {
            return;
        }
        stringBuilder.append(StringUtils.checkStr(auditDescriptInfo.getLabel()));
        // Each package with a non-zero count is written as its count followed directly by its
        // name, with no separator between packages; for example, counts 2 and 0 write only "2" and
        // the first name.
        for (SheetPackageInfo sheetPackageInfo : oldList) {
            if (sheetPackageInfo.getNum() != 0) {
                stringBuilder.append(sheetPackageInfo.getNum() + sheetPackageInfo.getName());
            }
        }
        stringBuilder.append("修改为");
        for (SheetPackageInfo sheetPackageInfo : newList) {
            if (sheetPackageInfo.getNum() != 0) {
                stringBuilder.append(sheetPackageInfo.getNum() + sheetPackageInfo.getName());
            }
        }
        stringBuilder.append("；");
    }
}
