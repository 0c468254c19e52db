/*
 * Holds the middle level of the category tree, with its third-level children in sub_menu. It
 * travels through a Parcel the same way the other levels do. getDrugThirdCategoryList also exposes
 * those children as a list of TvItemInfo, built from sub_menu and then cached.
 */
package com.cysaria.health.drug.drug160.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.entity.TvItemInfo;

import java.util.ArrayList;
import java.util.List;

public class DrugSecondCategory implements Parcelable, TvItemInfo {
    public static final String TAG = "DrugSecondCategory";
    private String id;
    private String parent_id;
    private String name;
    private int level;
    /**
     * Typed children, written to and read from the Parcel.
     */
    private List<DrugThirdCategory> sub_menu;

    /**
     * A cached copy of sub_menu typed as TvItemInfo. It is never parceled, so after unparceling it
     * is null and is rebuilt on the first call.
     */
    private List<TvItemInfo> mDrugThirdCategoryList;


    /**
     * This is the only constructor, so instances come from a Parcel; its read order must match
     * writeToParcel.
     */
    protected DrugSecondCategory(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        name = in.readString();
        level = in.readInt();
        sub_menu = in.createTypedArrayList(DrugThirdCategory.CREATOR);
    }

    public static final Creator<DrugSecondCategory> CREATOR = new Creator<DrugSecondCategory>() {
        @Override
        public DrugSecondCategory createFromParcel(Parcel in) {
            return new DrugSecondCategory(in);
        }

        @Override
        public DrugSecondCategory[] newArray(int size) {
            return new DrugSecondCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The cache is rebuilt only when it is null or empty. With three subcategories the first call
     * copies them and later calls return that same list, so a later setSub_menu is not reflected.
     * If sub_menu is empty, each call builds a new empty list.
     */
    public List<TvItemInfo> getDrugThirdCategoryList() {
        if(mDrugThirdCategoryList == null || mDrugThirdCategoryList.size() == 0) {
            mDrugThirdCategoryList = new ArrayList<>();
            if(sub_menu != null && sub_menu.size() > 0){
                mDrugThirdCategoryList.addAll(sub_menu);
            }
        }

        return mDrugThirdCategoryList;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public List<DrugThirdCategory> getSub_menu() {
        return sub_menu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSub_menu(List<DrugThirdCategory> sub_menu) {
        this.sub_menu = sub_menu;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(parent_id);
        parcel.writeString(name);
        parcel.writeInt(level);
        // Only sub_menu is written; the TvItemInfo cache is rebuilt from it on demand.
        parcel.writeTypedList(sub_menu);
    }
}
