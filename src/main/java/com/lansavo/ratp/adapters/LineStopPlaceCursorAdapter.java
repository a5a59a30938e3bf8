/*
 * Binds search-result cursor rows to item_menu_search rows and tells lines from stop places by
 * whether the cursor has a latitude column. Line rows get a large line icon. Stop rows get the
 * station picto and a strip of small group and line icons, built from two parallel
 * semicolon-separated columns. The search sequence stored by changeCursor is passed with each name
 * to TextUtils.bold.
 */
package com.lansavo.ratp.adapters;

import com.lansavo.ratp.util.IconManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.TextUtils;

/**
 * CursorAdapter utilisé pour afficher une liste de lignes et/ou d'arrêts
 * suivant la requête de recherche.
 */
public class LineStopPlaceCursorAdapter extends CursorAdapter {

    /**
     * Set before super.changeCursor so that rows rebound by the cursor swap use the new sequence.
     * It stays null when the cursor is changed only through the inherited methods.
     */
    private String mSearchSequence;

    public LineStopPlaceCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    public LineStopPlaceCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    public void changeCursor(Cursor cursor, String searchSequence) {
        mSearchSequence = searchSequence;
        super.changeCursor(cursor);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder)view.getTag();
        holder.name.setSingleLine();

        // Ligne ou Arrêt ?
        if (cursor.getColumnIndex("latitude") == -1) {
            // c'est une ligne
            holder.imgLine.setVisibility(View.VISIBLE);
            // A recycled row may still hold a stop's icon strip, so the strip is emptied for line
            // rows too.
            holder.lLines.removeAllViews();

            holder.imgLine.setImageDrawable(IconHelper.getLineIcon(mContext, cursor.getInt(cursor.getColumnIndex("group_of_lines_id")), cursor.getString(cursor.getColumnIndex("code")), IconManager.ICON_SIZE.LARGE));
            holder.name.setText(TextUtils.bold(cursor.getString(cursor.getColumnIndex("name")), mSearchSequence));

        } else {
            // c'est un arrêt

            holder.imgLine.setImageResource(R.drawable.picto_station);
            holder.name.setText(TextUtils.bold(cursor.getString(cursor.getColumnIndex("name")), mSearchSequence));

            final String lineCodes = cursor.getString(cursor.getColumnIndex("lineCodes"));
            final String lineGroups = cursor.getString(cursor.getColumnIndex("lineGroups"));

            // On nettoie la liste des lignes.
            holder.lLines.removeAllViews();

            // On génère une liste des lignes contenues à cette station.
            final String[] cdLns = lineCodes.split(";");
            // Codes and groups are paired by index. Both columns must split into at least as many
            // group entries as code entries, or the group lookup runs past the array.
            final String[] grLns = lineGroups.split(";");
            for (int i = 0; i < cdLns.length; i++) {
                if (i == 0 || !grLns[i].equals(grLns[i - 1])) {
                    // Ajout du logo du groupe correspondant à cette ligne.
                    final ImageView groupPicto = new ImageView(mContext);

                    groupPicto.setImageDrawable(IconHelper.getGroupIcon(mContext, Integer.parseInt(grLns[i]), IconManager.ICON_SIZE.SMALL));
                    if (i != 0) {
                        groupPicto.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dips_between_groups), 0, 0, 0);
                    }
                    holder.lLines.addView(groupPicto);
                }

                // Entries in group 3 show only the group icon and no line icon.
                if (Integer.parseInt(grLns[i]) != 3) {
                    // Ajout de l'icône de la ligne.
                    final ImageView lineView = new ImageView(mContext);
                    lineView.setImageDrawable(IconHelper.getLineIcon(mContext, Integer.parseInt(grLns[i]), cdLns[i], IconManager.ICON_SIZE.SMALL));
                    lineView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dips_between_lines), 0, 0, 0);
                    holder.lLines.addView(lineView);
                }
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup root) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates against root without attaching to it. The ViewHolder stored in the tag spares
        // bindView from repeating its findViewById calls.
        final View res = inflater.inflate(R.layout.item_menu_search, root, false);

        final ViewHolder holder = new ViewHolder();
        holder.imgLine = (ImageView)res.findViewById(R.id.imageViewLine);
        holder.name = (TextView)res.findViewById(R.id.name);
        holder.lLines = (LinearLayout)res.findViewById(R.id.llLines);
        res.setTag(holder);

        return res;
    }

    private class ViewHolder {
        ImageView imgLine;
        TextView name;
        LinearLayout lLines;
    }
}
