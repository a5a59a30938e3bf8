package com.lansavo.ratp.db.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import java.util.ArrayList;
import java.util.List;

import fr.bramero.mobile.tools.utils.L;

/**
 * The car-sharing stations (AUTOLIB points of interest) kept across a map data update: read from the old database
 * so that they can be written into the new one.
 */
public class Poi {

    public static final String name = "poi";

    public static final String[] UFI = {"_id"};

    public static final String[] TO_COPY = {"_id", "name", "name_normalized", "latitude", "longitude", "type", "api_id"};

    /**
     * The AUTOLIB points of the database, or null when the query fails; with isOptimizedMode, also null when the
     * table holds no duplicate to drop (nothing to copy).
     */
    public static List<com.lansavo.ratp.bo.Poi> extractDataFromDB(final SQLiteDatabase db, final boolean isOptimizedMode) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(name, TO_COPY, UFI) + " AND type = ?",
                    new String[] {String.valueOf(com.lansavo.ratp.bo.Poi.TYPE.AUTOLIB.typeValue)});
        } catch (SQLiteException e) {
            L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e);
        }
        if (cursor == null) {
            return null;
        }
        if (isOptimizedMode) {
            int count = DatabaseManagerUtil.getCountOfElementsInTable(db, name);
            if (count == -1 || count == cursor.getCount()) {
                cursor.close();
                return null;
            }
        }
        final List<com.lansavo.ratp.bo.Poi> res = new ArrayList<>();
        final ColumnsIndexCache indexes = new ColumnsIndexCache(cursor);
        while (cursor.moveToNext()) {
            com.lansavo.ratp.bo.Poi poi = new com.lansavo.ratp.bo.Poi();
            poi.setId(indexes.getInt("_id"));
            poi.setName(indexes.getString("name"));
            poi.setNormalizedName(indexes.getString("name_normalized"));
            poi.setLatitude(indexes.getDouble("latitude"));
            poi.setLongitude(indexes.getDouble("longitude"));
            poi.setType(indexes.getInt("type"));
            poi.setApiId(indexes.getString("api_id"));
            res.add(poi);
        }
        cursor.close();
        return res;
    }
}
