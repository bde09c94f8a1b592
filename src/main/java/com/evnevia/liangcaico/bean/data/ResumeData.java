/*
 * Carries one resume as a Parcelable snapshot. It is built from a ResumeBean, or through create
 * from a raw AVObject that is first wrapped in a ResumeBean. The bean constructor flattens nested
 * objects into strings: the icon file becomes its URL and the user becomes its object id. Several
 * getters replace empty fields with substitute values, so a getter does not always return the
 * stored field. writeToParcel and the Parcel constructor must keep the same field order and
 * encodings.
 */
package com.evnevia.liangcaico.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.evnevia.liangcaico.bean.ResumeBean;

import java.util.Date;

public class ResumeData implements Parcelable {

    /**
     * id and userId have no setters, so only the two constructors set them.
     */
    String id;
    String name;
    String icon;
    String self;
    String sex;
    String phone;
    Date age;
    String status;
    String education;
    String wantJob;
    String wantFull;
    String wantLocation;
    boolean isHide;
    int payForm;
    int payTo;
    String userId;


    public ResumeData(ResumeBean b){
        this.id=b.getObjectId();
        this.name=b.getName();
        // Keeps only the URL string so the icon can go into a Parcel. A missing icon stays null.
        this.icon=b.getIcon()==null?null:b.getIcon().getUrl();
        this.self=b.getSelf();
        this.sex=b.getSex();
        this.phone=b.getPhone();
        this.age=b.getAge();
        this.status=b.getStatus();
        this.education=b.getEducation();
        this.wantJob=b.getWantJob();
        this.wantFull=b.getWantFull();
        this.wantLocation=b.getWantLocation();
        this.payForm=b.getPayForm();
        this.payTo=b.getPayTo();
        this.isHide=b.isHide();
        // Keeps only the owning user's objectId, or null when the resume has no user.
        this.userId=b.getUser()==null?null:b.getUser().getObjectId();
    }

    public String getUserId(){
        return userId;
    }

    public static ResumeData create(AVObject o){
        return new ResumeData(new ResumeBean(o));
    }

    public String getId() {
        return id;
    }

    public int getPayForm() {
        return payForm;
    }

    public int getPayTo() {
        return payTo;
    }

    public boolean isHide() {
        return isHide;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelf() {
        return self;
    }


    public String getSex() {
        // Null and empty both come back as "", so callers can use the result without a null check.
        // getStatus and getEducation follow the same rule.
        if (TextUtils.isEmpty(sex)){
            return "";
        }else{
            return sex;
        }
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone)){
            // An empty stored phone falls back to the mobile number of the LeanCloud user who is
            // currently logged in, so the result depends on who is signed in.
            return AVUser.currentUser().getMobilePhoneNumber();
        }else{
            return phone;
        }
    }

    public Date getAge() {
        return age;
    }


    public String getStatus() {
        if (TextUtils.isEmpty(status)){
            return "";
        }else{
            return status;
        }
    }

    public String getEducation() {
        if (TextUtils.isEmpty(education)){
            return "";
        }else{
            return education;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAge(Date age) {
        this.age = age;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWantJob() {
        return wantJob;
    }

    public void setWantJob(String wantJob) {
        this.wantJob = wantJob;
    }

    public String getWantFull() {
        return wantFull;
    }

    public void setWantFull(String wantFull) {
        this.wantFull = wantFull;
    }

    public String getWantLocation() {
        return wantLocation;
    }

    public void setWantLocation(String wantLocation) {
        this.wantLocation = wantLocation;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setPayForm(int payForm) {
        this.payForm = payForm;
    }

    public void setPayTo(int payTo) {
        this.payTo = payTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the Parcel constructor exactly.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeString(self);
        parcel.writeString(sex);
        parcel.writeString(phone);
        // The Date is sent as epoch milliseconds, with -1 standing for a null age. For example, a
        // null age writes -1 and the constructor restores null; a date of 1000 ms writes 1000 and
        // comes back as new Date(1000).
        parcel.writeLong(age!=null? age.getTime():-1);
        parcel.writeString(status);
        parcel.writeString(education);
        parcel.writeString(wantJob);
        parcel.writeString(wantFull);
        parcel.writeString(wantLocation);
        // The boolean is written as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        parcel.writeByte((byte) (isHide ? 1 : 0));
        parcel.writeInt(payForm);
        parcel.writeInt(payTo);
        parcel.writeString(userId);
    }


    protected ResumeData(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        self = in.readString();
        sex = in.readString();
        phone = in.readString();
        // The long is read into a local first so the -1 marker can be checked before a Date is
        // built.
        long v=in.readLong();
        age = v==-1?null:new Date(v);
        status = in.readString();
        education = in.readString();
        wantJob = in.readString();
        wantFull = in.readString();
        wantLocation = in.readString();
        isHide = in.readByte() != 0;
        payForm = in.readInt();
        payTo = in.readInt();
        userId = in.readString();
    }

    public static final Creator<ResumeData> CREATOR = new Creator<ResumeData>() {
        @Override
        public ResumeData createFromParcel(Parcel in) {
            return new ResumeData(in);
        }

        @Override
        public ResumeData[] newArray(int size) {
            return new ResumeData[size];
        }
    };
}
