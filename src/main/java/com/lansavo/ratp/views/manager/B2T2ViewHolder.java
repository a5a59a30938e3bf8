/*
 * Binds a proximity entry to one clock-time label, looked up once in the constructor. setData
 * fills it from the message display and builds a spoken variant of the time.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B2T2ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textTime;

    public B2T2ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textTime = (TextView) view.findViewById(R.id.text_time);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textTime.setText(data.messageDisplay);
        // Colons are spoken as hours, so "09:40" is read as "09 heures 40".
        textTime.setContentDescription(data.messageDisplay.replace(":", " heures "));
    }

}
