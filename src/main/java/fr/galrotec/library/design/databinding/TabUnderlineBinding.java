/*
 * Binds a FrameLayout-rooted layout holding one TextView that uses the platform's text1 ID.
 * Inflation goes through bind, which requires that text view below the root and throws with its
 * resource name when it is absent.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class TabUnderlineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView text1;

    private TabUnderlineBinding(@NonNull FrameLayout rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabUnderlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attachment happens through the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_underline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabUnderlineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A platform ID from android.R, not the library's R, so the error message names it
            // under the android package.
            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new TabUnderlineBinding((FrameLayout) rootView, text1);
        }
        // getResourceName builds a readable package:id/name string for the one ID checked above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
