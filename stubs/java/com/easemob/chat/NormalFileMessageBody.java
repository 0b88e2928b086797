/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) file body, written from its caller
 * FileMessageClickListener, which hands it to ShowNormalFileFragment as a Parcelable.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody implements Parcelable {

    public static final Creator<NormalFileMessageBody> CREATOR = new Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel source) {
            try {
                return new NormalFileMessageBody(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };

    public NormalFileMessageBody(File file) {
        super(file);
    }

    NormalFileMessageBody(JSONObject fields) {
        super(fields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fields.toString());
    }
}
