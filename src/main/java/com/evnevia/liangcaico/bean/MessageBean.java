/*
 * Chat list item that converts between LeanCloud instant-messaging messages and rows of a
 * multi-type adapter, where getItemType picks the row layout. Static create methods build outgoing
 * items from text or picked media, using the current user's head as icon. They also build incoming
 * items from received text, image, video or file messages. getAttrs packs the fields into a map
 * that is attached to outgoing image messages, and incoming items read their icon back from that
 * "icon" attribute.
 */
package com.evnevia.liangcaico.bean;

import android.os.Build;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.im.v2.messages.AVIMFileMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;
import cn.leancloud.im.v2.messages.AVIMVideoMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evnevia.liangcaico.handler.CustomerQuestionHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageBean implements MultiItemEntity, Cloneable {
    /**
     * Row type codes. Each _OTHER code is the matching _MINE code plus 10, and QUESTION, LIST and
     * LINE lie outside both ranges.
     */
    public static final int QUESTION = 88;
    public static final int LIST = 89;
    public static final int TEXT_MINE = 0;
    public static final int IMG_MINE = 1;
    public static final int VIDEO_MINE = 2;
    public static final int FILE_MINE = 3;
    public static final int RESUME_MINE = 4;
    public static final int TEXT_OTHER = 10;
    public static final int IMG_OTHER = 11;
    public static final int VIDEO_OTHER = 12;
    public static final int FILE_OTHER = 13;
    public static final int RESUME_OTHER = 14;
    public static final int LINE = 99;
    List<AVObject> avObjects;
    String icon;
    String content;
    String image;
    String video;
    String file;
    int type;
    /**
     * Defaults to construction time, and each create method also sets it to now. Incoming items
     * therefore carry the time they were converted, not a time taken from the message.
     */
    Date time = new Date();

    public static MessageBean create(String content) {
        MessageBean bean = new MessageBean();
        bean.icon = UserHandler.getInstance().getHead();
        bean.content = content;
        bean.type = TEXT_MINE;
        bean.time = new Date();
        return bean;
    }

    public static MessageBean create(LocalMedia media) {
        MessageBean bean = new MessageBean();
        bean.icon = UserHandler.getInstance().getHead();
        bean.time = new Date();
        if (media.getMimeType().contains("image")) {
            bean.type = IMG_MINE;
            // Picks the compressed file if there is one, else the cropped file, else the original
            // path.
            bean.image = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        } else {
            // Anything that is not an image is tagged VIDEO_MINE and kept in video.
            bean.type = VIDEO_MINE;
            // Prefers the compressed file, then on API level 29 (Android Q) and above the path
            // from getAndroidQToPath, otherwise the original path.
            bean.video = media.isCompressed() ? media.getCompressPath() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getPath();
        }
        return bean;
    }

    /**
     * Returns the message to send rather than a list item. A temporary bean supplies attrs with
     * the sender's icon, the current time and type IMG_MINE, while content, image, video and file
     * stay null.
     */
    public static AVIMImageMessage create(AVFile file) {
        AVIMImageMessage avimImageMessage = new AVIMImageMessage(file);
        MessageBean bean = new MessageBean();
        bean.icon = UserHandler.getInstance().getHead();
        bean.time = new Date();
        bean.type = IMG_MINE;
        avimImageMessage.setAttrs(bean.getAttrs());
        return avimImageMessage;
    }

    public static MessageBean create(AVIMTextMessage avimTextMessage) {
        MessageBean bean = new MessageBean();
        // The icon comes from the sender's attrs under "icon", as written by getAttrs; the cast
        // requires that value to be a String or null.
        bean.icon = (String) avimTextMessage.getAttrs().get("icon");
        bean.content = avimTextMessage.getText();
        bean.type = TEXT_OTHER;
        bean.time = new Date();
        return bean;
    }

    public static MessageBean create(AVIMImageMessage avimImageMessage) {
        MessageBean bean = new MessageBean();
        bean.icon = (String) avimImageMessage.getAttrs().get("icon");
        bean.content = avimImageMessage.getText();
        bean.type = IMG_OTHER;
        bean.setImage(avimImageMessage.getFileUrl());
        bean.time = new Date();
        return bean;
    }

    public static MessageBean create(AVIMVideoMessage avimVideoMessage) {
        MessageBean bean = new MessageBean();
        bean.icon = (String) avimVideoMessage.getAttrs().get("icon");
        bean.content = avimVideoMessage.getText();
        bean.type = VIDEO_OTHER;
        bean.setVideo(avimVideoMessage.getFileUrl());
        bean.time = new Date();
        return bean;
    }

    public static MessageBean create(AVIMFileMessage avimFileMessage) {
        MessageBean bean = new MessageBean();
        bean.icon = (String) avimFileMessage.getAttrs().get("icon");
        bean.content = avimFileMessage.getText();
        bean.type = FILE_OTHER;
        bean.file = avimFileMessage.getFileUrl();
        bean.time = new Date();
        return bean;
    }

    /**
     * Returns the list set on this item only when it is non-null and non-empty; otherwise falls
     * back to the list held by CustomerQuestionHandler.
     */
    public List<AVObject> getAvObjects() {
        if(avObjects!= null &&  this.avObjects.size() >0){
            return  this.avObjects;
        }else {
            return CustomerQuestionHandler.getInstance().getList();
        }
    }

    public void setAvObjects(List<AVObject> avObjects) {
        this.avObjects = avObjects;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public Date getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Object.clone makes a shallow copy, so the avObjects list and the time Date are shared with
     * the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(Date time) {
        this.time = time;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    /**
     * Builds a new raw HashMap on each call holding all seven fields, null ones included. Time is
     * stored as a Date and type as an Integer.
     */
    public Map<String, Object> getAttrs() {
        Map attr = new HashMap();
        attr.put("icon", icon);
        attr.put("time", time);
        attr.put("content", content);
        attr.put("image", image);
        attr.put("video", video);
        attr.put("file", file);
        attr.put("type", type);
        return attr;
    }
}
