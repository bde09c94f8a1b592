/*
 * Wraps the activity_photoviewer layout, whose root is itself a ViewPagerFixed and which has no
 * child views that need a lookup. Because of that, bind only casts the root and never looks
 * anything up by ID, and both fields refer to the same pager object.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.widget.photoviewer.ViewPagerFixed;

public final class ActivityPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final ViewPagerFixed rootView;

  /**
   * Same object as rootView, since bind assigns the root itself to this field.
   */
  @NonNull
  public final ViewPagerFixed mLookPicVP;

  private ActivityPhotoviewerBinding(@NonNull ViewPagerFixed rootView,
      @NonNull ViewPagerFixed mLookPicVP) {
    this.rootView = rootView;
    this.mLookPicVP = mLookPicVP;
  }

  @Override
  @NonNull
  public ViewPagerFixed getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photoviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewerBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView" on a null argument, rather than with a bare
    // NullPointerException later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ViewPagerFixed.
    ViewPagerFixed mLookPicVP = (ViewPagerFixed) rootView;

    return new ActivityPhotoviewerBinding((ViewPagerFixed) rootView, mLookPicVP);
  }
}
