/*
 * Holds the views of one failing-equipment row, so a recycled row needs no further lookups.
 */
package fr.bramero.mobile.equipment;

import android.widget.ImageView;
import android.widget.TextView;

public class EquipmentFailureViewHolder implements EquipmentAdapter.ViewHolder {
    public ImageView typeImg;
    public TextView betweenFirstTxt;
    public TextView betweenSecondTxt;
    public TextView restartTxt;
}
