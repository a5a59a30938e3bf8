/*
 * Binds a proximity entry to two labels: a minute count and a free-text message. Both are looked
 * up once in the constructor. setData fills each label from its matching display field and gives
 * each a spoken description.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B3T1ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textRaw;
    public final TextView textMin;

    public B3T1ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);

        textMin = (TextView) view.findViewById(R.id.text_min);
        textRaw = (TextView) view.findViewById(R.id.text_raw);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textMin.setText(data.timeDisplay);
        textRaw.setText(data.messageDisplay);
        // Only the minute label gets a unit suffix, so "4" is read as "4 minutes" while the
        // message is read exactly as shown.
        textMin.setContentDescription(data.timeDisplay + " minutes");
        textRaw.setContentDescription(data.messageDisplay);
    }
}
