/*
 * Copies a resume record's columns out of an AVObject into fields and exposes them with getters,
 * and setters that change only the local fields. Several getters return defaults for missing text,
 * and the three wanted-job fields are also returned together as a single WantJob entry.
 */
package com.evnevia.liangcaico.bean;

import android.text.TextUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ResumeBean extends BaseBean {
    AVFile icon;
    AVUser user;
    String name;
    String self;
    /**
     * pv and local_time are never read from the backing object; only their setters fill them, so
     * otherwise they stay null.
     */
    String pv;
    String sex;
    String status;
    String education;
    String phone;
    Date age;
    String wantJob;
    String wantFull;
    String wantLocation;
    boolean isHide;
    int payForm;
    int payTo;
    Date local_time;

    /**
     * Each column is read by the key equal to its field name. With a null argument nothing is
     * read.
     */
    public ResumeBean(AVObject avObject) {
        super(avObject);
        if (avObject != null) {
            name = avObject.getString("name");
            icon = avObject.getAVFile("icon");
            self = avObject.getString("self");
            sex = avObject.getString("sex");
            status = avObject.getString("status");
            phone = avObject.getString("phone");
            education = avObject.getString("education");
            age = avObject.getDate("age");
            wantJob = avObject.getString("wantJob");
            wantFull = avObject.getString("wantFull");
            wantLocation = avObject.getString("wantLocation");
            isHide = avObject.getBoolean("isHide");
            payForm = avObject.getInt("payForm");
            payTo = avObject.getInt("payTo");
            // The cast needs the stored "user" pointer to come back as an AVUser instance; any
            // other non-null AVObject throws ClassCastException.
            user = (AVUser) avObject.getAVObject("user");
        }
    }

    public AVUser getUser() {
        return user;
    }

    public Date getLocal_time() {
        return local_time;
    }

    public void setLocal_time(Date local_time) {
        this.local_time = local_time;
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

    public String getPv() {
        return pv;
    }

    public String getName() {
        return name;
    }

    public AVFile getIcon() {
        return icon;
    }

    public String getSelf() {
        return self;
    }

    /**
     * Returns "" instead of null or an empty value; getStatus and getEducation follow the same
     * rule.
     */
    public String getSex() {
        if (TextUtils.isEmpty(this.sex)) {
            return "";
        }
        return sex;
    }

    /**
     * When this resume has no phone, falls back to the logged-in user's mobile phone number, so a
     * current user must exist in that case. The fallback is not stored in the field.
     */
    public String getPhone() {
        if (TextUtils.isEmpty(this.phone)) {
            return AVUser.currentUser().getMobilePhoneNumber();
        }
        return phone;
    }

    public Date getAge() {
        return age;
    }

    public String getStatus() {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        return status;
    }

    public String getEducation() {
        if (TextUtils.isEmpty(education)) {
            return "";
        }
        return education;
    }

    /**
     * Wraps the three want fields in one WantJob, passed in the order wantFull, wantJob,
     * wantLocation. The returned list is fixed-size, so add or remove on it throws.
     */
    public List<WantJob> getWants() {
        return Arrays.asList(new WantJob(wantFull, wantJob, wantLocation));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(AVFile icon) {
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

    public void setUser(AVUser user) {
        this.user = user;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

}
