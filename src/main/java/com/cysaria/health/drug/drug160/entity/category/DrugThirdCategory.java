/*
 * Holds the leaf level of the category tree, with id, parent id, name and level but no children.
 * It implements Parcelable so it can travel inside a parent's typed list, and TvItemInfo, which
 * supplies its name.
 */
package com.cysaria.health.drug.drug160.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.entity.TvItemInfo;

public class DrugThirdCategory implements Parcelable, TvItemInfo {
    public static final String TAG = "DrugThirdCategory";
    private String id;
    private String parent_id;
    private String name;
    private int level;

    /**
     * This is the only constructor; it reads the four fields in the exact order writeToParcel
     * writes them.
     */
    protected DrugThirdCategory(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        name = in.readString();
        level = in.readInt();
    }

    /**
     * DrugSecondCategory calls this to rebuild its sub_menu from a Parcel.
     */
    public static final Creator<DrugThirdCategory> CREATOR = new Creator<DrugThirdCategory>() {
        @Override
        public DrugThirdCategory createFromParcel(Parcel in) {
            return new DrugThirdCategory(in);
        }

        @Override
        public DrugThirdCategory[] newArray(int size) {
            return new DrugThirdCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * The field order here must match the Parcel constructor, or id, parent_id, name and level are
     * read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(parent_id);
        parcel.writeString(name);
        parcel.writeInt(level);
    }

}
