/*
 * Holds a text view used both by the summary header and by the footer.
 */
package fr.bramero.mobile.equipment;

import android.view.View;
import android.widget.TextView;

public class EquipmentWorkingStatusViewHolder implements EquipmentAdapter.ViewHolder {
    public TextView workingStatus;
    public View loader;
}
