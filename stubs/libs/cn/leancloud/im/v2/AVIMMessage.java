/*
 * Stand-in for LeanCloud realtime's AVIMMessage (not served): one message of a conversation with
 * its text, file URL and custom attributes, as the relay carries it.
 */
package cn.leancloud.im.v2;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.leancloud.AVFile;
import cn.leancloud.im.v2.messages.AVIMFileMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;
import cn.leancloud.im.v2.messages.AVIMVideoMessage;

public class AVIMMessage {
    protected String type = "";
    protected String text;
    protected String url;
    protected Map<String, Object> attrs = new HashMap<>();
    /** A file still to be uploaded before the message is sent; not kept with the message. */
    protected transient AVFile file;

    /** The message's text, or the URL of the file it carries. */
    public String getContent() {
        return text != null ? text : url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("text", text);
        json.put("url", url);
        json.put("attrs", attrs);
        return json;
    }

    static AVIMMessage parse(JSONObject json) {
        String type = json.getString("type");
        AVIMMessage m = "text".equals(type) ? new AVIMTextMessage() : "image".equals(type) ? new AVIMImageMessage(null)
                : "video".equals(type) ? new AVIMVideoMessage() : "file".equals(type) ? new AVIMFileMessage() : new AVIMMessage();
        m.type = type;
        m.text = json.getString("text");
        m.url = json.getString("url");
        JSONObject attrs = json.getJSONObject("attrs");
        m.attrs = attrs == null ? new HashMap<>() : attrs.getInnerMap();
        return m;
    }
}
