/*
 * Holds typed references to the seven required children of the item_rencai layout: a spacer view,
 * a circular image and five text views, all under a LinearLayout root. inflate creates the tree
 * against an optional parent and passes it to bind. bind looks up each id in a fixed order and
 * stops at the first one not found. All fields are final, so a caller keeps this object alongside
 * the root to reach the children without further findViewById calls.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRencaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blank;

  @NonNull
  public final TextView rencaiContent;

  @NonNull
  public final CircleImageView rencaiIcon;

  @NonNull
  public final TextView rencaiName;

  @NonNull
  public final TextView rencaiSub;

  @NonNull
  public final TextView rencaiTime;

  @NonNull
  public final TextView rencaiWantJobs;

  private ItemRencaiBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull TextView rencaiContent, @NonNull CircleImageView rencaiIcon,
      @NonNull TextView rencaiName, @NonNull TextView rencaiSub, @NonNull TextView rencaiTime,
      @NonNull TextView rencaiWantJobs) {
    this.rootView = rootView;
    this.blank = blank;
    this.rencaiContent = rencaiContent;
    this.rencaiIcon = rencaiIcon;
    this.rencaiName = rencaiName;
    this.rencaiSub = rencaiSub;
    this.rencaiTime = rencaiTime;
    this.rencaiWantJobs = rencaiWantJobs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRencaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRencaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, which bind needs; the parent still supplies layout params, and attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_rencai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRencaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last tried, so after a break it names the first missing child; if
    // blank and rencai_name were both absent, the message would report blank.
    missingId: {
      id = R.id.blank;
      View blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.rencai_content;
      TextView rencaiContent = rootView.findViewById(id);
      if (rencaiContent == null) {
        break missingId;
      }

      id = R.id.rencai_icon;
      CircleImageView rencaiIcon = rootView.findViewById(id);
      if (rencaiIcon == null) {
        break missingId;
      }

      id = R.id.rencai_name;
      TextView rencaiName = rootView.findViewById(id);
      if (rencaiName == null) {
        break missingId;
      }

      id = R.id.rencai_sub;
      TextView rencaiSub = rootView.findViewById(id);
      if (rencaiSub == null) {
        break missingId;
      }

      id = R.id.rencai_time;
      TextView rencaiTime = rootView.findViewById(id);
      if (rencaiTime == null) {
        break missingId;
      }

      id = R.id.rencai_want_jobs;
      TextView rencaiWantJobs = rootView.findViewById(id);
      if (rencaiWantJobs == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound tree's root is not a LinearLayout, for
      // example when bind is called on some other view.
      return new ItemRencaiBinding((LinearLayout) rootView, blank, rencaiContent, rencaiIcon,
          rencaiName, rencaiSub, rencaiTime, rencaiWantJobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
