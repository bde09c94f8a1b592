/*
 * Gives typed access to the icon, sub and title views of the view_empty_small layout. The inflate
 * overloads inflate the layout and pass its root to bind. bind returns a binding only when icon,
 * sub and title are all found under a LinearLayout root.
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

public final class ViewEmptySmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView title;

  private ViewEmptySmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static ViewEmptySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.view_empty_small, parent, false);
    // A true attachToParent with a null parent cannot be added, so callers pair it with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptySmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, sub, title. Breaking out on a null leaves id at the failing
    // one, for example R.id.sub when only icon exists.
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

      // Casts the root to LinearLayout; any other root type throws here.
      return new ViewEmptySmallBinding((LinearLayout) rootView, icon, sub, title);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
