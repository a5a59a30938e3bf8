/*
 * Gives typed access to a popup layout rooted in a ConstraintLayout, with a close icon, title,
 * description and illustration. Both inflate overloads end in bind, which looks up the four
 * required children in a fixed order below the root. The first missing child aborts binding with
 * an error that names its resource, so callers never get a binding with an unset field.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class PopupDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView popupDetailCloseIcon;
    @NonNull
    public final TextView popupDetailDescription;
    @NonNull
    public final ImageView popupDetailIllustration;
    @NonNull
    public final TextView popupDetailTitle;

    private PopupDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView popupDetailCloseIcon, @NonNull TextView popupDetailDescription,
            @NonNull ImageView popupDetailIllustration, @NonNull TextView popupDetailTitle) {
        this.rootView = rootView;
        this.popupDetailCloseIcon = popupDetailCloseIcon;
        this.popupDetailDescription = popupDetailDescription;
        this.popupDetailIllustration = popupDetailIllustration;
        this.popupDetailTitle = popupDetailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent; addView then attaches only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, read only by the error path.
        int id;
        // Labeled block: a break jumps past the return to the exception below. If
        // popup_detail_illustration is absent, the two earlier lookups succeed and id still equals
        // R.id.popup_detail_illustration at the throw.
        missingId: {
            id = R.id.popup_detail_close_icon;
            ImageView popupDetailCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (popupDetailCloseIcon == null) {
                break missingId;
            }

            id = R.id.popup_detail_description;
            TextView popupDetailDescription = ViewBindings.findChildViewById(rootView, id);
            if (popupDetailDescription == null) {
                break missingId;
            }

            id = R.id.popup_detail_illustration;
            ImageView popupDetailIllustration = ViewBindings.findChildViewById(rootView, id);
            if (popupDetailIllustration == null) {
                break missingId;
            }

            id = R.id.popup_detail_title;
            TextView popupDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupDetailTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new PopupDetailBinding((ConstraintLayout) rootView, popupDetailCloseIcon,
                    popupDetailDescription, popupDetailIllustration, popupDetailTitle);
        }
        // getResourceName turns the numeric ID into its readable package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
