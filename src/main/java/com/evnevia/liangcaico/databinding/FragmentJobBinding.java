/*
 * Binds the fragment_job layout, a RelativeLayout containing a RecyclerView under list and a
 * LinearLayout under push. inflate builds the tree and bind checks both views before creating the
 * binding, throwing if either is missing.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class FragmentJobBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout push;

    private FragmentJobBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
            @NonNull LinearLayout push) {
        this.rootView = rootView;
        this.list = list;
        this.push = push;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_job, parent, false);
        // A true attachToParent with parent null makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJobBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // list is checked first, so with both views absent the exception names list, not push.
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.push;
            LinearLayout push = rootView.findViewById(id);
            if (push == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentJobBinding((RelativeLayout) rootView, list, push);
        }
        // For example, "com.evnevia.liangcaico:id/push" when only push is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails as NullPointerException rather than returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
