/*
 * Holds typed references to the views of the activity_post_sms_code layout: a back image, a
 * VerifyCodeView and four text views. inflate builds the layout under an optional parent and
 * passes the root to bind; bind finds each view by ID in a fixed order and throws, naming the
 * first ID it cannot find, so a returned instance has no null fields. The root must be a
 * RelativeLayout, because bind casts it to one.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.widget.VerifyCodeView;

public final class ActivityPostSmsCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as the app's own VerifyCodeView, so bind's lookup by code_view throws
   * ClassCastException if the layout puts a different view type under that ID.
   */
  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView resendSmsCode;

  @NonNull
  public final TextView voiceCode;

  private ActivityPostSmsCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull VerifyCodeView codeView, @NonNull TextView loginTips, @NonNull TextView phone,
      @NonNull TextView resendSmsCode, @NonNull TextView voiceCode) {
    this.rootView = rootView;
    this.back = back;
    this.codeView = codeView;
    this.loginTips = loginTips;
    this.phone = phone;
    this.resendSmsCode = resendSmsCode;
    this.voiceCode = voiceCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is a separate step so the inflater
    // returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_post_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view being sought, which lets
    // the code after the block report that single ID.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code_view;
      VerifyCodeView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = rootView.findViewById(id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // This resource ID mixes an underscore with camel case, so the field name resendSmsCode does
      // not match it letter for letter.
      id = R.id.resend_smsCode;
      TextView resendSmsCode = rootView.findViewById(id);
      if (resendSmsCode == null) {
        break missingId;
      }

      id = R.id.voice_code;
      TextView voiceCode = rootView.findViewById(id);
      if (voiceCode == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to RelativeLayout throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityPostSmsCodeBinding((RelativeLayout) rootView, back, codeView, loginTips,
          phone, resendSmsCode, voiceCode);
    }
    // Turns the failing ID into its resource name, e.g. a missing phone view reports its full
    // package:id/phone name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
