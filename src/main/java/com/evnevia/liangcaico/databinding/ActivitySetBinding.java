/*
 * Gives typed access to the views of the activity_set layout, whose root is a LinearLayout.
 * inflate turns the layout into a view tree and passes its root to bind; bind looks up eleven
 * child views by ID in a fixed order and, only when all are present, passes them with the cast
 * root to the private constructor. The final fields point at the live views of that tree, so
 * changes made through them act on the inflated layout itself.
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

/**
 * Only bind can create an instance, since the constructor is private.
 */
public final class ActivitySetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * about, agreement, privacy, setKill, setPrivacy, showLicense and version are held as
     * RelativeLayout containers, while logout, phone and versionCode are TextViews; a layout using
     * other classes under these IDs makes bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout about;

    @NonNull
    public final RelativeLayout agreement;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView logout;

    @NonNull
    public final TextView phone;

    @NonNull
    public final RelativeLayout privacy;

    @NonNull
    public final RelativeLayout setKill;

    @NonNull
    public final RelativeLayout setPrivacy;

    @NonNull
    public final RelativeLayout showLicense;

    @NonNull
    public final RelativeLayout version;

    @NonNull
    public final TextView versionCode;

    private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout about,
            @NonNull RelativeLayout agreement, @NonNull ImageView back, @NonNull TextView logout,
            @NonNull TextView phone, @NonNull RelativeLayout privacy,
            @NonNull RelativeLayout setKill, @NonNull RelativeLayout setPrivacy,
            @NonNull RelativeLayout showLicense, @NonNull RelativeLayout version,
            @NonNull TextView versionCode) {
        this.rootView = rootView;
        this.about = about;
        this.agreement = agreement;
        this.back = back;
        this.logout = logout;
        this.phone = phone;
        this.privacy = privacy;
        this.setKill = setKill;
        this.setPrivacy = setPrivacy;
        this.showLicense = showLicense;
        this.version = version;
        this.versionCode = versionCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, which the cast in bind guarantees.
        return rootView;
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned root is attached nowhere until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets its layout params apply to the root while the call
        // still returns the root itself.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // The first null found in this order is the ID reported; for example, if version and
            // set_kill are both missing, set_kill is named because it is checked earlier.
            id = R.id.about;
            RelativeLayout about = rootView.findViewById(id);
            if (about == null) {
                break missingId;
            }

            id = R.id.agreement;
            RelativeLayout agreement = rootView.findViewById(id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.privacy;
            RelativeLayout privacy = rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.set_kill;
            RelativeLayout setKill = rootView.findViewById(id);
            if (setKill == null) {
                break missingId;
            }

            id = R.id.set_privacy;
            RelativeLayout setPrivacy = rootView.findViewById(id);
            if (setPrivacy == null) {
                break missingId;
            }

            id = R.id.show_license;
            RelativeLayout showLicense = rootView.findViewById(id);
            if (showLicense == null) {
                break missingId;
            }

            id = R.id.version;
            RelativeLayout version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            id = R.id.version_code;
            TextView versionCode = rootView.findViewById(id);
            if (versionCode == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException when the tree's root is another
            // layout type.
            return new ActivitySetBinding((LinearLayout) rootView, about, agreement, back, logout,
                    phone, privacy, setKill, setPrivacy, showLicense, version, versionCode);
        }
        // id still holds the ID whose lookup returned null, so getResourceName gives that view's
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
