/*
 * Views of the status header row: last update text, state icon and loading indicator.
 */
package fr.bramero.mobile.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EquipmentStatusViewHolder implements EquipmentAdapter.ViewHolder {
    public TextView lastUpdateTxt;
    public ImageView updateStateImg;
    public View loader;
}
