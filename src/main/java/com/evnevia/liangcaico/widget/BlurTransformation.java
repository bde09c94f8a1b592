package com.evnevia.liangcaico.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by the sampling factor, then box
 * blurred across and down with the radius (shrunk by the same factor).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / sampling);
        blur(px, w, h, r, 1, w);
        blur(px, h, w, r, w, 1);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box blur pass over the given number of lines, each n pixels long: pixels of a line are
     * step apart in px, lines are lineStep apart.
     */
    private static void blur(int[] px, int n, int lines, int r, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = px[base + i * step];
            }
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - r), to = Math.min(n - 1, i + r), count = to - from + 1;
                int a = 0, red = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = line[j];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                px[base + i * step] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurTransformation" + radius + "/" + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return radius * 1000 + sampling;
    }
}
