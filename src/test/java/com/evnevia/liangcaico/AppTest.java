package com.evnevia.liangcaico;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.handler.CustomerQuestionHandler;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.JobTypeHandler;
import com.evnevia.liangcaico.handler.LiveQueryHandler;
import com.evnevia.liangcaico.handler.NoticeMessageHandler;
import com.evnevia.liangcaico.handler.RencaiHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.leancloud.AVUser;
import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in servers run on this machine, emptied before each test,
 * and the app (its own Application class) talks to them.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    protected static StandInServer server;

    /**
     * Robolectric's runner, leaving the stand-in servers to the normal class loader: tests run in
     * another sandbox (such as native graphics) share the one server holding the port.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("standin.").build();
        }
    }

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // Bugly starts its upgrade module only in the app's main process, which it names from
        // /proc/<pid>/cmdline; Robolectric's pid 0 has none there, so Bugly names it by the pid.
        // Set before the first app starts (Bugly starts once in a test JVM).
        Beta.initProcessName = String.valueOf(Process.myPid());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * No one is signed in at the start, and the app's handlers start anew: the signed-in user and
     * the handlers' single instances outlive a test in this JVM, as they would not outlive the app.
     */
    @Before
    public void freshApp() throws ReflectiveOperationException {
        AVUser.logOut();
        for (Class<?> c : new Class<?>[]{UserHandler.class, IMHandler.class, NoticeMessageHandler.class,
                LiveQueryHandler.class, CustomerQuestionHandler.class, RencaiHandler.class,
                JobTypeHandler.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * Signs the phone's user in through UserHandler with the SMS code the stand-in sent (a new
     * phone gets a new account), as PostSmsCodeActivity does.
     */
    protected static AVUser signIn(String phone) {
        // Waits for the answer: an earlier code of the phone is used up.
        boolean[] sent = {false};
        UserHandler.getInstance().postSmsCode(phone, false).subscribe(ok -> sent[0] = true);
        waitFor(() -> sent[0]);
        AVUser[] user = {null};
        UserHandler.getInstance().login(phone, server.smsCode(phone)).subscribe(u -> user[0] = u);
        waitFor(() -> user[0] != null);
        return user[0];
    }

    /**
     * Gives the user a company with these fields, linked as Create2Activity links it (a
     * "UserToCompany" row, role master); UserHandler.checkCompany finds it. Answers its objectId.
     */
    protected static String addCompany(AVUser user, Map<String, Object> fields) {
        String id = rest("POST", "/1.1/classes/Company", fields).getString("objectId");
        rest("POST", "/1.1/classes/UserToCompany", Map.of("user", pointer("_User", user.getObjectId()),
                "company", pointer("Company", id), "role", "master"));
        return id;
    }

    /** WeChat installed, signed with the certificate the WeChat SDK checks for. */
    protected static void installWeChat() throws ReflectiveOperationException {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Idles the main looper until the condition holds (answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Long enough for a save that LeanCloud queues (saveEventually) and retries every 15 s.
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start a screen of that class (others started before it are passed). */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent[] found = {null};
        waitFor(() -> {
            Intent intent;
            while (found[0] == null
                    && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static JSONObject pointer(String className, String id) {
        return new JSONObject(Map.of("__type", "Pointer", "className", className, "objectId", id));
    }

    /** A plain REST call to the LeanCloud stand-in, as the site's other apps make them. */
    protected static JSONObject rest(String method, String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.URL + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JSON.parseObject(bytes.toString(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
