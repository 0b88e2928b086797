/*
 * A Parcelable creator that rebuilds PinyinIndexModel objects from a Parcel and makes typed
 * arrays; the untyped createFromParcel and newArray overrides forward to the typed helpers.
 */
package com.cyvorio.teacher.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PinyinIndexModelCreator implements Parcelable.Creator {

    public PinyinIndexModel parseFromParcel(Parcel in) {
        return new PinyinIndexModel(in);
    }

    public PinyinIndexModel[] createArray(int size) {
        return new PinyinIndexModel[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
