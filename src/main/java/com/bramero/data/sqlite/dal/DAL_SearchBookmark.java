/*
 * Holds the table name and column name strings for the search_bookmarks table, which keeps a
 * search type next to a type, value, name and coordinates; no column array is defined.
 */
package com.bramero.data.sqlite.dal;

public class DAL_SearchBookmark {
	public static final String SEARCH_BOOKMARK_TABLE = "search_bookmarks";
	
	public static final String SEARCH_BOOKMARK_ID = "_id";
	public static final String SEARCH_BOOKMARK_SEARCH_TYPE = "search_type";
	public static final String SEARCH_BOOKMARK_TYPE = "type";
	public static final String SEARCH_BOOKMARK_VALUE = "value"; 
	public static final String SEARCH_BOOKMARK_NAME = "name";
    public static final String SEARCH_BOOKMARK_DELETED = "deleted";
    /**
     * Latitude and longitude are stored under the short column names lat and long.
     */
    public static final String SEARCH_BOOKMARK_LATITUDE = "lat";
    public static final String SEARCH_BOOKMARK_LONGITUDE = "long";
    public static final String SEARCH_BOOKMARK_MEGALO_ID = "megalo_id";

}
