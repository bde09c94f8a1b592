/*
 * Loads every object of the LeanCloud "Customer" class into a list kept by a single shared
 * instance. It offers a random selection of at most five entries, and answers a message with the
 * entries whose "q" text shares enough characters with it. The list stays empty until the
 * Observable from init is subscribed and emits. getList and reply therefore see no entries before
 * that.
 */
package com.evnevia.liangcaico.handler;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.evnevia.liangcaico.bean.MessageBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerQuestionHandler {
    /**
     * Replaced as a whole by init, and shuffled in place by getList.
     */
    List<AVObject> cList = new ArrayList<>();

    private static CustomerQuestionHandler handler;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CustomerQuestionHandler getInstance() {
        if (handler == null) {
            handler = new CustomerQuestionHandler();
        }
        return handler;
    }

    public List<AVObject> getList() {
        // With more than five entries, the stored list is shuffled in place and a view of its
        // first five is returned. With eight entries, five random ones come back, and later calls
        // reorder the same list. With five or fewer, the list itself is returned in its stored
        // order.
        if (cList.size() > 5) {
            Collections.shuffle(cList);
            return cList.subList(0, 5);
        } else {
            return cList;
        }
    }

    public Observable<List<AVObject>> init() {
        return new AVQuery<AVObject>("Customer")
                .findInBackground()
                .map(cList -> {
                    // The query result replaces the list rather than adding to it, so a second
                    // init keeps only the newest result.
                    this.cList = cList;
                    return cList;
                });
    }

    public MessageBean reply(MessageBean bean) {
        List<AVObject> list = new ArrayList<>();
        String content = bean.getContent();
        for (AVObject object : cList) {
            int count = matchStringByIndexOf(object.getString("q"), content);
            // An entry qualifies when at least two character pairs match between its "q" text and
            // the message.
            if (count >= 2) {
                list.add(object);
            }
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setAvObjects(list);
        // The type is always LIST, and the list may be empty when nothing reaches the threshold.
        messageBean.setType(MessageBean.LIST);
        return messageBean;
    }

    /**
     * Counts every pair of equal characters across the two strings, so repeated characters count
     * more than once. For pre "ab" and last "aab", 'a' matches twice and 'b' once, which gives 3.
     */
    private int matchStringByIndexOf(String pre, String last) {
        char[] topics = pre.toCharArray();

        int matchNumbers = 0;
        for (char c : topics) {//遍历字符
            for (char c1 : last.toCharArray()) {
                if (c == c1) {//如果在消息中包括这个字符，匹配数加一
                    matchNumbers++;
                    System.out.println(c1 + "------" + c + matchNumbers);
                }
            }
        }
        return matchNumbers;
    }
}
