package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.AutoSheetInfo;

/**
 * @describe : 获取回单编号
 */
public interface SendBackSheetView extends BaseView {

    //获取用户配置
    void setUserConfigResult(boolean isGenerateSheetNo);
    //自动生成运单编号
    void setGenerateSheetNo(AutoSheetInfo sheetInfo, String message);
    //校验运单是否存在
    void checkExistSheetResult(boolean isExist, String message);
    //校验回单是否存在
    void checkExistBackSheetResult(boolean isExist, String message);
    //提交运单回单
    void setSendBackSheetResult(boolean isSuccess, String message);
}
