/*
 * Holds typed references to the views of the activity_job_edit layout so callers can read and fill
 * the job form without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind, or a caller can pass an already inflated root to bind directly. bind looks up
 * every required child by ID in a fixed order and constructs the binding only once all of them are
 * found. If a lookup fails, bind throws a NullPointerException naming the first missing ID instead
 * of returning a partly filled object. Every field is final and set once in the private
 * constructor, so a binding never changes which views it points to.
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

/**
 * Final and constructible only through bind, so each instance has passed the full ID check.
 */
public final class ActivityJobEditBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; for this layout it is the same object as the
   * public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final TextView jobCityText;

  @NonNull
  public final LinearLayout jobCityView;

  /**
   * An editable input, unlike the city, experience, pay and type values, which are held as plain
   * TextViews.
   */
  @NonNull
  public final EditText jobContentText;

  @NonNull
  public final LinearLayout jobContentView;

  @NonNull
  public final TextView jobDelete;

  @NonNull
  public final TextView jobExpText;

  @NonNull
  public final LinearLayout jobExpView;

  @NonNull
  public final EditText jobLocationText;

  @NonNull
  public final LinearLayout jobLocationView;

  @NonNull
  public final EditText jobNameText;

  @NonNull
  public final LinearLayout jobNameView;

  @NonNull
  public final TextView jobPayText;

  @NonNull
  public final TextView jobPayTypeText;

  @NonNull
  public final LinearLayout jobPayTypeView;

  @NonNull
  public final LinearLayout jobPayView;

  @NonNull
  public final EditText jobPhoneText;

  @NonNull
  public final LinearLayout jobPhoneView;

  @NonNull
  public final TextView jobPush;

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
   * Set from a cast of the root passed to bind rather than from an ID lookup, so it is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Looked up last in bind, after the root has already been cast to RelativeLayout.
   */
  @NonNull
  public final NestedScrollView userinfoInfo;

  /**
   * Only bind calls this, after every argument has been found non-null; it stores each reference
   * without further checks.
   */
  private ActivityJobEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButton, @NonNull TextView jobCityText,
      @NonNull LinearLayout jobCityView, @NonNull EditText jobContentText,
      @NonNull LinearLayout jobContentView, @NonNull TextView jobDelete,
      @NonNull TextView jobExpText, @NonNull LinearLayout jobExpView,
      @NonNull EditText jobLocationText, @NonNull LinearLayout jobLocationView,
      @NonNull EditText jobNameText, @NonNull LinearLayout jobNameView,
      @NonNull TextView jobPayText, @NonNull TextView jobPayTypeText,
      @NonNull LinearLayout jobPayTypeView, @NonNull LinearLayout jobPayView,
      @NonNull EditText jobPhoneText, @NonNull LinearLayout jobPhoneView, @NonNull TextView jobPush,
      @NonNull TextView jobTitle, @NonNull TextView jobTypeText, @NonNull TextView jobTypeTitle,
      @NonNull LinearLayout jobTypeView, @NonNull EditText jobWelfareText,
      @NonNull LinearLayout jobWelfareView, @NonNull RelativeLayout root,
      @NonNull NestedScrollView userinfoInfo) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.jobCityText = jobCityText;
    this.jobCityView = jobCityView;
    this.jobContentText = jobContentText;
    this.jobContentView = jobContentView;
    this.jobDelete = jobDelete;
    this.jobExpText = jobExpText;
    this.jobExpView = jobExpView;
    this.jobLocationText = jobLocationText;
    this.jobLocationView = jobLocationView;
    this.jobNameText = jobNameText;
    this.jobNameView = jobNameView;
    this.jobPayText = jobPayText;
    this.jobPayTypeText = jobPayTypeText;
    this.jobPayTypeView = jobPayTypeView;
    this.jobPayView = jobPayView;
    this.jobPhoneText = jobPhoneText;
    this.jobPhoneView = jobPhoneView;
    this.jobPush = jobPush;
    this.jobTitle = jobTitle;
    this.jobTypeText = jobTypeText;
    this.jobTypeTitle = jobTypeTitle;
    this.jobTypeView = jobTypeView;
    this.jobWelfareText = jobWelfareText;
    this.jobWelfareView = jobWelfareView;
    this.root = root;
    this.userinfoInfo = userinfoInfo;
  }

  /**
   * Returns the root that was inflated or handed to bind, which is the view a caller shows or adds
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityJobEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityJobEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_job_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Works for any root view, not only one from inflate; findViewById searches the root and its
   * descendants, and the root itself must be a RelativeLayout or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityJobEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; its ID is then reported.
    int id;
    // id always holds the ID of the latest lookup, so a break names the view that was not found;
    // for example, if job_pay_view is absent, the checks through job_pay_type_view pass and the
    // message reports job_pay_view.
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

      id = R.id.job_city_text;
      TextView jobCityText = rootView.findViewById(id);
      if (jobCityText == null) {
        break missingId;
      }

      id = R.id.job_city_view;
      LinearLayout jobCityView = rootView.findViewById(id);
      if (jobCityView == null) {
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

      id = R.id.job_location_text;
      EditText jobLocationText = rootView.findViewById(id);
      if (jobLocationText == null) {
        break missingId;
      }

      id = R.id.job_location_view;
      LinearLayout jobLocationView = rootView.findViewById(id);
      if (jobLocationView == null) {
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

      id = R.id.job_phone_text;
      EditText jobPhoneText = rootView.findViewById(id);
      if (jobPhoneText == null) {
        break missingId;
      }

      id = R.id.job_phone_view;
      LinearLayout jobPhoneView = rootView.findViewById(id);
      if (jobPhoneView == null) {
        break missingId;
      }

      id = R.id.job_push;
      TextView jobPush = rootView.findViewById(id);
      if (jobPush == null) {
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

      // Because this cast comes before the userinfo_info lookup, a root of the wrong type fails
      // with ClassCastException even when that view is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.userinfo_info;
      NestedScrollView userinfoInfo = rootView.findViewById(id);
      if (userinfoInfo == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root is passed twice, as rootView and as
      // root.
      return new ActivityJobEditBinding((RelativeLayout) rootView, back, bottomButton, jobCityText,
          jobCityView, jobContentText, jobContentView, jobDelete, jobExpText, jobExpView,
          jobLocationText, jobLocationView, jobNameText, jobNameView, jobPayText, jobPayTypeText,
          jobPayTypeView, jobPayView, jobPhoneText, jobPhoneView, jobPush, jobTitle, jobTypeText,
          jobTypeTitle, jobTypeView, jobWelfareText, jobWelfareView, root, userinfoInfo);
    }
    // getResourceName turns the numeric ID into its package:type/name form, such as
    // com.evnevia.liangcaico:id/job_pay_view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; the caller gets either a complete object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
