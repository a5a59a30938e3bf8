/*
 * Binds a proximity entry to a clock-time label and a message label, both found once at
 * construction. setData writes the time display and the message display, and gives the time a
 * spoken form.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B3T2ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textTime;
    public final TextView textRaw;

    public B3T2ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textTime = (TextView) view.findViewById(R.id.text_time);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textTime.setText(data.timeDisplay);
        textRaw.setText(data.messageDisplay);
        // Here the time label reads timeDisplay rather than messageDisplay. Its colon is spoken as
        // hours, so "08:30" is announced as "08 heures 30".
        textTime.setContentDescription(data.timeDisplay.replace(":", " heures "));
        textRaw.setContentDescription(data.messageDisplay);
    }

}
