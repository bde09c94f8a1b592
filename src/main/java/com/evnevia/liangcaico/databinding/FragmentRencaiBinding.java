/*
 * Wraps the fragment_rencai layout, whose root is a LinearLayout, with typed fields for its six
 * child views. inflate builds the tree and hands it to bind. bind looks up each id in order and
 * throws a NullPointerException naming the first missing one, so every returned binding has all
 * six fields non-null.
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

public final class FragmentRencaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout jobSearchView;

  @NonNull
  public final LinearLayout jobType;

  @NonNull
  public final ImageView jobTypeIcon;

  @NonNull
  public final TextView jobTypeText;

  /**
   * list is found under the plain id R.id.list. findViewById returns the first match in the tree,
   * so another view reusing that id would be bound instead if it is met first.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView search;

  /**
   * Private; only bind constructs an instance, passing the arguments in this order.
   */
  private FragmentRencaiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout jobSearchView, @NonNull LinearLayout jobType,
      @NonNull ImageView jobTypeIcon, @NonNull TextView jobTypeText, @NonNull RecyclerView list,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.jobSearchView = jobSearchView;
    this.jobType = jobType;
    this.jobTypeIcon = jobTypeIcon;
    this.jobTypeText = jobTypeText;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRencaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRencaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rencai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRencaiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run from job_search_view to search. Example: if job_type_icon is missing, id stays
    // R.id.job_type_icon at the break, and list and search are never looked up.
    missingId: {
      id = R.id.job_search_view;
      RelativeLayout jobSearchView = rootView.findViewById(id);
      if (jobSearchView == null) {
        break missingId;
      }

      id = R.id.job_type;
      LinearLayout jobType = rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.job_type_icon;
      ImageView jobTypeIcon = rootView.findViewById(id);
      if (jobTypeIcon == null) {
        break missingId;
      }

      id = R.id.job_type_text;
      TextView jobTypeText = rootView.findViewById(id);
      if (jobTypeText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, unlike the RelativeLayout roots
      // that FragmentMeBinding and FragmentMessageBinding expect.
      return new FragmentRencaiBinding((LinearLayout) rootView, jobSearchView, jobType, jobTypeIcon,
          jobTypeText, list, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
