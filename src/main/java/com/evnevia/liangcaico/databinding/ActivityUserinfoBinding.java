/*
 * Maps the activity_userinfo layout onto typed, final fields. inflate builds the tree, and bind
 * checks for eleven child views by ID, stopping at the first one absent, then hands them with the
 * root cast to RelativeLayout to the private constructor. The TextViews buMen, name, phone and
 * zhiWei each have a RelativeLayout field of the same name plus View, a separate object from the
 * TextView, so setting text and acting on the surrounding container use different fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evnevia.liangcaico.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView buMen;

    @NonNull
    public final RelativeLayout buMenView;

    /**
     * Declared as CircleImageView, so the layout's icon view must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView icon;

    /**
     * Held as NestedScrollView, which accepts a single direct child.
     */
    @NonNull
    public final NestedScrollView info;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout nameView;

    @NonNull
    public final TextView phone;

    @NonNull
    public final RelativeLayout phoneView;

    @NonNull
    public final TextView zhiWei;

    @NonNull
    public final RelativeLayout zhiWeiView;

    private ActivityUserinfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView buMen, @NonNull RelativeLayout buMenView,
            @NonNull CircleImageView icon, @NonNull NestedScrollView info, @NonNull TextView name,
            @NonNull RelativeLayout nameView, @NonNull TextView phone,
            @NonNull RelativeLayout phoneView, @NonNull TextView zhiWei,
            @NonNull RelativeLayout zhiWeiView) {
        this.rootView = rootView;
        this.back = back;
        this.buMen = buMen;
        this.buMenView = buMenView;
        this.icon = icon;
        this.info = info;
        this.name = name;
        this.nameView = nameView;
        this.phone = phone;
        this.phoneView = phoneView;
        this.zhiWei = zhiWei;
        this.zhiWeiView = zhiWeiView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout handed to bind, unchanged.
        return rootView;
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false gives the root the parent's layout params but
        // returns the root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
        // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserinfoBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // Lookups follow this order, so if both name and phone_view are missing, name is
            // reported because it is checked first.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bu_men;
            TextView buMen = rootView.findViewById(id);
            if (buMen == null) {
                break missingId;
            }

            id = R.id.bu_men_view;
            RelativeLayout buMenView = rootView.findViewById(id);
            if (buMenView == null) {
                break missingId;
            }

            id = R.id.icon;
            CircleImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info;
            NestedScrollView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_view;
            RelativeLayout nameView = rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_view;
            RelativeLayout phoneView = rootView.findViewById(id);
            if (phoneView == null) {
                break missingId;
            }

            id = R.id.zhi_wei;
            TextView zhiWei = rootView.findViewById(id);
            if (zhiWei == null) {
                break missingId;
            }

            id = R.id.zhi_wei_view;
            RelativeLayout zhiWeiView = rootView.findViewById(id);
            if (zhiWeiView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even with
            // every child present.
            return new ActivityUserinfoBinding((RelativeLayout) rootView, back, buMen, buMenView,
                    icon, info, name, nameView, phone, phoneView, zhiWei, zhiWeiView);
        }
        // id still holds the failed lookup's ID, for example "com.evnevia.liangcaico:id/zhi_wei"
        // when zhiWei is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with the resource name appended, instead of returning a
        // binding holding null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
