/*
 * List row that only inflates the SDK loading layout and has no data to bind.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.view.ViewGroup;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;

public class LoadingItem extends AdapterItem {
    public LoadingItem(Context context, ViewGroup parent) {
        super(context, R.layout.selreto_view_loading, parent);
    }
}
