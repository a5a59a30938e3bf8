package com.lansavo.ratp.sync;

import android.content.ContentResolver;

import org.json.JSONArray;

/**
 * This class is a simple MergeFavoritesTool that matches with an action to
 * remove all local favorites and keep all the server favorites.
 * 
 */
public class MergeFavoriteDownloadOnlyTool extends MergeFavoriteTool
{

    @Override
    protected JSONArray readDataChoice( ContentResolver resolver, FavoriteMerger merger )
    {
        // Sends an empty array for every type; the local favorites are then wiped and replaced by
        // the server's data.
        return new JSONArray();
    }
}
