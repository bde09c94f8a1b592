/*
 * Carries the WeChat profile fields to LoginActivity as an Intent extra, with the same
 * field-by-field Parcel round trip as AccessToken.
 */
package com.evnevia.liangcaico.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

/**
 * The WeChat profile (sns/userinfo) shown on the phone-binding screen and copied to the account.
 * sex is WeChat's number: 1 male, 2 female, 0 unknown.
 */
public class WXUserInfo implements Parcelable {
    String nickname;
    int sex;
    String city;
    String headimgurl;

    public WXUserInfo(JSONObject json) {
        nickname = json.getString("nickname");
        // getIntValue gives 0 when sex is absent or null, which reads as unknown.
        sex = json.getIntValue("sex");
        city = json.getString("city");
        headimgurl = json.getString("headimgurl");
    }

    /**
     * The order must mirror writeToParcel (string, int, string, string); reading the int in
     * another slot garbles every field that follows it.
     */
    protected WXUserInfo(Parcel in) {
        nickname = in.readString();
        sex = in.readInt();
        city = in.readString();
        headimgurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(city);
        dest.writeString(headimgurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXUserInfo> CREATOR = new Creator<WXUserInfo>() {
        @Override
        public WXUserInfo createFromParcel(Parcel in) {
            return new WXUserInfo(in);
        }

        @Override
        public WXUserInfo[] newArray(int size) {
            return new WXUserInfo[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    /**
     * The raw WeChat number, not a label, so callers map 1, 2 and 0 themselves.
     */
    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
