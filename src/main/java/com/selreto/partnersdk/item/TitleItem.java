/*
 * Wraps the title layout given to AdapterItem and keeps its R.id.title view so update can set the
 * title text.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;

public class TitleItem extends AdapterItem {

    private TextView titleView;

    public TitleItem(Context context, ViewGroup viewGroup) {
        super(context, R.layout.selreto_item_title, viewGroup);

        // Looked up once, so later update calls only change the text.
        this.titleView = (TextView) this.findViewById(R.id.title);
    }

    public void update(String title) {
        this.titleView.setText(title);
    }
}
