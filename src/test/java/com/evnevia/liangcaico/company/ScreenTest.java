package com.evnevia.liangcaico.company;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evnevia.liangcaico.AppTest;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.home.MainActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Steps of the company and job tests on the app's screens: sign-in, the launch screen, taps,
 * input dialogs, pickers and the rows the stand-in holds.
 */
public abstract class ScreenTest extends AppTest {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Starts the app from its launcher, accepts the agreement if asked, skips the countdown. */
    protected static <T extends Activity> ActivityController<T> startApp(Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            confirm();
        }
        tap(main, R.id.skip_tip);
        return open(expected);
    }

    /** Waits for the app to start a screen of that class (others started before are passed) and opens it. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, started(cls)).setup();
        idle();
        return controller;
    }

    /** Taps OK on the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a row that opens an input dialog, types the text and confirms. */
    protected static void input(Activity activity, int id, String text) {
        tap(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, v -> true).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a row that opens the photo picker and picks the image, as PictureSelector answers. */
    protected static void pick(Activity activity, int id, File image) throws InterruptedException {
        // The picker ignores an opening within 800 ms (of the wall clock) of the one before.
        Thread.sleep(800);
        tap(activity, id);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().equals(PictureSelectorActivity.class.getName()));
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        idle();
    }

    /** Picks the positions in the picker window shown last and confirms. */
    protected static void choose(int option1, int option2) {
        cn.jeesoft.widget.pickerview.CharacterPickerWindow window = (cn.jeesoft.widget.pickerview.CharacterPickerWindow)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getPickerView().setSelectOptions(option1, option2, 0);
        find(window.getContentView(), Button.class, b -> "确定".contentEquals(b.getText())).performClick();
        idle();
    }

    /** Taps a row of a list, laying it out first if it has not been yet. */
    protected static void tapRow(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type, Predicate<V> test) {
        if (type.isInstance(root) && test.test((V) root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's rows of a class. */
    protected static JSONArray rows(String className) {
        return rest("GET", "/1.1/classes/" + className, null).getJSONArray("results");
    }

    /** A 1x1 PNG; with text, it carries it as "label=value" lines for the recognition stand-in. */
    protected static File png(String name, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).array());
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            z.write(new byte[]{0, 0});
        }
        chunk(out, "IDAT", pixels.toByteArray());
        if (text != null) {
            chunk(out, "iTXt", ("OCR\0\0\0\0\0" + text).getBytes(StandardCharsets.UTF_8));
        }
        chunk(out, "IEND", new byte[0]);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(out.toByteArray());
        }
        return file;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typed);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
