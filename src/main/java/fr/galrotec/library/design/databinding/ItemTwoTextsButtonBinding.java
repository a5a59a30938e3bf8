/*
 * Holds typed references to the button, two texts and image of a row whose root is a LinearLayout.
 * inflate builds the view tree and hands it to bind, which finds each required child by ID in a
 * fixed order and stops at the first one absent, naming its resource in the error. The private
 * constructor fills the final fields once, so a binding exists only when all four children were
 * found.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class ItemTwoTextsButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LoadableButton button;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    private ItemTwoTextsButtonBinding(@NonNull LinearLayout rootView,
            @NonNull LoadableButton button, @NonNull TextView description,
            @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwoTextsButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTwoTextsButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflater from adding the view while parent still supplies
        // layout params; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.item_two_texts_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwoTextsButtonBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        // Each break skips the return and falls to the error path; for example, if only title is
        // missing, id equals R.id.title and the message names it in package:id/title form.
        missingId: {
            id = R.id.button;
            LoadableButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemTwoTextsButtonBinding((LinearLayout) rootView, button, description,
                    image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
