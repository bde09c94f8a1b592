/*
 * Saves media to the device. saveVideoToGallery enqueues a DownloadManager download and, on its
 * completion broadcast, inserts a MediaStore video row from getVideoContentValues.
 * saveImageToGallery fetches through Glide and hands the decoded bitmap to saveBitmap, which
 * writes a JPEG and registers it with the image store. showImageMenu offers sharing or saveBitmap.
 * The download manager and the latest download id live in static fields shared by all calls.
 */
package com.evnevia.liangcaico.handler;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kongzue.dialog.v3.BottomMenu;
import com.evnevia.liangcaico.base.GlideApp;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MediaHandler {

    static String serviceString = Context.DOWNLOAD_SERVICE;
    /**
     * Reassigned on each saveVideoToGallery call and read later by the receivers it registers.
     */
    static DownloadManager downloadManager;

    /**
     * Overwritten by every enqueue, so the click branch removes whichever id it holds when the
     * click arrives.
     */
    private static long reference;

    /**
     * Builds a MediaStore video row with all three timestamps set to time. The size is read
     * from the file at call time.
     */
    public static ContentValues getVideoContentValues(File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", time);
        values.put("date_modified", time);
        values.put("date_added", time);
        values.put("_data", file.getAbsolutePath());
        // File.length gives 0 when the file does not exist, so the row then records size 0.
        values.put("_size", file.length());
        return values;
    }


    public static void saveVideoToGallery(Context context, String url) {
        // Only URLs containing "http" are downloaded; anything else returns with no effect.
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            return;
        }
        downloadManager = (DownloadManager) context.getSystemService(serviceString);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setVisibleInDownloadsUi(true);
        // Uses millisecond time for a unique name, for example "video 1234.mp4".
        String fileName = "video " + System.currentTimeMillis() + ".mp4";
        request.setDestinationInExternalPublicDir(Environment.getExternalStorageDirectory().getPath(), fileName);
        reference = downloadManager.enqueue(request);
        // Copied into a local so the anonymous receiver compares against this download, not a
        // later id in the static field.
        long id = reference;

        CompleteReceiver completeReceiver = new CompleteReceiver();
        // The filter takes both completion and notification-click broadcasts; onReceive tells them
        // apart by action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Each call registers a receiver on the given context. It reacts to this download's
        // completion only, and goes once the video is added.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The -1 default never equals a real enqueue id, so a broadcast without an id is
                // ignored.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    Logger.d("下载完成");
                    if (context != null) {
                        String path = Environment.getExternalStorageDirectory()+ "/storage/emulated/0/"+fileName;
                        File videoFile = new File(path);
                        ContentResolver resolver = context.getContentResolver();
                        long now = System.currentTimeMillis();
                        ContentValues values = getVideoContentValues(videoFile, now);
                        // Inserting the row makes the video visible to MediaStore video queries.
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        context.unregisterReceiver(this);
                    }
                }
                // A click on the download notification removes the download from the manager.
                if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    downloadManager.remove(reference);
                }
            }
        }, intentFilter);
    }

    public static void showImageMenu(AppCompatActivity activity, Bitmap bitmap) {
        // Index 0 is the first label and shares through ShareHandler; index 1 is the second label
        // and saves the bitmap.
        BottomMenu bd = BottomMenu.show(activity, Arrays.asList(new CharSequence[]{"发送给朋友", "保存图片"}), (text, index) -> {
            if (index == 0) {
                ShareHandler.getInstance().shareJustImg(activity, bitmap);
            }
            if (index == 1) {
                saveBitmap(activity, bitmap);
            }
        });
        // Lets the menu be dismissed without a choice, which leaves the bitmap untouched.
        bd.setCancelable(true);
    }

    public static void saveImageToGallery(Context context, String url) {
        // downloadOnly yields the cached file rather than a decoded image, and preload starts the
        // fetch with no view target. Both listener methods return false so Glide keeps its default
        // handling.
        GlideApp.with(context)
                .downloadOnly()
                .load(url)
                .centerCrop()
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Decodes the cached file at full size before saving.
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.toString());
                        saveBitmap(context, bitmap);
                        return false;
                    }
                })
                .preload();
    }

    /**
     * The name is "lc" plus the time to the second plus ".JPEG". Two saves in the same second
     * share a name, and the later one overwrites the earlier file.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String imgName = "lc" + sdf.format(new Date()) + ".JPEG";
        String picPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                + "LS";
        File dirFile = new File(picPath);
        if (!dirFile.exists()) {
            // mkdir creates only the last directory level.
            dirFile.mkdir();
        }
        File file = new File(dirFile, imgName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 80 of 100. The returned flag, not the later MediaStore insert, decides which
            // toast is shown.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            // After recycle the bitmap can't be drawn again, including one still held by the
            // caller.
            bitmap.recycle();
            try {
                // Copies the written file into the system image store. A FileNotFoundException
                // here is only logged, and the toast still follows the compress result.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), imgName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (isSuccess) {
                Toast.makeText(context, "图片已保存至系统相册", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
