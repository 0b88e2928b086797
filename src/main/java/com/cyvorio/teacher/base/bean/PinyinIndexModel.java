/*
 * Immutable pair of id and name that can travel in a Parcel. writeToParcel writes id then name,
 * the Parcel constructor reads them back in the same order, and CREATOR rebuilds items from
 * parcels.
 */
package com.cyvorio.teacher.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按拼音索引的一项（学校）：ID 和名称
 */
public class PinyinIndexModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PinyinIndexModelCreator();

    private final String id;
    private final String name;

    public PinyinIndexModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The read order must match writeToParcel's write order (id, then name), or the two values
     * come back swapped.
     */
    public PinyinIndexModel(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
