/*
 * Wraps the activity_data layout, which has no named child views. A binding is only a null check
 * and a cast of the root to RelativeLayout.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityDataBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view itself. When
    // asked, that view is then added to parent by hand.
    View root = inflater.inflate(R.layout.activity_data, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, so the null is rejected here with the name of
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type makes the cast throw ClassCastException.
    return new ActivityDataBinding((RelativeLayout) rootView);
  }
}
