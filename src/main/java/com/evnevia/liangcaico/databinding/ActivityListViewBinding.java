/*
 * Binds the activity_list_view layout, a LinearLayout root holding back, like and share images and
 * a RecyclerView list. inflate builds the layout and passes its root to bind, which looks up the
 * four children in a fixed order. The binding is created only when all four are present; otherwise
 * bind throws a NullPointerException naming the first missing ID.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView like;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView share;

  private ActivityListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView like, @NonNull RecyclerView list, @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.like = like;
    this.list = list;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then calls addView
   * itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ActivityListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; its ID is then reported.
    int id;
    // Order is back, like, list, share; for example, if like and share are both absent, the
    // message names like because its check comes first.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityListViewBinding((LinearLayout) rootView, back, like, list, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
