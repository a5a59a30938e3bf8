/*
 * Provides a static entry point for line searches, backed by the shared database singleton.
 */
package com.bramero.mobile.sqlite.dao;

import android.content.Context;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;

import java.util.ArrayList;

/**
 * Delegates line lookups to the DatabaseManager.
 */
public class DAO_Line {

    /**
     * The database singleton is fetched with the given context on every call.
     */
    public static ArrayList<Line> getLinesMatching(Context context, String searchString, int groupId) {
        return DatabaseManager.getInstance(context).getLinesMatching(searchString, groupId);
    }

}
