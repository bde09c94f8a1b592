/*
 * Gives typed access to the views of the layout_rencai_content layout so callers avoid repeated ID
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * eleven required children by ID and builds the binding only when all of them are present. The
 * root itself must be a RelativeLayout, and it fills both rootView and the public view field.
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

public final class LayoutRencaiContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView shareDec;

  @NonNull
  public final CircleImageView shareIcon;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareSelf;

  @NonNull
  public final TextView shareWantDec;

  @NonNull
  public final TextView shareWantName;

  @NonNull
  public final TextView status;

  /**
   * Holds the same RelativeLayout object as rootView, since bind casts the root once for each.
   */
  @NonNull
  public final RelativeLayout view;

  private LayoutRencaiContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomButton, @NonNull TextView call, @NonNull TextView message,
      @NonNull TextView shareDec, @NonNull CircleImageView shareIcon, @NonNull TextView shareName,
      @NonNull TextView shareSelf, @NonNull TextView shareWantDec, @NonNull TextView shareWantName,
      @NonNull TextView status, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.call = call;
    this.message = message;
    this.shareDec = shareDec;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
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
  public static LayoutRencaiContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so the caller must supply those when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRencaiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach because with attach set it returns the parent, and
    // bind must receive the layout's own root. Attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.layout_rencai_content, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRencaiContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just
    // searched. The exception below therefore names the first missing view in lookup order. For
    // example, if back is found but bottom_button is not, the message names bottom_button and no
    // later view is searched.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.share_dec;
      TextView shareDec = rootView.findViewById(id);
      if (shareDec == null) {
        break missingId;
      }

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
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout, before any
      // binding is built.
      RelativeLayout view = (RelativeLayout) rootView;

      return new LayoutRencaiContentBinding((RelativeLayout) rootView, back, bottomButton, call,
          message, shareDec, shareIcon, shareName, shareSelf, shareWantDec, shareWantName, status,
          view);
    }
    // Turns the numeric ID into its full resource name, so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
