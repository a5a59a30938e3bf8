/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views, only that root. inflate
 * builds the tree and passes it to bind, which just checks for null and casts.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class ViewNetworkAwareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewNetworkAwareBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNetworkAwareBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached FrameLayout that the caller must add to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNetworkAwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_network_aware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNetworkAwareBinding bind(@NonNull View rootView) {
        // Explicit check so a null view fails with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new ViewNetworkAwareBinding((FrameLayout) rootView);
    }
}
