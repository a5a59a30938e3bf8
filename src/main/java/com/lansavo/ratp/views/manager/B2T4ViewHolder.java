/*
 * Holder for a template that shows only an image, looked up once at construction. setData ignores
 * the entry's data, so binding leaves the view as the layout inflated it.
 */
package com.lansavo.ratp.views.manager;

import android.view.View;
import android.widget.ImageView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

public class B2T4ViewHolder extends ProximityTemplateViewManager.ViewHolder {
    public final ImageView imageMore;

    public B2T4ViewHolder(PROXIMITY_TEMPLATE type, View view) {
        super(type, view);

        imageMore = (ImageView) view.findViewById(R.id.image_more);
    }

    public void setData(ProximityTemplateType.ProximityFinalType data) {
    }
}
