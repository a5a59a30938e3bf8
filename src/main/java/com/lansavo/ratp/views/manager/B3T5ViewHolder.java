/*
 * Binds a proximity entry to one raw-text label, found once at construction; setData uses the
 * message display text as both the visible and the spoken content.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B3T5ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textRaw;

    public B3T5ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
    }

    /**
     * Each rebind overwrites text and description, so stale values from a reused view never
     * remain.
     */
    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textRaw.setText(data.messageDisplay);
        textRaw.setContentDescription(data.messageDisplay);
    }
}
