/*
 * Exercises the home screen and a company's jobs through the app's screens, reading and writing
 * every job on the server through rest. jobTab is the shared start: it signs a user in, adds a
 * company in normal state and any named jobs, starts the app and taps the job tab. It leaves
 * companyId and jobIds for the test to use. Helpers find the job tab's RecyclerView, read a row's
 * name from its JobsAdapter, fetch a job by id and walk the three posting screens. The tests cover
 * tab switching and the back key, posting, paging, showing and closing, and editing and deleting.
 */
package com.evnevia.liangcaico.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.adapter.JobsAdapter;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.job.JobContentActivity;
import com.evnevia.liangcaico.view.job.JobCreateActivity1;
import com.evnevia.liangcaico.view.job.JobCreateActivity2;
import com.evnevia.liangcaico.view.job.JobCreateActivity3;
import com.evnevia.liangcaico.view.job.JobEditActivity;
import com.evnevia.liangcaico.view.job.JobFragment;
import com.evnevia.liangcaico.view.me.MeFragment;
import com.evnevia.liangcaico.view.message.MessageFragment;
import com.evnevia.liangcaico.view.rencai.RencaiFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.leancloud.AVInstallation;
import cn.leancloud.AVUser;

/**
 * Jobs 7 to 11: the home screen's tabs, back key and installation; the company's jobs on its job
 * tab, posted, shown, edited, closed and deleted.
 */
public class JobsTest extends ScreenTest {
    /**
     * Id of the company that jobTab added; addJob points each job at it, so it must be set before
     * any addJob call.
     */
    private String companyId;
    /**
     * Maps each job name to the objectId that addJob got for it; a repeated name keeps only the
     * later id.
     */
    private final Map<String, String> jobIds = new HashMap<>();

    /**
     * Signs a company's user in, adds the company's jobs of these names (oldest first) and opens the
     * job tab of the home screen. The jobs are there before the tab's first load: a second load
     * made while the first is in flight can land first, and the older answer would replace it.
     */
    private ActivityController<HomeActivity> jobTab(String phone, String... jobs) {
        // The company comes before the jobs because addJob reads companyId for each job's company
        // pointer.
        companyId = addCompany(signIn(phone), Map.of("name", "重庆良才家具有限公司", "city", "重庆市·南岸区",
                "phone", "02360000000", "state", "正常"));
        for (String job : jobs) {
            jobIds.put(job, addJob(job));
        }
        ActivityController<HomeActivity> home = startApp(HomeActivity.class);
        // Touch time 1000 is well before the 5000 and 5200 that jobListPagesAndDoubleTapGoesToTop
        // uses for its double tap.
        touchJobTab(home.get(), 1000);
        return home;
    }

