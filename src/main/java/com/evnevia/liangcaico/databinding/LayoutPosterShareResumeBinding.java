/*
 * Binds the layout_poster_share_resume layout, exposing eight required children (six text views, a
 * circular icon and an image view) plus the RelativeLayout root, once through getRoot and once as
 * the view field. Control runs from either inflate overload into bind, which looks each id up in
 * turn and only constructs the object when every lookup succeeded. A missing id ends in a
 * NullPointerException whose message carries the resource name of the first child not found.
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

public final class LayoutPosterShareResumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareDec;

  @NonNull
  public final CircleImageView shareIcon;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final ImageView shareResumeQr;

  @NonNull
  public final TextView shareSelf;

  @NonNull
  public final TextView shareWantDec;

  @NonNull
  public final TextView shareWantName;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout view;

  private LayoutPosterShareResumeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareDec, @NonNull CircleImageView shareIcon, @NonNull TextView shareName,
      @NonNull ImageView shareResumeQr, @NonNull TextView shareSelf,
      @NonNull TextView shareWantDec, @NonNull TextView shareWantName, @NonNull TextView status,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.shareDec = shareDec;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
    this.shareResumeQr = shareResumeQr;
    this.shareSelf = shareSelf;
    this.shareWantDec = shareWantDec;
    this.shareWantName = shareWantName;
    this.status = status;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterShareResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterShareResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // relies on when it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_poster_share_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterShareResumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.share_dec;
      TextView shareDec = rootView.findViewById(id);
      if (shareDec == null) {
        break missingId;
      }

      // share_icon is also an id in the job poster layout; lookups are scoped to this rootView's
      // tree, so the same id resolves independently in each.
      id = R.id.share_icon;
      CircleImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = rootView.findViewById(id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_resume_qr;
      ImageView shareResumeQr = rootView.findViewById(id);
      if (shareResumeQr == null) {
        break missingId;
      }

      id = R.id.share_self;
      TextView shareSelf = rootView.findViewById(id);
      if (shareSelf == null) {
        break missingId;
      }

      id = R.id.share_want_dec;
      TextView shareWantDec = rootView.findViewById(id);
      if (shareWantDec == null) {
        break missingId;
      }

      id = R.id.share_want_name;
      TextView shareWantName = rootView.findViewById(id);
      if (shareWantName == null) {
        break missingId;
      }

      id = R.id.status;
      // status is the last lookup, so the message names status only when all seven earlier ids
      // were found.
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // view reuses rootView instead of looking anything up, so it is non-null whenever the cast
      // succeeds.
      RelativeLayout view = (RelativeLayout) rootView;

      return new LayoutPosterShareResumeBinding((RelativeLayout) rootView, shareDec, shareIcon,
          shareName, shareResumeQr, shareSelf, shareWantDec, shareWantName, status, view);
    }
    // Reaching here means one lookup returned null; throwing is the only outcome of this path, and
    // nothing is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
