/*
 * Reads saved bookmarks and search history from the database (both called with false) and returns
 * them under "bookmarks_list" and "search_history_list". The history is capped at a size given in
 * the request.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.data.DatabaseManager;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.List;

public class GetFavoritesWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        List<Bookmark> bookmarksList = DatabaseManager.getInstance(context).getBookmarks(false);
        List<SearchBookmark> searchHistoryList = DatabaseManager.getInstance(context).getSearchHistory(false);
        int searchHistoryListMaxSize = request.getInt("search_history_list_max_size");

        Bundle resultData = new Bundle();

        // The casts assume DatabaseManager returns ArrayList instances; any other List type fails
        // here with ClassCastException.
        resultData.putParcelableArrayList("bookmarks_list", (ArrayList<? extends Parcelable>) bookmarksList);

        // Example: 12 history entries with a maximum of 10 keep entries 0 to 9, and 10 or fewer
        // entries are returned whole. subList is only a view, so it is copied into a new
        // ArrayList, as putParcelableArrayList requires. A negative maximum makes subList throw.
        if (searchHistoryList.size() > searchHistoryListMaxSize) {
            ArrayList<SearchBookmark> maxSearchHistoryList = new ArrayList<SearchBookmark>(
                    searchHistoryList.subList(0, searchHistoryListMaxSize));
            resultData.putParcelableArrayList("search_history_list", maxSearchHistoryList);
        } else {
            resultData.putParcelableArrayList("search_history_list",
                    (ArrayList<? extends Parcelable>) searchHistoryList);
        }

        return resultData;
    }
}
