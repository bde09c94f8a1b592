/*
 * Gives typed access to the twenty-five required child views of the activity_job_content layout.
 * These include a RecyclerView, a CardView that holds an image, and several pairs of a count text
 * with its LinearLayout container. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every child by id in one fixed order. It returns a binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id. Every field
 * is final and assigned once in the private constructor, so a binding never holds a null view or
 * changes after it is built.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityJobContentBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's top element must be of that
   * type or binding throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final TextView jobClose;

  @NonNull
  public final TextView jobCollectNum;

  @NonNull
  public final LinearLayout jobCollectView;

  @NonNull
  public final TextView jobCompanyDec;

  @NonNull
  public final ImageView jobCompanyIcon;

  /**
   * The CardView is required separately from jobCompanyIcon. Both ids must exist, so removing
   * either from the layout makes binding fail, even if the other is still there.
   */
  @NonNull
  public final CardView jobCompanyIconView;

  @NonNull
  public final TextView jobCompanyName;

  @NonNull
  public final TextView jobContent;

  @NonNull
  public final TextView jobDec;

  @NonNull
  public final TextView jobEdit;

  /**
   * This count text and jobGouTongView, like the see, share and collect pairs, are bound as
   * independent fields; nothing here links a count to its container.
   */
  @NonNull
  public final TextView jobGouTongNum;

  @NonNull
  public final LinearLayout jobGouTongView;

  @NonNull
  public final LinearLayout jobInfo;

  @NonNull
  public final LinearLayout jobMain;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView jobPay;

  @NonNull
  public final TextView jobSeeNum;

  @NonNull
  public final LinearLayout jobSeeView;

  @NonNull
  public final TextView jobShareNum;

  @NonNull
  public final LinearLayout jobShareView;

  /**
   * Bound only as a view. RecyclerView lays out no items until a layout manager and an adapter are
   * set, and neither is set here.
   */
  @NonNull
  public final RecyclerView jobTips;

  @NonNull
  public final TextView jobWelfare;

  @NonNull
  public final LinearLayout meTipView;

  /**
   * Private so that bind, after confirming all twenty-five lookups succeeded, is the only place
   * that creates instances.
   */
  private ActivityJobContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButton, @NonNull TextView jobClose,
      @NonNull TextView jobCollectNum, @NonNull LinearLayout jobCollectView,
      @NonNull TextView jobCompanyDec, @NonNull ImageView jobCompanyIcon,
      @NonNull CardView jobCompanyIconView, @NonNull TextView jobCompanyName,
      @NonNull TextView jobContent, @NonNull TextView jobDec, @NonNull TextView jobEdit,
      @NonNull TextView jobGouTongNum, @NonNull LinearLayout jobGouTongView,
      @NonNull LinearLayout jobInfo, @NonNull LinearLayout jobMain, @NonNull TextView jobName,
      @NonNull TextView jobPay, @NonNull TextView jobSeeNum, @NonNull LinearLayout jobSeeView,
      @NonNull TextView jobShareNum, @NonNull LinearLayout jobShareView,
      @NonNull RecyclerView jobTips, @NonNull TextView jobWelfare,
      @NonNull LinearLayout meTipView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.jobClose = jobClose;
    this.jobCollectNum = jobCollectNum;
    this.jobCollectView = jobCollectView;
    this.jobCompanyDec = jobCompanyDec;
    this.jobCompanyIcon = jobCompanyIcon;
    this.jobCompanyIconView = jobCompanyIconView;
    this.jobCompanyName = jobCompanyName;
    this.jobContent = jobContent;
    this.jobDec = jobDec;
    this.jobEdit = jobEdit;
    this.jobGouTongNum = jobGouTongNum;
    this.jobGouTongView = jobGouTongView;
    this.jobInfo = jobInfo;
    this.jobMain = jobMain;
    this.jobName = jobName;
    this.jobPay = jobPay;
    this.jobSeeNum = jobSeeNum;
    this.jobSeeView = jobSeeView;
    this.jobShareNum = jobShareNum;
    this.jobShareView = jobShareView;
    this.jobTips = jobTips;
    this.jobWelfare = jobWelfare;
    this.meTipView = meTipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static ActivityJobContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout_ attributes on the root element get no parent
    // LayoutParams to apply to, because there is no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachment it would return the parent rather than
    // the inflated view. parent, when non-null, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_job_content, parent, false);
    // true requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the inflated view stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJobContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the same order as the fields, and the first failure ends the search. If
    // job_close and job_tips are both absent, the message names job_close and job_tips is never
    // looked up.
    missingId: {
      id = R.id.back;
      // findViewById checks rootView and then every descendant at any depth. A view nested in any
      // container matches, and with a duplicated id the first one found is bound.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.job_close;
      TextView jobClose = rootView.findViewById(id);
      if (jobClose == null) {
        break missingId;
      }

      id = R.id.job_collect_num;
      TextView jobCollectNum = rootView.findViewById(id);
      if (jobCollectNum == null) {
        break missingId;
      }

      id = R.id.job_collect_view;
      LinearLayout jobCollectView = rootView.findViewById(id);
      if (jobCollectView == null) {
        break missingId;
      }

      id = R.id.job_company_dec;
      TextView jobCompanyDec = rootView.findViewById(id);
      if (jobCompanyDec == null) {
        break missingId;
      }

      id = R.id.job_company_icon;
      ImageView jobCompanyIcon = rootView.findViewById(id);
      if (jobCompanyIcon == null) {
        break missingId;
      }

      id = R.id.job_company_icon_view;
      // Typed as CardView: a view with this id of an incompatible type fails the assignment with
      // ClassCastException, not with the missing-view message.
      CardView jobCompanyIconView = rootView.findViewById(id);
      if (jobCompanyIconView == null) {
        break missingId;
      }

      id = R.id.job_company_name;
      TextView jobCompanyName = rootView.findViewById(id);
      if (jobCompanyName == null) {
        break missingId;
      }

      id = R.id.job_content;
      TextView jobContent = rootView.findViewById(id);
      if (jobContent == null) {
        break missingId;
      }

      id = R.id.job_dec;
      TextView jobDec = rootView.findViewById(id);
      if (jobDec == null) {
        break missingId;
      }

      id = R.id.job_edit;
      TextView jobEdit = rootView.findViewById(id);
      if (jobEdit == null) {
        break missingId;
      }

      id = R.id.job_gou_tong_num;
      TextView jobGouTongNum = rootView.findViewById(id);
      if (jobGouTongNum == null) {
        break missingId;
      }

      id = R.id.job_gou_tong_view;
      LinearLayout jobGouTongView = rootView.findViewById(id);
      if (jobGouTongView == null) {
        break missingId;
      }

      id = R.id.job_info;
      LinearLayout jobInfo = rootView.findViewById(id);
      if (jobInfo == null) {
        break missingId;
      }

      id = R.id.job_main;
      LinearLayout jobMain = rootView.findViewById(id);
      if (jobMain == null) {
        break missingId;
      }

      id = R.id.job_name;
      TextView jobName = rootView.findViewById(id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.job_pay;
      TextView jobPay = rootView.findViewById(id);
      if (jobPay == null) {
        break missingId;
      }

      id = R.id.job_see_num;
      TextView jobSeeNum = rootView.findViewById(id);
      if (jobSeeNum == null) {
        break missingId;
      }

      id = R.id.job_see_view;
      LinearLayout jobSeeView = rootView.findViewById(id);
      if (jobSeeView == null) {
        break missingId;
      }

      id = R.id.job_share_num;
      TextView jobShareNum = rootView.findViewById(id);
      if (jobShareNum == null) {
        break missingId;
      }

      id = R.id.job_share_view;
      LinearLayout jobShareView = rootView.findViewById(id);
      if (jobShareView == null) {
        break missingId;
      }

      id = R.id.job_tips;
      // As with the other lookups, only the id is checked, so this RecyclerView may have no
      // adapter yet when it is bound.
      RecyclerView jobTips = rootView.findViewById(id);
      if (jobTips == null) {
        break missingId;
      }

      id = R.id.job_welfare;
      TextView jobWelfare = rootView.findViewById(id);
      if (jobWelfare == null) {
        break missingId;
      }

      id = R.id.me_tip_view;
      LinearLayout meTipView = rootView.findViewById(id);
      if (meTipView == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups found a view. The rootView cast is the last
      // check and can still throw if the root is not a RelativeLayout.
      return new ActivityJobContentBinding((RelativeLayout) rootView, back, bottomButton, jobClose,
          jobCollectNum, jobCollectView, jobCompanyDec, jobCompanyIcon, jobCompanyIconView,
          jobCompanyName, jobContent, jobDec, jobEdit, jobGouTongNum, jobGouTongView, jobInfo,
          jobMain, jobName, jobPay, jobSeeNum, jobSeeView, jobShareNum, jobShareView, jobTips,
          jobWelfare, meTipView);
    }
    // The id always comes from R, so the name resolves to a full form such as
    // "com.evnevia.liangcaico:id/job_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // With only job_tips absent, the full message is "Missing required view with ID:
    // com.evnevia.liangcaico:id/job_tips". Nothing is constructed, and the exception goes to the
    // caller of bind or of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
