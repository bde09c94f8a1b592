/*
 * Gives typed access to the views of the activity_job_create3 layout, which holds a city selector
 * row, editable location and phone fields and a push control, so callers read fields instead of
 * calling findViewById. The inflate overloads inflate the layout and pass the root to bind; bind
 * checks every required view and only then calls the private constructor, which sets the final
 * fields once. getRoot then returns the top-level RelativeLayout for display.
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

public final class ActivityJobCreate3Binding implements ViewBinding {
  /**
   * This is the same instance as the public root field and is what getRoot returns.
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

  @NonNull
  public final EditText jobLocationText;

  @NonNull
  public final LinearLayout jobLocationView;

  @NonNull
  public final EditText jobPhoneText;

  @NonNull
  public final LinearLayout jobPhoneView;

  @NonNull
  public final TextView jobPush;

  @NonNull
  public final TextView jobTitle;

  /**
   * bind casts the top-level view itself into this field rather than searching by ID, so it equals
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView userinfoInfo;

  /**
   * The constructor is private so that only bind, after confirming each view exists, can create an
   * instance.
   */
  private ActivityJobCreate3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButton, @NonNull TextView jobCityText,
      @NonNull LinearLayout jobCityView, @NonNull EditText jobLocationText,
      @NonNull LinearLayout jobLocationView, @NonNull EditText jobPhoneText,
      @NonNull LinearLayout jobPhoneView, @NonNull TextView jobPush, @NonNull TextView jobTitle,
      @NonNull RelativeLayout root, @NonNull NestedScrollView userinfoInfo) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.jobCityText = jobCityText;
    this.jobCityView = jobCityView;
    this.jobLocationText = jobLocationText;
    this.jobLocationView = jobLocationView;
    this.jobPhoneText = jobPhoneText;
    this.jobPhoneView = jobPhoneView;
    this.jobPush = jobPush;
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
   * Passing no parent means the root receives no container LayoutParams and stays detached.
   */
  @NonNull
  public static ActivityJobCreate3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobCreate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent;
    // parent only supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_job_create3, parent, false);
    // A null parent combined with attachToParent set to true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobCreate3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the first missing ID in this order; for
    // example, if job_city_view is absent, the error names it and the location and phone views are
    // never searched.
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

      // This throws ClassCastException if the top-level view is not a RelativeLayout, and it runs
      // ahead of the userinfo_info lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.userinfo_info;
      NestedScrollView userinfoInfo = rootView.findViewById(id);
      if (userinfoInfo == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null views.
      return new ActivityJobCreate3Binding((RelativeLayout) rootView, back, bottomButton,
          jobCityText, jobCityView, jobLocationText, jobLocationView, jobPhoneText, jobPhoneView,
          jobPush, jobTitle, root, userinfoInfo);
    }
    // The failing ID left in id is turned into its readable resource name for the message thrown
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
