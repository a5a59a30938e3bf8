/*
 * Binds a proximity entry to a single minute-count label. The constructor looks the label up once,
 * and each setData call copies the time display into it.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B1T1ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final TextView textMin;

    public B1T1ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);
        textMin = (TextView) view.findViewById(R.id.text_min);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
        textMin.setText(data.timeDisplay);
        // The spoken form adds a unit after the number, so "3" is announced as "3 minutes".
        textMin.setContentDescription(data.timeDisplay + " minutes");
    }

}
