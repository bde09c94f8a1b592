package com.evnevia.liangcaico.bean;

import cn.leancloud.AVObject;

/**
 * One notice of the "Notice" class: its type (职位, 人才, 活动 or 系统), content and sub line. A
 * null object leaves every field null.
 */
public class NoticeBean extends BaseBean {
    String type;
    String content;
    String sub;

    public NoticeBean(AVObject object) {
        super(object);
        if (object != null) {
            type = object.getString("type");
            content = object.getString("content");
            sub = object.getString("sub");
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
}
