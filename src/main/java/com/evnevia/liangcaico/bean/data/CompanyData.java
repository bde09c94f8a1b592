/*
 * Holds one company's profile as plain fields that can travel between Android components as a
 * Parcelable and can be turned into a LeanCloud "Company" record for upload. The getters and
 * setters read and write the fields directly, with no checks. writeToParcel and the Parcel
 * constructor work as a pair: they must write and read the same fields in the same order, because
 * a Parcel carries no field names. buildAV copies only part of the profile into the record,
 * attaches local image files, and takes the phone from the current user held by UserHandler.
 */
package com.evnevia.liangcaico.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.evnevia.liangcaico.handler.UserHandler;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * No field is validated. A new instance starts with null strings, zero counters, zero coordinates
 * and a null tag list until setters fill them.
 */
public class CompanyData  implements Parcelable {


    String tel;
    String master;
    String name;
    String phone;
    String dec;
    String icon;
    String location;
    String city;
    String scale;
    int goutong;
    int mianshi;
    int bi;
    int collect;//粉丝数量
    /**
     * buildAV treats a non-empty value as an absolute local path to the license image. An empty or
     * null value selects the record type that has no license file.
     */
    String license;
    String code;//统一信用社会代码
    /**
     * May be null. The parcel pair writes null as a marker and reads it back as null.
     */
    List<String> tags;
    private long lon;
    private long lat;//公司位置
    String state;
    String vip;
    String gmCode;
    String gmLoc;
    String gmSex;
    String gmName;
    /**
     * buildAV reads this as an absolute local file path and uploads it as the card image.
     */
    String card;


    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public long getLat() {
        return lat;
    }

    public void setLat(long lat) {
        this.lat = lat;
    }

    public long getLon() {
        return lon;
    }

    public void setLon(long lon) {
        this.lon = lon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDec() {
        return dec;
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

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, ints, longs and a string list, with no
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format: nine strings, four ints, license, code,
        // tags, the two coordinates, then the last seven strings. If a field is added, removed or
        // moved here, it must change at the same position in the Parcel constructor, or every
        // later read gets the wrong value or type.
        parcel.writeString(tel);
        parcel.writeString(master);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(dec);
        parcel.writeString(icon);
        parcel.writeString(location);
        parcel.writeString(city);
        parcel.writeString(scale);
        parcel.writeInt(goutong);
        parcel.writeInt(mianshi);
        parcel.writeInt(bi);
        parcel.writeInt(collect);
        parcel.writeString(license);
        parcel.writeString(code);
        parcel.writeStringList(tags);
        parcel.writeLong(lon);
        parcel.writeLong(lat);
        parcel.writeString(state);
        parcel.writeString(vip);
        parcel.writeString(gmCode);
        parcel.writeString(gmLoc);
        parcel.writeString(gmSex);
        parcel.writeString(gmName);
        parcel.writeString(card);
    }

    public CompanyData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR.
     */
    protected CompanyData(Parcel p){
        tel=p.readString();
        master=p.readString();
        name=p.readString();
        phone=p.readString();
        dec=p.readString();
        icon=p.readString();
        location=p.readString();
        city=p.readString();
        scale=p.readString();
        goutong=p.readInt();
        mianshi=p.readInt();
        bi=p.readInt();
        collect=p.readInt();
        license=p.readString();
        code=p.readString();
        // Builds a new ArrayList from the written strings, or returns null when a null list was
        // written.
        tags=p.createStringArrayList();
        lon=p.readLong();
        lat=p.readLong();
        state=p.readString();
        vip=p.readString();
        gmCode=p.readString();
        gmLoc=p.readString();
        gmSex=p.readString();
        gmName=p.readString();
        card=p.readString();
    }

    /**
     * The Parcelable contract needs this static field. Android finds it by name to rebuild
     * instances, and newArray makes typed arrays when arrays of this class are parceled.
     */
    public static final Creator<CompanyData> CREATOR = new Creator<CompanyData>() {
        @Override
        public CompanyData createFromParcel(Parcel in) {
            return new CompanyData(in);
        }

        @Override
        public CompanyData[] newArray(int size) {
            return new CompanyData[size];
        }
    };

    /**
     * Builds a new, unsaved record of class "Company"; nothing is sent until the caller saves it.
     * It copies name, location, master, the four gm fields, card and, when present, license. It
     * does not copy tel, phone, dec, icon, city, scale, the counters, tags, code, the coordinates
     * or the state and vip strings. The declared FileNotFoundException comes from building AVFile
     * objects from local paths.
     */
    public AVObject buildAV() throws FileNotFoundException {
        AVObject object=new AVObject("Company");
        object.put("name",getName());
        object.put("location",getLocation());
        object.put("master",getMaster());
        // The type label depends only on whether a license path is present. Null or empty stores
        // the first label and no license file; otherwise the license image is attached and the
        // second label is stored.
        if (TextUtils.isEmpty(getLicense())){
            object.put("type","个人");
        }else{
            object.put("license",AVFile.withAbsoluteLocalPath("license.jpg",getLicense()));
            object.put("type","企业");
        }
        object.put("gmCode",getGmCode());
        object.put("gmLoc",getGmLoc());
        object.put("gmName",getGmName());
        object.put("gmSex",getGmSex());
        object.put("card",AVFile.withAbsoluteLocalPath("card.jpg",getCard()));
        // New records always get this fixed state label, whatever this object's state field holds.
        object.put("state","审核");
        // The stored phone is the logged-in user's phone from UserHandler, not this object's phone
        // or tel field.
        object.put("phone", UserHandler.getInstance().getPhone());
        // Stores a new, empty Vip object under "vip" instead of the vip string field.
        object.put("vip",new AVObject("Vip"));
        return object;
    }
}
