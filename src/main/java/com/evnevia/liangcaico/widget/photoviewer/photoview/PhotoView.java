/*
 * An AppCompatImageView with the two standard view constructors, so it can be created in code or
 * inflated from layout XML.
 */
package com.evnevia.liangcaico.widget.photoviewer.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of one PhotoViewer page.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
