/*
 * Binds the nine required views of the activity_create2 layout, whose root is a LinearLayout, to
 * typed final fields. The inflate methods inflate the layout and then call bind. bind checks the
 * views one at a time in a labeled block and throws a NullPointerException naming the first ID it
 * cannot find. The private constructor runs only when all nine views are present.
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
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityCreate2Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. Unlike the other fields, it is not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView hrCode;

  @NonNull
  public final RelativeLayout hrCodeView;

  @NonNull
  public final TextView hrName;

  @NonNull
  public final RelativeLayout hrNameView;

  @NonNull
  public final TextView hrPush;

  @NonNull
  public final ImageView hrQualification;

  @NonNull
  public final LinearLayout hrQualificationView;

  @NonNull
  public final LinearLayout licenseInfoView;

  /**
   * Private, so every instance comes from bind with views already found.
   */
  private ActivityCreate2Binding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView hrCode, @NonNull RelativeLayout hrCodeView, @NonNull TextView hrName,
      @NonNull RelativeLayout hrNameView, @NonNull TextView hrPush,
      @NonNull ImageView hrQualification, @NonNull LinearLayout hrQualificationView,
      @NonNull LinearLayout licenseInfoView) {
    this.rootView = rootView;
    this.back = back;
    this.hrCode = hrCode;
    this.hrCodeView = hrCodeView;
    this.hrName = hrName;
    this.hrNameView = hrNameView;
    this.hrPush = hrPush;
    this.hrQualification = hrQualification;
    this.hrQualificationView = hrQualificationView;
    this.licenseInfoView = licenseInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the inflated layout root. With attachToParent the
    // view is then added to parent explicitly; without it, the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_create2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreate2Binding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, and the exception message uses it.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hr_code;
      TextView hrCode = (TextView) rootView.findViewById(id);
      if (hrCode == null) {
        break missingId;
      }

      id = R.id.hr_code_view;
      RelativeLayout hrCodeView = (RelativeLayout) rootView.findViewById(id);
      if (hrCodeView == null) {
        break missingId;
      }

      id = R.id.hr_name;
      TextView hrName = (TextView) rootView.findViewById(id);
      if (hrName == null) {
        break missingId;
      }

      id = R.id.hr_name_view;
      RelativeLayout hrNameView = (RelativeLayout) rootView.findViewById(id);
      if (hrNameView == null) {
        break missingId;
      }

      id = R.id.hr_push;
      TextView hrPush = (TextView) rootView.findViewById(id);
      if (hrPush == null) {
        break missingId;
      }

      id = R.id.hr_qualification;
      ImageView hrQualification = (ImageView) rootView.findViewById(id);
      if (hrQualification == null) {
        break missingId;
      }

      id = R.id.hr_qualification_view;
      LinearLayout hrQualificationView = (LinearLayout) rootView.findViewById(id);
      if (hrQualificationView == null) {
        break missingId;
      }

      id = R.id.license_info_view;
      LinearLayout licenseInfoView = (LinearLayout) rootView.findViewById(id);
      if (licenseInfoView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityCreate2Binding((LinearLayout) rootView, back, hrCode, hrCodeView, hrName,
          hrNameView, hrPush, hrQualification, hrQualificationView, licenseInfoView);
    }
    // Converts the failing ID to its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
