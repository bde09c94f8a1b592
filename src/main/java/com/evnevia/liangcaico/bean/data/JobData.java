/*
 * Holds a new job posting while it is filled in. Each creation step sets its part through the
 * setters and passes the object on as a Parcelable through writeToParcel and CREATOR. save() then
 * copies every field onto a new LeanCloud object. The string and int fields must be written and
 * read in one shared order. The company is taken from UserHandler's cache at the moment save()
 * runs.
 */
package com.evnevia.liangcaico.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.evnevia.liangcaico.handler.UserHandler;

import io.reactivex.Observable;

/**
 * A job being created, passed between the three creation steps as a Parcelable and saved by the
 * last one as a new "Jobs" record of the current company.
 */
public class JobData implements Parcelable {
    String type;
    String name;
    String content;
    String welfare;
    /**
     * Pay bounds stay 0 when no step sets them, and are then saved as 0.
     */
    int payFrom;
    int payTo;
    String payType;
    String exp;
    String city;
    String a_province;
    String a_city;
    String a_county;
    String location;
    String phone;

    /**
     * Used by the first step: every String field starts null and both pay ints start at 0.
     */
    public JobData() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setPayFrom(int payFrom) {
        this.payFrom = payFrom;
    }

    public void setPayTo(int payTo) {
        this.payTo = payTo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setA_province(String a_province) {
        this.a_province = a_province;
    }

    public void setA_city(String a_city) {
        this.a_city = a_city;
    }

    public void setA_county(String a_county) {
        this.a_county = a_county;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Saves a new job, open for hiring ("正常"), owned by the current company and user.
     */
    public Observable<? extends AVObject> save() {
        AVObject job = new AVObject("Jobs");
        job.put("type", type);
        job.put("name", name);
        job.put("content", content);
        job.put("welfare", welfare);
        job.put("payFrom", payFrom);
        job.put("payTo", payTo);
        job.put("payType", payType);
        job.put("exp", exp);
        job.put("city", city);
        job.put("a_province", a_province);
        job.put("a_city", a_city);
        job.put("a_county", a_county);
        job.put("location", location);
        job.put("phone", phone);
        job.put("state", "正常");
        // This is the company cached by UserHandler.checkCompany; it is null after logOut or
        // before that lookup has finished.
        job.put("company", UserHandler.getInstance().getAVCompany());
        job.put("user", AVUser.currentUser());
        // The caller subscribes to the returned Observable to learn whether the save succeeded.
        return job.saveInBackground();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so this returns 0.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields in this same order.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(type);
        p.writeString(name);
        p.writeString(content);
        p.writeString(welfare);
        p.writeInt(payFrom);
        p.writeInt(payTo);
        p.writeString(payType);
        p.writeString(exp);
        p.writeString(city);
        p.writeString(a_province);
        p.writeString(a_city);
        p.writeString(a_county);
        p.writeString(location);
        p.writeString(phone);
    }

    /**
     * Reads in writeToParcel's order, with the two ints after welfare. A field added to one method
     * must go at the same position in the other; otherwise every later field reads the wrong slot.
     */
    protected JobData(Parcel p) {
        type = p.readString();
        name = p.readString();
        content = p.readString();
        welfare = p.readString();
        payFrom = p.readInt();
        payTo = p.readInt();
        payType = p.readString();
        exp = p.readString();
        city = p.readString();
        a_province = p.readString();
        a_city = p.readString();
        a_county = p.readString();
        location = p.readString();
        phone = p.readString();
    }

    /**
     * Android rebuilds a JobData from a Parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<JobData> CREATOR = new Creator<JobData>() {
        @Override
        public JobData createFromParcel(Parcel in) {
            return new JobData(in);
        }

        @Override
        public JobData[] newArray(int size) {
            return new JobData[size];
        }
    };
}
