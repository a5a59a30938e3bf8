/*
 * Holds the names for two related tables: stoparea, with a name, a normalized name, coordinates
 * and x/y values, and stoppoint_in_direction, whose rows carry coordinates plus the ids of a stop
 * area, a line and a direction. Each table has its own array of all its columns.
 */
package com.bramero.data.sqlite.dal;

public class DAL_Stoparea {
	public static final String STOPAREA_TABLE = "stoparea";
	
	public static final String STOPAREA_ID = "_id";	
	public static final String STOPAREA_NAME = "name";
	public static final String STOPAREA_LATITUDE = "latitude";
	public static final String STOPAREA_LONGITUDE = "longitude";
    public static final String STOPAREA_NAME_NORMALIZED = "name_normalized";
    public static final String STOPAREA_X = "x";
    public static final String STOPAREA_Y = "y";
	
	/**
	 * Both tables use "_id" as their key, so a join over them needs table-qualified names to tell
	 * the ids apart.
	 */
	public static final String STOPPOINT_TABLE = "stoppoint_in_direction";
	public static final String STOPPOINT_ID = "_id";
	public static final String STOPPOINT_LATITUDE = "latitude";
	public static final String STOPPOINT_LONGITUDE = "longitude";	
	public static final String STOPPOINT_STOPAREA_ID = "stoparea_id";
	public static final String STOPPOINT_LINE_ID = "line_id";
	public static final String STOPPOINT_DIRECTION_ID = "direction_id";
	
	/**
	 * Each array lists every column of its table in declaration order.
	 */
	public static final String[] STOPPOINT_COLUMNS = new String[] {STOPPOINT_ID, STOPPOINT_LATITUDE, STOPPOINT_LONGITUDE, STOPPOINT_STOPAREA_ID, STOPPOINT_LINE_ID, STOPPOINT_DIRECTION_ID};	
	public static final String[] STOPAREA_COLUMNS = new String[] {STOPAREA_ID, STOPAREA_NAME, STOPAREA_LATITUDE, STOPAREA_LONGITUDE, STOPAREA_NAME_NORMALIZED,STOPAREA_X, STOPAREA_Y};	
}
