/*
 * Selectable list row for a cashback offer. update stores the offer id, sets the checkbox and
 * fills the image, publisher and description. A click on the checkbox or anywhere on the row
 * reports that id to the Listener given at construction. The row keeps no selection of its own:
 * the checkbox shows whatever the last update passed, so the caller must call update again to
 * change it.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.model.Image;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.AsyncImageView;

import java.util.List;

public class CashbackOfferItem extends AdapterItem {
    public interface Listener {
        void onCashbackOfferItemClick(String offerId);
    }

    private Listener listener;

    /**
     * Set by update; it is null until the first update, so a click before that reports null.
     */
    private String offerId;

    private CheckBox selectView;
    private AsyncImageView imageView;
    private TextView publisherView;
    private TextView shortDescriptionView;

    public CashbackOfferItem(Context context, ViewGroup parent, Listener listener) {
        super(context, R.layout.selreto_item_cashback_offer, parent);

        this.listener = listener;

        selectView = (CheckBox) findViewById(R.id.select);
        // Both handlers read offerId at click time, not when they are created, so a recycled row
        // reports the offer it currently shows.
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the non-null Listener passed to the constructor.
                CashbackOfferItem.this.listener.onCashbackOfferItemClick(offerId);
            }
        });
        imageView = (AsyncImageView) findViewById(R.id.image);
        publisherView = (TextView) findViewById(R.id.publisher);
        shortDescriptionView = (TextView) findViewById(R.id.short_description);

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashbackOfferItem.this.listener.onCashbackOfferItemClick(offerId);
            }
        });
    }

    public void update(Offer offer, boolean selected) {
        offerId = offer.id;

        String image = null;
        Offer.Cashback offerCashback = offer.cashback;
        if (offerCashback != null) {
            List<Image> images = offerCashback.imagePictures;
            if (images != null && !images.isEmpty()) {
                image = images.get(0).sizeDouble.url.toString();
            }
        }

        // Checked state comes only from the caller's selected argument.
        selectView.setChecked(selected);

        imageView.setVisibility(image != null ? View.VISIBLE : View.GONE);
        imageView.setImageAsync(image);

        String publisher = offer.publisher.getName();
        publisherView.setText(publisher != null ? publisher.toUpperCase() : null);
        shortDescriptionView.setText(offer.shortDescription);
    }
}
