/*
 * Wraps the section header layout given to AdapterItem and keeps its R.id.text view, so update
 * only sets a new string on an existing row.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;

public class OfferSectionHeaderItem extends AdapterItem {

    private TextView textView;

    public OfferSectionHeaderItem(Context context, ViewGroup viewGroup) {
        super(context, R.layout.selreto_item_offer_section_header, viewGroup);

        // Looked up once here, so repeated update calls skip the view search.
        this.textView = (TextView) this.findViewById(R.id.text);
    }

    public void update(String text) {
        this.textView.setText(text);
    }
}
