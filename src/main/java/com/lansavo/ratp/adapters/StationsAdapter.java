/*
 * Fills the station rows of a paginated list, whose loader row and item inflation PaginatedAdapter
 * takes care of. Each row shows the stop place's name and the icon of the first line in its line
 * list.
 */
package com.lansavo.ratp.adapters;

import com.lansavo.ratp.util.IconManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;

public class StationsAdapter extends PaginatedAdapter<StopPlace> {

    /**
     * Constructeur.
     * @param context Le context
     * @param loaderLayoutResource L'id du layout representant un loader
     */
    public StationsAdapter(Context context, int loaderLayoutResource) {
        super(context, loaderLayoutResource);
    }

    @Override
    protected int getItemViewResource() {
        // Layout inflated for each station row. fillItemView looks up ico_ligne and station_name
        // in it.
        return R.layout.item_liste_station;
    }

    @Override
    protected View fillItemView(Context context, View convertView, StopPlace stopPlace) {
        // Only the first line is shown, so each stop place needs at least one line. With an empty
        // list, get(0) throws.
        final Line ligne = stopPlace.getLines().get(0);

        final ImageView ivLine = (ImageView) convertView.findViewById(R.id.ico_ligne);
        ivLine.setImageDrawable(IconHelper.getLineIcon(mContext, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
        ivLine.setContentDescription(ligne.getName());

        ((TextView) convertView.findViewById(R.id.station_name)).setText(stopPlace.getName());

        return convertView;
    }
}
