/*
 * Holds typed references to the views of the activity_privacy layout: a back image and three
 * SwitchCompat toggles. inflate builds the layout and passes its root to bind, which finds each
 * view by ID and throws on the first one missing. A returned instance therefore has every field
 * set, and its root is a LinearLayout.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The binding only holds the three switches; reading or saving their checked state is left to
   * the caller.
   */
  @NonNull
  public final SwitchCompat getPush;

  @NonNull
  public final SwitchCompat hideInfo;

  @NonNull
  public final SwitchCompat pushData;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SwitchCompat getPush, @NonNull SwitchCompat hideInfo, @NonNull SwitchCompat pushData) {
    this.rootView = rootView;
    this.back = back;
    this.getPush = getPush;
    this.hideInfo = hideInfo;
    this.pushData = pushData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, so bind gets the layout
    // root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run back, get_push, hide_info, push_data; the first null one breaks out with id
    // still holding its ID, so only that view is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.get_push;
      SwitchCompat getPush = rootView.findViewById(id);
      if (getPush == null) {
        break missingId;
      }

      id = R.id.hide_info;
      SwitchCompat hideInfo = rootView.findViewById(id);
      if (hideInfo == null) {
        break missingId;
      }

      id = R.id.push_data;
      SwitchCompat pushData = rootView.findViewById(id);
      if (pushData == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityPrivacyBinding((LinearLayout) rootView, back, getPush, hideInfo, pushData);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
