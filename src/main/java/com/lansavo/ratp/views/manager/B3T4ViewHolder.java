/*
 * Binds a proximity entry to a message label and a clock-time label, both looked up once in the
 * constructor. setData writes both texts but gives a spoken rewrite only to the time.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B3T4ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textRaw;
    public final TextView textTime;

    public B3T4ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);

        textRaw = (TextView) view.findViewById(R.id.text_raw);
        textTime = (TextView) view.findViewById(R.id.text_time);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textTime.setText(data.timeDisplay);
        textRaw.setText(data.messageDisplay);
        // "23:15" is announced as "23 heures 15".
        textTime.setContentDescription(data.timeDisplay.replace(":", " heures "));
        // Clearing the description removes any value left by a previous bind, so accessibility
        // services fall back to the label's visible text.
        textRaw.setContentDescription(null);
    }

}
