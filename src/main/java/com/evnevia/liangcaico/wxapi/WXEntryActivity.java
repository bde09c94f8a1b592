/*
 * Receives WeChat SDK callbacks through BaseApplication.iwxapi, both when the screen starts and
 * when a later intent reaches the running screen. On a granted sign-in it fetches the token, then
 * the profile with that token, on an io thread. Back on the main thread it either starts
 * LoginActivity with both as Parcelable extras or shows the failure message. Every path ends by
 * finishing this screen.
 */
package com.evnevia.liangcaico.wxapi;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.base.BaseApplication;
import com.evnevia.liangcaico.simple.SimpleObserver;
import com.evnevia.liangcaico.view.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat calls back here (its SDK looks for package.wxapi.WXEntryActivity). A granted sign-in
 * code is exchanged at the WeChat sign-in server (wechat_api_url) for the token and then the
 * profile, and LoginActivity opens with both to bind a phone. Any other answer just closes.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        BaseApplication.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        BaseApplication.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied sign-in, or an answer that is not a SendAuth.Resp, closes the
        // screen with no message.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String api = getString(R.string.wechat_api_url);
        String tokenUrl = api + "sns/oauth2/access_token?appid=" + getString(R.string.wechat_app_id)
                + "&secret=" + getString(R.string.wechat_app_secret)
                + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
        // Both requests run in one callable because the profile query needs access_token and
        // openid from the first answer; an exception from either one reaches onError.
        Observable.fromCallable(() -> {
            AccessToken accessToken = new AccessToken(get(tokenUrl));
            WXUserInfo wxUserInfo = new WXUserInfo(get(api + "sns/userinfo?access_token="
                    + accessToken.getAccess_token() + "&openid=" + accessToken.getOpenid()));
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("accessToken", accessToken);
            intent.putExtra("wxUserInfo", wxUserInfo);
            return intent;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Intent>() {
            @Override
            public void onNext(Intent intent) {
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The message carries errmsg from the server or the network exception's text.
                showMessage("微信登录失败：" + e.getMessage());
                finish();
            }
        });
    }

    /**
     * The server's JSON answer; one holding errcode is an error.
     */
    private static JSONObject get(String url) throws IOException {
        JSONObject json;
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole stream as one token; an empty body
            // makes next() throw NoSuchElementException, which also ends in onError.
            json = JSON.parseObject(in.useDelimiter("\\A").next());
        }
        // An answer containing errcode becomes an IOException carrying errmsg, so a WeChat error
        // follows the same onError path as a network failure.
        if (json.containsKey("errcode")) {
            throw new IOException(json.getString("errmsg"));
        }
        return json;
    }
}
