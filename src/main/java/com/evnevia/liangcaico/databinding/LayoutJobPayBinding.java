/*
 * Binds the layout_job_pay layout, exposing a text view named btnOk and three recycler views under
 * a LinearLayout root. All lookups happen once in bind, in the order btnOk, list_pay_from,
 * list_pay_to, list_pay_type, and each must succeed before the object is built. Callers then reach
 * the views through the public final fields after inflating.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class LayoutJobPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView listPayFrom;

  @NonNull
  public final RecyclerView listPayTo;

  @NonNull
  public final RecyclerView listPayType;

  private LayoutJobPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull RecyclerView listPayFrom, @NonNull RecyclerView listPayTo,
      @NonNull RecyclerView listPayType) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.listPayFrom = listPayFrom;
    this.listPayTo = listPayTo;
    this.listPayType = listPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens after
    // inflation, so the returned view is the LinearLayout root in both cases.
    View root = inflater.inflate(R.layout.layout_job_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup jumps past the return to the code after this block, with id still set to the
    // failing id, which keeps one throw site for all four views.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.list_pay_from;
      RecyclerView listPayFrom = rootView.findViewById(id);
      if (listPayFrom == null) {
        break missingId;
      }

      id = R.id.list_pay_to;
      RecyclerView listPayTo = rootView.findViewById(id);
      if (listPayTo == null) {
        break missingId;
      }

      id = R.id.list_pay_type;
      RecyclerView listPayType = rootView.findViewById(id);
      if (listPayType == null) {
        break missingId;
      }

      // Construction only happens once all four lookups are non-null, which is what lets the
      // fields carry @NonNull.
      return new LayoutJobPayBinding((LinearLayout) rootView, btnOk, listPayFrom, listPayTo,
          listPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
