/*
 * Binds the views of the activity_company layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated view to bind directly. bind looks up
 * each required view by ID inside a labeled block. The first lookup that returns null leaves the
 * block, and a NullPointerException naming that ID's resource is thrown. The private constructor
 * runs only after every lookup succeeds, so a returned binding has every field set.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCompanyBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot. The public root field refers to the same
   * object.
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
  public final EditText contentText;

  @NonNull
  public final LinearLayout jobContentView;

  @NonNull
  public final TextView jobNext;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final CircleImageView logoIcon;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final LinearLayout logoView;

  @NonNull
  public final EditText nicknameText;

  @NonNull
  public final LinearLayout nicknameView;

  @NonNull
  public final EditText phoneText;

  @NonNull
  public final LinearLayout phoneView;

  /**
   * Not looked up by ID: bind sets it by casting the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView scaleText;

  @NonNull
  public final LinearLayout scaleView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final NestedScrollView userinfoInfo;

  @NonNull
  public final EditText webText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityCompanyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout baseMore, @NonNull LinearLayout bottomButton,
      @NonNull EditText contentText, @NonNull LinearLayout jobContentView,
      @NonNull TextView jobNext, @NonNull TextView jobTitle, @NonNull CircleImageView logoIcon,
      @NonNull TextView logoText, @NonNull LinearLayout logoView, @NonNull EditText nicknameText,
      @NonNull LinearLayout nicknameView, @NonNull EditText phoneText,
      @NonNull LinearLayout phoneView, @NonNull RelativeLayout root, @NonNull TextView scaleText,
      @NonNull LinearLayout scaleView, @NonNull TextView skip,
      @NonNull NestedScrollView userinfoInfo, @NonNull EditText webText) {
    this.rootView = rootView;
    this.back = back;
    this.baseMore = baseMore;
    this.bottomButton = bottomButton;
    this.contentText = contentText;
    this.jobContentView = jobContentView;
    this.jobNext = jobNext;
    this.jobTitle = jobTitle;
    this.logoIcon = logoIcon;
    this.logoText = logoText;
    this.logoView = logoView;
    this.nicknameText = nicknameText;
    this.nicknameView = nicknameView;
    this.phoneText = phoneText;
    this.phoneView = phoneView;
    this.root = root;
    this.scaleText = scaleText;
    this.scaleView = scaleView;
    this.skip = skip;
    this.userinfoInfo = userinfoInfo;
    this.webText = webText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout's own
    // root rather than the parent, while the parent still supplies layout parameters. When
    // attachment is requested, the view is added here by hand before binding.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each step assigns id first and then breaks out on null. The block ends with a return, so
    // control reaches the code after it only through a break.
    missingId: {
      id = R.id.back;
      // findViewById searches the whole subtree under rootView. The cast throws ClassCastException
      // if the view with this ID has a different type.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.base_more;
      LinearLayout baseMore = (LinearLayout) rootView.findViewById(id);
      if (baseMore == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = (LinearLayout) rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      EditText contentText = (EditText) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.job_content_view;
      LinearLayout jobContentView = (LinearLayout) rootView.findViewById(id);
      if (jobContentView == null) {
        break missingId;
      }

      id = R.id.job_next;
      TextView jobNext = (TextView) rootView.findViewById(id);
      if (jobNext == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = (TextView) rootView.findViewById(id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      CircleImageView logoIcon = (CircleImageView) rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.logo_text;
      TextView logoText = (TextView) rootView.findViewById(id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.logo_view;
      LinearLayout logoView = (LinearLayout) rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      EditText nicknameText = (EditText) rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      LinearLayout nicknameView = (LinearLayout) rootView.findViewById(id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.phone_text;
      EditText phoneText = (EditText) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phone_view;
      LinearLayout phoneView = (LinearLayout) rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      // The root needs no lookup. If the root is not a RelativeLayout, this cast fails with
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scale_text;
      TextView scaleText = (TextView) rootView.findViewById(id);
      if (scaleText == null) {
        break missingId;
      }

      id = R.id.scale_view;
      LinearLayout scaleView = (LinearLayout) rootView.findViewById(id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = (TextView) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.userinfo_info;
      NestedScrollView userinfoInfo = (NestedScrollView) rootView.findViewById(id);
      if (userinfoInfo == null) {
        break missingId;
      }

      id = R.id.web_text;
      EditText webText = (EditText) rootView.findViewById(id);
      if (webText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have found their views.
      return new ActivityCompanyBinding((RelativeLayout) rootView, back, baseMore, bottomButton,
          contentText, jobContentView, jobNext, jobTitle, logoIcon, logoText, logoView, nicknameText,
          nicknameView, phoneText, phoneView, root, scaleText, scaleView, skip, userinfoInfo,
          webText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a layout without the skip view reports the resource name of R.id.skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
