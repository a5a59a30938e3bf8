/*
 * Holds typed references to the views of the tickets_product_detail_option_item layout: a
 * LinearLayout root with one ImageView and two TextViews. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or call bind on a view tree
 * they already have. bind resolves each required child by id and builds an instance only when all
 * three are found. Otherwise it throws, naming the first id it could not find.
 */
package fr.galrotec.feature.tickets.databinding;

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

import fr.galrotec.feature.tickets.R;

public final class TicketsProductDetailOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once in the constructor and is never null, because bind calls the
     * constructor only after every lookup has succeeded.
     */
    @NonNull
    public final ImageView productDetailOptionItemCheck;

    @NonNull
    public final TextView productDetailOptionItemLabel;

    @NonNull
    public final TextView productDetailOptionItemPrice;

    private TicketsProductDetailOptionItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView productDetailOptionItemCheck,
            @NonNull TextView productDetailOptionItemLabel,
            @NonNull TextView productDetailOptionItemPrice) {
        this.rootView = rootView;
        this.productDetailOptionItemCheck = productDetailOptionItemCheck;
        this.productDetailOptionItemLabel = productDetailOptionItemLabel;
        this.productDetailOptionItemPrice = productDetailOptionItemPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsProductDetailOptionItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsProductDetailOptionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so that inflate returns the inflated row itself
        // rather than parent, which is what bind needs; when attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.tickets_product_detail_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsProductDetailOptionItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.product_detail_option_item_check;
            ImageView productDetailOptionItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (productDetailOptionItemCheck == null) {
                break missingId;
            }

            id = R.id.product_detail_option_item__label;
            TextView productDetailOptionItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (productDetailOptionItemLabel == null) {
                break missingId;
            }

            id = R.id.product_detail_option_item_price;
            TextView productDetailOptionItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (productDetailOptionItemPrice == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a LinearLayout; any other root type
            // fails here with a ClassCastException, after all three lookups have succeeded.
            return new TicketsProductDetailOptionItemBinding((LinearLayout) rootView,
                    productDetailOptionItemCheck, productDetailOptionItemLabel,
                    productDetailOptionItemPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
