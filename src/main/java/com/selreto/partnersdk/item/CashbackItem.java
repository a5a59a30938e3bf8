/*
 * List row for one cashback claim. update maps the claim's status to a label and a colour, takes
 * the first cashback image of the linked offer, and fills the publisher and description texts.
 * Every view is written on each call, so a recycled row keeps nothing from the claim it showed
 * before.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.model.Cashback;
import com.selreto.partnersdk.api.model.Image;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.AsyncImageView;
import com.selreto.partnersdk.util.MonetaryValueHelper;

import java.util.List;

public class CashbackItem extends AdapterItem {
    private AsyncImageView imageView;
    private TextView publisherView;
    private TextView shortDescriptionView;
    private TextView statusView;

    public CashbackItem(Context context, ViewGroup parent) {
        super(context, R.layout.selreto_item_cashback, parent);

        imageView = (AsyncImageView) findViewById(R.id.image);
        publisherView = (TextView) findViewById(R.id.publisher);
        shortDescriptionView = (TextView) findViewById(R.id.short_description);
        statusView = (TextView) findViewById(R.id.status);
    }

    public void update(Cashback cashback) {
        Resources res = getContext().getResources();

        // They stay null and 0 when status is null or outside the three handled cases, which
        // empties the label; colour 0 is fully transparent.
        String status = null;
        int statusColor = 0;

        if (cashback.status != null) {
            switch (cashback.status) {
                case PENDING:
                    status = res.getString(R.string.selreto_item_cashback_status_pending);
                    statusColor = ContextCompat.getColor(getContext(), R.color.selreto_cashback_status_pending);
                    break;
                case VALIDATED:
                    // A validated claim without an amount shows a formatted 0 instead of failing.
                    long cashbackValue = 0;
                    if (cashback.amount != null) {
                        cashbackValue = cashback.amount.value;
                    }
                    // The label takes the formatted amount and updatedAt, formatted by the shared
                    // Selreto date manager.
                    status = res.getString(R.string.selreto_item_cashback_status_validated, MonetaryValueHelper.format(res, cashbackValue), Selreto.get(getContext()).getDateManager().format(cashback.updatedAt));
                    statusColor = ContextCompat.getColor(getContext(), R.color.selreto_cashback_status_validated);
                    break;
                case REJECTED:
                    // Rejected claims show the comment from the claim as their status text; a null
                    // comment leaves the label empty.
                    status = cashback.comment;
                    statusColor = ContextCompat.getColor(getContext(), R.color.selreto_cashback_status_rejected);
                    break;
            }
        }

        // offer and offer.publisher are read without checks, so each claim must carry an offer
        // with a publisher.
        Offer offer = cashback.offer;

        String image = null;
        Offer.Cashback offerCashback = offer.cashback;
        if (offerCashback != null) {
            List<Image> images = offerCashback.imagePictures;
            if (images != null && !images.isEmpty()) {
                // Only the first picture is used, at its sizeDouble URL, so that entry needs a
                // non-null sizeDouble and url.
                image = images.get(0).sizeDouble.url.toString();
            }
        }

        // With no image the view is hidden, and setImageAsync still receives the null.
        imageView.setVisibility(image != null ? View.VISIBLE : View.GONE);
        imageView.setImageAsync(image);

        String publisher = offer.publisher.getName();
        // Upper-cased with the default locale.
        publisherView.setText(publisher != null ? publisher.toUpperCase() : null);
        shortDescriptionView.setText(offer.shortDescription);
        statusView.setText(status);
        statusView.setTextColor(statusColor);
    }
}
