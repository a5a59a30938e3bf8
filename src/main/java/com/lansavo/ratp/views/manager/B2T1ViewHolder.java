/*
 * Binds a proximity entry to one minute label, looked up once from the inflated view. Each setData
 * call replaces its text with the entry's time display.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B2T1ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public TextView textMin;

    public B2T1ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);

        textMin = (TextView) view.findViewById(R.id.text_min);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textMin.setText(data.timeDisplay);
        // Appends " minutes" for accessibility, so a display of "12" is announced as "12 minutes".
        textMin.setContentDescription(data.timeDisplay + " minutes");
    }

}
