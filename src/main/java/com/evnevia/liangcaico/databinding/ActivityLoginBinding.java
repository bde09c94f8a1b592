/*
 * Binds the activity_login layout, exposing the phone input, the send, help, tips, title and
 * agreement texts, a checkbox, a back image, a login image and a round user icon. inflate creates
 * the layout and passes the root to bind, which looks up all ten children by ID in a fixed order.
 * A binding is built only when every lookup succeeds; the first missing ID is reported in a
 * NullPointerException. The fields are final and set once, so a binding keeps pointing at the same
 * views for its lifetime.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as the AppCompat checkbox, so the layout element with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView loginHelp;

  /**
   * The only editable field in this binding; the other text items are plain TextViews.
   */
  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final TextView loginSend;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final TextView loginXieyi;

  /**
   * A CircleImageView from the hdodenhof library, so that library must be on the classpath for the
   * lookup's result type to load.
   */
  @NonNull
  public final CircleImageView userIcon;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView loginHelp,
      @NonNull EditText loginPhone, @NonNull TextView loginSend, @NonNull TextView loginTips,
      @NonNull TextView loginTitle, @NonNull ImageView loginWx, @NonNull TextView loginXieyi,
      @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.back = back;
    this.checkbox = checkbox;
    this.loginHelp = loginHelp;
    this.loginPhone = loginPhone;
    this.loginSend = loginSend;
    this.loginTips = loginTips;
    this.loginTitle = loginTitle;
    this.loginWx = loginWx;
    this.loginXieyi = loginXieyi;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is inflated unattached and then
   * added with addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; its ID is then reported.
    int id;
    // Checks run from back through user_icon; whichever lookup fails first leaves its ID in id for
    // the message, e.g. a missing login_send is reported even if user_icon is also absent.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.login_help;
      TextView loginHelp = rootView.findViewById(id);
      if (loginHelp == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_send;
      TextView loginSend = rootView.findViewById(id);
      if (loginSend == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = rootView.findViewById(id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_wx;
      ImageView loginWx = rootView.findViewById(id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.login_xieyi;
      TextView loginXieyi = rootView.findViewById(id);
      if (loginXieyi == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, back, checkbox, loginHelp,
          loginPhone, loginSend, loginTips, loginTitle, loginWx, loginXieyi, userIcon);
    }
    // getResourceName gives the package:type/name form of the ID, such as
    // com.evnevia.liangcaico:id/login_send, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
