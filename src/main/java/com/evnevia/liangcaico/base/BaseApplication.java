package com.evnevia.liangcaico.base;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnevia.liangcaico.R;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.leancloud.AVLogger;
import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;
import cn.leancloud.network.NetworkingDetector;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sets up what the screens use: Hawk, Logger, LeanCloud (answers come back on the main thread,
 * connectivity read from Android), the WeChat API object and Bugly.
 */
public class BaseApplication extends Application {
    public static IWXAPI iwxapi;
    /** The running application, for code that is handed no context. */
    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Hawk.init(this).build();
        Logger.addLogAdapter(new AndroidLogAdapter());
        initLeanCloud();
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        iwxapi.registerApp(getString(R.string.wechat_app_id));
        // Bugly (crash reports and the upgrade check of the settings screen) asks its server.
        CrashReport.setServerUrl(getString(R.string.bugly_server_url));
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }

    private void initLeanCloud() {
        String files = getFilesDir().getAbsolutePath() + "/leancloud/";
        String cache = getCacheDir().getAbsolutePath() + "/leancloud/";
        AppConfiguration.configCacheSettings(files, files + "document/", cache + "file/",
                cache + "query/", cache + "command/", cache + "analytics/", new InMemorySetting());
        AppConfiguration.setApplicationPackagename(getPackageName());
        AppConfiguration.config(true, AndroidSchedulers::mainThread);
        // saveEventually sends at once when connected, else queues for the retry timer.
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        AppConfiguration.setGlobalNetworkingDetector(new NetworkingDetector() {
            @Override
            public boolean isConnected() {
                return getNetworkType() != NetworkType.None;
            }

            @Override
            public NetworkType getNetworkType() {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info == null || !info.isConnected() ? NetworkType.None
                        : info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI
                        : NetworkType.Mobile;
            }
        });
        AVOSCloud.setLogLevel(AVLogger.Level.OFF);
        AVOSCloud.initialize(getString(R.string.leancloud_app_id),
                getString(R.string.leancloud_app_key), getString(R.string.leancloud_server_url));
    }
}
