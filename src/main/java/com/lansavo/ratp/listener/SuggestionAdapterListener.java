/*
 * Declares click callbacks from a suggestion list adapter, one per row kind: address, line,
 * station, point of interest, the user's position, bookmarks and search bookmarks.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;
import com.lansavo.ratp.onyourmap.PointOfInterest;

public interface SuggestionAdapterListener {

    public void onClickAddress(SuggestCache cacheSuggest);

    public void onClickLine(LineCache cacheLine);

    public void onClickStation(StopAreaCache cacheStopArea);

    public void onClickPointOfInterest(PointOfInterest pointOfInterest);

    public void onClickMyPosition();

    public void onClickBookmark(BookmarkCache cacheBookmark);

    /**
     * Deletes pass the row position; home and work bookmark deletes pass an int type instead.
     */
    public void onClickDeleteBookmark(BookmarkCache cacheBookmark, int position);

    public void onClickDeleteBookmarkHomeWork(BookmarkCache cacheBookmark, int type);

    public void onClickEditBookmark(BookmarkCache cacheBookmark, int position, int type);

    public void onClickSearchBookmark(SearchBookmarkCache bookmark);

    public void onClickDeleteSearchBookmark(SearchBookmarkCache bookmark, int position);

    /**
     * Editing a search bookmark passes its search type rather than a position.
     */
    public void onClickEditSearchBookmark(SearchBookmarkCache bookmark, int searchType);
}
