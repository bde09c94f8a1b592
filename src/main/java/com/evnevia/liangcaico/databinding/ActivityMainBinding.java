/*
 * Binds the activity_main layout, a RelativeLayout root with an image and a skip tip text view.
 * inflate creates the layout and passes its root to bind, which requires both children and throws
 * a NullPointerException naming the first missing ID.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * An RTextView from the ruffian widget library, so the layout element with this ID must be of
   * that type.
   */
  @NonNull
  public final RTextView skipTip;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RTextView skipTip) {
    this.rootView = rootView;
    this.image = image;
    this.skipTip = skipTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is inflated unattached and added by
   * hand, so bind receives the layout root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; its ID is then reported.
    int id;
    // image is checked before skip_tip, so if both are missing only image is named.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip_tip;
      RTextView skipTip = rootView.findViewById(id);
      if (skipTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, image, skipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
