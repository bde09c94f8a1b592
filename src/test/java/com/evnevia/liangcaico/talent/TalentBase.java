package com.evnevia.liangcaico.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnevia.liangcaico.AppTest;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A signed-in company with the job seekers' data (users, resumes, applications) that the site's
 * other apps write, added to the stand-in by REST; and the steps taken on the app's screens.
 */
abstract class TalentBase extends AppTest {
    static final String PHONE = "13800000001";
    String userId;
    String companyId;
    /** The account of the job seeker whose resume was added last. */
    String seekerId;
    ActivityController<HomeActivity> homeController;

    static String create(String cls, Map<String, Object> fields) {
        return rest("POST", "/1.1/classes/" + cls, fields).getString("objectId");
    }

    static List<JSONObject> all(String cls) {
        return rest("GET", "/1.1/classes/" + cls, null).getJSONArray("results").toJavaList(JSONObject.class);
    }

    /** A 30 px PNG uploaded as a LeanCloud file, as a file field's value. */
    static JSONObject file() {
        try {
            JSONObject token = rest("POST", "/1.1/fileTokens", Map.of("name", "head.png"));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            HttpURLConnection c = (HttpURLConnection) new URL(token.getString("upload_url")).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(png.toByteArray());
            }
            assertEquals(200, c.getResponseCode());
            return new JSONObject(Map.of("__type", "File", "id", token.getString("objectId")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A resume as the job seekers' app writes it, with its owner's account. */
    String resume(String name, String phone, boolean hide, boolean icon) {
        seekerId = rest("POST", "/1.1/users", Map.of("username", phone, "password", "pw",
                "mobilePhoneNumber", phone)).getString("objectId");
        JSONObject r = new JSONObject(new HashMap<>(Map.of("name", name, "phone", phone, "isHide", hide, "sex", "女",
                "age", Map.of("__type", "Date", "iso", "1996-05-01T00:00:00.000Z"), "education", "大专",
                "status", "离职", "self", "做过五年家具油漆，吃苦耐劳，会开叉车，能加班", "wantJob", "油磨")));
        r.putAll(Map.of("wantFull", "全职", "wantLocation", "重庆市", "payForm", 5000, "payTo", 8000,
                "user", pointer("_User", seekerId)));
        if (icon) {
            r.put("icon", file());
        }
        return create("Resume", r);
    }

    /**
     * The app from its launcher: agreement accepted, the countdown skipped, the company's user
     * (with name, position, department and avatar) signed in; answers the home screen (it opens on
     * the Me tab).
     */
    HomeActivity home(boolean companyIcon) {
        userId = rest("POST", "/1.1/users", Map.of("username", PHONE, "password", "pw", "mobilePhoneNumber", PHONE,
                "nickname", "陈经理", "zhiwei", "人事", "bumen", "行政部", "head", file())).getString("objectId");
        JSONObject company = new JSONObject(new HashMap<>(Map.of("name", "良才家具厂", "phone", "02300000000",
                "city", "重庆市·南岸区", "scale", "100-499人", "goutong", 3, "mianshi", 2, "collect", 4, "bi", 5)));
        if (companyIcon) {
            company.put("icon", file());
        }
        companyId = addCompany(signIn(PHONE), company);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(main, R.id.skip_tip);
        homeController = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        idle();
        return homeController.get();
    }

    /** Opens the screen the app started, as Android would: its intent goes through a Parcel. */
    static <T extends Activity> T open(Class<T> cls) {
        Parcel parcel = Parcel.obtain();
        started(cls).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        intent.setExtrasClassLoader(cls.getClassLoader());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A row of a list, laid out first if it has not been yet. */
    static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The items of a list of the app, once that many have come. */
    static List<?> data(RecyclerView list, int size) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == size);
        return adapter.getData();
    }

    /** The first view of that class in the tree. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the entry at index of the list dialog shown last (menus and share sheets). */
    static void tapItem(int index) {
        ListView list = ((AlertDialog) dialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }
}
