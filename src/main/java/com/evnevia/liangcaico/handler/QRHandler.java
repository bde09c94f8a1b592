/*
 * Builds QR code bitmaps for share links by appending a page name and an id query to a fixed base
 * address, and saves a bitmap as a JPEG in a "qr" folder on external storage once storage
 * permission is granted. A view can be turned into a bitmap with getBitmapByCanvas and then handed
 * to saveBitmap. All members are static, and the private constructor keeps the class from being
 * instantiated.
 */
package com.evnevia.liangcaico.handler;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.functions.Consumer;

public class QRHandler {
    /**
     * Base address for every id-based link; it ends in a slash, so the page name is appended
     * directly.
     */
    final static String url = "https://www.talent-hub.example/";

    private QRHandler() {

    }

    private static Bitmap showQR(AppCompatActivity activity, String url) {
        // Encodes the text into a 300 by 300 pixel QR bitmap and passes no logo bitmap. The
        // activity argument is not used here.
        return CodeCreator.createQRCode(url, 300, 300, null);

    }

    public static Bitmap showJobQR(AppCompatActivity activity, String id) {
        // For example, id 42 yields the text base + "job.html?id=42"; the id is appended as it
        // stands, with no URL encoding.
        return showQR(activity, url + "job.html?id=" + id);
    }

    public static Bitmap showResumeQR(AppCompatActivity activity, String id) {
        return showQR(activity, url + "resume.html?id=" + id);
    }

    /**
     * The parameter url shadows the class field, so the caller's full address is encoded
     * unchanged, without the base address.
     */
    public static Bitmap showCompanyQR(AppCompatActivity activity, String url) {
        return showQR(activity, url);
    }

    public static Bitmap showPartyQR(AppCompatActivity activity, String id){
        return showQR(activity,url+"party.html?id="+id);
    }

    public static Bitmap showServiceQR(AppCompatActivity activity, String id){
        return showQR(activity,url+"service.html?id="+id);
    }

    public static Bitmap showMarketingQR(AppCompatActivity activity, String id){
        return showQR(activity,url+"marketing.html?id="+id);
    }


    public static void saveBitmap(
            final AppCompatActivity activity, final Bitmap bitmap) {

        // Requests both permissions at once; RxPermissions emits one Permission result per name,
        // and each result reaches the consumer below.
        new RxPermissions(activity).
                requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).
                subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // One answer comes per permission: the file is written once, on the
                        // storage answer, and only when it is granted.
                        if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                            return;
                        }
                        if (!permission.granted) {
                            Toast.makeText(activity, "没有存储权限，请到设置手动打开APP相关权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Files go into the external storage root under "qr", which is created
                        // along with any missing parent directories.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File appDir = new File(path, "qr");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        long millis = System.currentTimeMillis();
                        // The name carries the local time to the second, so two saves within the
                        // same second write the same file, and the later one replaces the earlier.
                        String fileName = "lc" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(millis)) + ".jpg";
                        //　将要保存图片的路径
                        File file = new File(appDir, fileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // Quality 100 is the highest JPEG quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();

                            // Asks the media scanner to index the new file so that gallery apps
                            // list it.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(file.getPath()))));

                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                        } finally {
                            try {
                                if (fos != null) fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }



    public static Bitmap getBitmapByCanvas(View view) {
        // The bitmap takes the view's current laid-out size. A view that has not been laid out has
        // zero width or height, and Bitmap.createBitmap throws for that.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Measures with EXACTLY specs at the current size before drawing, so measuring matches the
        // bitmap size; no new layout pass runs before draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.draw(canvas);
        return returnedBitmap;
    }

}
