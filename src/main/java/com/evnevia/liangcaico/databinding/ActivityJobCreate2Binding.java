/*
 * Gives typed access to the views of the activity_job_create2 layout, which holds experience, pay
 * and pay-type rows with their text views and a next control, so callers read fields instead of
 * searching by ID. Both inflate overloads inflate the layout and end in bind, which checks each
 * required view and only then builds an instance through the private constructor. The fields are
 * final and set once, and getRoot returns the top-level RelativeLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityJobCreate2Binding implements ViewBinding {
  /**
   * This refers to the same object as the public root field and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final TextView jobExpText;

  @NonNull
  public final LinearLayout jobExpView;

  @NonNull
  public final TextView jobNext;

  @NonNull
  public final TextView jobPayText;

  @NonNull
  public final TextView jobPayTypeText;

  @NonNull
  public final LinearLayout jobPayTypeView;

  @NonNull
  public final LinearLayout jobPayView;

  @NonNull
  public final TextView jobTitle;

  /**
   * This is not looked up by ID: bind casts the top-level view itself, so this is the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView userinfoInfo;

  private ActivityJobCreate2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButton, @NonNull TextView jobExpText,
      @NonNull LinearLayout jobExpView, @NonNull TextView jobNext, @NonNull TextView jobPayText,
      @NonNull TextView jobPayTypeText, @NonNull LinearLayout jobPayTypeView,
      @NonNull LinearLayout jobPayView, @NonNull TextView jobTitle, @NonNull RelativeLayout root,
      @NonNull NestedScrollView userinfoInfo) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.jobExpText = jobExpText;
    this.jobExpView = jobExpView;
    this.jobNext = jobNext;
    this.jobPayText = jobPayText;
    this.jobPayTypeText = jobPayTypeText;
    this.jobPayTypeView = jobPayTypeView;
    this.jobPayView = jobPayView;
    this.jobTitle = jobTitle;
    this.root = root;
    this.userinfoInfo = userinfoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no container LayoutParams and is not attached anywhere.
   */
  @NonNull
  public static ActivityJobCreate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with attach set it would return the
    // parent instead of the layout root that bind expects; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_job_create2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobCreate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it holds the first missing ID in this
    // order; for example, with job_exp_text absent, the error names job_exp_text even if later
    // views are also missing.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.job_exp_text;
      TextView jobExpText = rootView.findViewById(id);
      if (jobExpText == null) {
        break missingId;
      }

      id = R.id.job_exp_view;
      LinearLayout jobExpView = rootView.findViewById(id);
      if (jobExpView == null) {
        break missingId;
      }

      id = R.id.job_next;
      TextView jobNext = rootView.findViewById(id);
      if (jobNext == null) {
        break missingId;
      }

      id = R.id.job_pay_text;
      TextView jobPayText = rootView.findViewById(id);
      if (jobPayText == null) {
        break missingId;
      }

      id = R.id.job_pay_type_text;
      TextView jobPayTypeText = rootView.findViewById(id);
      if (jobPayTypeText == null) {
        break missingId;
      }

      id = R.id.job_pay_type_view;
      LinearLayout jobPayTypeView = rootView.findViewById(id);
      if (jobPayTypeView == null) {
        break missingId;
      }

      id = R.id.job_pay_view;
      LinearLayout jobPayView = rootView.findViewById(id);
      if (jobPayView == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = rootView.findViewById(id);
      if (jobTitle == null) {
        break missingId;
      }

      // This throws ClassCastException if the top-level view is not a RelativeLayout, before
      // userinfo_info is looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.userinfo_info;
      NestedScrollView userinfoInfo = rootView.findViewById(id);
      if (userinfoInfo == null) {
        break missingId;
      }

      // This runs only after all eleven lookups succeeded.
      return new ActivityJobCreate2Binding((RelativeLayout) rootView, back, bottomButton,
          jobExpText, jobExpView, jobNext, jobPayText, jobPayTypeText, jobPayTypeView, jobPayView,
          jobTitle, root, userinfoInfo);
    }
    // The ID left in id is converted to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
