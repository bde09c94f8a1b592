/*
 * Binds the layout_poster_share_job layout: a RelativeLayout root carrying company and job text
 * fields, a circular icon and an image view named shareJobQr, each reachable as a public final
 * field. inflate builds the tree, optionally attaches it to a parent and passes it to bind. bind
 * resolves nine children one after another and builds the object only when all are found. The root
 * itself appears twice, as getRoot and as the view field, so callers needing the whole poster can
 * use either.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutPosterShareJobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareCompanyDec;

  @NonNull
  public final TextView shareCompanyName;

  @NonNull
  public final CircleImageView shareIcon;

  @NonNull
  public final TextView shareJobDec;

  @NonNull
  public final TextView shareJobName;

  @NonNull
  public final TextView shareJobPay;

  @NonNull
  public final ImageView shareJobQr;

  @NonNull
  public final TextView shareJobTime;

  @NonNull
  public final TextView shareJobTips;

  /**
   * view is the same RelativeLayout instance as rootView; it carries no separate child lookup.
   */
  @NonNull
  public final RelativeLayout view;

  private LayoutPosterShareJobBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareCompanyDec, @NonNull TextView shareCompanyName,
      @NonNull CircleImageView shareIcon, @NonNull TextView shareJobDec,
      @NonNull TextView shareJobName, @NonNull TextView shareJobPay, @NonNull ImageView shareJobQr,
      @NonNull TextView shareJobTime, @NonNull TextView shareJobTips, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.shareCompanyDec = shareCompanyDec;
    this.shareCompanyName = shareCompanyName;
    this.shareIcon = shareIcon;
    this.shareJobDec = shareJobDec;
    this.shareJobName = shareJobName;
    this.shareJobPay = shareJobPay;
    this.shareJobQr = shareJobQr;
    this.shareJobTime = shareJobTime;
    this.shareJobTips = shareJobTips;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterShareJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterShareJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root during inflation; adding it is a separate
    // step, so inflate returns the poster root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_poster_share_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterShareJobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the constructor parameters; id is updated before each one,
    // so when the block is left early it holds the id of the first child not found.
    missingId: {
      id = R.id.share_company_dec;
      TextView shareCompanyDec = rootView.findViewById(id);
      if (shareCompanyDec == null) {
        break missingId;
      }

      id = R.id.share_company_name;
      TextView shareCompanyName = rootView.findViewById(id);
      if (shareCompanyName == null) {
        break missingId;
      }

      id = R.id.share_icon;
      CircleImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_job_dec;
      TextView shareJobDec = rootView.findViewById(id);
      if (shareJobDec == null) {
        break missingId;
      }

      id = R.id.share_job_name;
      TextView shareJobName = rootView.findViewById(id);
      if (shareJobName == null) {
        break missingId;
      }

      id = R.id.share_job_pay;
      TextView shareJobPay = rootView.findViewById(id);
      if (shareJobPay == null) {
        break missingId;
      }

      id = R.id.share_job_qr;
      ImageView shareJobQr = rootView.findViewById(id);
      if (shareJobQr == null) {
        break missingId;
      }

      id = R.id.share_job_time;
      TextView shareJobTime = rootView.findViewById(id);
      if (shareJobTime == null) {
        break missingId;
      }

      id = R.id.share_job_tips;
      TextView shareJobTips = rootView.findViewById(id);
      if (shareJobTips == null) {
        break missingId;
      }

      // No lookup is done for view: it is rootView cast to RelativeLayout, so a root of another
      // type throws ClassCastException here, before construction.
      RelativeLayout view = (RelativeLayout) rootView;

      return new LayoutPosterShareJobBinding((RelativeLayout) rootView, shareCompanyDec,
          shareCompanyName, shareIcon, shareJobDec, shareJobName, shareJobPay, shareJobQr,
          shareJobTime, shareJobTips, view);
    }
    // getResourceName converts the failing id to its full package:type/name string for the
    // message; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
