/*
 * Binds a proximity entry to a raw message label and a time label, both found once at
 * construction. setData copies the time and message displays into them and sets their spoken
 * descriptions.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B3T3ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textRaw;
    public final TextView textTime;

    public B3T3ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
        textTime = (TextView) view.findViewById(R.id.text_time);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textTime.setText(data.timeDisplay);
        textRaw.setText(data.messageDisplay);
        // Although the field is called textTime, its description treats the value as minutes: "7"
        // is read as "7 minutes", and no colon is replaced.
        textTime.setContentDescription(data.timeDisplay + " minutes");
        textRaw.setContentDescription(data.messageDisplay);
    }

}