    /** A tap (touch up at that time) on the home screen's job tab. */
    private static void touchJobTab(HomeActivity home, long time) {
        // Only an ACTION_UP is sent, with the given time as both down and event time, so the tab
        // sees a release at that moment.
        home.findViewById(R.id.home_job).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private String addJob(String name) {
        // The fields are split over two maps because Map.of takes at most ten pairs; the mutable
        // HashMap then takes both.
        Map<String, Object> job = new HashMap<>(Map.of("name", name, "type", "木工", "content", "做实木家具",
                "welfare", "包吃住", "payFrom", 4000, "payTo", 8000, "payType", "月", "exp", "不限经验",
                "city", "重庆市·南岸区", "state", "正常"));
        job.putAll(Map.of("location", "茶园路1号", "phone", "13800000000", "a_province", "重庆市", "a_city", "重庆市",
                "a_county", "南岸区", "company", pointer("Company", companyId)));
        // Returns the objectId the server gives the new row.
        return rest("POST", "/1.1/classes/Jobs", job).getString("objectId");
    }

    private static RecyclerView list(HomeActivity home) {
        // The first JobFragment among the home screen's fragments gives the list; a screen without
        // one fails the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JobFragment) {
                return fragment.requireView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no job list");
    }

    private static String row(RecyclerView list, int position) {
        // Reads from the adapter's data, not from views, so rows not yet laid out still count.
        return ((JobsAdapter) list.getAdapter()).getData().get(position).getString("name");
    }

    private static JSONObject job(String id) {
        return rest("GET", "/1.1/classes/Jobs/" + id, null);
    }

    /** Steps 1 to 3 of posting, with the type at that row of the picker; true the first time. */
    private static String post(int typeRow, boolean first) {
        // Each call waits for the app to start step 1 after the caller's push tap.
        JobCreateActivity1 step1 = open(JobCreateActivity1.class).get();
        // Only the first post tries next with no type, to see the refusal toast.
        if (first) {
            tap(step1, R.id.job_next);
            assertEquals("请选择职位类型", ShadowToast.getTextOfLatestToast());
        }
        tap(step1, R.id.job_type_view);
        // The row picked in the type dialog is expected to fill the job name field, which is read
        // and returned.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.job_type_sub), typeRow);
        String name = text(step1, R.id.job_name_text);
        tap(step1, R.id.job_next);
        JobCreateActivity2 step2 = open(JobCreateActivity2.class).get();
        tap(step2, R.id.job_pay_view);
        // Picker positions 3 and 1 are expected to give a pay of 4000-6000.
        choose(3, 1);
        assertEquals("4000-6000", text(step2, R.id.job_pay_text));
        tap(step2, R.id.job_next);
        JobCreateActivity3 step3 = open(JobCreateActivity3.class).get();
        if (first) {
            // On the first post the address is empty, so push is refused before the address is
            // typed.
            tap(step3, R.id.job_push);
            assertEquals("请填写职位详细地址", ShadowToast.getTextOfLatestToast());
            ((EditText) step3.findViewById(R.id.job_location_text)).setText("茶园路1号");
        } else {
            // On the second post the address typed for the first post is expected to be filled in
            // again.
            assertEquals("茶园路1号", text(step3, R.id.job_location_text));
        }
        tap(step3, R.id.job_push);
        // Step 3 finishing marks the push as done before the caller goes on.
        waitFor(step3::isFinishing);
        return name;
    }

    @Test
    public void homeSwitchesTabsStoresInstallationAndExitsOnSecondBack() {
        // No jobs are added; the job list only has to be shown.
        ActivityController<HomeActivity> screen = jobTab("13800000007");
        HomeActivity home = screen.get();
        assertTrue(list(home).isShown());
        tap(home, R.id.home_rencai);
        assertTrue(visible(home) instanceof RencaiFragment);
        tap(home, R.id.home_message);
        assertTrue(visible(home) instanceof MessageFragment);
        tap(home, R.id.home_me);
        assertTrue(visible(home) instanceof MeFragment);
        // Recreated (as on rotation), the screen holds each tab once, the Me tab shown.
        home = screen.recreate().get();
        // Recreation rebuilds the fragments, and idling lets the restored tabs attach before they
        // are counted.
        idle();
        // Each of the four tab classes must appear exactly once; fresh tabs added beside restored
        // ones would make a count of two.
        for (Class<?> tab : List.of(JobFragment.class, RencaiFragment.class, MessageFragment.class, MeFragment.class)) {
            assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).count());
        }
        assertTrue(visible(home) instanceof MeFragment);
        String installation = AVInstallation.getCurrentInstallation().getInstallationId();
        // The device's installation id is expected to reach the signed-in user's row, possibly
        // after the screen is up, so it is polled.
        waitFor(() -> installation.equals(rest("GET", "/1.1/users/" + AVUser.currentUser().getObjectId(), null)
                .getString("installationId")));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("双击返回键结束程序", ShadowToast.getTextOfLatestToast());
        // One second on the main looper lets the first press's window run out, so the next press
        // does not finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        // A third press right after the second falls inside its window and finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the first visible fragment, or null if none is visible; the callers check its type.
     */
    private static Fragment visible(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void companyPostsTwoJobsShownNewestFirst() {
        // The company has no jobs yet, so both rows come from posting.
        ActivityController<HomeActivity> home = jobTab("13800000003");
        tap(home.get(), R.id.push);
        // The first post uses type row 0 and checks the refusals; the second uses row 1 and reuses
        // the address.
        String first = post(0, true);
        tap(home.get(), R.id.push);
        String second = post(1, false);

        // The first post is expected at index 0 of the server's rows.
        JSONArray jobs = rows("Jobs");
        assertEquals(2, jobs.size());
        JSONObject saved = jobs.getJSONObject(0);
        assertEquals(first, saved.getString("name"));
        assertEquals(4000, saved.getIntValue("payFrom"));
        assertEquals(6000, saved.getIntValue("payTo"));
        assertEquals("月", saved.getString("payType"));
        assertEquals("正常", saved.getString("state"));
        // The job's phone is the signed-in user's number, not the company's.
        assertEquals("13800000003", saved.getString("phone"));
        assertEquals("重庆市·南岸区", saved.getString("city"));
        assertEquals(companyId, saved.getJSONObject("company").getString("objectId"));

        // Pausing and resuming the home screen makes the job tab load again, now with both jobs.
        home.pause().resume();
        waitFor(() -> ((JobsAdapter) list(home.get()).getAdapter()).getData().size() == 2);
        // The list shows the newest job first: the second post is at row 0.
        assertEquals(second, row(list(home.get()), 0));
        assertEquals(first, row(list(home.get()), 1));
    }

    @Test
    public void jobListPagesAndDoubleTapGoesToTop() {
        // 25 jobs are one page more than the first load's 20.
        String[] jobs = new String[25];
        for (int i = 1; i <= 25; i++) {
            // Zero-padded names 职位01 to 职位25 are added in that order, so 职位25 is the newest and
            // comes first.
            jobs[i - 1] = String.format("职位%02d", i);
        }
        ActivityController<HomeActivity> home = jobTab("13800000004", jobs);
        RecyclerView list = list(home.get());
        JobsAdapter adapter = (JobsAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("职位25", row(list, 0));
        // Scrolling to the last loaded row asks for the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> {
            // Each poll advances the main looper by 50 ms so that delayed work from the scroll and
            // the load can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return adapter.getData().size() == 25;
        });
        assertEquals("职位01", row(list, 24));
        // The list has really moved, so the double tap below has something to undo.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Two taps 200 ms apart count as a double tap and scroll the list back to row 0.
        touchJobTab(home.get(), 5000);
        touchJobTab(home.get(), 5200);
        // The 100 ms idle lets the scroll settle before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void jobIsShownAndClosed() {
        // addJob gives the job a pay of 4000 to 8000 per 月, which the detail screen joins as
        // 4000-8000/月.
        ActivityController<HomeActivity> home = jobTab("13800000005", "木工");
        String id = jobIds.get("木工");
        waitFor(() -> ((JobsAdapter) list(home.get()).getAdapter()).getData().size() == 1);
        tapRow(list(home.get()), 0);
        JobContentActivity content = open(JobContentActivity.class).get();
        // The detail screen loads the job after it opens, so the name is awaited.
        waitFor(() -> "木工".equals(text(content, R.id.job_name)));
        assertEquals("4000-8000/月", text(content, R.id.job_pay));
        assertEquals("重庆良才家具有限公司", text(content, R.id.job_company_name));
        tap(content, R.id.job_edit);
        // Edit opens JobEditActivity with the job's id in the JOB_ID extra.
        assertEquals(id, open(JobEditActivity.class).get().getIntent().getStringExtra("JOB_ID"));

        tap(content, R.id.job_close);
        // Closing asks first, and confirm taps OK.
        confirm();
        // The button text changes at once; the server state follows later, so it is polled.
        assertEquals("已关闭", text(content, R.id.job_close));
        waitFor(() -> "关闭".equals(job(id).getString("state")));
    }

