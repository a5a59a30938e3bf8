/*
 * Binds a proximity entry to a single clock-time label. The label is found once at construction
 * and filled from the message display text on each setData call.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B1T2ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textTime;

    public B1T2ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textTime = (TextView) view.findViewById(R.id.text_time);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textTime.setText(data.messageDisplay);
        // Each colon becomes " heures " for screen readers, so "14:05" is spoken as "14 heures
        // 05".
        textTime.setContentDescription(data.messageDisplay.replace(":", " heures "));
    }

}
