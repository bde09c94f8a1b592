/*
 * Wraps an inflated item_picture layout and holds typed references to its progress bar, photo view
 * and root frame, so callers skip repeated lookups. Both inflate overloads lead into bind, which
 * resolves every required child once and throws if any is absent. getRoot then hands back the
 * frame for attaching to a parent or returning from an adapter.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.widget.photoviewer.photoview.PhotoView;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PhotoView mIv;

  @NonNull
  public final FrameLayout root;

  private ItemPictureBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull PhotoView mIv, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.loading = loading;
    this.mIv = mIv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done
    // separately below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id comes from the com.luck.picture.lib resource class rather than the app's own R, so
      // the layout must use that library's id.
      id = com.luck.picture.lib.R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mIv;
      PhotoView mIv = rootView.findViewById(id);
      if (mIv == null) {
        break missingId;
      }

      // root is the same object as rootView, cast once more; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new ItemPictureBinding((FrameLayout) rootView, loading, mIv, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
