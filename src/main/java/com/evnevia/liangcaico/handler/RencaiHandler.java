/*
 * Keeps a persisted set of clicked ids in Hawk for each user key, and adds a resume to the current
 * company's "Rencai" cloud table unless a matching row already exists. getInstance lazily creates
 * one shared handler on first use.
 */
package com.evnevia.liangcaico.handler;

import android.text.TextUtils;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.evnevia.liangcaico.bean.data.ResumeData;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RencaiHandler {

    private static RencaiHandler handler;

    public static RencaiHandler getInstance(){
        if(handler==null)
            handler=new RencaiHandler();
        return handler;
    }

    /**
     * The user key is read once, when the handler is built, so each user's clicks are stored under
     * a separate key; the map is loaded once in the constructor.
     */
    private final String KEY= UserHandler.getInstance().getKey()+"RENCAI_CLICK";
    Map<String,Boolean> clicks;
    public RencaiHandler(){
        clicks=Hawk.get(KEY,new HashMap<String,Boolean>());
    }

    public void saveClick(String id){
        clicks.put(id,true);
        // Writes the whole map back on every click, so the set survives restarts; a repeated id
        // just stores true again.
        Hawk.put(KEY,clicks);
    }

    public boolean isClick(String id){
        if(TextUtils.isEmpty(id))return false;
        // Null or empty ids count as not clicked. Only whether the key is present is checked, not
        // the stored value.
        return clicks.containsKey(id);
    }

    public void addRencai(final ResumeData data){
        // Queries first for this company and resume, so a resume is added at most once per
        // company.
        AVQuery<AVObject> query=new AVQuery<>("Rencai");
        query.whereEqualTo("company", UserHandler.getInstance().getAVCompany());
        AVObject object=AVObject.createWithoutData("Resume",data.getId());
        query.whereEqualTo("resume",object);

        query.findInBackground().subscribe(new SimpleObserver<List<AVObject>>(){

            @Override
            public void onNext(List<AVObject> objects) {
                // An empty result means there is no row yet. The new row links the company, the
                // user and a pointer to the resume by id, and saveEventually queues the save to
                // run when it can.
                if(objects.size()<=0){
                    AVObject rencai=new AVObject("Rencai");
                    rencai.put("company", UserHandler.getInstance().getAVCompany());
                    rencai.put("user", UserHandler.getInstance().getAVUser());
                    AVObject object=AVObject.createWithoutData("Resume",data.getId());
                    rencai.put("resume",object);
                    try {
                        rencai.saveEventually();
                    } catch (AVException e) {
                        e.printStackTrace();
                    }
                    Logger.d("已加入到人才库");
                }
            }
        });
    }
}
