/*
 * Maps the local search history table to and from the sync layer. extractDataFromDB reads distinct
 * rows, keyed on origin and destination, from a SQLiteDatabase into Historic objects. The readers
 * turn provider rows into JSON, and writeDatas inserts downloaded entries. History rows carry no
 * deleted flag or ordre, so uploads send only entries never synchronised and nothing is ever sent
 * for deletion.
 */
package com.lansavo.ratp.db.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lansavo.ratp.bo.Historic;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.sync.MergeFavoriteTool;
import com.lansavo.ratp.sync.MergeReader;
import com.lansavo.ratp.sync.jsondatas.HistoricsExtractor;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Définition des colonnes de l'historique
 */
public class Historics implements MergeFavoriteTool.FavoriteMerger {

    /**
     * Nom de la table pour cet objet
     */
    public static final String name = "historics";

    /** tupple des colonnes contraintes */
    public static final String[] UFI = {"origin", "destination"};

    /** Tupple des colonnes d'où nous allons lire les information */
    public static final String[] TO_COPY = {"megalo_id", "origin", "destination",
        "origin_lat", "origin_lon",
        "dest_lat", "dest_lon"};

    /**
     * Méthode permettant l'extraction des données depuis une base SQLITE.
     *
     * @param db L'instance de la base de données.
     * @param isOptimizedMode Activation du mode optimisé, qui compare le nombre d'éléments de la table au nombre
     * d'éléments uniques.
     * @return La liste des Historic lus dans la base, ou null.
     */
    public static List<Historic> extractDataFromDB(final SQLiteDatabase db, final boolean isOptimizedMode) {
        // Same flow as the other tables: null on a failed query or when, in optimized mode, the
        // table count is -1 or equals the number of distinct rows; otherwise one Historic per
        // returned row.
        List<Historic> res = new ArrayList<Historic>();
        Cursor cursorHistorics = null;

        try {
            cursorHistorics = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(Historics.name, TO_COPY, UFI), null);
        } catch (SQLiteException e) {
            L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e);
        }

        if (cursorHistorics == null) {
            res = null;

        } else {
            if (isOptimizedMode) {
                final int count = DatabaseManagerUtil.getCountOfElementsInTable(db, Historics.name);
                if (count == -1 || count == cursorHistorics.getCount()) {
                    // aucun besoin d'ajouter les historics on s'arrête là.
                    cursorHistorics.close();
                    return null;
                }
            }

            final ColumnsIndexCache cursorHistoricsIndexs = new ColumnsIndexCache(cursorHistorics);

            while (cursorHistorics.moveToNext()) {

                final int id = cursorHistoricsIndexs.getInt("megalo_id");
                final String origin = cursorHistoricsIndexs.getString("origin");
                final String destination = cursorHistoricsIndexs.getString("destination");
                final double origin_lat = cursorHistoricsIndexs.getDouble("origin_lat");
                final double origin_lon = cursorHistoricsIndexs.getDouble("origin_lon");
                final double dest_lat = cursorHistoricsIndexs.getDouble("dest_lat");
                final double dest_lon = cursorHistoricsIndexs.getDouble("dest_lon");

                // Each row becomes one Historic, in cursor order, with its coordinates as doubles.
                res.add(new Historic(id, origin, destination, origin_lat, origin_lon, dest_lat, dest_lon));
            }
            cursorHistorics.close();
        }

        return res;
    }

    /** {@inheritDoc} */
    @Override
    public String getMergeKeyName() {
        // The merge key differs from the table name "historics".
        return "search_history";
    }

    @Override
    public JSONArray readDatas(final ContentResolver cr) {
        // Only rows never synchronised (megalo_id 0) are uploaded; as their id is 0, no "id" is
        // ever added on this path.
        return readDatasFromDB(cr, "megalo_id" + " = 0", false);
    }

    /**
     * One JSON object per row with no filtering on a deleted flag, unlike Alerts and Bookmarks. A
     * JSONException returns null, and the cursor is closed in finally on every path.
     */
    private static JSONArray readDatasFromDB(final ContentResolver cr, final String requestConditions, final boolean addAll) {
        JSONArray res = new JSONArray();
        Cursor cursor = cr.query(RATPProvider.HISTORICS_CONTENT_URI, null, requestConditions, null, null);

        if (cursor == null) {
            res = null;

        } else {
            final ColumnsIndexCache cCache = new ColumnsIndexCache(cursor);

            try {
                while (cursor.moveToNext()) {
                    JSONObject historic = new JSONObject();
                    int megaloId = cCache.getInt("megalo_id");

                    if (!addAll && megaloId > 0) {
                        historic.put("id", megaloId);
                    }

                    historic.put("origin", cCache.getString("origin"));
                    historic.put("destination", cCache.getString("destination"));
                    // Coordinates are sent as text under the short keys olat, olong, dlat and
                    // dlong; a latitude of 48.85 becomes "48.85".
                    historic.put("olat", Double.toString(cCache.getDouble("origin_lat")));
                    historic.put("olong", Double.toString(cCache.getDouble("origin_lon")));
                    historic.put("dlat", Double.toString(cCache.getDouble("dest_lat")));
                    historic.put("dlong", Double.toString(cCache.getDouble("dest_lon")));

                    res.put(historic);
                }
            } catch (JSONException e) {
                return null;
            } finally {
                cursor.close();
            }
        }
        return res;
    }

    /** {@inheritDoc} */
    @Override
    public JSONArray readAllDatasForDelete(final ContentResolver cr) {
        // Nothing is ever sent for deletion; the result is an empty array rather than null.
        return new JSONArray();
    }

    /** {@inheritDoc} */
    @Override
    public JSONArray readAllDatasToAdd(final ContentResolver cr) {
        // Sends every entry without ids, as new.
        return readDatasFromDB(cr, null, true);
    }

    /** {@inheritDoc} */
    @Override
    public void writeDatas(final ContentResolver cr, ContentValues values, MergeReader.ExtractedDatas datas) {
        for (HistoricsExtractor.ExtractedHistoric historic : datas.historics) {

            // No ordre is written here, unlike Alerts and Bookmarks; coordinates are stored from
            // the extracted fields as given.
            values.put("megalo_id", historic.id);
            values.put("origin", historic.origin);
            values.put("destination", historic.destination);
            values.put("origin_lat", historic.olat);
            values.put("origin_lon", historic.olong);
            values.put("dest_lat", historic.dlat);
            values.put("dest_lon", historic.dlong);

            // Each entry is inserted through the "true" URI, the same form Alerts and Bookmarks
            // use for inserts, and values is emptied before the next entry.
            cr.insert(Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI, Boolean.toString(true)), values);
            values.clear(); // remove all old values
        }
    }

}
