/*
 * Holds the table name and column name strings for the schedule_bookmark table, whose rows link an
 * address, stop place, line and direction by id, plus an array of all columns.
 */
package com.bramero.data.sqlite.dal;

public class DAL_ScheduleBookmark {
	public static final String SCHEDULE_BOOKMARK_TABLE = "schedule_bookmark";
	
	public static final String SCHEDULE_BOOKMARK_ID = "_id";	
	public static final String SCHEDULE_BOOKMARK_ORDRE = "ordre";
	public static final String SCHEDULE_BOOKMARK_DIRECTION_ID = "direction_id";
	public static final String SCHEDULE_BOOKMARK_ADDRESS_ID = "address_id";		
	public static final String SCHEDULE_BOOKMARK_LINE_ID = "line_id";
	public static final String SCHEDULE_BOOKMARK_STOPPLACE_ID = "stopplace_id";
	public static final String SCHEDULE_BOOKMARK_DELETED = "deleted";
    public static final String SCHEDULE_BOOKMARK_MEGALO_ID = "megalo_id";
	
	/**
	 * Holds all eight names, but not in declaration order: address and stop place come before line
	 * and direction. Code that reads values by index must follow this order.
	 */
	public static final String[] SCHEDULE_BOOKMARK_COLUMNS = new String[] {SCHEDULE_BOOKMARK_ID, SCHEDULE_BOOKMARK_ORDRE, SCHEDULE_BOOKMARK_ADDRESS_ID, SCHEDULE_BOOKMARK_STOPPLACE_ID, SCHEDULE_BOOKMARK_LINE_ID, SCHEDULE_BOOKMARK_DIRECTION_ID, SCHEDULE_BOOKMARK_DELETED, SCHEDULE_BOOKMARK_MEGALO_ID};	
}
