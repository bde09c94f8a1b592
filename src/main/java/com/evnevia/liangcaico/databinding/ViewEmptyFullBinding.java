/*
 * Gives typed access to the icon, sub and title views of the view_empty_full layout. inflate
 * inflates the layout without attaching it, optionally adds it to the parent, and then hands the
 * root to bind. bind succeeds only when all three children are found and the root is a
 * LinearLayout.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ViewEmptyFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView title;

  private ViewEmptyFullBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView sub, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.sub = sub;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent. That
    // matters because bind casts and searches it.
    View root = inflater.inflate(R.layout.view_empty_full, parent, false);
    // Here parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyFullBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control leaves the block with id set to that view's ID. Later
    // lookups are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = rootView.findViewById(id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout raises ClassCastException here.
      return new ViewEmptyFullBinding((LinearLayout) rootView, icon, sub, title);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
