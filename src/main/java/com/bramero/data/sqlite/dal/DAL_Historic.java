/*
 * Holds the table name and column name strings for the historics table: an id, origin and
 * destination values, and coordinates for each end. Unlike the other table classes here, it
 * defines no column array.
 */
package com.bramero.data.sqlite.dal;

public class DAL_Historic {
	public static final String HISTORIC_TABLE = "historics";
	
	public static final String HISTORIC_ID = "_id";
	public static final String HISTORIC_ORIGIN = "origin";
	public static final String HISTORIC_DESTINATION = "destination";
	public static final String HISTORIC_DEST_LON = "dest_lon";
	public static final String HISTORIC_DEST_LAT = "dest_lat";
    public static final String HISTORIC_ORIGIN_LON = "origin_lon";
    public static final String HISTORIC_ORIGIN_LAT = "origin_lat";
    public static final String HISTORIC_MEGALO_ID = "megalo_id";
	
}
