/*
 * Holds the table name and column name strings for the bookmarks table, plus an array of every
 * column.
 */
package com.bramero.data.sqlite.dal;

public class DAL_Bookmark {
	public static final String BOOKMARK_TABLE = "bookmarks";
	
	public static final String BOOKMARK_ID = "_id";
	public static final String BOOKMARK_TYPE = "type";
	public static final String BOOKMARK_VALUE = "value"; 
	public static final String BOOKMARK_NAME = "name";
	public static final String BOOKMARK_DELETED = "deleted";
    public static final String BOOKMARK_MEGALO_ID = "megalo_id";
    public static final String BOOKMARK_IS_HOME = "is_home";
    public static final String BOOKMARK_IS_WORK = "is_work";
    public static final String BOOKMARK_ORDRE = "ordre";
	
	/**
	 * Lists all nine column constants in declaration order, so it can be used whole as the set of
	 * bookmark columns.
	 */
	public static final String[] BOOKMARK_COLUMNS = new String[] {BOOKMARK_ID, BOOKMARK_TYPE, BOOKMARK_VALUE, BOOKMARK_NAME, BOOKMARK_DELETED, BOOKMARK_MEGALO_ID, BOOKMARK_IS_HOME, BOOKMARK_IS_WORK, BOOKMARK_ORDRE};
}
