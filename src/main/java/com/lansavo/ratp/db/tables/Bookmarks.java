/*
 * Maps the local bookmarks table to and from the sync layer, following the same pattern as Alerts.
 * extractDataFromDB reads distinct rows from a SQLiteDatabase into Bookmark objects, the readers
 * turn provider rows into JSON for upload, and writeDatas inserts downloaded bookmarks. Unlike
 * Alerts, readDatas takes every row, and writeDatas skips some values before giving each inserted
 * row an ordre one above the current maximum.
 */
package com.lansavo.ratp.db.tables;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.sync.MergeFavoriteTool;
import com.lansavo.ratp.sync.MergeReader;
import com.lansavo.ratp.sync.jsondatas.BookmarksExtractor;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.DatabaseManagerUtil;

import fr.bramero.mobile.tools.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FavoriteMerger for bookmarks; unlike Alerts it has no helpers for single rows, and its merge key
 * is the table name, "bookmarks".
 */
public class Bookmarks implements MergeFavoriteTool.FavoriteMerger {
    public static final String name = "bookmarks";

    /** tupple des colones contraintes */
    public static final String[] UFI = {"type", "value", "name"};

    /** Tupple des colones d'ou nous allons lire les information */
    public static final String[] TO_COPY = {"megalo_id", "deleted", "is_home", "is_work", "name", "value", "type",
            "ordre"};

    /**
     * Same flow as Alerts.extractDataFromDB: null on a failed query or when, in optimized mode,
     * the table count is -1 or equals the number of distinct rows; otherwise a list built from
     * those rows.
     */
    public static List<Bookmark> extractDataFromDB(final SQLiteDatabase db, final boolean isOptimizedMode) {
        List<Bookmark> res = new ArrayList<Bookmark>();
        Cursor cursorBookmarks = null;

        try {
            cursorBookmarks = db.rawQuery(DatabaseManagerUtil.selectUniqueDatasFrom(Bookmarks.name, TO_COPY, UFI), null);
        } catch (SQLiteException e) {
            L.e("SQLiteException: Erreur dans la rawQuery de la méthode extractDataFromDB()", e);
        }

        if (cursorBookmarks == null) {
            res = null;
        } else {
            if (isOptimizedMode) {
                final int count = DatabaseManagerUtil.getCountOfElementsInTable(db, Bookmarks.name);
                if (count == -1 || count == cursorBookmarks.getCount()) {
                    // aucun besoin d'ajouter les favoris on s'arrête là.
                    cursorBookmarks.close();
                    return null;
                }
            }

            final ColumnsIndexCache cursorBookmarksIndexs = new ColumnsIndexCache(cursorBookmarks);
            while (cursorBookmarks.moveToNext()) {
                // Each row is rebuilt inside its own try, so a row that throws, for instance while
                // converting the type text, is logged and skipped and the remaining rows are still
                // returned.
                try {
                    final int id = cursorBookmarksIndexs.getInt("megalo_id");
                    final boolean isDeleted = cursorBookmarksIndexs.getInt("deleted") == 1;
                    final boolean isHome = cursorBookmarksIndexs.getInt("is_home") == 1;
                    final boolean isWork = cursorBookmarksIndexs.getInt("is_work") == 1;
                    final String name = cursorBookmarksIndexs.getString("name");
                    final String value = cursorBookmarksIndexs.getString("value");
                    final String typeStr = cursorBookmarksIndexs.getString("type");
                    final int order = cursorBookmarksIndexs.getInt("ordre");

                    final Bookmark.BookmarkType type = Bookmark.BookmarkType.fromString(typeStr);

                    final Bookmark bookmark = new Bookmark(id, type, value, name, isDeleted, isHome, isWork, order, null);
                    res.add(bookmark);
                } catch (Exception e) {
                    Log.e("Bookmarks", "Erreur à la recréation du bookmark.", e);
                }
            }
            cursorBookmarks.close();
        }

        return res;
    }

