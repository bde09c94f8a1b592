/*
 * Holds typed references to the eight child views of the item_job_post layout, which hang from a
 * LinearLayout root. inflate builds the tree from R.layout.item_job_post and passes its root to
 * bind. bind looks up each id in order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemJobPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.blank in the layout is accepted without a
   * cast failure.
   */
  @NonNull
  public final View blank;

  @NonNull
  public final TextView postJob;

  @NonNull
  public final TextView rencaiContent;

  /**
   * Requires the circleimageview library's CircleImageView under rencai_icon; a plain ImageView
   * there would throw ClassCastException in bind.
   */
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

  /**
   * Private and called only from bind. Five TextView parameters sit side by side, so the order
   * must match the bind call, or text views would be bound to the wrong fields without a compile
   * error.
   */
  private ItemJobPostBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull TextView postJob, @NonNull TextView rencaiContent,
      @NonNull CircleImageView rencaiIcon, @NonNull TextView rencaiName,
      @NonNull TextView rencaiSub, @NonNull TextView rencaiTime,
      @NonNull TextView rencaiWantJobs) {
    this.rootView = rootView;
    this.blank = blank;
    this.postJob = postJob;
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
  public static ItemJobPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if rencai_sub is absent while the five ids before it resolve, id is R.id.rencai_sub
    // at the break, and rencai_time and rencai_want_jobs are never looked up.
    missingId: {
      id = R.id.blank;
      View blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.post_job;
      TextView postJob = rootView.findViewById(id);
      if (postJob == null) {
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

      // The root must be a LinearLayout, or this cast throws after all children were found.
      return new ItemJobPostBinding((LinearLayout) rootView, blank, postJob, rencaiContent,
          rencaiIcon, rencaiName, rencaiSub, rencaiTime, rencaiWantJobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
