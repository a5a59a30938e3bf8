/*
 * Maps the local alerts table to and from the sync layer. extractDataFromDB reads distinct rows
 * straight from a SQLiteDatabase into Alert objects, and the small static helpers read or change
 * single rows through the ContentResolver and RATPProvider's alerts URI. The FavoriteMerger
 * methods turn rows into JSON for upload and write downloaded alerts back. The upload side selects
 * rows by the megalo_id, deleted and dirty columns that delete and update set, so a local change
 * is picked up by the next readDatas call. writeDatas reuses one ContentValues given by the
 * caller, clears it after every write, and gives each inserted row an ordre one above the current
 * maximum.
 */
package com.lansavo.ratp.db.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.sync.MergeFavoriteTool;
import com.lansavo.ratp.sync.MergeReader;
import com.lansavo.ratp.sync.jsondatas.AlertsExtractor;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Définition des colonnes de Alerts.
 */
public class Alerts implements MergeFavoriteTool.FavoriteMerger {

    /** {@inheritDoc} */
    @Override
    public String getMergeKeyName() {
        // The merge key is the table name itself, "alerts", whereas Historics returns a key that
        // differs from its table name.
        return name;
    }
    /**
     * Nom de la table pour cet objet
     */
    public static final String name = "alerts";
    /** tupple des colones contraintes */
    public static final String[] UFI = {"line", "days", "start_hour", "end_hour"};
    /** Tupple des colones d'où nous allons lire les information */
    public static final String[] TO_COPY = {"megalo_id",
            "line", "days", "start_hour", "end_hour",
            "deleted", "ordre"};

