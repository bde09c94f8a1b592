/*
 * Holds direct references to the views of the activity_resume_preview layout so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind, while bind can also be called on a tree inflated elsewhere. bind resolves sixteen child
 * views by ID and passes them, with the root cast to RelativeLayout, to the private constructor,
 * so every field is set once and then never changes. A tree lacking any of these IDs makes bind
 * throw instead of returning a binding with null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; getRoot meets the ViewBinding
 * contract by returning the tree's root.
 */
public final class ActivityResumePreviewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather
     * than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView resumeAge;

    @NonNull
    public final TextView resumeEducation;

    @NonNull
    public final LinearLayout resumeEmpty;

    /**
     * Declared as CircleImageView, so the layout must put that class, or a subclass, under
     * resume_icon; any other view type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final CircleImageView resumeIcon;

    @NonNull
    public final NestedScrollView resumeInfo;

    @NonNull
    public final TextView resumeName;

    @NonNull
    public final TextView resumePhone;

    @NonNull
    public final TextView resumeSelf;

    @NonNull
    public final TextView resumeSex;

    @NonNull
    public final ImageView resumeShare;

    @NonNull
    public final RecyclerView resumeWant;

    @NonNull
    public final TextView resumeWorkStatus;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout topBar;

    /**
     * Stores the references exactly as bind passes them; nothing here checks for null, because
     * bind has already done so for every view.
     */
    private ActivityResumePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView resumeAge, @NonNull TextView resumeEducation,
            @NonNull LinearLayout resumeEmpty, @NonNull CircleImageView resumeIcon,
            @NonNull NestedScrollView resumeInfo, @NonNull TextView resumeName,
            @NonNull TextView resumePhone, @NonNull TextView resumeSelf, @NonNull TextView resumeSex,
            @NonNull ImageView resumeShare, @NonNull RecyclerView resumeWant,
            @NonNull TextView resumeWorkStatus, @NonNull TextView tips, @NonNull TextView title,
            @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.back = back;
        this.resumeAge = resumeAge;
        this.resumeEducation = resumeEducation;
        this.resumeEmpty = resumeEmpty;
        this.resumeIcon = resumeIcon;
        this.resumeInfo = resumeInfo;
        this.resumeName = resumeName;
        this.resumePhone = resumePhone;
        this.resumeSelf = resumeSelf;
        this.resumeSex = resumeSex;
        this.resumeShare = resumeShare;
        this.resumeWant = resumeWant;
        this.resumeWorkStatus = resumeWorkStatus;
        this.tips = tips;
        this.title = title;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object that bind received, so repeated calls give one identical
        // instance.
        return rootView;
    }

    @NonNull
    public static ActivityResumePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached and the caller must
        // add it to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResumePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the parent supply layout params for the root
        // while the call still returns the layout's own root, not the parent; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_resume_preview, parent, false);
        // A true attachToParent requires a non-null parent; with parent null the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception comes after the root
        // has already joined the parent.
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants, so each view may sit at any depth,
     * but the root itself must be a RelativeLayout for the final cast.
     */
    @NonNull
    public static ActivityResumePreviewBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so if resume_age and tips
            // are both absent, only resume_age is reported.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.resume_age;
            TextView resumeAge = rootView.findViewById(id);
            if (resumeAge == null) {
                break missingId;
            }

            id = R.id.resume_education;
            TextView resumeEducation = rootView.findViewById(id);
            if (resumeEducation == null) {
                break missingId;
            }

            id = R.id.resume_empty;
            LinearLayout resumeEmpty = rootView.findViewById(id);
            if (resumeEmpty == null) {
                break missingId;
            }

            id = R.id.resume_icon;
            CircleImageView resumeIcon = rootView.findViewById(id);
            if (resumeIcon == null) {
                break missingId;
            }

            id = R.id.resume_info;
            NestedScrollView resumeInfo = rootView.findViewById(id);
            if (resumeInfo == null) {
                break missingId;
            }

            id = R.id.resume_name;
            TextView resumeName = rootView.findViewById(id);
            if (resumeName == null) {
                break missingId;
            }

            id = R.id.resume_phone;
            TextView resumePhone = rootView.findViewById(id);
            if (resumePhone == null) {
                break missingId;
            }

            id = R.id.resume_self;
            TextView resumeSelf = rootView.findViewById(id);
            if (resumeSelf == null) {
                break missingId;
            }

            id = R.id.resume_sex;
            TextView resumeSex = rootView.findViewById(id);
            if (resumeSex == null) {
                break missingId;
            }

            id = R.id.resume_share;
            ImageView resumeShare = rootView.findViewById(id);
            if (resumeShare == null) {
                break missingId;
            }

            id = R.id.resume_want;
            RecyclerView resumeWant = rootView.findViewById(id);
            if (resumeWant == null) {
                break missingId;
            }

            id = R.id.resume_work_status;
            TextView resumeWorkStatus = rootView.findViewById(id);
            if (resumeWorkStatus == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, even
            // though all sixteen children were found.
            return new ActivityResumePreviewBinding((RelativeLayout) rootView, back, resumeAge,
                    resumeEducation, resumeEmpty, resumeIcon, resumeInfo, resumeName, resumePhone,
                    resumeSelf, resumeSex, resumeShare, resumeWant, resumeWorkStatus, tips, title,
                    topBar);
        }
        // id still holds the lookup that failed, so the name reported belongs to that view, for
        // example "com.evnevia.liangcaico:id/resume_age".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing as NullPointerException with the resource name appended tells the caller which
        // ID the layout lacks, rather than leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
