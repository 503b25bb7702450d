package com.quadavik.zebra.view.cityview;

import com.quadavik.zebra.view.cityview.bean.CityBean;
import com.quadavik.zebra.view.cityview.bean.DistrictBean;
import com.quadavik.zebra.view.cityview.bean.ProvinceBean;

/**
 * Result of a {@link CustomCityPicker}.
 */
public interface OnCityItemClickListener {

    /**
     * 选择完成
     *
     * @param province 省
     * @param city     市
     * @param district 区县，城市下没有区县时为null
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * 取消选择
     */
    void onCancel();
}
