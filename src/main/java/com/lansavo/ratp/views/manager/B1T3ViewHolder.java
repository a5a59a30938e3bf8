/*
 * Binds a proximity entry to one raw-text label, found once at construction. setData shows the
 * message display text and reuses that same text unchanged as its spoken description.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B1T3ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public TextView textRaw;

    public B1T3ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
    }

    /**
     * Called on every rebind of a reused view, so it overwrites both the visible text and the
     * description left by the previous entry.
     */
    public void setData(ProximityTemplateType.ProximityFinalType data) {
        this.textRaw.setText(data.messageDisplay);
        textRaw.setContentDescription(data.messageDisplay);
    }
}
