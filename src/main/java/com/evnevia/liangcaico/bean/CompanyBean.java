/*
 * Copies a company record's columns out of an AVObject into plain fields and exposes them through
 * getters and setters. The setters change only these local fields and never write into the
 * AVObject, so a save needs the object updated separately. The one exception is getVip, which can
 * create a Vip record, attach it to the stored object and request a save.
 */
package com.evnevia.liangcaico.bean;

import cn.leancloud.AVException;
import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.types.AVGeoPoint;

import java.util.List;

public class CompanyBean extends BaseBean {
    String name;
    String phone;
    String dec;
    AVFile icon;
    String location;
    /**
     * JobBean.getJobDec calls replaceAll on this value without a null check, so a company shown
     * there needs a city.
     */
    String city;
    String scale;
    /**
     * May be null when the column is absent; JobBean.getJobDec checks for that before iterating.
     */
    List<String> tags;
    String tel;
    String master;
    AVGeoPoint point;
    int goutong;
    int mianshi;
    int bi;
    int collect;
    AVFile license;
    String code;
    String state;
    /**
     * Pointer to a separate Vip record; getVip fills it on first use when the company has none.
     */
    AVObject vip;
    String gmCode;
    String gmLoc;
    String gmSex;
    String gmName;
    AVFile card;
    String web;


    /**
     * Every column is read by the key equal to its field name. With a null argument nothing is
     * read and every field keeps its default.
     */
    public CompanyBean(AVObject object) {
        super(object);
        if (object != null) {
            name = object.getString("name");
            dec = object.getString("dec");
            phone = object.getString("phone");
            icon = object.getAVFile("icon");
            location = object.getString("location");
            city = object.getString("city");
            scale = object.getString("scale");
            tags = object.getList("tags");
            tel = object.getString("tel");
            master = object.getString("master");
            point = object.getAVGeoPoint("point");
            goutong = object.getInt("goutong");
            mianshi = object.getInt("mianshi");
            bi = object.getInt("bi");
            collect = object.getInt("collect");
            license = object.getAVFile("license");
            code = object.getString("code");
            state = object.getString("state");
            vip = object.getAVObject("vip");
            gmCode = object.getString("gmCode");
            gmLoc = object.getString("gmLoc");
            gmName = object.getString("gmName");
            gmSex = object.getString("gmSex");
            card = object.getAVFile("card");
            web = object.getString("web");
        }
    }

    public AVFile getCard() {
        return card;
    }

    public void setCard(AVFile card) {
        this.card = card;
    }

    public String getWeb() {
        return web;
    }

    /**
     * The first time this is called on a company without a Vip, it creates an empty "Vip" object,
     * stores it under the "vip" key of the backing object and calls saveEventually to persist the
     * link. Later calls return the cached instance. The bean must have been built from a non-null
     * object, because avObject is dereferenced. A save failure is only printed, and the new Vip is
     * still returned.
     */
    public AVObject getVip() {
        if(vip==null) {
            vip = new AVObject("Vip");
            avObject.put("vip", vip);
            try {
                avObject.saveEventually();
            } catch (AVException e) {
                e.printStackTrace();
            }
        }
        return vip;
    }

    /**
     * Replaces only the cached reference and leaves the backing object's "vip" key untouched. A
     * non-null argument stops getVip from creating a new one.
     */
    public void setVip(AVObject vip) {
        this.vip = vip;
    }

    public String getGmCode() {
        return gmCode;
    }

    public void setGmCode(String gmCode) {
        this.gmCode = gmCode;
    }

    public String getGmLoc() {
        return gmLoc;
    }

    public void setGmLoc(String gmLoc) {
        this.gmLoc = gmLoc;
    }

    public String getGmSex() {
        return gmSex;
    }

    public void setGmSex(String gmSex) {
        this.gmSex = gmSex;
    }

    public String getGmName() {
        return gmName;
    }

    public void setGmName(String gmName) {
        this.gmName = gmName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public AVFile getLicense() {
        return license;
    }

    public void setLicense(AVFile license) {
        this.license = license;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setIcon(AVFile icon) {
        this.icon = icon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setGoutong(int goutong) {
        this.goutong = goutong;
    }

    public void setMianshi(int mianshi) {
        this.mianshi = mianshi;
    }

    public void setBi(int bi) {
        this.bi = bi;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setPoint(AVGeoPoint point) {
        this.point = point;
    }

    public int getGoutong() {
        return goutong;
    }

    public int getMianshi() {
        return mianshi;
    }

    public int getBi() {
        return bi;
    }

    public int getCollect() {
        return collect;
    }

    public AVGeoPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDec() {
        return dec;
    }

    public AVFile getIcon() {
        return icon;
    }

    public String getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getScale() {
        return scale;
    }

    public String getTel() {
        return tel;
    }

    public String getMaster() {
        return master;
    }
}
