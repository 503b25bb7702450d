/*
 * Represents a menu entry that can hold child entries in subMenu, forming a tree. It can cross
 * Android Parcels: writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, rebuilding children through CREATOR. Equality and hashing
 * rest on menuRout alone.
 */
package com.selmedor.network.bean.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;

public class DetailMenuInfo implements Parcelable {

    /**
     * Log tag used only by equals when it is given null.
     */
    private static final String TAG = "DetailMenuInfo";

    private String menuRout;
    private String menuName;
    private int id;
    private String iconCls;
    private List<String> buttons;
    private List<DetailMenuInfo> subMenu;

    public DetailMenuInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: route, name, id, icon, buttons, then
     * sub-menus. Reordering either side shifts every later value. Each child is rebuilt by this
     * constructor again through CREATOR.
     */
    protected DetailMenuInfo(Parcel in) {
        menuRout = in.readString();
        menuName = in.readString();
        id = in.readInt();
        iconCls = in.readString();
        buttons = in.createStringArrayList();
        subMenu = in.createTypedArrayList(DetailMenuInfo.CREATOR);
    }

    /**
     * Two menus are equal when their routes are equal, whatever their names, ids, icons, buttons
     * or children. Sets and list lookups therefore treat entries that share a route as duplicates.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            Log.d(TAG, "object is null");
            return false;
        }
        if (!(obj instanceof DetailMenuInfo)) {
            return false;
        }
        DetailMenuInfo detailMenuInfo = (DetailMenuInfo) obj;
        return this.getMenuRout().equals(detailMenuInfo.getMenuRout());
    }

    /**
     * Hashes the same single field that equals compares and returns 0 for a null route, so equal
     * menus share a hash.
     */
    @Override
    public int hashCode() {
        return menuRout == null ? 0 : menuRout.hashCode();
    }

    public String getMenuRout() {
        return menuRout;
    }

    public void setMenuRout(String menuRout) {
        this.menuRout = menuRout;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public List<String> getButtons() {
        return buttons;
    }

    public void setButtons(List<String> buttons) {
        this.buttons = buttons;
    }

    public List<DetailMenuInfo> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<DetailMenuInfo> subMenu) {
        this.subMenu = subMenu;
    }

    /**
     * Returns 0: the parcelled contents declare no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuRout);
        dest.writeString(menuName);
        dest.writeInt(id);
        dest.writeString(iconCls);
        dest.writeStringList(buttons);
        dest.writeTypedList(subMenu);
    }

    public static final Creator<DetailMenuInfo> CREATOR = new Creator<DetailMenuInfo>() {
        @Override
        public DetailMenuInfo createFromParcel(Parcel in) {
            return new DetailMenuInfo(in);
        }

        @Override
        public DetailMenuInfo[] newArray(int size) {
            return new DetailMenuInfo[size];
        }
    };
}