    /**
     * Méthode permetant l'extraction des données depuis une base SQLITE.
     *
     * @param db L'instance de la base de données.
     * @param isOptimizedMode Activation du mode optimisé, qui compare le nombre d'éléments de la table au nombre
     * d'éléments uniques.
     * @return La liste des Alert lues dans la base, ou null.
     */
    public static List<Alert> extractDataFromDB(final SQLiteDatabase db, final boolean isOptimizedMode) {
        // Starts as an empty list so a query with no rows yields an empty list, while a failed
        // query or the optimized shortcut below yields null.
        List<Alert> res = new ArrayList<Alert>();
        Cursor cursorAlerts = null;

        try {
            // The query text is built from the table name, the columns of TO_COPY and the
            // constraint columns of UFI; a SQLiteException is logged and leaves the cursor null,
            // which turns into a null result.
            cursorAlerts = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(name, TO_COPY, UFI), null);
        } catch (SQLiteException e) {
            L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e);
        }

        if (cursorAlerts == null) {
            res = null;

        } else {
            if (isOptimizedMode) {
                // In optimized mode the table's total row count is compared with the rows the
                // query returned: 5 in the table and 5 returned means nothing to add, so the
                // cursor is closed and null returned; 7 against 5 goes on to build a list of 5
                // alerts. A count of -1 also returns null.
                int count = DatabaseManagerUtil.getCountOfElementsInTable(db, name);
                if (count == -1 || count == cursorAlerts.getCount()) {
                    // aucun besoin d'ajouter les alerts on s'arrête là.
                    cursorAlerts.close();
                    return null;
                }
            }

            // Values are then read by column name through a cache built over this cursor rather
            // than by fixed positions.
            final ColumnsIndexCache cursorAlertsIndexs = new ColumnsIndexCache(cursorAlerts);

            while (cursorAlerts.moveToNext()) {

                int id = cursorAlertsIndexs.getInt("megalo_id");
                String line = cursorAlertsIndexs.getString("line");
                String days = cursorAlertsIndexs.getString("days");
                String start_hour = cursorAlertsIndexs.getString("start_hour");
                String end_hour = cursorAlertsIndexs.getString("end_hour");
                // Only a stored 1 counts as deleted; any other value gives false.
                boolean isDeleted = (cursorAlertsIndexs.getInt("deleted") == 1);
                int order = cursorAlertsIndexs.getInt("ordre");

                // Each cursor row becomes one Alert, in cursor order.
                res.add(new Alert(id, line, days, start_hour, end_hour, isDeleted, order));
            }
            cursorAlerts.close();
        }

        return res;
    }

    /**
     * Returns the current highest ordre read from the single row of the max(ordre) query, or null
     * when the provider returns no cursor; unlike writeDatas, no 1 is added here.
     */
    public static Integer getNewOrderValue(ContentResolver cr) {
        Cursor cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
        Integer order = null;
        if (cursor != null) {
            cursor.moveToNext();
            order = cursor.getInt(0);
            cursor.close();
        }
        return order;
    }

    /**
     * Récupère l'id megalo par rapport à un id local.
     *
     * @param cr
     * @param id
     * @return l'id megalo, -1 si l'alerte n'existe pas, 0 si la requête a échoué.
     */
    public static int getMegaloIdForId(ContentResolver cr, int id) {
        // The local id is an int concatenated into the selection. A missing row gives -1, a null
        // cursor leaves 0, and otherwise the stored megalo_id is returned, which can itself be 0,
        // as for the local rows writeDatas inserts.
        Cursor cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"megalo_id"}, "_id = " + id, null, null);
        int res = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                res = cursor.getInt(cursor.getColumnIndex("megalo_id"));
            } else {
                res = -1;
            }
            cursor.close();
        }
        return res;
    }

    /**
     * delete an alert depending on its id.
     *
     * @param cr
     * @param id l'id locale de l'alerte à supprimer individuellement
     */
    public static void definitiveDelete(ContentResolver cr, int id) {
        // Removes the row matched on its local _id, going through the alerts URI with a "true"
        // segment, whereas delete and update go through a "false" segment.
        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));
        cr.delete(uri, "_id = " + id, null);
    }

    /**
     * Passe le flag d'une alerte en supprimé.
     *
     * @param cr
     * @param megaloId l'id megalo de l'alerte à supprimer individuellement
     */
    public static void delete(ContentResolver cr, final int megaloId /* id megalo */) {
        ContentValues values = new ContentValues();
        // Only the flag is set and the row stays, so readDatas, which selects deleted = 1, reports
        // the deletion on the next sync.
        values.put("deleted", Integer.toString(1));
        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(false));
        // Every row carrying this megalo_id is flagged, not just one.
        cr.update(uri, values, "megalo_id = " + megaloId, null);
    }

    /**
     * Met à jour les informations contenu dans une alerte donnée
     *
     * @param cr
     * @param id
     * @param days
     * @param beginHour
     * @param endHour
     */
    public static void update(ContentResolver cr, final int id /* id local */, final String days, final String beginHour,
            final String endHour) {
        ContentValues values = new ContentValues();
        values.put("days", days);
        values.put("start_hour", beginHour);
        values.put("end_hour", endHour);
        // Setting dirty makes the row match readDatas' dirty = 1 condition, so the edit is
        // uploaded on the next sync.
        values.put("dirty", 1);

        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(false));
        // The local id goes into the path as alerts/false/<id> instead of into a selection, which
        // is why the selection passed is null.
        uri = Uri.withAppendedPath(uri, Integer.toString(id));
        cr.update(uri, values, null, null);
    }

    /**
     * Builds one JSON object per matching row. addAll leaves out every "id" so all rows go up as
     * new, and deleteAll marks every object deleted. Text in days that does not parse ends the
     * read with null, and the cursor is closed in finally on every path, including that early
     * return.
     */
    private static JSONArray readDatasFromDB(final ContentResolver cr, final String requestConditions,
            final boolean deleteAll, final boolean addAll) {
        JSONArray res = new JSONArray();
        Cursor cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, null, requestConditions, null, null);
        if (cursor == null) {
            res = null;
        } else {
            final ColumnsIndexCache cCache = new ColumnsIndexCache(cursor);
            try {
                while (cursor.moveToNext()) {
                    JSONObject alert = new JSONObject();
                    int megaloId = cursor.getInt(cursor.getColumnIndex("megalo_id"));
                    // Only a positive megalo_id is sent as "id"; 0 marks a row that has never been
                    // synchronised.
                    if (!addAll && megaloId > 0) {
                        alert.put("id", megaloId);
                    }
                    alert.put("line", cCache.getString("line"));
                    // days is stored as JSON array text and sent as a real array; a value that
                    // does not parse throws JSONException.
                    alert.put("days", new JSONArray(cCache.getString("days")));
                    alert.put("start_hour", cCache.getString("start_hour"));
                    alert.put("end_hour", cCache.getString("end_hour"));

                    String startHourB = cCache.getString("start_hour_b");
                    // An empty second range is sent as "00:00", the value writeDatas treats as no
                    // second range when it comes back.
                    if ("".equals(startHourB)) {
                        startHourB = "00:00";
                    }
                    alert.put("start_hour_b", startHourB);

                    String startEndB = cCache.getString("end_hour_b");
                    if ("".equals(startEndB)) {
                        startEndB = "00:00";
                    }
                    alert.put("end_hour_b", startEndB);

                    alert.put("deleted", deleteAll ? true : cCache.getInt("deleted") == 1);

                    // une alerte jamais synchronisée et supprimée n'est pas envoyée
                    if (addAll || alert.has("id") || !alert.optBoolean("deleted")) {
                        res.put(alert);
                    }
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
    public JSONArray readDatas(final ContentResolver cr) {
        // Uploads only rows changed locally: flagged deleted, never synchronised (megalo_id 0) or
        // edited (dirty). A new alert with megalo_id 0 and deleted 1 matches this condition but is
        // then dropped by the has-id test in readDatasFromDB.
        return readDatasFromDB(cr, "deleted = 1 OR megalo_id = 0 OR dirty = 1", false, false);
    }

    /** {@inheritDoc} */
    @Override
    public JSONArray readAllDatasToAdd(final ContentResolver cr) {
        // Sends every non-deleted alert without ids, as new alerts.
        return readDatasFromDB(cr, "deleted != 1", false, true);
    }

    /** {@inheritDoc} */
    @Override
    public JSONArray readAllDatasForDelete(final ContentResolver cr) {
        // Sends every alert known to the server, each marked deleted whatever its local flag.
        return readDatasFromDB(cr, "megalo_id != 0", true, false);
    }

    /** {@inheritDoc} */
    @Override
    public void writeDatas(final ContentResolver cr, ContentValues values, MergeReader.ExtractedDatas datas) {
        // An empty list writes nothing.
        if (datas.alerts.size() > 0) {
            for (AlertsExtractor.ExtractedAlert alert : datas.alerts) {
                // The server alert is first stored as received, with its id, its deleted flag and
                // an empty second range.
                values.put("megalo_id", alert.id);
                values.put("line", alert.line);
                values.put("days", alert.days);
                values.put("start_hour", alert.startHour);
                values.put("end_hour", alert.endHour);
                values.put("start_hour_b", "");
                values.put("end_hour_b", "");
                values.put("deleted", alert.deleted ? 1 : 0);
                // The maximum is read again before every insert so each new row, including the
                // split rows below, gets the next ordre: with a maximum of 4, the three rows
                // written for a split alert get 5, 6 and 7.
                Cursor cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
                int order = 0;
                if (cursor != null) {
                    cursor.moveToNext();
                    order = cursor.getInt(0);
                    cursor.close();
                }
                values.put("ordre", order + 1);
                cr.insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), values);
                // values is shared across iterations and must be emptied after each write, or keys
                // from one row would carry into the next.
                values.clear();

                // une alerte à deux plages horaires est remplacée par deux alertes locales
                if (!TextUtils.isEmpty(alert.startHourB) && !TextUtils.isEmpty(alert.endHourB) && (!"00:00".equals(alert.startHourB)
                        || !"00:00".equals(alert.endHourB))) {

                    // A second range counts only when both ends are non-empty and not both
                    // "00:00": "17:00" to "19:00" splits the alert, "00:00" to "00:00" keeps one
                    // row. The server row just inserted is then flagged deleted, matched by its
                    // megalo_id.
                    values.put("deleted", 1);
                    cr.update(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), values, "megalo_id"
                            + " = " + alert.id, null);
                    values.clear();

                    // First replacement row holds the main range with megalo_id 0, so readDatas
                    // later uploads it as a new alert.
                    values.put("megalo_id", 0);
                    values.put("line", alert.line);
                    values.put("days", alert.days);
                    values.put("start_hour", alert.startHour);
                    values.put("end_hour", alert.endHour);
                    values.put("start_hour_b", "");
                    values.put("end_hour_b", "");
                    values.put("deleted", 0);
                    cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
                    order = 0;
                    if (cursor != null) {
                        cursor.moveToNext();
                        order = cursor.getInt(0);
                        cursor.close();
                    }
                    values.put("ordre", order + 1);
                    cr.insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), values);
                    values.clear();

                    // Second replacement row makes the B range the main range of its own alert,
                    // again with megalo_id 0.
                    values.put("megalo_id", 0);
                    values.put("line", alert.line);
                    values.put("days", alert.days);
                    values.put("start_hour", alert.startHourB);
                    values.put("end_hour", alert.endHourB);
                    values.put("start_hour_b", "");
                    values.put("end_hour_b", "");
                    values.put("deleted", 0);
                    cursor = cr.query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
                    order = 0;
                    if (cursor != null) {
                        cursor.moveToNext();
                        order = cursor.getInt(0);
                        cursor.close();
                    }
                    values.put("ordre", order + 1);
                    cr.insert(Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true)), values);
                }
            }
        }
    }
}
