/*
 * Gives typed access to the views of the activity_create layout so callers do not repeat lookups
 * by id. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order. It returns a binding only when all fifteen are found, and
 * otherwise throws an exception naming the first id it could not find. Every field is final and
 * set once, so any instance holds every view.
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

public final class ActivityCreateBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be one.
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
  public final TextView hrGmName;

  @NonNull
  public final RelativeLayout hrGmNameView;

  @NonNull
  public final ImageView hrLicense;

  @NonNull
  public final LinearLayout hrLicenseView;

  @NonNull
  public final TextView hrLoc;

  @NonNull
  public final RelativeLayout hrLocView;

  @NonNull
  public final TextView hrName;

  @NonNull
  public final RelativeLayout hrNameView;

  @NonNull
  public final TextView hrPush;

  @NonNull
  public final LinearLayout licenseInfoView;

  @NonNull
  public final TextView noLicense;

  @NonNull
  public final TextView tipsText;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView hrCode, @NonNull RelativeLayout hrCodeView, @NonNull TextView hrGmName,
      @NonNull RelativeLayout hrGmNameView, @NonNull ImageView hrLicense,
      @NonNull LinearLayout hrLicenseView, @NonNull TextView hrLoc,
      @NonNull RelativeLayout hrLocView, @NonNull TextView hrName,
      @NonNull RelativeLayout hrNameView, @NonNull TextView hrPush,
      @NonNull LinearLayout licenseInfoView, @NonNull TextView noLicense,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.back = back;
    this.hrCode = hrCode;
    this.hrCodeView = hrCodeView;
    this.hrGmName = hrGmName;
    this.hrGmNameView = hrGmNameView;
    this.hrLicense = hrLicense;
    this.hrLicenseView = hrLicenseView;
    this.hrLoc = hrLoc;
    this.hrLocView = hrLocView;
    this.hrName = hrName;
    this.hrNameView = hrNameView;
    this.hrPush = hrPush;
    this.licenseInfoView = licenseInfoView;
    this.noLicense = noLicense;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on each call: the very view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater has no container to build LayoutParams from, so layout_
    // attributes on the layout's root element are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent, when given, only supplies
    // LayoutParams for the root. If inflate attached the view itself it would return the parent,
    // and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the views are already in the parent when a lookup fails
    // and the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If both hr_code and hr_loc are
    // absent, the message names hr_code only.
    missingId: {
      id = R.id.back;
      // findViewById checks rootView itself and then its descendants at any depth. If two views
      // share an id, the first one found in the tree is bound.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hr_code;
      TextView hrCode = rootView.findViewById(id);
      if (hrCode == null) {
        break missingId;
      }

      id = R.id.hr_code_view;
      RelativeLayout hrCodeView = rootView.findViewById(id);
      if (hrCodeView == null) {
        break missingId;
      }

      id = R.id.hr_gm_name;
      TextView hrGmName = rootView.findViewById(id);
      if (hrGmName == null) {
        break missingId;
      }

      id = R.id.hr_gm_name_view;
      RelativeLayout hrGmNameView = rootView.findViewById(id);
      if (hrGmNameView == null) {
        break missingId;
      }

      id = R.id.hr_license;
      ImageView hrLicense = rootView.findViewById(id);
      if (hrLicense == null) {
        break missingId;
      }

      id = R.id.hr_license_view;
      LinearLayout hrLicenseView = rootView.findViewById(id);
      if (hrLicenseView == null) {
        break missingId;
      }

      id = R.id.hr_loc;
      TextView hrLoc = rootView.findViewById(id);
      if (hrLoc == null) {
        break missingId;
      }

      id = R.id.hr_loc_view;
      RelativeLayout hrLocView = rootView.findViewById(id);
      if (hrLocView == null) {
        break missingId;
      }

      id = R.id.hr_name;
      TextView hrName = rootView.findViewById(id);
      if (hrName == null) {
        break missingId;
      }

      id = R.id.hr_name_view;
      RelativeLayout hrNameView = rootView.findViewById(id);
      if (hrNameView == null) {
        break missingId;
      }

      id = R.id.hr_push;
      TextView hrPush = rootView.findViewById(id);
      if (hrPush == null) {
        break missingId;
      }

      id = R.id.license_info_view;
      LinearLayout licenseInfoView = rootView.findViewById(id);
      if (licenseInfoView == null) {
        break missingId;
      }

      id = R.id.no_license;
      TextView noLicense = rootView.findViewById(id);
      if (noLicense == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout, after every child was already found.
      return new ActivityCreateBinding((LinearLayout) rootView, back, hrCode, hrCodeView, hrGmName,
          hrGmNameView, hrLicense, hrLicenseView, hrLoc, hrLocView, hrName, hrNameView, hrPush,
          licenseInfoView, noLicense, tipsText);
    }
    // id always comes from R, so the name resolves to a full form such as
    // "com.evnevia.liangcaico:id/tips_text".
    String missingId = rootView.getResources().getResourceName(id);
    // With only tips_text absent, the full message reads "Missing required view with ID:
    // com.evnevia.liangcaico:id/tips_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
