/*
 * A presenter that starts SheetBiz requests and passes their results, or fixed error texts, to a
 * DetailWayBillView. Every callback first checks that the view still exists and is not finishing,
 * then picks which view method to call from the shape of the result. Four requests cast the view
 * to BaseActivity and two cast it to BaseFragment, so each request may only be used with that kind
 * of host. Printing takes two calls in order: getTemplate fetches the template, and sheetPrintInfo
 * then fills its placeholders with one sheet's values.
 */
package com.quadavik.zebra.ui.waybill;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SheetProductParam;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.SheetProductInfo;
import com.selmedor.network.bean.response.WaybillReceiptInfo;
import com.selmedor.network.bean.response.WaybillSigningInfo;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailWayBillImpl {
    private static final String TAG = DetailWayBillImpl.class.getSimpleName();

    /**
     * This is null after detachView, and every callback checks it before use, so replies that
     * arrive late are dropped.
     */
    private DetailWayBillView mView;

    public DetailWayBillImpl(DetailWayBillView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * The cast means this check only works when the view is a BaseActivity. isFinishing stops
     * updates while the activity is closing.
     */
    private boolean isViewAvailable() {
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * getActivity is null once the fragment is detached, so both that case and a finishing host
     * activity skip the update.
     */
    private boolean isViewAvailableForFragment() {
        return mView != null && ((BaseFragment) mView).getActivity() != null && !((BaseFragment) mView).getActivity().isFinishing();
    }

    public void getDetailBySheetId(String id) {
        MLog.i(TAG, "getDetailBySheetId() id==" + id);
        SheetBiz.getDetailBySheetId(id, new Callback<List<SheetDetail>>() {

            @Override
            public void onSuccess(List<SheetDetail> infos) {
                if (isViewAvailable()) {
                    if (infos != null && !infos.isEmpty()) {
                        // Only the first element is used. A null list, an empty list and a null
                        // first element all produce the same failure message.
                        SheetDetail info = infos.get(0);
                        if (info != null) {
                            mView.setDetailWayBillInfo(info);
                        } else {
                            mView.showErrorMessage("获取运单信息失败！");
                        }
                    } else {
                        mView.showErrorMessage("获取运单信息失败！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    // The text shown is what StringUtils.checkStr picks from the server's info and
                    // the fixed fallback message.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }

        });
    }

    /**
     * This is the first step of printing. The template string reaches the view through
     * setPrintSheetTemplate, which sheetPrintInfo then needs as its template argument.
     */
    public void getTemplate(String printType) {
        MLog.i(TAG, "getTemplate() printType==" + printType);
        SheetBiz.getTemplate(printType, new Callback<String>() {

            @Override
            public void onSuccess(String info) {
                if (isViewAvailable()) {
                    if (!StringUtils.isEmpty(info)) {
                        // On success, the template is passed with a true flag and a null errMsg.
                        // Every failure passes false, a null template and a message.
                        mView.setPrintSheetTemplate(true, info, null);
                    } else {
                        mView.setPrintSheetTemplate(false, null, "连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.setPrintSheetTemplate(false, null, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }

        });
    }

    /**
     * Only sheetId is sent to the server. The template is used locally once the sheet's print
     * values have arrived as a JSON object of string values.
     */
    public void sheetPrintInfo(String sheetId, String template) {
        MLog.i(TAG, "sheetPrintInfo() sheetId==" + sheetId);
        SheetBiz.sheetPrintInfo(sheetId, new Callback<String>() {

            @Override
            public void onSuccess(String info) {
                if (isViewAvailable()) {
                    if (!StringUtils.isEmpty(info)) {
                        Map<String, String> map = JSONObject.parseObject(info, new TypeReference<Map<String, String>>() {});
                        if (map != null && !StringUtils.isEmpty(template)) {
                            String tmp = template;
                            // Replace every {{key}} placeholder with its value from the print info
                            Pattern pattern = Pattern.compile("\\{\\{([^}]*)\\}\\}");
                            Matcher matcher = pattern.matcher(template);
                            // The search runs over the unchanged template, while replacements go
                            // into tmp. For the template "To {{city}} ({{zip}})" and the map
                            // {city=Paris}, the result is "To Paris ({{zip}})". A key that is
                            // missing from the map stays as literal text. A key that is repeated
                            // is replaced in all its places the first time it is found.
                            while (matcher.find()) {
                                String key = matcher.group(1);
                                String value = map.get(key);
                                if (!StringUtils.isEmpty(key) && value != null) {
                                    // Pattern.quote makes any regex characters in the key match
                                    // literally. quoteReplacement stops "$" and "\" in the value
                                    // from being read as group references, so a value of "$5"
                                    // stays "$5".
                                    String temp = Pattern.quote("{{" + key + "}}");
                                    if (!StringUtils.isEmpty(tmp)) {
                                        tmp = tmp.replaceAll(temp, Matcher.quoteReplacement(value));
                                    }
                                }
                            }
                            mView.setSheetPrintInfo(tmp, null);
                        }
                    } else {
                        // An empty reply sends a null info with a fixed error text.
                        mView.setSheetPrintInfo(null, "获取打印模板信息失败！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.setSheetPrintInfo(null, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }

        });
    }

    public void getSheetProductDetail(SheetProductParam param) {
        // param must not be null, because it is read here before the request is sent.
        MLog.i(TAG, "getSheetProductDetail() param.getProductId()==" + param.getProductId());
        SheetBiz.getSheetProductDetail(param, new Callback<SheetProductInfo>() {

            @Override
            public void onSuccess(SheetProductInfo info) {
                if (isViewAvailable()) {
                    if (info != null) {
                        // A null result and a failed request both show the same fixed fallback
                        // name, and no error message is shown.
                        mView.setSheetProductName(info.getProductName());
                    } else {
                        mView.setSheetProductName("未知");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.setSheetProductName("未知");
                }
            }

        });
    }

    /**
     * This uses the fragment check, so it may only be called when the view is a BaseFragment. Both
     * branches hand info to the view, so setWayBillSigningInfo must accept null.
     */
    public void getPickupSheetDetail(String sheetId) {
        MLog.i(TAG, "getPickupSheetDetail() sheetId==" + sheetId);
        SheetBiz.getPickupSheetDetail(sheetId, new Callback<WaybillSigningInfo>() {

            @Override
            public void onSuccess(WaybillSigningInfo info) {
                if (isViewAvailableForFragment()) {
                    if (info != null) {
                        mView.setWayBillSigningInfo(info);
                    } else {
                        mView.setWayBillSigningInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }

        });
    }

    /**
     * This works like getPickupSheetDetail but is keyed by sheet number. A null receipt also
     * reaches setWayBillReceiptInfo, which must accept it.
     */
    public void getBackTicketDetail(String sheetNo) {
        MLog.i(TAG, "getBackTicketDetail() sheetNo==" + sheetNo);
        SheetBiz.getBackTicketDetail(sheetNo, new Callback<WaybillReceiptInfo>() {

            @Override
            public void onSuccess(WaybillReceiptInfo info) {
                if (isViewAvailableForFragment()) {
                    if (info != null) {
                        mView.setWayBillReceiptInfo(info);
                    } else {
                        mView.setWayBillReceiptInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }

        });
    }


}
