/*
 * Holds the table name and column name strings for the alerts table, plus an array grouping most
 * of those names for use together.
 */
package com.bramero.data.sqlite.dal;

public class DAL_Alert {
	public static final String ALERT_TABLE = "alerts";
	
	public static final String ALERT_ID = "_id";	
	public static final String ALERT_ORDER = "ordre";
	public static final String ALERT_LINE = "line";
	public static final String ALERT_DAYS = "days";
	public static final String ALERT_START_HOUR = "start_hour";
    public static final String ALERT_END_HOUR = "end_hour";
	public static final String ALERT_START_HOUR_B = "start_hour_b";
    public static final String ALERT_END_HOUR_B = "end_hour_b";
	public static final String ALERT_DELETED = "deleted";
    public static final String ALERT_MEGALO_ID = "megalo_id";
    public static final String ALERT_DIRTY = "dirty";
	
	/**
	 * Holds nine of the eleven column names, in this order; the two _b hour columns are not in it.
	 */
	public static final String[] ALERT_COLUMNS = new String[] {ALERT_ID, ALERT_ORDER, ALERT_LINE, ALERT_DAYS, ALERT_START_HOUR, ALERT_END_HOUR, ALERT_DELETED, ALERT_MEGALO_ID, ALERT_DIRTY};	
}
