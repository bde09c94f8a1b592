/*
 * Tracks unread notices for the current user in LeanCloud's "Notice" class. readMap, stored
 * through DataHandler, holds per-type counts already read, and nowMap holds the latest per-type
 * totals from getNoticeCount. read copies a type's total into readMap, so it relies on
 * getNoticeCount having run for that type first. setNewNoticeCallback subscribes to new notices,
 * forwards each to the callback, stores it as the last notice and bumps the counters. pushNotice
 * writes a notice for a given user.
 */
package com.evnevia.liangcaico.handler;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.livequery.AVLiveQueryEventHandler;

import com.evnevia.liangcaico.bean.NoticeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeMessageHandler {
    private static NoticeMessageHandler noticeMessageHandler;

    /**
     * Key for the stored readMap; KEY plus "LAST" holds the last notice bean.
     */
    private static final String KEY = "NoticeMessages";

    Map<String, Integer> readMap;
    Map<String, Integer> nowMap = new HashMap<>();

    /**
     * -1 means the overall total has not been fetched yet.
     */
    int maxNum = -1;

    NoticeBean bean;

    public NoticeMessageHandler() {
        // Loading both values here lets read counts and the last notice survive restarts.
        readMap = DataHandler.get(KEY, new HashMap<>());
        bean = DataHandler.get(KEY + "LAST", new NoticeBean(null));
    }

    public static NoticeMessageHandler getInstance() {
        if (noticeMessageHandler == null) {
            noticeMessageHandler = new NoticeMessageHandler();
        }
        return noticeMessageHandler;
    }

    /**
     * Unread equals total minus the sum of read counts. For example, 10 total with reads of 3 and
     * 4 gives 3. The total is fetched once from Notice, then cached and bumped by live events.
     */
    public Observable<Integer> isNewNotice() {
        if (maxNum < 0) {
            AVQuery<AVObject> avQuery = new AVQuery<>("Notice");
            avQuery.orderByDescending("createdAt");
            avQuery.whereEqualTo("user", AVUser.currentUser());
            return avQuery.countInBackground().map(integer -> {
                maxNum = integer;
                int count = 0;
                for (Integer num : readMap.values()) {
                    count += num;
                }
                return integer - count;
            });
        } else {
            int count = 0;
            for (Integer num : readMap.values()) {
                count += num;
            }
            return Observable.just(maxNum - count);
        }
    }

    public interface LiveQueryCallBack {
        void onLive(AVObject avObject);
    }

    public void setNewNoticeCallback(LiveQueryCallBack noticeCallBack) {
        LiveQueryHandler.getInstance().buildLiveQuery("Notice", "user", AVUser.currentUser())
                .setEventHandler(new AVLiveQueryEventHandler() {
                    @Override
                    public void onObjectCreated(AVObject avObject) {
                        if (noticeCallBack != null) {
                            noticeCallBack.onLive(avObject);
                        }
                        bean = new NoticeBean(avObject);
                        DataHandler.put(KEY + "LAST", bean);
                        Integer now = nowMap.get(bean.getType());
                        nowMap.put(bean.getType(), now == null ? null : now + 1);
                        // Before the total is fetched it stays -1, so isNewNotice still asks.
                        if (maxNum >= 0) {
                            maxNum++;
                        }
                    }
                });
    }

    /**
     * For example, 12 notices of the type with 5 read gives 7, and 12 is kept in nowMap for read.
     * A type seen for the first time starts at 0 read.
     */
    public Observable<Integer> getNoticeCount(String type) {
        AVQuery<AVObject> query = new AVQuery<>("Notice");
        query.orderByDescending("createdAt");
        query.whereEqualTo("type", type);
        query.whereEqualTo("user", AVUser.currentUser());

        return query.countInBackground().map(integer -> {
            if (readMap.get(type) == null) {
                // This default lives only in memory until read stores the map.
                readMap.put(type, 0);
            }
            int count = integer - readMap.get(type);
            nowMap.put(type, integer);
            return count;
        });
    }

    /**
     * Returns the newest notice of the type for the current user, by createdAt.
     */
    public Observable<AVObject> getLastNotice(String type) {
        AVQuery<AVObject> query = new AVQuery<>("Notice");
        query.orderByDescending("createdAt");
        query.whereEqualTo("type", type);
        query.whereEqualTo("user", AVUser.currentUser());

        return query.getFirstInBackground();
    }

    /**
     * Marks as read everything counted by the last getNoticeCount for this type, then stores the
     * map.
     */
    public void read(String type) {
        readMap.put(type, nowMap.get(type));
        DataHandler.put(KEY, readMap);
    }

    /**
     * Returns all notices of the type for the current user, newest first.
     */
    public Observable<List<AVObject>> getNotice(String type) {
        AVQuery<AVObject> query = new AVQuery<>("Notice");
        query.orderByDescending("createdAt");
        query.whereEqualTo("type", type);
        query.whereEqualTo("user", AVUser.currentUser());
        return query.findInBackground();
    }

    public void pushNotice(AVObject user, String type, String title, String sub, String url) {
        AVObject avObject = new AVObject("Notice");
        avObject.put("user", user);
        avObject.put("type", type);
        avObject.put("content", title);
        avObject.put("sub", sub);
        avObject.put("url", url);
        try {
            // saveEventually saves without blocking, deferring the write when the network is
            // unavailable.
            avObject.saveEventually();
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the latest live notice or, failing that, the stored one; with neither, a bean built
     * from null.
     */
    public NoticeBean getBean() {
        return bean;
    }
}
