/*
 * Binds the activity_talk layout to typed fields: inflate creates the view tree from the layout,
 * and bind looks up eleven child views by ID before handing them to the private constructor. The
 * root is stored twice, as rootView for getRoot and as the public root field, so both name the
 * same RelativeLayout. If any looked-up view is absent, bind throws and no binding is created.
 */
package com.evnevia.liangcaico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

public final class ActivityTalkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout common;

    /**
     * Declared as EditText, so the view under content must be an EditText or subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final EditText content;

    @NonNull
    public final LinearLayout file;

    @NonNull
    public final LinearLayout image;

    /**
     * A RecyclerView displays nothing until an adapter and a layout manager are set on it, and
     * this binding sets neither.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView messageMore;

    @NonNull
    public final ImageView more;

    @NonNull
    public final LinearLayout moreView;

    @NonNull
    public final LinearLayout resume;

    /**
     * Same object as rootView: bind assigns it from the root instead of searching by ID, so root
     * and getRoot() always return one instance.
     */
    @NonNull
    public final RelativeLayout root;

    private ActivityTalkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout bottomView, @NonNull LinearLayout common,
            @NonNull EditText content, @NonNull LinearLayout file, @NonNull LinearLayout image,
            @NonNull RecyclerView listView, @NonNull ImageView messageMore,
            @NonNull ImageView more, @NonNull LinearLayout moreView, @NonNull LinearLayout resume,
            @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.back = back;
        this.bottomView = bottomView;
        this.common = common;
        this.content = content;
        this.file = file;
        this.image = image;
        this.listView = listView;
        this.messageMore = messageMore;
        this.more = more;
        this.moreView = moreView;
        this.resume = resume;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; false keeps the returned view the
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_talk, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalkBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // Checked in this order; with both content and more_view missing, the exception names
            // content, which is looked up first.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            LinearLayout bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.common;
            LinearLayout common = rootView.findViewById(id);
            if (common == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.file;
            LinearLayout file = rootView.findViewById(id);
            if (file == null) {
                break missingId;
            }

            id = R.id.image;
            LinearLayout image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.message_more;
            ImageView messageMore = rootView.findViewById(id);
            if (messageMore == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.more_view;
            LinearLayout moreView = rootView.findViewById(id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.resume;
            LinearLayout resume = rootView.findViewById(id);
            if (resume == null) {
                break missingId;
            }

            // No lookup or null check is needed because the passed-in root is used directly; the
            // cast still throws ClassCastException if it is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            // The same cast root goes in as both the first and the last argument, filling rootView
            // and root.
            return new ActivityTalkBinding((RelativeLayout) rootView, back, bottomView, common,
                    content, file, image, listView, messageMore, more, moreView, resume, root);
        }
        // id holds the failed lookup's ID, so the message names exactly that view, such as
        // "com.evnevia.liangcaico:id/more_view".
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
