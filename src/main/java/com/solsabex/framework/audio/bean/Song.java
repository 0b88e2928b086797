/*
 * A Parcelable holding a path and an isLocal flag. writeToParcel writes the string and then an
 * int, and CREATOR reads them back in that same order.
 */
package com.solsabex.framework.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个要播放的声音：本地文件路径或网络地址
 */
public class Song implements Parcelable {

    public String path;

    /**
     * path 是本地文件
     */
    public boolean isLocal;

    public Song() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(isLocal ? 1 : 0);
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel source) {
            Song song = new Song();
            song.path = source.readString();
            // Any int other than 1 reads back as false.
            song.isLocal = source.readInt() == 1;
            return song;
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
