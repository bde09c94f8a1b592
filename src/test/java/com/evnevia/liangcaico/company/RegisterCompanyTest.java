package com.evnevia.liangcaico.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.main.Create2Activity;
import com.evnevia.liangcaico.view.main.CreateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.leancloud.AVUser;

/**
 * Job 5: a new user registers the company (licence, then manager and ID card); afterwards the
 * user's sign-in goes straight to the home screen.
 */
public class RegisterCompanyTest extends ScreenTest {

    @Test
    public void newUserRegistersCompanyStepByStep() throws Exception {
        AVUser user = signIn("13800000001");
        CreateActivity create = startApp(CreateActivity.class).get();

        tap(create, R.id.hr_push);
        assertEquals("法人姓名填写错误", ShadowToast.getTextOfLatestToast());

        // The licence is read, all but the address, which stays for the user to fill in.
        pick(create, R.id.hr_license_view, png("license.png",
                "单位名称=重庆良才家具有限公司\n法人=张三\n社会信用代码=91500108MA5U7XXXXX"));
        waitFor(() -> "张三".equals(text(create, R.id.hr_gm_name)));
        assertEquals("重庆良才家具有限公司", text(create, R.id.hr_name));
        assertEquals("91500108MA5U7XXXXX", text(create, R.id.hr_code));
        tap(create, R.id.hr_push);
        assertEquals("公司地址填写错误", ShadowToast.getTextOfLatestToast());
        input(create, R.id.hr_loc_view, "重庆市南岸区茶园路1号");
        tap(create, R.id.hr_push);

        // The manager typed in, the ID card photo asked for; it can't be read, the fields stay.
        Create2Activity create2 = open(Create2Activity.class).get();
        input(create2, R.id.hr_name_view, "李四");
        tap(create2, R.id.hr_push);
        assertEquals("证件号码填写错误", ShadowToast.getTextOfLatestToast());
        input(create2, R.id.hr_code_view, "500108199001011234");
        tap(create2, R.id.hr_push);
        assertEquals("证件照片填写错误", ShadowToast.getTextOfLatestToast());
        pick(create2, R.id.hr_qualification_view, png("card.png", null));
        waitFor(() -> "自动识别失败，请更换清晰的图片或手动填写".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down the save fails and says so; tapped again, it is saved.
        server.down = true;
        tap(create2, R.id.hr_push);
        waitFor(() -> "提交失败，稍后再试试吧".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.down = false;
        tap(create2, R.id.hr_push);
        open(HomeActivity.class);

        JSONArray companies = rows("Company");
        assertEquals(1, companies.size());
        JSONObject company = companies.getJSONObject(0);
        assertEquals("重庆良才家具有限公司", company.getString("name"));
        assertEquals("张三", company.getString("master"));
        assertEquals("重庆市南岸区茶园路1号", company.getString("location"));
        assertEquals("企业", company.getString("type"));
        assertEquals("审核", company.getString("state"));
        assertEquals("李四", company.getString("gmName"));
        assertEquals("500108199001011234", company.getString("gmCode"));
        assertEquals("13800000001", company.getString("phone"));
        assertNotNull(company.getJSONObject("license"));
        assertNotNull(company.getJSONObject("card"));
        JSONObject link = rows("UserToCompany").getJSONObject(0);
        assertEquals("master", link.getString("role"));
        assertEquals(user.getObjectId(), link.getJSONObject("user").getString("objectId"));
        assertEquals(company.getString("objectId"), link.getJSONObject("company").getString("objectId"));

        // Signed out and in again: straight to the home screen.
        AVUser.logOut();
        signIn("13800000001");
        startApp(HomeActivity.class);
    }

    /** Images that can't be read: recognition fails and says so; at the save, nothing is saved. */
    @Test
    public void unreadableImagesAreToldNotSaved() throws Exception {
        signIn("13800000002");
        CreateActivity create = startApp(CreateActivity.class).get();
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        pick(create, R.id.hr_license_view, gone);
        waitFor(() -> "自动识别失败，请更换清晰的图片或手动填写".equals(ShadowToast.getTextOfLatestToast()));
        input(create, R.id.hr_name_view, "重庆良才家具有限公司");
        input(create, R.id.hr_gm_name_view, "张三");
        input(create, R.id.hr_code_view, "91500108MA5U7XXXXX");
        input(create, R.id.hr_loc_view, "重庆市南岸区茶园路1号");
        tap(create, R.id.hr_push);

        Create2Activity create2 = open(Create2Activity.class).get();
        pick(create2, R.id.hr_qualification_view, gone);
        input(create2, R.id.hr_name_view, "李四");
        input(create2, R.id.hr_code_view, "500108199001011234");
        tap(create2, R.id.hr_push);
        assertEquals("图片读取失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows("Company").size());
    }
}
