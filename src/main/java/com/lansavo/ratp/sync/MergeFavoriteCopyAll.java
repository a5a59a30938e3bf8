package com.lansavo.ratp.sync;

import android.content.ContentResolver;

import org.json.JSONArray;

/**
 * This class is a simple MergeFavoriteskTool that matches with an action to copy
 * all local favorites to the server and keep all these ones.
 * 
 */
public class MergeFavoriteCopyAll extends MergeFavoriteTool
{

    @Override
    protected JSONArray readDataChoice( ContentResolver resolver, FavoriteMerger merger )
    {
        // Sends every local row, whatever its dirty flag, so the server keeps all local favorites.
        return merger.readAllDatasToAdd( resolver );
    }
}
