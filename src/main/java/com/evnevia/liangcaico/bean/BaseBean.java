/*
 * Wraps a LeanCloud AVObject and caches its object id, creation and update times and class name.
 * The subclasses call this constructor first, then read their own columns from the same object.
 */
package com.evnevia.liangcaico.bean;

import android.text.TextUtils;

import cn.leancloud.AVObject;

import java.util.Date;

public class BaseBean {
    String objectId;
    Date createdAt;
    Date updatedAt;
    AVObject avObject;
    String className;

    public BaseBean(AVObject object) {
        if (object != null) {
            avObject = object;
            objectId = object.getObjectId();
            createdAt = object.getCreatedAt();
            updatedAt = object.getUpdatedAt();
            className = object.getClassName();
        }
    }

    /**
     * Refreshes only this cached metadata, not the fields a subclass copied in its constructor.
     * The argument must be non-null.
     */
    public void setAvObject(AVObject avObject) {
        this.avObject = avObject;
        objectId = avObject.getObjectId();
        createdAt = avObject.getCreatedAt();
        updatedAt = avObject.getUpdatedAt();
        className = avObject.getClassName();
    }

    /**
     * Returns "" when the id is null or empty, as it is for a bean built from null.
     */
    public String getObjectId() {
        if (TextUtils.isEmpty(objectId)) {
            return "";
        }
        return objectId;
    }


    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }


    public AVObject getAvObject() {
        return avObject;
    }

    public String getClassName() {
        return className;
    }
}
