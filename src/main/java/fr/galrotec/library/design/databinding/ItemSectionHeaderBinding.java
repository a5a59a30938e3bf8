/*
 * Wraps a layout whose whole content is one TextView, so the root and sectionHeader fields hold
 * the same object. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * already inflated view to bind, which casts it instead of searching for children.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class ItemSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView sectionHeader;

    private ItemSectionHeaderBinding(@NonNull TextView rootView,
            @NonNull TextView sectionHeader) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params for the root; attaching is
        // left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_section_header, parent, false);
        // Parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup happens: a root that is not a TextView fails here with ClassCastException.
        TextView sectionHeader = (TextView) rootView;

        return new ItemSectionHeaderBinding((TextView) rootView, sectionHeader);
    }
}
