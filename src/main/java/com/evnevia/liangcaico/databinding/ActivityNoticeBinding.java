/*
 * Holds typed references to the views of the activity_notice layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which builds the layout and passes its root to
 * bind, or from bind called directly on a view tree that already exists. bind looks up each
 * required view by ID in a fixed order and stops at the first one it cannot find, so an instance
 * exists only when all eighteen child views were found. The layout repeats one group of four views
 * (a container, a content text, a plain view and a time text) for each of four sections: friend,
 * job, party and sys.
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

public final class ActivityNoticeBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout noticeFriend;

  @NonNull
  public final TextView noticeFriendContent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for noticeJobNum, noticePartyNum and noticeSysNum.
   */
  @NonNull
  public final View noticeFriendNum;

  @NonNull
  public final TextView noticeFriendTime;

  @NonNull
  public final LinearLayout noticeJob;

  @NonNull
  public final TextView noticeJobContent;

  @NonNull
  public final View noticeJobNum;

  @NonNull
  public final TextView noticeJobTime;

  @NonNull
  public final LinearLayout noticeParty;

  @NonNull
  public final TextView noticePartyContent;

  @NonNull
  public final View noticePartyNum;

  @NonNull
  public final TextView noticePartyTime;

  @NonNull
  public final LinearLayout noticeSys;

  @NonNull
  public final TextView noticeSysContent;

  @NonNull
  public final View noticeSysNum;

  @NonNull
  public final TextView noticeSysTime;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * are non-null.
   */
  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout noticeFriend, @NonNull TextView noticeFriendContent,
      @NonNull View noticeFriendNum, @NonNull TextView noticeFriendTime,
      @NonNull LinearLayout noticeJob, @NonNull TextView noticeJobContent,
      @NonNull View noticeJobNum, @NonNull TextView noticeJobTime,
      @NonNull LinearLayout noticeParty, @NonNull TextView noticePartyContent,
      @NonNull View noticePartyNum, @NonNull TextView noticePartyTime,
      @NonNull LinearLayout noticeSys, @NonNull TextView noticeSysContent,
      @NonNull View noticeSysNum, @NonNull TextView noticeSysTime,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.noticeFriend = noticeFriend;
    this.noticeFriendContent = noticeFriendContent;
    this.noticeFriendNum = noticeFriendNum;
    this.noticeFriendTime = noticeFriendTime;
    this.noticeJob = noticeJob;
    this.noticeJobContent = noticeJobContent;
    this.noticeJobNum = noticeJobNum;
    this.noticeJobTime = noticeJobTime;
    this.noticeParty = noticeParty;
    this.noticePartyContent = noticePartyContent;
    this.noticePartyNum = noticePartyNum;
    this.noticePartyTime = noticePartyTime;
    this.noticeSys = noticeSys;
    this.noticeSysContent = noticeSysContent;
    this.noticeSysNum = noticeSysNum;
    this.noticeSysTime = noticeSysTime;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the inflater is never told to attach, so the parent only supplies
    // layout params and the layout's own root comes back; attaching the view here would return the
    // parent instead, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; a failed lookup leaves the block with this value
    // still set, so the error below names exactly that view.
    int id;
    // A break out of this labelled block skips the constructor and reaches the throw. The lookups
    // run in the listed order, so if both back and title_bar are absent, only back is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.notice_friend;
      LinearLayout noticeFriend = rootView.findViewById(id);
      if (noticeFriend == null) {
        break missingId;
      }

      id = R.id.notice_friend_content;
      TextView noticeFriendContent = rootView.findViewById(id);
      if (noticeFriendContent == null) {
        break missingId;
      }

      id = R.id.notice_friend_num;
      View noticeFriendNum = rootView.findViewById(id);
      if (noticeFriendNum == null) {
        break missingId;
      }

      id = R.id.notice_friend_time;
      TextView noticeFriendTime = rootView.findViewById(id);
      if (noticeFriendTime == null) {
        break missingId;
      }

      id = R.id.notice_job;
      LinearLayout noticeJob = rootView.findViewById(id);
      if (noticeJob == null) {
        break missingId;
      }

      id = R.id.notice_job_content;
      TextView noticeJobContent = rootView.findViewById(id);
      if (noticeJobContent == null) {
        break missingId;
      }

      id = R.id.notice_job_num;
      View noticeJobNum = rootView.findViewById(id);
      if (noticeJobNum == null) {
        break missingId;
      }

      id = R.id.notice_job_time;
      TextView noticeJobTime = rootView.findViewById(id);
      if (noticeJobTime == null) {
        break missingId;
      }

      id = R.id.notice_party;
      LinearLayout noticeParty = rootView.findViewById(id);
      if (noticeParty == null) {
        break missingId;
      }

      id = R.id.notice_party_content;
      TextView noticePartyContent = rootView.findViewById(id);
      if (noticePartyContent == null) {
        break missingId;
      }

      id = R.id.notice_party_num;
      View noticePartyNum = rootView.findViewById(id);
      if (noticePartyNum == null) {
        break missingId;
      }

      id = R.id.notice_party_time;
      TextView noticePartyTime = rootView.findViewById(id);
      if (noticePartyTime == null) {
        break missingId;
      }

      id = R.id.notice_sys;
      LinearLayout noticeSys = rootView.findViewById(id);
      if (noticeSys == null) {
        break missingId;
      }

      id = R.id.notice_sys_content;
      TextView noticeSysContent = rootView.findViewById(id);
      if (noticeSysContent == null) {
        break missingId;
      }

      id = R.id.notice_sys_num;
      View noticeSysNum = rootView.findViewById(id);
      if (noticeSysNum == null) {
        break missingId;
      }

      id = R.id.notice_sys_time;
      TextView noticeSysTime = rootView.findViewById(id);
      if (noticeSysTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityNoticeBinding((LinearLayout) rootView, back, noticeFriend,
          noticeFriendContent, noticeFriendNum, noticeFriendTime, noticeJob, noticeJobContent,
          noticeJobNum, noticeJobTime, noticeParty, noticePartyContent, noticePartyNum,
          noticePartyTime, noticeSys, noticeSysContent, noticeSysNum, noticeSysTime, titleBar);
    }
    // Turns the numeric ID into its full resource name in package:type/name form, so a missing
    // notice_job_time is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
