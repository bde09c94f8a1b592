/*
 * Gives typed access to the views of the activity_home layout. There are fifteen required
 * children: a container, a menu of four entries each with an icon and a text label, and a
 * notice-number text. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds every child by id in a fixed order and builds the binding only if none is missing;
 * otherwise it throws an exception naming the first missing id. Fields are final and set once, so
 * a binding never holds a null view.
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

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * bind casts the layout's root to RelativeLayout, so any other root type makes binding fail with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this is found and typed as a RelativeLayout like any other child view.
   */
  @NonNull
  public final RelativeLayout homeFragment;

  @NonNull
  public final LinearLayout homeJob;

  @NonNull
  public final ImageView homeJobIcon;

  @NonNull
  public final LinearLayout homeMe;

  @NonNull
  public final ImageView homeMeIcon;

  @NonNull
  public final LinearLayout homeMenu;

  @NonNull
  public final LinearLayout homeMessage;

  @NonNull
  public final ImageView homeMessageIcon;

  @NonNull
  public final LinearLayout homeRencai;

  @NonNull
  public final ImageView homeRencaiIcon;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView meText;

  /**
   * Bound as a plain TextView; nothing here sets its text or visibility.
   */
  @NonNull
  public final TextView messageNoticeNum;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView rencaiText;

  /**
   * Private so that instances come only from bind, which calls it only once all lookups have
   * succeeded.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeFragment, @NonNull LinearLayout homeJob,
      @NonNull ImageView homeJobIcon, @NonNull LinearLayout homeMe, @NonNull ImageView homeMeIcon,
      @NonNull LinearLayout homeMenu, @NonNull LinearLayout homeMessage,
      @NonNull ImageView homeMessageIcon, @NonNull LinearLayout homeRencai,
      @NonNull ImageView homeRencaiIcon, @NonNull TextView jobText, @NonNull TextView meText,
      @NonNull TextView messageNoticeNum, @NonNull TextView messageText,
      @NonNull TextView rencaiText) {
    this.rootView = rootView;
    this.homeFragment = homeFragment;
    this.homeJob = homeJob;
    this.homeJobIcon = homeJobIcon;
    this.homeMe = homeMe;
    this.homeMeIcon = homeMeIcon;
    this.homeMenu = homeMenu;
    this.homeMessage = homeMessage;
    this.homeMessageIcon = homeMessageIcon;
    this.homeRencai = homeRencai;
    this.homeRencaiIcon = homeRencaiIcon;
    this.jobText = jobText;
    this.meText = meText;
    this.messageNoticeNum = messageNoticeNum;
    this.messageText = messageText;
    this.rencaiText = rencaiText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view bind received, returned on every call without copying.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means the inflater has no container to build LayoutParams from.
    // The root's layout_ attributes are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because it would then return the parent instead of
    // the inflated root, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // If this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before binding, so it stays attached even if bind then throws.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. With home_me and rencai_text both
    // missing, only home_me is reported.
    missingId: {
      id = R.id.home_fragment;
      // findViewById looks at rootView and all of its descendants, so a match at any depth counts.
      // With a duplicate id, the first view found is used.
      RelativeLayout homeFragment = rootView.findViewById(id);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.home_job;
      LinearLayout homeJob = rootView.findViewById(id);
      if (homeJob == null) {
        break missingId;
      }

      id = R.id.home_job_icon;
      ImageView homeJobIcon = rootView.findViewById(id);
      if (homeJobIcon == null) {
        break missingId;
      }

      id = R.id.home_me;
      LinearLayout homeMe = rootView.findViewById(id);
      if (homeMe == null) {
        break missingId;
      }

      id = R.id.home_me_icon;
      ImageView homeMeIcon = rootView.findViewById(id);
      if (homeMeIcon == null) {
        break missingId;
      }

      id = R.id.home_menu;
      LinearLayout homeMenu = rootView.findViewById(id);
      if (homeMenu == null) {
        break missingId;
      }

      id = R.id.home_message;
      LinearLayout homeMessage = rootView.findViewById(id);
      if (homeMessage == null) {
        break missingId;
      }

      id = R.id.home_message_icon;
      ImageView homeMessageIcon = rootView.findViewById(id);
      if (homeMessageIcon == null) {
        break missingId;
      }

      id = R.id.home_rencai;
      LinearLayout homeRencai = rootView.findViewById(id);
      if (homeRencai == null) {
        break missingId;
      }

      id = R.id.home_rencai_icon;
      ImageView homeRencaiIcon = rootView.findViewById(id);
      if (homeRencaiIcon == null) {
        break missingId;
      }

      id = R.id.job_text;
      TextView jobText = rootView.findViewById(id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.me_text;
      TextView meText = rootView.findViewById(id);
      if (meText == null) {
        break missingId;
      }

      id = R.id.message_notice_num;
      TextView messageNoticeNum = rootView.findViewById(id);
      if (messageNoticeNum == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rencai_text;
      TextView rencaiText = rootView.findViewById(id);
      if (rencaiText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast of rootView can still
      // throw if the root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, homeFragment, homeJob, homeJobIcon,
          homeMe, homeMeIcon, homeMenu, homeMessage, homeMessageIcon, homeRencai, homeRencaiIcon,
          jobText, meText, messageNoticeNum, messageText, rencaiText);
    }
    // The id always comes from R, so the name resolves to a form like
    // "com.evnevia.liangcaico:id/rencai_text".
    String missingId = rootView.getResources().getResourceName(id);
    // With only rencai_text missing, the message is "Missing required view with ID:
    // com.evnevia.liangcaico:id/rencai_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
