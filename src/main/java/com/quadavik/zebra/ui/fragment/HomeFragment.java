/*
 * Builds the home screen's two-column grid of function tiles from a JSON menu list and opens the
 * matching screen when a tile is tapped. When the network is up the menu is requested through the
 * presenter and arrives in menuInfoResult. Otherwise the string cached under
 * "menu_data"/"home_menu" is used. Both paths go through addHomeMenuData. That method turns each
 * router name into a tile and records its button list in mSubMenuMap. It also saves the
 * "sheetDetail" buttons to preferences and shows the search icon only when "searchSheet" is
 * present. Tap handlers later read mSubMenuMap to pass each screen its button list.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.HomeMenuAdapter;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.manager.H5RouterManager;
import com.quadavik.zebra.plugins.MenuButtonInfo;
import com.quadavik.zebra.ui.dispute.DisputeManagerActivity;
import com.quadavik.zebra.ui.receipt.ReceiptJumpActivity;
import com.quadavik.zebra.ui.receipt.SigningActivity;
import com.quadavik.zebra.ui.search.SearchDetailSheetActivity;
import com.quadavik.zebra.ui.transport.ArriveActivity;
import com.quadavik.zebra.ui.transport.DeliveryActivity;
import com.quadavik.zebra.ui.transport.ShippingActivity;
import com.quadavik.zebra.ui.waybill.WayBillManageActivity;
import com.quadavik.zebra.utils.NetWorkUtils;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DetailMenuInfo;
import com.selmedor.network.bean.response.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements MineView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public final static String TAG = "HomeFragment";

    @BindView(R.id.home_menu_rcv)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_order_icon)
    ImageView mSearchImageView;

    private HomeMenuAdapter mAdapter;

    private MineImpl mImpl;

    private boolean isShowSearchView = false;
    /**
     * Sub-menu list of the "backTicket" entry, handed whole to ReceiptJumpActivity. It stays null
     * until a menu containing "backTicket" is parsed, and a later menu without that entry leaves
     * the old value in place.
     */
    private ArrayList<DetailMenuInfo> mSubMenu;
    /**
     * Maps each router name to its list of button names. It is null until a non-empty menu string
     * is parsed and is replaced, not merged, on every parse, so routers dropped from the menu
     * disappear.
     */
    private Map<String, ArrayList<String>> mSubMenuMap;


    @Override
    protected void beforeInitView() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_layout;
    }

    @Override
    protected void initView() {
        // Two columns stacked vertically, so tiles fill the grid left and right in rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Starts with no data; the items are router name strings, which onItemClick casts back to
        // String.
        mAdapter = new HomeMenuAdapter(R.layout.item_home_menu, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mImpl = new MineImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // 加载菜单数据
        getMenu();

        getUserInfo();
    }

    private void getMenu() {
        // Online path: the dialog opened here is closed in menuInfoResult, menuInfoError or
        // showErrorMessage.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoadingDialog();
            mImpl.getMenu();
        } else {
            // 无网络时使用缓存的菜单数据
            SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance("menu_data");
            // Offline path: if nothing was cached, addHomeMenuData returns at once and the grid
            // and search icon stay as they were.
            String menuInfo = sharedPrefUtils.getString("home_menu");

            addHomeMenuData(menuInfo);
        }
    }

    private void getUserInfo() {
        showLoadingDialog();
        mImpl.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is routed here, and it gets this listener only while the current
        // menu contains "searchSheet".
        switch (v.getId()) {
            case R.id.search_order_icon:
                Bundle bundle = new Bundle();
                // Passes the button list stored for "searchSheet" under the same "button_data" key
                // the tile screens use.
                bundle.putStringArrayList("button_data", mSubMenuMap.get("searchSheet"));

                startActivity(SearchDetailSheetActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each adapter item is a router name added in addHomeMenuData, so the switch below keys on
        // those names.
        String functionKey = (String) adapter.getItem(position);

        if (StringUtils.isEmpty(functionKey)) return;

        // One bundle serves every case; only the branch taken fills it.
        Bundle bundle = new Bundle();

        switch (functionKey) {
            case "newSheet":
                // Unlike the other tiles, the button list is serialized to JSON and stored through
                // MenuButtonInfo before the H5 create page opens. With no map yet, an empty list
                // is serialized, giving "[]".
                String btnListStr = JSON.toJSONString(
                        mSubMenuMap != null ? mSubMenuMap.get("newSheet") : new ArrayList<String>());
                MenuButtonInfo.setButtonListStr(btnListStr);
                H5RouterManager.gotoCreateSheetPage(getActivity());
                break;
            case "sheetList":
                // Each native screen gets its own router's button list, or a null extra when no
                // menu has been parsed.
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("sheetList") : null);
                startActivity(WayBillManageActivity.class, bundle);
                break;
            case "loadShift":
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("loadShift") : null);
                startActivity(ShippingActivity.class, bundle);
                break;
            case "arriveShift":
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("arriveShift") : null);
                startActivity(ArriveActivity.class, bundle);
                break;
            case "pickup":
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("pickup") : null);
                startActivity(SigningActivity.class, bundle);
                break;
            case "departure":
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("departure") : null);
                startActivity(DeliveryActivity.class, bundle);
                break;
            case "backTicket":
                // This tile passes the parsed sub-menu entries instead of a button list, so
                // DetailMenuInfo must be Parcelable.
                bundle.putParcelableArrayList("sub_menu_data", mSubMenu);
                startActivity(ReceiptJumpActivity.class, bundle);
                break;
            case "qcMgm":
                bundle.putStringArrayList("button_data", mSubMenuMap != null ? mSubMenuMap.get("qcMgm") : null);
                startActivity(DisputeManagerActivity.class, bundle);
                break;
            // Router names without a case here still show as tiles but do nothing when tapped.
            default:
                break;
        }
    }

    @Override
    public void userInfoResult(UserInfo userInfo) {
        // The user info is not used on this screen; the callback only closes the loading dialog
        // opened in getUserInfo.
        dismissLoadingDialog();
    }

    @Override
    public void menuInfoResult(String menuInfo) {
        dismissLoadingDialog();
        addHomeMenuData(menuInfo);
    }

    /**
     * Example: routers [sheetList, searchSheet, sheetDetail, backTicket] give tiles [sheetList,
     * backTicket] and map keys sheetList, searchSheet and backTicket. The sheetDetail buttons go
     * to preferences, and the search icon is made visible.
     */
    private void addHomeMenuData(String menuInfo) {
        // An empty string changes nothing: the map, tiles, saved detail buttons and icon all keep
        // their previous state.
        if (StringUtils.isEmpty(menuInfo)) return;

        List<DetailMenuInfo> menuList = JSON.parseObject(menuInfo, new TypeReference<List<DetailMenuInfo>>() {
        });

        mSubMenuMap = new HashMap<>();
        isShowSearchView = false;
        List<String> datas = new ArrayList<>();

        String sheetButtonStr = null;

        // An empty parsed list clears the grid, then still falls through to save a null
        // detail-button string and hide the search icon.
        if (menuList == null || menuList.isEmpty()) {
            mAdapter.setNewData(null);
        } else {
            for (int i = 0; i < menuList.size(); i++) {
                DetailMenuInfo menuInfo1 = menuList.get(i);

                // Null entries and entries without a router name are skipped entirely; they
                // produce neither a tile nor a map key.
                if (menuInfo1 == null) continue;

                String router = menuInfo1.getMenuRout();

                if (StringUtils.isEmpty(router)) continue;

                // "sheetDetail" is neither a tile nor a map key; only its buttons are kept,
                // serialized for the save below. If it appears twice, the last one wins.
                if (router.equals("sheetDetail")) {
                    sheetButtonStr = JSON.toJSONString(menuInfo1.getButtons());
                    continue;
                }

                // Every remaining router, "searchSheet" included, gets its button list here. A
                // duplicate router overwrites the earlier list but still adds a second tile.
                mSubMenuMap.put(router, (ArrayList<String>) menuInfo1.getButtons());

                // "searchSheet" only enables the search icon and never becomes a tile.
                if (router.equals("searchSheet")) {
                    isShowSearchView = true;
                    continue;
                } else if (router.equals("backTicket")) {
                    // "backTicket" keeps its sub-menu and still falls through to become a tile.
                    mSubMenu = (ArrayList<DetailMenuInfo>) menuInfo1.getSubMenu();
                }
                datas.add(router);
            }

            // Replaces the grid contents with this parse's tiles in menu order.
            mAdapter.setNewData(datas);
        }

        // 保存单据详情菜单
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance("menu_data");
        // Written on every non-empty parse, as null when the menu has no "sheetDetail", so buttons
        // from an older menu do not linger.
        sharedPrefUtils.putString("sheet_button_data", sheetButtonStr);

        // isShowSearchView is reset on every parse, so the icon is shown only when the current list
        // contains searchSheet.
        if (isShowSearchView) {
            mSearchImageView.setVisibility(View.VISIBLE);
            mSearchImageView.setOnClickListener(this);
        } else {
            // INVISIBLE keeps the icon's layout space. Removing the listener stops taps from
            // reaching onClick when the menu has no "searchSheet".
            mSearchImageView.setVisibility(View.INVISIBLE);
            mSearchImageView.setOnClickListener(null);
        }
    }

    @Override
    public void menuInfoError(String errMsg) {
        dismissLoadingDialog();
        // A failed menu request empties the grid but leaves mSubMenuMap and the search icon as
        // they were.
        mAdapter.setNewData(null);

        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        dismissLoadingDialog();

        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The check covers the case where initPresenter never ran and mImpl is still null.
        if (mImpl != null) mImpl.detachView();
    }
}
