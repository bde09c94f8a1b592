package com.evnevia.liangcaico.bean;

import cn.leancloud.AVObject;

import java.util.Date;

/**
 * One notice of the "Notice" class: its type (职位, 人才, 活动 or 系统), content, sub line and time.
 * Plain fields only, so the last notice can be stored locally. A null object leaves every field
 * null.
 */
public class NoticeBean {
    String type;
    String content;
    String sub;
    Date createdAt;

    public NoticeBean(AVObject object) {
        if (object != null) {
            type = object.getString("type");
            content = object.getString("content");
            sub = object.getString("sub");
            createdAt = object.getCreatedAt();
        }
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSub() {
        return sub;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
