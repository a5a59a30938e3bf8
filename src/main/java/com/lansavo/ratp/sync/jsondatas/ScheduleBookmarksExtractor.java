/*
 * Builds one schedule bookmark per JSON object, identified by line, station and direction. A
 * single reused instance is created by beginObject, filled by setData, and appended to the
 * schedule bookmarks list by finishObject, which then clears it.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;

public class ScheduleBookmarksExtractor implements IObjectExtractor {
	
	public static class ExtractedScheduleBookmark {
		public String id;
		public boolean deleted;
		public int lineId;
		public String stationId;
		public int directionId;
		
		public static String getUnicityKey(ExtractedScheduleBookmark d) {
			return d.lineId + "|" + d.stationId + "|" + d.directionId;
		}

	    public String toString()
	    {
	    	return  "{" +
					"\"id\" : " +
					"\"" +
						this.id +
					"\"," +
					"\"deleted\" : " +
					this.deleted +
					"," +
		    		"\"lineId\" : " +
		    		this.lineId +
		    		"," +
		    		"\"stationId\" : " +
		    		"\"" +
		    			this.stationId +
		    		"\"," +
		    		"\"directionId\" : " +
		    		this.directionId +
		    		"" +
		    		"}" ;
	    }
	}

	private ExtractedScheduleBookmark tmp = null;

	@Override
	public void beginObject() {
		if (tmp == null) 
			this.tmp = new ExtractedScheduleBookmark();
		this.tmp.deleted = false;
	}

	@Override
	public boolean setData(String key, JsonReader reader) throws IOException {
		if ("id".equals(key)) {
			this.tmp.id = reader.nextString();
	    } 
	    else
	    if ("line".equals(key)) {
	    	// line and direction arrive as strings; Integer.parseInt throws NumberFormatException
	    	// on text that is not a whole number, e.g. "12" gives 12 but "12a" throws.
	    	this.tmp.lineId = Integer.parseInt(reader.nextString());
	    }
	    else
	    if ("station".equals(key)) {
	    	this.tmp.stationId = reader.nextString();
	    }
	    else
	    if ("direction".equals(key)) {
	    	this.tmp.directionId = Integer.parseInt(reader.nextString());
	    }
	    else
	    if ("deleted".equals(key)) {
	    	this.tmp.deleted = reader.nextBoolean();
	    }
		else
		{
			// Unknown keys return false and leave their value unread.
			return false;
		}
		return true;
	}

	@Override
	public void finishObject(MergeReader.ExtractedDatas extractedDatas) {
		extractedDatas.scheduleBookmarks.add(this.tmp);
		this.tmp = null;
	}

	@Override
	public String unicityDataKey() {
		return ExtractedScheduleBookmark.getUnicityKey(this.tmp);
	}

	@Override
	public String getMegaloId() {
		// String.valueOf turns a null id into the text "null".
		return String.valueOf(tmp.id);
	}

}
