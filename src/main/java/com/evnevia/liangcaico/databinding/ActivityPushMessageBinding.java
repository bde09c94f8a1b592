/*
 * Holds typed references to the views of the activity_push_message layout: a back image and six
 * SwitchCompat toggles. inflate builds the layout and hands its root to bind; bind finds each view
 * by ID in a fixed order and throws, naming the first ID it cannot find. As a result, an instance
 * exists only when all seven views are present, and its root is a LinearLayout. Handling the
 * switches' state is left to the code that uses the binding.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityPushMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * All six switches are looked up as SwitchCompat, so a view of another type under any of these
   * IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat jobState;

  @NonNull
  public final SwitchCompat newMessage;

  @NonNull
  public final SwitchCompat partyRec;

  @NonNull
  public final SwitchCompat rencaiRec;

  @NonNull
  public final SwitchCompat rencaiState;

  @NonNull
  public final SwitchCompat serviceRec;

  private ActivityPushMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SwitchCompat jobState, @NonNull SwitchCompat newMessage,
      @NonNull SwitchCompat partyRec, @NonNull SwitchCompat rencaiRec,
      @NonNull SwitchCompat rencaiState, @NonNull SwitchCompat serviceRec) {
    this.rootView = rootView;
    this.back = back;
    this.jobState = jobState;
    this.newMessage = newMessage;
    this.partyRec = partyRec;
    this.rencaiRec = rencaiRec;
    this.rencaiState = rencaiState;
    this.serviceRec = serviceRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
    // parent, if given, only contributes layout params until addView below.
    View root = inflater.inflate(R.layout.activity_push_message, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushMessageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id left at the view being sought, e.g. a
    // missing rencai_state skips service_rec and the constructor and goes straight to the throw.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.job_state;
      SwitchCompat jobState = rootView.findViewById(id);
      if (jobState == null) {
        break missingId;
      }

      id = R.id.new_message;
      SwitchCompat newMessage = rootView.findViewById(id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.party_rec;
      SwitchCompat partyRec = rootView.findViewById(id);
      if (partyRec == null) {
        break missingId;
      }

      id = R.id.rencai_rec;
      SwitchCompat rencaiRec = rootView.findViewById(id);
      if (rencaiRec == null) {
        break missingId;
      }

      id = R.id.rencai_state;
      SwitchCompat rencaiState = rootView.findViewById(id);
      if (rencaiState == null) {
        break missingId;
      }

      id = R.id.service_rec;
      SwitchCompat serviceRec = rootView.findViewById(id);
      if (serviceRec == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPushMessageBinding((LinearLayout) rootView, back, jobState, newMessage,
          partyRec, rencaiRec, rencaiState, serviceRec);
    }
    // Resolves the failing ID to its package:type/name resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
