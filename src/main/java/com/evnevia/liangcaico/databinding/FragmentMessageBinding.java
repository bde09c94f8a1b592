/*
 * Gives typed access to the ten child views of the fragment_message layout, which hang from a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds each id in
 * turn and either builds the binding through the private constructor or throws, naming the first
 * id it could not find, so no instance exists with a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView messageCustomerNum;

  @NonNull
  public final LinearLayout messageCustomerView;

  /**
   * bind checks only that this RecyclerView exists; as with any RecyclerView, a caller must still
   * give it a layout manager and an adapter before it shows rows.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageView messageMore;

  @NonNull
  public final TextView messageNoticeContent;

  @NonNull
  public final TextView messageNoticeNum;

  @NonNull
  public final TextView messageNoticeTime;

  @NonNull
  public final LinearLayout messageNoticeView;

  @NonNull
  public final TextView messageTitle;

  /**
   * Private and reached only from bind. The argument order must match that call, since several
   * TextView and LinearLayout parameters could be swapped without a compile error.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout error,
      @NonNull TextView messageCustomerNum, @NonNull LinearLayout messageCustomerView,
      @NonNull RecyclerView messageList, @NonNull ImageView messageMore,
      @NonNull TextView messageNoticeContent, @NonNull TextView messageNoticeNum,
      @NonNull TextView messageNoticeTime, @NonNull LinearLayout messageNoticeView,
      @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.error = error;
    this.messageCustomerNum = messageCustomerNum;
    this.messageCustomerView = messageCustomerView;
    this.messageList = messageList;
    this.messageMore = messageMore;
    this.messageNoticeContent = messageNoticeContent;
    this.messageNoticeNum = messageNoticeNum;
    this.messageNoticeTime = messageNoticeTime;
    this.messageNoticeView = messageNoticeView;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if error is found but message_customer_num is absent, the break leaves id at
    // R.id.message_customer_num and the thrown message carries its resource name; the eight later
    // ids are not looked up.
    missingId: {
      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.message_customer_num;
      TextView messageCustomerNum = rootView.findViewById(id);
      if (messageCustomerNum == null) {
        break missingId;
      }

      id = R.id.message_customer_view;
      LinearLayout messageCustomerView = rootView.findViewById(id);
      if (messageCustomerView == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_more;
      ImageView messageMore = rootView.findViewById(id);
      if (messageMore == null) {
        break missingId;
      }

      id = R.id.message_notice_content;
      TextView messageNoticeContent = rootView.findViewById(id);
      if (messageNoticeContent == null) {
        break missingId;
      }

      id = R.id.message_notice_num;
      TextView messageNoticeNum = rootView.findViewById(id);
      if (messageNoticeNum == null) {
        break missingId;
      }

      id = R.id.message_notice_time;
      TextView messageNoticeTime = rootView.findViewById(id);
      if (messageNoticeTime == null) {
        break missingId;
      }

      id = R.id.message_notice_view;
      LinearLayout messageNoticeView = rootView.findViewById(id);
      if (messageNoticeView == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      // Because the root is cast to RelativeLayout here, a layout whose top view changes type
      // fails at this line even when every child exists.
      return new FragmentMessageBinding((RelativeLayout) rootView, error, messageCustomerNum,
          messageCustomerView, messageList, messageMore, messageNoticeContent, messageNoticeNum,
          messageNoticeTime, messageNoticeView, messageTitle);
    }
    // getResourceName supplies the id's package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
