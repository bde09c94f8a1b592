/*
 * Static helpers used across the app for screen and density conversion, salary range text, showing
 * and hiding the soft keyboard, base-10 and base-32 id conversion, Base64 file encoding, video
 * frame thumbnails, pulling URLs and ids out of LeanCloud lists, and a shake animation. The class
 * has no fields and its methods do not call one another, so each works only from what the caller
 * passes in.
 */
package com.evnevia.liangcaico.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Utils {

    /**
     * 获取屏幕的宽度
     *
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();

        // getMetrics fills outMetrics in place, and widthPixels is then read in physical pixels,
        // not dp.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static String getK(int min, int max) {
        // Integer division drops the remainder before formatting, so getK(4500, 8000) gives "4k -
        // 8k", and any value below 1000 shows as "0k".
        return min / 1000 + "k - " + max / 1000 + "k";
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds positive values to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where a plain cast
        // would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取视频指定时间的帧截图
     *
     * @param context
     * @param url
     * @param imageView
     * @param frameTime
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView imageView, long frameTime) {
        // frameOf takes frameTime in microseconds, the unit Glide's VideoDecoder uses.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTime);
        // OPTION_CLOSEST asks for the frame nearest frameTime even when it is not a key frame,
        // instead of snapping to a sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation leaves the bitmap unchanged and only adds a fixed key, built from the
        // package name, to Glide's disk cache key.
        requestOptions.transform(new BitmapTransformation() {

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // If the bytes cannot be encoded, the exception is only printed and the digest
                    // is left without them.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Returning the input bitmap means no pixels change.
                return toTransform;
            }
        });
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 获取软件的版本名字
     *
     * @param activity
     * @return
     */
    public static String getVersionName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flag 0 asks for basic package info only, and that already includes versionName.
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This line is reached only when the app's own package name is not found, and callers then
        // get an empty string rather than null.
        return "";
    }

    public static String getAge(String birthday) {
        // A null or empty birthday gives the placeholder "**".
        if (TextUtils.isEmpty(birthday)) {
            return "**";
        }
        if (birthday.length() > 4) {
            // The first four characters are read as the birth year and subtracted from this year,
            // so "1995-06-01" gives "31" in 2026. Non-digit characters there throw
            // NumberFormatException. Input of four characters or fewer is returned as is.
            return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
        }
        return birthday;
    }

    /**
     * 显示键盘
     *
     * @param activity
     */
    public static void showKeyboard(Activity activity, EditText eText) {
        // If either argument is null, the method does nothing.
        if (activity != null && eText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(eText, 0);
        }
    }

    /**
     * 关闭键盘
     *
     * @param activity
     */
    public static void closeKeyboard(Activity activity) {
        if (activity != null) {
            // peekDecorView returns null when the window has no decor view yet, so nothing is
            // hidden before the layout exists.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding by the decor view's window token works whichever view in the window has
                // focus.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 10进制转32进制
     *
     * @param id
     * @return
     */
    public static String change10to32(String id) {
        // Digits above 9 come out as lowercase letters a to v. For example, "1000" becomes "v8"
        // because 31 × 32 + 8 = 1000. Text that is not decimal throws NumberFormatException.
        BigInteger bigInteger = new BigInteger(id, 10);
        return bigInteger.toString(32);
    }

    /**
     * 32进制转10进制
     *
     * @param id
     * @return
     */
    public static String change32To10(String id) {
        // Accepts 0 to 9 and a to v in either case, so "v8" gives "1000". Any other character
        // throws NumberFormatException.
        BigInteger bigInteger = new BigInteger(id, 32);
        return bigInteger.toString(10);
    }

    /**
     * 通过路径得到Base64
     * @param path
     * @return
     */
    public static String toBase64(String path){
        InputStream in = null;
        byte[] data = null;
        try {
            in = new FileInputStream(path);
            // The array is sized from available() and filled by one read call, so that size sets
            // how many bytes are encoded.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file gives null, which the recognition call reports as its error.
            return null;
        }
        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 根据视频生成帧作为缩略图（固定取1微秒处的帧）
     *
     * @param path     视频的路径
     * @param timeUs   未使用
     */
    public static Bitmap createThumbnailAtTime(String path, int timeUs) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // A path that cannot be opened makes setDataSource throw, and the method ends before any
        // frame is taken.
        mmr.setDataSource(path);
        // The time argument is in microseconds, so 1 picks the frame closest to the very start of
        // the video. The timeUs parameter is not read.
        Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * URLs keep the input order, one per file. Iterating a null list throws NullPointerException.
     */
    public static ArrayList<String> getAVFileUrl(List<AVFile> avFileList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (AVFile file : avFileList) {
            arrayList.add(file.getUrl());
        }
        return arrayList;
    }

    /**
     * Ids keep the input order, and duplicates are not removed.
     */
    public static ArrayList<String> getAVId(List<AVObject> avObjectList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (AVObject object : avObjectList) {
            arrayList.add(object.getObjectId());
        }
        return arrayList;
    }

    public static Animation shakeAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 3f, 0f, 0f);
        // The view moves 3 px along x only. CycleInterpolator(5) turns progress into a sine of 5
        // full cycles, so over 400 ms the view swings between -3 and +3 px five times, 80 ms per
        // cycle, and ends back at 0.
        translateAnimation.setInterpolator(new CycleInterpolator(5f));
        translateAnimation.setDuration(400);
        return translateAnimation;
    }


}
