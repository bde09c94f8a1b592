/*
 * Wraps a job posting stored as an AVObject: the constructor copies its columns into fields,
 * getters expose them, and helpers build display text from the job's tips and from the linked
 * company record. The company helpers read the company pointer held in this bean, either through
 * AVObject getters or by wrapping it in a CompanyBean. Setters that write through to avObject need
 * the bean to have been built from a non-null object.
 */
package com.evnevia.liangcaico.bean;

import android.text.TextUtils;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;
import cn.leancloud.types.AVGeoPoint;

import java.util.Date;
import java.util.List;

/**
 * Job record bean. Some setters (name, content, welfare, location, pay, phone, city, exp,
 * a_province, a_city, a_county) also put the value into the backing AVObject. The rest change only
 * the local field. Nothing here saves.
 */
public class JobBean extends BaseBean {
    String name;
    String content;
    String welfare;
    String location;
    private String phone;
    int payFrom;
    int payTo;
    private String city;
    String payType;
    String state;
    /**
     * Not read from the backing object; only setTime fills it, so otherwise it stays null.
     */
    private Date time;
    boolean isRec;
    AVObject user;
    private String exp;
    /**
     * Tag strings; getTipsString shows only the first three.
     */
    List<String> tips;
    int pv;
    int bv;
    String type;
    AVObject company;
    private int top;
    private int fast;
    private AVGeoPoint point;
    /**
     * Read from and written back to the columns of the same names, separately from the city field.
     */
    private String a_province;
    private String a_city;
    private String a_county;


    public AVGeoPoint getPoint() {
        return point;
    }

