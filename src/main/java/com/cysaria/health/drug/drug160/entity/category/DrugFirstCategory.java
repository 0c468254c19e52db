/*
 * Holds the top level of a three-level drug category tree: id, parent id, name, level and a list
 * of second-level children. It implements Parcelable, and the nested children are written and read
 * through their own CREATOR, so a whole subtree can cross a Parcel. It also implements TvItemInfo,
 * which supplies its name.
 */
package com.cysaria.health.drug.drug160.entity.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.entity.TvItemInfo;

import java.util.List;

public class DrugFirstCategory implements Parcelable, TvItemInfo {
    public static final String TAG = "DrugFirstCategory";
    private String id;
    private String parent_id;
    private String name;
    private int level;
    /**
     * Child categories one level down. The list is carried through the Parcel along with this
     * object.
     */
    private List<DrugSecondCategory> tmenu;

    public DrugFirstCategory() {
    }


    /**
     * Fields are read in the same order writeToParcel writes them: id, parent_id, name, level,
     * then the children. Changing one side without the other misaligns every value that follows.
     */
    protected DrugFirstCategory(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        name = in.readString();
        level = in.readInt();
        // Rebuilds the child list by calling DrugSecondCategory.CREATOR for each entry.
        tmenu = in.createTypedArrayList(DrugSecondCategory.CREATOR);
    }

    public static final Creator<DrugFirstCategory> CREATOR = new Creator<DrugFirstCategory>() {
        @Override
        public DrugFirstCategory createFromParcel(Parcel in) {
            return new DrugFirstCategory(in);
        }

        @Override
        public DrugFirstCategory[] newArray(int size) {
            return new DrugFirstCategory[size];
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

    public List<DrugSecondCategory> getTmenu() {
        return tmenu;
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

    public void setTmenu(List<DrugSecondCategory> tmenu) {
        this.tmenu = tmenu;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(parent_id);
        parcel.writeString(name);
        parcel.writeInt(level);
        // Each child is written through its own writeToParcel, which also carries that child's
        // third-level list.
        parcel.writeTypedList(tmenu);
    }
}
