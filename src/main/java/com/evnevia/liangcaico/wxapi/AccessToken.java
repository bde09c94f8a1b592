/*
 * Carries the four fields of WeChat's token answer from the background exchange in WXEntryActivity
 * to LoginActivity as an Intent extra. The fields are read from the parsed JSON, written to a
 * Parcel in a fixed order and read back in that same order.
 */
package com.evnevia.liangcaico.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

/**
 * WeChat's answer to the auth code exchange (sns/oauth2/access_token), handed from
 * WXEntryActivity to the sign-in screens, which link it to the account as "weixin" auth data.
 */
public class AccessToken implements Parcelable {
    String access_token;
    String refresh_token;
    String openid;
    String scope;

    /**
     * fastjson's getString yields null for an absent key, so a field missing from the answer stays
     * null rather than failing here.
     */
    public AccessToken(JSONObject json) {
        access_token = json.getString("access_token");
        refresh_token = json.getString("refresh_token");
        openid = json.getString("openid");
        scope = json.getString("scope");
    }

    /**
     * Must read the fields in the order writeToParcel writes them; reordering either side swaps
     * values between fields.
     */
    protected AccessToken(Parcel in) {
        access_token = in.readString();
        refresh_token = in.readString();
        openid = in.readString();
        scope = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(refresh_token);
        dest.writeString(openid);
        dest.writeString(scope);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }
}
