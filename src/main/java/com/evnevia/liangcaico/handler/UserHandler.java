package com.evnevia.liangcaico.handler;

import android.app.Activity;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.sms.AVSMS;
import cn.leancloud.sms.AVSMSOption;
import cn.leancloud.types.AVNull;

import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.bean.CompanyBean;
import com.evnevia.liangcaico.bean.UserBean;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.main.CreateActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The signed-in user and their company. The user is LeanCloud's current user; the company is the
 * one a "UserToCompany" row links to the user (Create2Activity writes it), cached by checkCompany.
 */
public class UserHandler {
    private static UserHandler handler;
    /**
     * Snapshot of the current user, renewed after sign-in and after each saved update.
     */
    private UserBean userBean;
    private AVObject company;

    public static UserHandler getInstance() {
        if (handler == null) {
            handler = new UserHandler();
        }
        return handler;
    }

    public boolean isLogin() {
        return AVUser.currentUser() != null;
    }

    /**
     * Without a signed-in user the sign-in screen opens (and closes the screens before it).
     */
    public void checkLogin(Activity activity) {
        if (!isLogin()) {
            JumpHandler.login(activity);
        }
    }

    /**
     * Looks up the company linked to the user: none opens company registration, one is cached and
     * opens the home screen. The screens of the sign-in or registration path are closed.
     */
    public void checkCompany(BaseActivity activity) {
        AVQuery<AVObject> query = new AVQuery<>("UserToCompany");
        query.whereEqualTo("user", AVUser.currentUser());
        query.include("company");
        query.limit(1);
        query.findInBackground().subscribe(new SimpleObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> list) {
                userBean = new UserBean(AVUser.currentUser());
                company = list.isEmpty() ? null : list.get(0).getAVObject("company");
                JumpHandler.jump(activity, company == null ? CreateActivity.class : HomeActivity.class);
                activity.finishAllAndExit();
            }
        });
    }

    /**
     * Signs in with the phone and its SMS code; an unknown phone gets a new account.
     */
    public Observable<AVUser> login(String phone, String code) {
        return AVUser.signUpOrLoginByMobilePhoneInBackground(phone, code, AVUser.class)
                .doOnNext(user -> userBean = new UserBean(user));
    }

    /**
     * Asks for a sign-in code sent to the phone, read out by a call when voice is true.
     */
    public Observable<AVNull> postSmsCode(String phone, boolean voice) {
        AVSMSOption option = new AVSMSOption();
        option.setType(voice ? AVSMS.TYPE.VOICE_SMS : AVSMS.TYPE.TEXT_SMS);
        return AVSMS.requestSMSCodeInBackground(phone, option);
    }

    public void updateUserInfo(String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        updateUserInfo(data);
    }

    /**
     * Puts the fields on the current user and saves it in the background.
     */
    public void updateUserInfo(Map<String, Object> data) {
        AVUser user = AVUser.currentUser();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            user.put(entry.getKey(), entry.getValue());
        }
        user.saveInBackground().subscribe(new SimpleObserver<AVObject>() {
            @Override
            public void onNext(AVObject object) {
                userBean = new UserBean(user);
            }
        });
    }

    /**
     * The account's user name (the phone it signed up with): prefix of the user's own local data.
     */
    public String getKey() {
        return getUserBean().getUsername();
    }

    public AVUser getAVUser() {
        return AVUser.currentUser();
    }

    public UserBean getUserBean() {
        if (userBean == null) {
            userBean = new UserBean(AVUser.currentUser());
        }
        return userBean;
    }

    public String getName() {
        return getUserBean().getNickname();
    }

    /**
     * Avatar URL, or null without one.
     */
    public String getHead() {
        return getUserBean().getHead() == null ? null : getUserBean().getHead().getUrl();
    }

    public String getPhone() {
        return getUserBean().getPhone();
    }

    /**
     * A fresh bean of the cached company object, so edits put on that object show.
     */
    public CompanyBean getCompany() {
        return new CompanyBean(company);
    }

    public AVObject getAVCompany() {
        return company;
    }

    public String getCompanyId() {
        return company.getObjectId();
    }

    /**
     * Signs out and opens the sign-in screen, which closes every other screen.
     */
    public void logOut(Activity activity) {
        AVUser.logOut();
        IMHandler.logOut();
        userBean = null;
        company = null;
        JumpHandler.login(activity);
    }
}