    /** {@inheritDoc} */
    @Override
    public String getMergeKeyName() {
        return name;
    }

    /**
     * Same JSON building as in Alerts: a positive megalo_id becomes "id" unless addAll is set,
     * deleteAll forces "deleted" to true, and a JSONException returns null after the cursor is
     * closed in finally.
     */
    private static JSONArray readDatasFromDB(final ContentResolver cr, final String requestConditions, final boolean deleteAll,
            final boolean addAll) {
        JSONArray res = new JSONArray();
        Cursor cursor = cr.query(RATPProvider.BOOKMARK_CONTENT_URI, null, requestConditions, null, null);

        if (cursor == null) {
            res = null;
        } else {
            final ColumnsIndexCache cCache = new ColumnsIndexCache(cursor);

            try {
                while (cursor.moveToNext()) {
                    JSONObject bookmark = new JSONObject();

                    int megaloId = cursor.getInt(cCache.getIndex("megalo_id"));
                    if (!addAll && megaloId > 0) {
                        bookmark.put("id", megaloId);
                    }

                    bookmark.put("type", cCache.getString("type"));
                    bookmark.put("value", cCache.getString("value"));
                    bookmark.put("name", cCache.getString("name"));
                    bookmark.put("deleted", deleteAll ? true : cCache.getInt("deleted") == 1);
                    bookmark.put("is_home", cCache.getInt("is_home") == 1);
                    bookmark.put("is_work", cCache.getInt("is_work") == 1);

                    // un favori jamais synchronisé et supprimé n'est pas envoyé
                    if (addAll || bookmark.has("id") || !bookmark.optBoolean("deleted")) {
                        res.put(bookmark);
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
        // A null selection reads every bookmark; the filter in readDatasFromDB still drops rows
        // without an id that are flagged deleted, so with megalo_id 0 and 12 both deleted only 12
        // is sent.
        return readDatasFromDB(cr, null, false, false);
    }

    @Override
    public JSONArray readAllDatasForDelete(final ContentResolver cr) {
        // Every bookmark known to the server is sent, each marked deleted.
        return readDatasFromDB(cr, "megalo_id <> 0", true, false);
    }

    @Override
    public JSONArray readAllDatasToAdd(final ContentResolver cr) {
        // Every non-deleted bookmark is sent without ids, as new.
        return readDatasFromDB(cr, "deleted <> 1", false, true);
    }

    @Override
    public void writeDatas(final ContentResolver cr, ContentValues values, MergeReader.ExtractedDatas datas) {
        // There is no size check as in Alerts; an empty list just skips the loop.
        for (BookmarksExtractor.ExtractedBookmark bookmark : datas.bookmarks) {
            final String valueStr = bookmark.value;
            // A value that is null or contains "|" or "{" is not stored at all.
            if (valueStr != null && !valueStr.contains("|") && !valueStr.contains("{")) {
                final Cursor cursor = cr.query(RATPProvider.BOOKMARK_CONTENT_URI, new String[]{"max(ordre)"}, null, null, null);
                // When the provider returns no cursor the bookmark is skipped entirely, since no
                // ordre can be computed.
                if (cursor != null) {
                    values.put("megalo_id", bookmark.id);
                    values.put("deleted", bookmark.deleted ? 0x1 : 0x0);
                    values.put("name", bookmark.name);
                    values.put("type", bookmark.type);
                    values.put("value", valueStr);
                    values.put("is_home", bookmark.isHome ? 1 : 0);
                    values.put("is_work", bookmark.isWork ? 1 : 0);
                    cursor.moveToNext();
                    final int order = cursor.getInt(0);
                    cursor.close();
                    // The new row goes after the current highest ordre, for example 8 when the
                    // maximum is 7.
                    values.put("ordre", order + 1);
                    cr.insert(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values);
                    // values is filled only on this path, so clearing it here is enough to keep
                    // rows from sharing keys.
                    values.clear();
                }
            }
        }

    }
}
