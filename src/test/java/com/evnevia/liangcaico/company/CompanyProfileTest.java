/*
 * Runs one company's profile edit through the app's screens and then reads the saved row back. A
 * company under review is added for a signed-in user, and the app routes from home to the profile
 * screen. A missing scale is refused with a toast, then the nickname, scale, description, website
 * and logo are saved on next. The Company row is then fetched with rest, and each field, the
 * unchanged state and the logo bytes are compared.
 */
package com.evnevia.liangcaico.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.me.CompanyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Job 6: a company without a logo is sent from the Me tab to its profile; a field, the scale and
 * the logo are changed and saved on next; the review state stays.
 */
public class CompanyProfileTest extends ScreenTest {

    @Test
    public void profileChangesAreSavedOnNext() throws Exception {
        String id = addCompany(signIn("13800000002"), Map.of("name", "重庆良才家具有限公司",
                "phone", "02360000000", "city", "重庆市·南岸区", "state", "审核"));
        startApp(HomeActivity.class);
        CompanyActivity profile = open(CompanyActivity.class).get();
        // The nickname starts as the company name without its last four characters.
        assertEquals("重庆良才家具", text(profile, R.id.nickname_text));
        assertEquals("02360000000", text(profile, R.id.phone_text));

        ((EditText) profile.findViewById(R.id.nickname_text)).setText("良才家具");
        tap(profile, R.id.job_next);
        // Next with no scale chosen is refused with this toast, and the typed nickname stays on
        // screen for the second next.
        assertEquals("请选择公司规模", ShadowToast.getTextOfLatestToast());
        tap(profile, R.id.scale_view);
        choose(3, 0);
        assertEquals("50-200人", text(profile, R.id.scale_text));
        ((EditText) profile.findViewById(R.id.content_text)).setText("实木家具工厂");
        ((EditText) profile.findViewById(R.id.web_text)).setText("www.liangcai.example");
        File logo = png("logo.png", null);
        pick(profile, R.id.logo_view, logo);
        tap(profile, R.id.job_next);
        // Waiting for the app to start the home screen after the second next means the row read
        // below should hold the edits.
        open(HomeActivity.class);

        JSONObject company = rest("GET", "/1.1/classes/Company/" + id, null);
        assertEquals("良才家具", company.getString("nickname"));
        assertEquals("50-200人", company.getString("scale"));
        assertEquals("实木家具工厂", company.getString("dec"));
        assertEquals("www.liangcai.example", company.getString("web"));
        assertEquals("审核", company.getString("state"));
        // The icon's url is downloaded and must match the picked file byte for byte.
        try (InputStream in = new URL(company.getJSONObject("icon").getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(logo.toPath()), in.readAllBytes());
        }
    }
}
