/*
 * List row for an offer or a coupon. Both update forms share commonUpdate for the images, ribbon
 * and title, then set the date line. For an offer the end date shows only when present; for a
 * coupon the date line is always shown with the coupon's own end date. When the list moves the row
 * to its scrap heap, both async images get null.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.model.Coupon;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.AsyncImageView;

public class OfferItem extends AdapterItem {
    private final AsyncImageView imageView;
    private final AsyncImageView publisherImageView;
    private final TextView ribbonTextView;
    /**
     * Read from the inflated layout once, before any ribbon colour is applied, so every later
     * offer can fall back to it.
     */
    private final int ribbonTextDefaultColor;
    private final TextView dateView;
    private final TextView titleView;

    public OfferItem(Context context, ViewGroup parent) {
        super(context, R.layout.selreto_item_offer, parent);

        this.imageView = (AsyncImageView) findViewById(R.id.image);
        this.publisherImageView = (AsyncImageView) findViewById(R.id.logo);
        this.ribbonTextView = (TextView) findViewById(R.id.ribbon_text);
        this.ribbonTextDefaultColor = ribbonTextView.getCurrentTextColor();
        this.dateView = (TextView) findViewById(R.id.date);
        this.titleView = (TextView) findViewById(R.id.title);
    }

    public void update(Offer offer) {
        commonUpdate(offer);

        if (offer.endAt != null) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(getContext().getString(R.string.selreto_item_offer_date,
                    Selreto.get(getContext()).getDateManager().format(offer.endAt)));
        } else {
            dateView.setVisibility(View.GONE);
            dateView.setText(null);
        }
    }

    public void update(Coupon coupon) {
        commonUpdate(coupon.offer);

        dateView.setVisibility(View.VISIBLE);
        // No visibility or null branch here: coupon.endAt goes straight to the date manager.
        dateView.setText(getContext().getString(R.string.selreto_item_offer_date,
                Selreto.get(getContext()).getDateManager().format(coupon.endAt)));
    }

    private void commonUpdate(Offer offer) {
        // The main image view stays visible and gets null when the offer has no imagePicture.
        imageView.setImageAsync(offer.imagePicture != null ? offer.imagePicture.sizeDouble.url.toString() : null);
        if (offer.publisher.getImage() != null) {
            publisherImageView.setVisibility(View.VISIBLE);
            publisherImageView.setImageAsync(offer.publisher.getImage().sizeDouble.url.toString());
        } else {
            publisherImageView.setVisibility(View.GONE);
            publisherImageView.setImageAsync(null);
        }

        if (offer.ribbon != null) {
            ribbonTextView.setVisibility(View.VISIBLE);
            ribbonTextView.setText(offer.ribbon.text);
            // A ribbon colour equal to Color.BLACK counts as unset and shows in the layout's
            // default colour; any other value, for example opaque red, is used as given.
            ribbonTextView.setTextColor(offer.ribbon.color.integer != Color.BLACK ? offer.ribbon.color.integer : ribbonTextDefaultColor);
        } else {
            ribbonTextView.setVisibility(View.GONE);
            ribbonTextView.setText(null);
        }

        // Only a null baseline falls back to shortDescription; an empty baseline is still shown.
        String title = (offer.baseline != null) ? offer.baseline : offer.shortDescription;
        titleView.setText(title);
    }

    @Override
    public void onViewMovedToScrapHeap() {
        super.onViewMovedToScrapHeap();
        // The same null that update passes for a missing image is given to both views while the
        // row waits for reuse.
        imageView.setImageAsync(null);
        publisherImageView.setImageAsync(null);
    }
}
