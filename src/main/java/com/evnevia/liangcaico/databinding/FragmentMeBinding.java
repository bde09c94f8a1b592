/*
 * Holds typed references to the views of the fragment_me layout, so callers reach them without
 * doing their own lookups. A caller gets an instance only through inflate or bind. inflate builds
 * the view tree from R.layout.fragment_me and hands its root to bind, which looks up each of the
 * 32 child ids in a fixed order and passes them all to the private constructor. If any lookup
 * comes back null, bind throws before an object exists, so every instance a caller holds has all
 * fields set, and getRoot gives back the RelativeLayout the tree hangs from.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so code written against that interface can treat it like any other
 * binding and fetch its root through getRoot.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept as its RelativeLayout cast; the binding only holds
   * this reference and creates nothing itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jobHave;

  @NonNull
  public final TextView meBiNum;

  @NonNull
  public final LinearLayout meBiView;

  @NonNull
  public final LinearLayout meCache;

  @NonNull
  public final TextView meCollectNum;

  @NonNull
  public final TextView meCollectText;

  @NonNull
  public final LinearLayout meCollectView;

  @NonNull
  public final TextView meCompany;

  @NonNull
  public final LinearLayout meCustomer;

  @NonNull
  public final LinearLayout meData;

  @NonNull
  public final TextView meGouTongNum;

  @NonNull
  public final LinearLayout meGouTongView;

  @NonNull
  public final LinearLayout meHome;

  /**
   * Typed as the circleimageview library's CircleImageView, so the view under me_icon in the
   * layout must be of that class or a subclass; otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView meIcon;

  @NonNull
  public final LinearLayout meJob;

  @NonNull
  public final TextView meMianShiNum;

  @NonNull
  public final LinearLayout meMianShiView;

  @NonNull
  public final TextView meName;

  @NonNull
  public final LinearLayout mePushMessage;

  @NonNull
  public final ImageView meQrTop;

  @NonNull
  public final LinearLayout meQuan;

  @NonNull
  public final LinearLayout meRencai;

  @NonNull
  public final LinearLayout meService;

  @NonNull
  public final LinearLayout meSet;

  @NonNull
  public final LinearLayout meShenQi;

  @NonNull
  public final LinearLayout meTipView;

  @NonNull
  public final LinearLayout meUserInfo;

  /**
   * meVip and userView are RelativeLayout containers rather than LinearLayout. These types must
   * match the layout, because findViewById's generic result is cast to the declared type on
   * assignment.
   */
  @NonNull
  public final RelativeLayout meVip;

  @NonNull
  public final TextView meVipEndTime;

  @NonNull
  public final TextView meVipLevel;

  @NonNull
  public final TextView meVipText;

  @NonNull
  public final RelativeLayout userView;

  /**
   * Private, so only bind can build an instance. The argument order must match the bind call
   * exactly: many parameters share a type, so swapping two of them would still compile and
   * silently bind the wrong views.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull TextView jobHave,
      @NonNull TextView meBiNum, @NonNull LinearLayout meBiView, @NonNull LinearLayout meCache,
      @NonNull TextView meCollectNum, @NonNull TextView meCollectText,
      @NonNull LinearLayout meCollectView, @NonNull TextView meCompany,
      @NonNull LinearLayout meCustomer, @NonNull LinearLayout meData,
      @NonNull TextView meGouTongNum, @NonNull LinearLayout meGouTongView,
      @NonNull LinearLayout meHome, @NonNull CircleImageView meIcon, @NonNull LinearLayout meJob,
      @NonNull TextView meMianShiNum, @NonNull LinearLayout meMianShiView, @NonNull TextView meName,
      @NonNull LinearLayout mePushMessage, @NonNull ImageView meQrTop, @NonNull LinearLayout meQuan,
      @NonNull LinearLayout meRencai, @NonNull LinearLayout meService, @NonNull LinearLayout meSet,
      @NonNull LinearLayout meShenQi, @NonNull LinearLayout meTipView,
      @NonNull LinearLayout meUserInfo, @NonNull RelativeLayout meVip,
      @NonNull TextView meVipEndTime, @NonNull TextView meVipLevel, @NonNull TextView meVipText,
      @NonNull RelativeLayout userView) {
    this.rootView = rootView;
    this.jobHave = jobHave;
    this.meBiNum = meBiNum;
    this.meBiView = meBiView;
    this.meCache = meCache;
    this.meCollectNum = meCollectNum;
    this.meCollectText = meCollectText;
    this.meCollectView = meCollectView;
    this.meCompany = meCompany;
    this.meCustomer = meCustomer;
    this.meData = meData;
    this.meGouTongNum = meGouTongNum;
    this.meGouTongView = meGouTongView;
    this.meHome = meHome;
    this.meIcon = meIcon;
    this.meJob = meJob;
    this.meMianShiNum = meMianShiNum;
    this.meMianShiView = meMianShiView;
    this.meName = meName;
    this.mePushMessage = mePushMessage;
    this.meQrTop = meQrTop;
    this.meQuan = meQuan;
    this.meRencai = meRencai;
    this.meService = meService;
    this.meSet = meSet;
    this.meShenQi = meShenQi;
    this.meTipView = meTipView;
    this.meUserInfo = meUserInfo;
    this.meVip = meVip;
    this.meVipEndTime = meVipEndTime;
    this.meVipLevel = meVipLevel;
    this.meVipText = meVipText;
    this.userView = userView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
   * against and are dropped; callers that need them should use the three-argument form.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the view itself afterward, so the parent is
   * used only to build layout params from the root's layout_ attributes. When attachToParent is
   * true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps root pointing at the layout's own root,
      // which is what bind needs. LayoutInflater.inflate with attach set to true would return the
      // parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding all 32 ids, not only one
   * produced by inflate. findViewById searches the root and all its descendants, and if two views
   * share an id, whichever it meets first is bound.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that lookup's id, so the
    // code after the block knows which one failed. A full pass returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.job_have;
      TextView jobHave = rootView.findViewById(id);
      if (jobHave == null) {
        break missingId;
      }

      id = R.id.me_bi_num;
      TextView meBiNum = rootView.findViewById(id);
      if (meBiNum == null) {
        break missingId;
      }

      id = R.id.me_bi_view;
      LinearLayout meBiView = rootView.findViewById(id);
      if (meBiView == null) {
        break missingId;
      }

      id = R.id.me_cache;
      LinearLayout meCache = rootView.findViewById(id);
      if (meCache == null) {
        break missingId;
      }

      id = R.id.me_collect_num;
      TextView meCollectNum = rootView.findViewById(id);
      if (meCollectNum == null) {
        break missingId;
      }

      id = R.id.me_collect_text;
      TextView meCollectText = rootView.findViewById(id);
      if (meCollectText == null) {
        break missingId;
      }

      id = R.id.me_collect_view;
      LinearLayout meCollectView = rootView.findViewById(id);
      if (meCollectView == null) {
        break missingId;
      }

      id = R.id.me_company;
      TextView meCompany = rootView.findViewById(id);
      if (meCompany == null) {
        break missingId;
      }

      id = R.id.me_customer;
      LinearLayout meCustomer = rootView.findViewById(id);
      if (meCustomer == null) {
        break missingId;
      }

      id = R.id.me_data;
      LinearLayout meData = rootView.findViewById(id);
      if (meData == null) {
        break missingId;
      }

      id = R.id.me_gou_tong_num;
      TextView meGouTongNum = rootView.findViewById(id);
      if (meGouTongNum == null) {
        break missingId;
      }

      id = R.id.me_gou_tong_view;
      LinearLayout meGouTongView = rootView.findViewById(id);
      if (meGouTongView == null) {
        break missingId;
      }

      id = R.id.me_home;
      LinearLayout meHome = rootView.findViewById(id);
      if (meHome == null) {
        break missingId;
      }

      // Example: if every lookup through me_home succeeds but me_icon returns null, id is
      // R.id.me_icon when the break runs and the message names me_icon. The later ids are never
      // checked, so only the first absent view is reported.
      id = R.id.me_icon;
      CircleImageView meIcon = rootView.findViewById(id);
      if (meIcon == null) {
        break missingId;
      }

      id = R.id.me_job;
      LinearLayout meJob = rootView.findViewById(id);
      if (meJob == null) {
        break missingId;
      }

      id = R.id.me_mian_shi_num;
      TextView meMianShiNum = rootView.findViewById(id);
      if (meMianShiNum == null) {
        break missingId;
      }

      id = R.id.me_mian_shi_view;
      LinearLayout meMianShiView = rootView.findViewById(id);
      if (meMianShiView == null) {
        break missingId;
      }

      id = R.id.me_name;
      TextView meName = rootView.findViewById(id);
      if (meName == null) {
        break missingId;
      }

      id = R.id.me_push_message;
      LinearLayout mePushMessage = rootView.findViewById(id);
      if (mePushMessage == null) {
        break missingId;
      }

      id = R.id.me_qr_top;
      ImageView meQrTop = rootView.findViewById(id);
      if (meQrTop == null) {
        break missingId;
      }

      id = R.id.me_quan;
      LinearLayout meQuan = rootView.findViewById(id);
      if (meQuan == null) {
        break missingId;
      }

      id = R.id.me_rencai;
      LinearLayout meRencai = rootView.findViewById(id);
      if (meRencai == null) {
        break missingId;
      }

      id = R.id.me_service;
      LinearLayout meService = rootView.findViewById(id);
      if (meService == null) {
        break missingId;
      }

      id = R.id.me_set;
      LinearLayout meSet = rootView.findViewById(id);
      if (meSet == null) {
        break missingId;
      }

      id = R.id.me_shen_qi;
      LinearLayout meShenQi = rootView.findViewById(id);
      if (meShenQi == null) {
        break missingId;
      }

      id = R.id.me_tip_view;
      LinearLayout meTipView = rootView.findViewById(id);
      if (meTipView == null) {
        break missingId;
      }

      id = R.id.me_user_info;
      LinearLayout meUserInfo = rootView.findViewById(id);
      if (meUserInfo == null) {
        break missingId;
      }

      id = R.id.me_vip;
      RelativeLayout meVip = rootView.findViewById(id);
      if (meVip == null) {
        break missingId;
      }

      id = R.id.me_vip_end_time;
      TextView meVipEndTime = rootView.findViewById(id);
      if (meVipEndTime == null) {
        break missingId;
      }

      id = R.id.me_vip_level;
      TextView meVipLevel = rootView.findViewById(id);
      if (meVipLevel == null) {
        break missingId;
      }

      id = R.id.me_vip_text;
      TextView meVipText = rootView.findViewById(id);
      if (meVipText == null) {
        break missingId;
      }

      id = R.id.user_view;
      RelativeLayout userView = rootView.findViewById(id);
      if (userView == null) {
        break missingId;
      }

      // This cast is checked only at runtime: a root that is not a RelativeLayout throws
      // ClassCastException here, even when every child was found.
      return new FragmentMeBinding((RelativeLayout) rootView, jobHave, meBiNum, meBiView, meCache,
          meCollectNum, meCollectText, meCollectView, meCompany, meCustomer, meData, meGouTongNum,
          meGouTongView, meHome, meIcon, meJob, meMianShiNum, meMianShiView, meName, mePushMessage,
          meQrTop, meQuan, meRencai, meService, meSet, meShenQi, meTipView, meUserInfo, meVip,
          meVipEndTime, meVipLevel, meVipText, userView);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // says which layout id is absent instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, and nothing is
    // returned, so no binding with a null field can be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
