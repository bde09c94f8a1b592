/*
 * Holds the two required recycler views of the layout_job_type layout, jobType and jobTypeSub,
 * under a LinearLayout root. inflate creates the tree, optionally adds it to a parent, and hands
 * it to bind. bind checks job_type first and job_type_sub second, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class LayoutJobTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView jobType;

  @NonNull
  public final RecyclerView jobTypeSub;

  private LayoutJobTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView jobType,
      @NonNull RecyclerView jobTypeSub) {
    this.rootView = rootView;
    this.jobType = jobType;
    this.jobTypeSub = jobTypeSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_job_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.job_type;
      // findViewById searches rootView and all of its descendants, so the id may sit at any depth
      // of the layout.
      RecyclerView jobType = rootView.findViewById(id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.job_type_sub;
      RecyclerView jobTypeSub = rootView.findViewById(id);
      if (jobTypeSub == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the cast still requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new LayoutJobTypeBinding((LinearLayout) rootView, jobType, jobTypeSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
