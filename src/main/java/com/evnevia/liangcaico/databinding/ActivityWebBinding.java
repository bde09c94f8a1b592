/*
 * Exposes the five child views of the activity_web layout, whose root is a LinearLayout, as final
 * fields. inflate creates the tree and passes its root to bind, which resolves back, close, share,
 * title and web by ID, throws on the first one absent, and otherwise builds the binding through
 * the private constructor.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView close;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView title;

    /**
     * Typed as the imported WebView class rather than android.webkit.WebView, so the layout must
     * declare that class under web or bind throws ClassCastException.
     */
    @NonNull
    public final WebView web;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView close, @NonNull ImageView share, @NonNull TextView title,
            @NonNull WebView web) {
        this.rootView = rootView;
        this.back = back;
        this.close = close;
        this.share = share;
        this.title = title;
        this.web = web;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned view the layout's root while the parent, if given,
        // supplies its layout params.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // If close and web are both absent, close is reported, because it is looked up
            // earlier.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.close;
            TextView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.web;
            WebView web = rootView.findViewById(id);
            if (web == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityWebBinding((LinearLayout) rootView, back, close, share, title, web);
        }
        // id holds the failed lookup's ID, so the message names exactly that view by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
