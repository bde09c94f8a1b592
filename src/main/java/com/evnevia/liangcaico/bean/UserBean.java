/*
 * Read-only snapshot of a user record: the constructor copies the user's columns into fields and
 * getters return them, with no setters to change them afterwards.
 */
package com.evnevia.liangcaico.bean;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

public class UserBean extends BaseBean {
    String username;
    AVFile head;
    String self;
    String sex;
    String location;
    String phone;
    String nickname;
    /**
     * resume, wallet and company are pointers to other records, kept as the AVObject that
     * getAVObject returns.
     */
    AVObject resume;
    String installationId;
    AVObject wallet;
    AVFile background;
    AVObject company;
    String zhiwei;
    String bumen;

    /**
     * With a null argument nothing is read and every field stays null.
     */
    public UserBean(AVObject avObject) {
        super(avObject);
        if(avObject!= null){
            nickname = avObject.getString("nickname");
            username = avObject.getString("username");
            resume = avObject.getAVObject("resume");
            // Takes head only when the stored value is an AVFile; any other value leaves the field
            // null instead of being read as a file. background is guarded the same way.
            if(avObject.get("head") instanceof AVFile){
                head = avObject.getAVFile("head");
            }
            self = avObject.getString("self");
            sex = avObject.getString("sex");
            location = avObject.getString("location");
            // The phone field is read from the "mobilePhoneNumber" column, not from a "phone" key.
            phone = avObject.getString("mobilePhoneNumber");
            installationId = avObject.getString("installationId");
            wallet = avObject.getAVObject("wallet");
            if(avObject.get("background") instanceof AVFile){
                background = avObject.getAVFile("background");
            }

            company = avObject.getAVObject("company");
            zhiwei = avObject.getString("zhiwei");
            bumen = avObject.getString("bumen");

        }
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getBumen() {
        return bumen;
    }

    public AVObject getCompany() {
        return company;
    }

    public AVFile getBackground() {
        return background;
    }

    public String getInstallationId() {
        return installationId;
    }

    public AVObject getResume() {
        return resume;
    }

    public String getNickname() {
        return nickname;
    }


    public String getUsername() {
        return username;
    }

    public AVFile getHead() {
        return head;
    }

    public String getSelf() {
        return self;
    }

    public String getSex() {
        return sex;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public AVObject getWallet() {
        return wallet;
    }
}
