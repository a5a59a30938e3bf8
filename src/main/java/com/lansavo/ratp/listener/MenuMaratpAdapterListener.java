/*
 * Declares click callbacks from a menu adapter for bookmarks, schedule bookmarks and alerts, each
 * of which can be added, opened or deleted, while bookmarks can also be edited.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;

public interface MenuMaratpAdapterListener {

    public void onClickAddBookmark();

    public void onClickItemBookmark(BookmarkCache cacheBookmark);

    public void onClickDeleteBookmark(BookmarkCache cacheBookmark);

    public void onClickDeleteBookmarkHomeWork(BookmarkCache cacheBookmark, int type);

    /**
     * Editing carries both the list position and an int type.
     */
    public void onClickEditBookmark(BookmarkCache cacheBookmark, int position, int type);

    public void onClickAddSchedule();

    public void onClickItemSchedule(ScheduleBookmarkCache cacheScheduleBookmark);

    public void onClickDeleteSchedule(ScheduleBookmarkCache cacheScheduleBookmark);

    public void onClickItemAlert(AlertCache cacheAlert);

    public void onClickDeleteAlert(AlertCache cacheAlert);

    public void onClickAddAlert();
}
