/*
 * Loads a province list from a bundled JSON asset in init, then on each showCityPicker builds a
 * fresh bottom dialog whose single ListView is refilled for each level. showTab fills the list and
 * records the level in mTabIndex; onItemPicked reads that level to turn a list position into a
 * province, city or district, keeps the path in mProvince and mCity, and either goes down a level
 * or calls finish. finish sets mSelected before dismissing, so the one dismiss listener can tell a
 * completed pick from a cancel and reports onSelected or onCancel, not both. init must run before
 * showCityPicker.
 */
package com.quadavik.zebra.view.cityview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.view.cityview.bean.CityBean;
import com.quadavik.zebra.view.cityview.bean.DistrictBean;
import com.quadavik.zebra.view.cityview.bean.ProvinceBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown at the bottom of the screen, fed by
 * assets/china_city_data.json. Three tabs show the choices so far; picking a province lists its
 * cities, picking a city its districts, and picking a district (or a city without districts)
 * reports the result. A tab tap goes back to that level. Cancel, Back or a tap outside reports
 * onCancel.
 */
public class CustomCityPicker {
    private static final String TAG = CustomCityPicker.class.getSimpleName();

    /**
     * Set only by init; while it is null showCityPicker returns without showing anything.
     */
    private Activity mActivity;
    private OnCityItemClickListener mListener;
    /**
     * Starts empty and is replaced in init, which always leaves a non-null list, so showTab can
     * iterate it even when reading failed.
     */
    private List<ProvinceBean> mProvinces = new ArrayList<>();

    private Dialog mDialog;
    /**
     * Array order is tab position: a tab click passes its position to showTab, and updateTabs
     * compares positions with mTabIndex, so the order must match the INDEX_TAB_* constants.
     */
    private TextView[] mTabs;
    private ListView mListView;
    /**
     * Level shown in the list; onItemPicked needs it to know which list a position indexes, and
     * only a successful showTab changes it.
     */
    private int mTabIndex = Constants.INDEX_INVALID;
    /**
     * Path chosen so far; cleared on each show, and mCity is cleared again whenever a province is
     * picked.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;
    /**
     * Reset on each show and set by finish just before dismissing, so the dismiss listener reports
     * onCancel only when no pick completed.
     */
    private boolean mSelected;

    /**
     * 读取省市区数据
     */
    public void init(Activity activity) {
        mActivity = activity;
        try {
            // On IOException mProvinces keeps its previous value, so a failed read after a good
            // one leaves the old list in place.
            mProvinces = JSON.parseArray(readAsset(Constants.CITY_DATA), ProvinceBean.class);
        } catch (IOException e) {
            MLog.e(TAG, "read " + Constants.CITY_DATA + " failed: " + e.getMessage());
        }
        // parseArray can return null, so this guard keeps the list non-null for showTab.
        if (mProvinces == null) {
            mProvinces = new ArrayList<>();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 显示选择器
     */
    public void showCityPicker() {
        // Without init, or with a finishing activity, no dialog is shown and no listener is
        // called.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_city_picker, null);
        mTabs = new TextView[]{
                view.findViewById(R.id.city_picker_tab_province),
                view.findViewById(R.id.city_picker_tab_city),
                view.findViewById(R.id.city_picker_tab_area)
        };
        mListView = view.findViewById(R.id.city_picker_list);
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onItemPicked(position);
            }
        });
        // cancel() dismisses the dialog, which reaches the dismiss listener below with mSelected
        // false and so reports onCancel.
        view.findViewById(R.id.city_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

        // Clears the previous showing's state; a stale mSelected left true would suppress onCancel
        // for this showing.
        mProvince = null;
        mCity = null;
        mSelected = false;
        mDialog = new Dialog(mActivity);
        // Window features must be requested before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Back and an outside tap both cancel the dialog and so end in onCancel through the
        // dismiss listener.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing passes through here; a finished pick has already set
                // mSelected, so it is not reported a second time as a cancel.
                if (!mSelected && mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and 60% of the screen height, e.g. a 2000 px tall screen gives (int)
            // (2000 * 0.6f) = 1200 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.6f));
        }
        showTab(Constants.INDEX_TAB_PROVINCE);
        mDialog.show();
    }

    /**
     * position indexes the list that showTab last built from the same source list read here.
     */
    private void onItemPicked(int position) {
        switch (mTabIndex) {
            case Constants.INDEX_TAB_PROVINCE:
                mProvince = mProvinces.get(position);
                mCity = null;
                // A province with no cities finishes at once, so onSelected gets that province
                // with city and district both null.
                if (isEmpty(mProvince.getCities())) {
                    finish(null);
                } else {
                    showTab(Constants.INDEX_TAB_CITY);
                }
                break;
            case Constants.INDEX_TAB_CITY:
                mCity = mProvince.getCities().get(position);
                // A city whose district list is null or empty finishes with a null district.
                if (isEmpty(mCity.getDistricts())) {
                    finish(null);
                } else {
                    showTab(Constants.INDEX_TAB_AREA);
                }
                break;
            case Constants.INDEX_TAB_AREA:
                finish(mCity.getDistricts().get(position));
                break;
            default:
                break;
        }
    }

    private void finish(DistrictBean district) {
        // Must come before dismiss, because dismiss runs the dismiss listener, which reads this
        // flag.
        mSelected = true;
        mDialog.dismiss();
        if (mListener != null) {
            // Runs after the dialog is closed; mProvince and mCity keep the chosen path until the
            // next show.
            mListener.onSelected(mProvince, mCity, district);
        }
    }

    /**
     * 切换到某一级，只能回到已选过的级别
     */
    private void showTab(int index) {
        // Names are rebuilt from the model on every call, so going back to a level shows the same
        // order and positions still index that level's list.
        List<String> names = new ArrayList<>();
        if (index == Constants.INDEX_TAB_PROVINCE) {
            for (ProvinceBean p : mProvinces) {
                names.add(p.getName());
            }
        } else if (index == Constants.INDEX_TAB_CITY && mProvince != null) {
            for (CityBean c : mProvince.getCities()) {
                names.add(c.getName());
            }
        } else if (index == Constants.INDEX_TAB_AREA && mCity != null) {
            for (DistrictBean d : mCity.getDistricts()) {
                names.add(d.getName());
            }
        } else {
            return;
        }
        mTabIndex = index;
        mListView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_custom_spinner, names));
        updateTabs();
    }

    /**
     * Holds the chosen name for each level; the area slot is always null because picking a
     * district closes the picker.
     */
    private void updateTabs() {
        String[] texts = {
                mProvince != null ? mProvince.getName() : null,
                mCity != null ? mCity.getName() : null,
                null
        };
        String hint = mActivity.getString(R.string.please_select);
        for (int i = 0; i < mTabs.length; i++) {
            // Only levels up to the current one are visible; e.g. at the city level tab 0 shows
            // the province name in the regular colour, tab 1 shows the hint in the focus colour,
            // and tab 2 is gone.
            boolean reached = i <= mTabIndex;
            mTabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            mTabs[i].setText(i == mTabIndex || texts[i] == null ? hint : texts[i]);
            mTabs[i].setTextColor(ContextCompat.getColor(mActivity,
                    i == mTabIndex ? R.color.base_focus_text : R.color.regular_text));
        }
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private String readAsset(String name) throws IOException {
        try (InputStream is = mActivity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are collected first and decoded as UTF-8 once at the end, so a multi-byte
            // character split between two 8192-byte reads still decodes whole.
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so the loop
            // stops only at the end.
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