    public void setPoint(AVGeoPoint point) {
        this.point = point;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setCity(String city) {
        this.city = city;
        this.avObject.put("city", city);
    }

    public void setExp(String exp) {
        this.exp = exp;
        this.avObject.put("exp", exp);
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setFast(int fast) {
        this.fast = fast;
    }

    /**
     * Every column uses a key equal to its field name, and time is the one field not loaded here.
     * With a null argument every field keeps its default and avObject stays null.
     */
    public JobBean(AVObject avObject) {
        super(avObject);
        if (avObject != null) {
            name = avObject.getString("name");
            content = avObject.getString("content");
            welfare = avObject.getString("welfare");
            location = avObject.getString("location");
            payFrom = avObject.getInt("payFrom");
            payTo = avObject.getInt("payTo");
            payType = avObject.getString("payType");
            state = avObject.getString("state");
            isRec = avObject.getBoolean("isRec");
            user = avObject.getAVObject("user");
            pv = avObject.getInt("pv");
            bv = avObject.getInt("bv");
            type = avObject.getString("type");
            company = avObject.getAVObject("company");
            phone = avObject.getString("phone");
            city = avObject.getString("city");
            exp = avObject.getString("exp");
            tips = avObject.getList("tips");
            top = avObject.getInt("top");
            fast = avObject.getInt("fast");
            point = avObject.getAVGeoPoint("point");
            a_province = avObject.getString("a_province");
            a_city = avObject.getString("a_city");
            a_county = avObject.getString("a_county");
        }
    }

    public String getA_province() {
        return a_province;
    }

    public void setA_province(String a_province) {
        this.a_province = a_province;
        this.avObject.put("a_province", a_province);
    }

    public String getA_city() {
        return a_city;
    }

    public void setA_city(String a_city) {
        this.a_city = a_city;
        this.avObject.put("a_city", a_city);
    }

    public String getA_county() {
        return a_county;
    }

    public void setA_county(String a_county) {
        this.a_county = a_county;
        this.avObject.put("a_county", a_county);
    }

    public int getTop() {
        return top;
    }

    public int getFast() {
        return fast;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getExp() {
        return exp;
    }

    public String getCity() {
        return city;
    }

    /**
     * Joins at most the first three tips with "|" and ignores any further entries. For example
     * ["A", "B", "C", "D"] gives "A|B|C", ["A"] gives "A", and a null or empty list gives an empty
     * string.
     */
    public String getTipsString() {
        if (tips == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        if (tips.size() > 0) sb.append(tips.get(0));
        if (tips.size() > 1) {
            sb.append("|");
            sb.append(tips.get(1));
        }
        if (tips.size() > 2) {
            sb.append("|");
            sb.append(tips.get(2));
        }
        return sb.toString();
    }

    public AVObject getCompany() {
        return company;
    }

    public String getPayType() {
        return payType;
    }

    public boolean isRec() {
        return isRec;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        this.avObject.put("phone", phone);
    }

    public String getType() {
        return type;
    }

    public AVObject getUser() {
        return user;
    }

    public String getName() {
        return name;
    }


    public String getContent() {
        return content;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getLocation() {
        return location;
    }

    public int getPayFrom() {
        return payFrom;
    }

    public int getPayTo() {
        return payTo;
    }

    public String getState() {
        return state;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Accepts an AVUser and stores it in the AVObject-typed field that the constructor fills from
     * the "user" pointer.
     */
    public void setUser(AVUser user) {
        this.user = user;
    }

    public void setCompany(AVObject company) {
        this.company = company;
    }

    public void setName(String name) {
        this.name = name;
        this.avObject.put("name", name);
    }

    public void setContent(String content) {
        this.content = content;
        this.avObject.put("content", content);

    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
        this.avObject.put("welfare", welfare);

    }

    public void setLocation(String location) {
        this.location = location;
        this.avObject.put("location", location);

    }

    public void setPayFrom(int payFrom) {
        this.payFrom = payFrom;
        this.avObject.put("payFrom", payFrom);

    }

    public void setPayTo(int payTo) {
        this.payTo = payTo;
        this.avObject.put("payTo", payTo);

    }

    public void setPayType(String payType) {
        this.payType = payType;
        this.avObject.put("payType", payType);

    }

    public void setState(String state) {
        this.state = state;
    }

    public void setRec(boolean rec) {
        isRec = rec;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getBv() {
        return bv;
    }

    public void setBv(int bv) {
        this.bv = bv;
    }

    public void setType(String type) {
        this.type = type;

    }

    /**
     * Builds the company summary line. It starts with the company's city, with each "·" turned
     * into the full-width "｜", then adds the scale if it is non-empty and then each tag, all
     * joined by "｜". For example city "X·Y", scale "20-99" and tags ["T"] give "X｜Y｜20-99｜T".
     * Returns "" when there is no company, and the company's city must be non-null because
     * replaceAll is called on it directly.
     */
    public String getJobDec() {
        if (getCompany() == null) {
            return "";
        }
        // A new CompanyBean is built on every call, so the text reflects the company object's
        // current values.
        CompanyBean companyBean = new CompanyBean(getCompany());
        StringBuilder sb = new StringBuilder();
        sb.append(companyBean.getCity().replaceAll("·", "｜"));
        if (!TextUtils.isEmpty(companyBean.getScale())) {
            sb.append("｜");
            sb.append(companyBean.getScale());
        }
        if (companyBean.getTags() != null)
            for (String tag : companyBean.getTags()) {
                sb.append("｜");
                sb.append(tag);
            }
        return sb.toString();
    }


    /**
     * Returns the URL of the company's "icon" file, or null when the company or its icon is
     * missing. Both checks run before getUrl, so nothing null is dereferenced.
     */
    public String getIcon() {
        if (getCompany() == null) {
            return null;
        }
        if (getCompany().getAVFile("icon") == null) {
            return null;
        }
        return getCompany().getAVFile("icon").getUrl();
    }

    /**
     * Returns the company's "name" with every occurrence of 有限公司 removed. Returns "" when there is
     * no company or the name is null or empty.
     */
    public String getCompanyName() {
        if (getCompany() == null) {
            return "";
        }
        if (TextUtils.isEmpty(getCompany().getString("name"))) {
            return "";
        }
        return getCompany().getString("name").replaceAll("有限公司", "");
    }
}
