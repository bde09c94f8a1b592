package com.evnevia.liangcaico.widget.photoviewer;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Long press on an image shown by PhotoViewer, with that image's url.
 */
public interface OnLongClickListener {
    void onLongClick(@NonNull View view, @NonNull String url);
}
