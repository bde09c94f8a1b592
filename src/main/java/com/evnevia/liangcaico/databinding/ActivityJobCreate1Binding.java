/*
 * Gives typed access to the views of the activity_job_create1 layout, which holds editable name,
 * content and welfare fields, a type selector row and delete and next controls, so callers read
 * fields instead of looking views up by ID. Either inflate overload inflates the layout and passes
 * its root to bind, or a caller passes an already inflated view straight to bind. bind checks
 * every required view and only then calls the private constructor, which fills the final fields
 * once. After that, getRoot returns the top-level RelativeLayout, for example to hand to
 * setContentView.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityJobCreate1Binding implements ViewBinding {
  /**
   * This is the same object as the public root field; it is the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout baseMore;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final EditText jobContentText;

  @NonNull
  public final LinearLayout jobContentView;

  @NonNull
  public final TextView jobDelete;

  @NonNull
  public final EditText jobNameText;

  @NonNull
  public final LinearLayout jobNameView;

  @NonNull
  public final TextView jobNext;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView jobTypeText;

  @NonNull
  public final TextView jobTypeTitle;

  @NonNull
  public final LinearLayout jobTypeView;

  @NonNull
  public final EditText jobWelfareText;

  @NonNull
  public final LinearLayout jobWelfareView;

  /**
   * This is the layout's top-level view itself, cast in bind rather than found by ID, so it is the
   * same instance as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView userinfoInfo;

  private ActivityJobCreate1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout baseMore, @NonNull LinearLayout bottomButton,
      @NonNull EditText jobContentText, @NonNull LinearLayout jobContentView,
      @NonNull TextView jobDelete, @NonNull EditText jobNameText, @NonNull LinearLayout jobNameView,
      @NonNull TextView jobNext, @NonNull TextView jobTitle, @NonNull TextView jobTypeText,
      @NonNull TextView jobTypeTitle, @NonNull LinearLayout jobTypeView,
      @NonNull EditText jobWelfareText, @NonNull LinearLayout jobWelfareView,
      @NonNull RelativeLayout root, @NonNull NestedScrollView userinfoInfo) {
    this.rootView = rootView;
    this.back = back;
    this.baseMore = baseMore;
    this.bottomButton = bottomButton;
    this.jobContentText = jobContentText;
    this.jobContentView = jobContentView;
    this.jobDelete = jobDelete;
    this.jobNameText = jobNameText;
    this.jobNameView = jobNameView;
    this.jobNext = jobNext;
    this.jobTitle = jobTitle;
    this.jobTypeText = jobTypeText;
    this.jobTypeTitle = jobTypeTitle;
    this.jobTypeView = jobTypeView;
    this.jobWelfareText = jobWelfareText;
    this.jobWelfareView = jobWelfareView;
    this.root = root;
    this.userinfoInfo = userinfoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container; use the
   * three-argument overload when it will be placed in a known ViewGroup.
   */
  @NonNull
  public static ActivityJobCreate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobCreate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which bind needs; parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_job_create1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobCreate1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order; for example, if back exists but base_more does not, the throw
    // below reports base_more and nothing after it is checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.base_more;
      LinearLayout baseMore = rootView.findViewById(id);
      if (baseMore == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.job_content_text;
      EditText jobContentText = rootView.findViewById(id);
      if (jobContentText == null) {
        break missingId;
      }

      id = R.id.job_content_view;
      LinearLayout jobContentView = rootView.findViewById(id);
      if (jobContentView == null) {
        break missingId;
      }

      id = R.id.job_delete;
      TextView jobDelete = rootView.findViewById(id);
      if (jobDelete == null) {
        break missingId;
      }

      id = R.id.job_name_text;
      EditText jobNameText = rootView.findViewById(id);
      if (jobNameText == null) {
        break missingId;
      }

      id = R.id.job_name_view;
      LinearLayout jobNameView = rootView.findViewById(id);
      if (jobNameView == null) {
        break missingId;
      }

      id = R.id.job_next;
      TextView jobNext = rootView.findViewById(id);
      if (jobNext == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = rootView.findViewById(id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.job_type_text;
      TextView jobTypeText = rootView.findViewById(id);
      if (jobTypeText == null) {
        break missingId;
      }

      id = R.id.job_type_title;
      TextView jobTypeTitle = rootView.findViewById(id);
      if (jobTypeTitle == null) {
        break missingId;
      }

      id = R.id.job_type_view;
      LinearLayout jobTypeView = rootView.findViewById(id);
      if (jobTypeView == null) {
        break missingId;
      }

      id = R.id.job_welfare_text;
      EditText jobWelfareText = rootView.findViewById(id);
      if (jobWelfareText == null) {
        break missingId;
      }

      id = R.id.job_welfare_view;
      LinearLayout jobWelfareView = rootView.findViewById(id);
      if (jobWelfareView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top-level view is not a RelativeLayout; it runs
      // before the userinfo_info lookup, so that view is only checked once the cast succeeds.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.userinfo_info;
      NestedScrollView userinfoInfo = rootView.findViewById(id);
      if (userinfoInfo == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups returned a view, so no field is ever left
      // null.
      return new ActivityJobCreate1Binding((RelativeLayout) rootView, back, baseMore, bottomButton,
          jobContentText, jobContentView, jobDelete, jobNameText, jobNameView, jobNext, jobTitle,
          jobTypeText, jobTypeTitle, jobTypeView, jobWelfareText, jobWelfareView, root,
          userinfoInfo);
    }
    // getResourceName turns the numeric ID held in id into its readable package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a layout that lacks any required view fails
    // here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
