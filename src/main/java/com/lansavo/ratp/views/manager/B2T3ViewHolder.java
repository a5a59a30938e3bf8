/*
 * Binds a proximity entry to one raw-text label. setData shows the message display text and builds
 * a spoken form in which the minute abbreviation is spelled out.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B2T3ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textRaw;

    public B2T3ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textRaw.setText(data.messageDisplay);
        // Every occurrence of "min" is expanded, e.g. "5 min" is read as "5 minutes".
        textRaw.setContentDescription(data.messageDisplay.replace("min", "minutes"));
    }

}
