/*
 * Keeps a lazily created singleton with two lists: a category-to-job-type map that callers browse,
 * and the user's chosen job types, stored in Hawk under a key built from the user handler's key.
 * The constructor fills the map from the stored "JOB_TYPE_KEYS" list, or from the built-in table
 * in init when that list is absent. It then starts a background query on the LeanCloud "Type"
 * class that rewrites the stored list. add and remove edit the chosen list and write it back after
 * each change. addQuery widens a caller's query with one "Jobs" match per chosen type, and
 * removeAll resets both the chosen list and the map.
 */
package com.evnevia.liangcaico.handler;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.evnevia.liangcaico.bean.JobTypeBean;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JobTypeHandler {
    public static JobTypeHandler jobTypeHandler;

    /**
     * The first call runs the constructor, which fixes KEY from the user key at that moment; a
     * later change of user does not change the cached instance.
     */
    public static JobTypeHandler getInstance() {
        if (jobTypeHandler == null) {
            jobTypeHandler = new JobTypeHandler();
        }
        return jobTypeHandler;
    }

    /**
     * LinkedHashMap keeps categories in insertion order, which is the order getJobTypeList returns
     * them in.
     */
    Map<String, List<JobTypeBean>> map = new LinkedHashMap<>();

    public String KEY;

    /**
     * Insertion order matters, because getQueryJobTypes treats the first entry as the main choice.
     */
    List<JobTypeBean> myJobTypes;

    private JobTypeHandler() {
        KEY = UserHandler.getInstance().getKey() + "MY_JOB_TYPE_KEY";
        myJobTypes = Hawk.get(KEY, new ArrayList<>());
        // Stored entries carry a name and a category; each is grouped under getClazz, keeping only
        // its name. For example, entries (x, A) and (y, A) give A mapped to [x, y].
        if (Hawk.contains("JOB_TYPE_KEYS")) {
            List<JobTypeBean> keys = Hawk.get("JOB_TYPE_KEYS", new ArrayList<>());
            for (JobTypeBean bean : keys) {
                String name = bean.getName();
                String clazz = bean.getClazz();
                if (!map.containsKey(clazz)) {
                    map.put(clazz, new ArrayList<>());
                }
                map.get(clazz).add(new JobTypeBean(name));
            }
        } else {
            init();
        }
        updateType();
    }

    /**
     * Runs asynchronously, so the constructor returns before it finishes. Each row's "clazz" and
     * "type" strings are paired, and the whole list replaces the stored "JOB_TYPE_KEYS" in a
     * single put.
     */
    private void updateType() {
        AVQuery<AVObject> query = new AVQuery<>("Type");
        query.findInBackground().subscribe(new SimpleObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                List<JobTypeBean> keys = new ArrayList<>();
                Map<String, List<JobTypeBean>> mapT = new LinkedHashMap<>();
                for (AVObject avObject : avObjects) {
                    String clazz = avObject.getString("clazz");
                    String type = avObject.getString("type");
                    keys.add(new JobTypeBean(clazz, type));
                    if (!mapT.containsKey(clazz)) {
                        mapT.put(clazz, new ArrayList<>());
                    }
                    mapT.get(clazz).add(new JobTypeBean(type));
                }
                Hawk.put("JOB_TYPE_KEYS", keys);
                Logger.d(map);
            }
        });
    }

    /**
     * Fills eight fixed categories in a fixed order. put replaces the lists for these keys but
     * keeps any other keys, which is why removeAll clears the map first.
     */
    public void init() {
        List<JobTypeBean> beansFront = new ArrayList<>();
        List<JobTypeBean> beansBack = new ArrayList<>();
        List<JobTypeBean> beansManager = new ArrayList<>();
        List<JobTypeBean> beansClerk = new ArrayList<>();
        List<JobTypeBean> beansDesigner = new ArrayList<>();
        List<JobTypeBean> beansSale = new ArrayList<>();
        List<JobTypeBean> beansOnline = new ArrayList<>();
        List<JobTypeBean> beansBackWork = new ArrayList<>();

        String front = "前工序";
        String back = "后工序";
        String manager = "行政";
        String clerk = "文员";
        String designer = "设计师";
        String sale = "销售";
        String online = "线上运营";
        String backWork = "后勤";

        beansFront.add(new JobTypeBean("前工序管理"));
        beansFront.add(new JobTypeBean("下料"));
        beansFront.add(new JobTypeBean("精裁"));
        beansFront.add(new JobTypeBean("打架子"));
        beansFront.add(new JobTypeBean("压机"));
        beansFront.add(new JobTypeBean("雕刻"));
        beansFront.add(new JobTypeBean("木磨"));
        beansFront.add(new JobTypeBean("异型"));

        beansBack.add(new JobTypeBean("后工序管理"));
        beansBack.add(new JobTypeBean("灰工"));
        beansBack.add(new JobTypeBean("油磨"));
        beansBack.add(new JobTypeBean("贴纸"));
        beansBack.add(new JobTypeBean("贴皮"));
        beansBack.add(new JobTypeBean("底漆"));
        beansBack.add(new JobTypeBean("面漆"));
        beansBack.add(new JobTypeBean("助手"));
        beansBack.add(new JobTypeBean("质检"));
        beansBack.add(new JobTypeBean("质检主任"));
        beansBack.add(new JobTypeBean("打包"));
        beansBack.add(new JobTypeBean("清货"));
        beansBack.add(new JobTypeBean("搬运"));

        beansManager.add(new JobTypeBean("厂长"));
        beansManager.add(new JobTypeBean("会计"));
        beansManager.add(new JobTypeBean("财务"));

        beansClerk.add(new JobTypeBean("拆单文员"));
        beansClerk.add(new JobTypeBean("接单文员"));
        beansClerk.add(new JobTypeBean("下单文员"));
        beansClerk.add(new JobTypeBean("售后"));

        beansDesigner.add(new JobTypeBean("整装设计师"));
        beansDesigner.add(new JobTypeBean("平面设计师"));

        beansSale.add(new JobTypeBean("销售主管"));
        beansSale.add(new JobTypeBean("销售"));
        beansSale.add(new JobTypeBean("网络销售"));

        beansOnline.add(new JobTypeBean("网络运营"));
        beansOnline.add(new JobTypeBean("视频剪辑"));

        beansBackWork.add(new JobTypeBean("机修电工"));
        beansBackWork.add(new JobTypeBean("司机"));
        beansBackWork.add(new JobTypeBean("库管"));
        beansBackWork.add(new JobTypeBean("普工"));

        map.put(front, beansFront);
        map.put(back, beansBack);
        map.put(manager, beansManager);
        map.put(clerk, beansClerk);
        map.put(designer, beansDesigner);
        map.put(sale, beansSale);
        map.put(online, beansOnline);
        map.put(backWork, beansBackWork);
    }

    /**
     * Matches by name, removes only the first match and persists it. When nothing matches, nothing
     * is written.
     */
    public void remove(JobTypeBean bean) {
        for (int i = 0; i < myJobTypes.size(); i++) {
            if (bean.getName().equals(myJobTypes.get(i).getName())) {
                myJobTypes.remove(i);
                Hawk.put(KEY, myJobTypes);
                return;
            }
        }
    }

    /**
     * A bean whose name is already chosen is ignored; otherwise it is appended and the list is
     * stored.
     */
    public void add(JobTypeBean bean) {
        for (int i = 0; i < myJobTypes.size(); i++) {
            if (bean.getName().equals(myJobTypes.get(i).getName())) {
                return;
            }
        }
        myJobTypes.add(bean);
        Hawk.put(KEY, myJobTypes);
    }

    /**
     * Builds fresh beans from the category keys, so changing them does not affect the map.
     */
    public List<JobTypeBean> getJobTypeList() {
        List<JobTypeBean> list = new ArrayList<>();

        for (String key : map.keySet()) {
            list.add(new JobTypeBean(key));
        }
        return list;
    }

    /**
     * A null type gives an empty list. A name that is not a category key gives null from map.get,
     * so callers receive null in that case.
     */
    public List<JobTypeBean> getJobTypeSubList(JobTypeBean type) {
        if (type == null) {
            return new ArrayList<>();
        } else {
            return map.get(type.getName());
        }
    }

    /**
     * Returns the held list itself. Changes made through it are seen here but are stored only when
     * add, remove or removeAll next writes.
     */
    public List<JobTypeBean> getMyJobTypes() {
        return myJobTypes;
    }

    public JobTypeBean getQueryJobTypes() {
        if (myJobTypes.size() > 0) {
            return myJobTypes.get(0);
        }
        return null;
    }

    /**
     * With chosen types "a" and "b", the list becomes [query, Jobs type=a, Jobs type=b] and the OR
     * of the three is returned. With no choices, the original query comes back unchanged.
     */
    public AVQuery<AVObject> addQuery(AVQuery<AVObject> query) {
        List<AVQuery<AVObject>> list = new ArrayList<>();
        list.add(query);
        for (int i = 0; i < myJobTypes.size(); i++) {
            AVQuery<AVObject> myQuery = new AVQuery<>("Jobs");
            myQuery.whereEqualTo("type", myJobTypes.get(i).getName());
            list.add(myQuery);
        }
        return list.size() > 1 ? AVQuery.or(list) : query;
    }

    /**
     * Clears and stores the empty choice list, then rebuilds the map from the built-in table only.
     */
    public void removeAll() {
        myJobTypes.clear();
        Hawk.put(KEY, myJobTypes);
        map.clear();
        init();
    }
}
