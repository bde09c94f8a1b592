/*
 * Holds typed references to the four views of the activity_notice_content layout: a back image, a
 * RecyclerView list, a title text and a title bar. inflate builds the layout and hands its root to
 * bind; bind finds each view by ID and throws on the first one missing, so every field of a built
 * instance is non-null.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityNoticeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The binding only holds this RecyclerView; setting its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityNoticeContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params while still
    // returning the layout's own root to bind; the attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order back, list, title, title_bar, and the first null one leaves the
    // block with id still naming it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityNoticeContentBinding((LinearLayout) rootView, back, list, title, titleBar);
    }
    // Converts the failing ID into its resource name so the exception message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