    @Test
    public void jobIsEditedAndAnotherDeleted() {
        // 木工 is added before 漆工; with the newest first, 漆工 is row 0 and 木工 is row 1.
        ActivityController<HomeActivity> home = jobTab("13800000006", "木工", "漆工");
        String edited = jobIds.get("木工");
        waitFor(() -> ((JobsAdapter) list(home.get()).getAdapter()).getData().size() == 2);

        tapRow(list(home.get()), 1);
        JobContentActivity content = open(JobContentActivity.class).get();
        tap(content, R.id.job_edit);
        JobEditActivity edit = open(JobEditActivity.class).get();
        // The edit screen fetches the job, so its name is awaited before it is cleared.
        waitFor(() -> "木工".equals(text(edit, R.id.job_name_text)));
        ((EditText) edit.findViewById(R.id.job_name_text)).setText("");
        tap(edit, R.id.job_push);
        // An empty name is refused before anything is sent.
        assertEquals("请填写职位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.job_name_text)).setText("高级木工");
        tap(edit, R.id.job_pay_type_view);
        // Pay-type position 1 is expected to save as 天, and experience position 5 as 五年经验.
        choose(1, 0);
        tap(edit, R.id.job_exp_view);
        choose(5, 0);
        tap(edit, R.id.job_city_view);
        AlertDialog region = (AlertDialog) ShadowDialog.getLatestDialog();
        // Region positions 3, 0, 3 are expected to read 四川省成都市武侯区. The saved city keeps only the
        // city and county joined by a dot, and a_county gets the county.
        find(region.getWindow().getDecorView(), CharacterPickerView.class, v -> true).setSelectOptions(3, 0, 3);
        confirm();
        assertEquals("四川省成都市武侯区", text(edit, R.id.job_city_text));
        tap(edit, R.id.job_push);
        // The edit screen finishes once the save is done, so the row is fetched only after that.
        waitFor(edit::isFinishing);
        JSONObject saved = job(edited);
        assertEquals("高级木工", saved.getString("name"));
        assertEquals("天", saved.getString("payType"));
        assertEquals("五年经验", saved.getString("exp"));
        assertEquals("成都市·武侯区", saved.getString("city"));
        assertEquals("武侯区", saved.getString("a_county"));

        // Row 0 is now the job that was not edited.
        tapRow(list(home.get()), 0);
        JobContentActivity other = open(JobContentActivity.class).get();
        tap(other, R.id.job_edit);
        JobEditActivity delete = open(JobEditActivity.class).get();
        waitFor(() -> "漆工".equals(text(delete, R.id.job_name_text)));
        // With the server down the delete fails: the wait closes and the user is told.
        server.down = true;
        tap(delete, R.id.job_delete);
        confirm();
        waitFor(() -> "删除失败，稍后再试试吧".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the wait shown during the delete, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.down = false;
        // With the server back, a second try on the same screen deletes the job, and the detail
        // screen it came from then finishes.
        tap(delete, R.id.job_delete);
        confirm();
        waitFor(other::isFinishing);
        // Only the edited job is left on the server.
        assertEquals(1, rows("Jobs").size());
        assertEquals(edited, rows("Jobs").getJSONObject(0).getString("objectId"));
    }
}
