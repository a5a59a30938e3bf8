/*
 * Builds one alert record per JSON object through a single reused instance. beginObject creates it
 * if absent and clears deleted, setData fills one field per known key, and finishObject adds it to
 * the alerts list. finishObject then drops the reference so the next object starts fresh. The
 * unicity key joins the schedule fields but leaves out id and deleted, so alerts with the same
 * line, days and hours share a key whatever their ids.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;

public class AlertsExtractor implements IObjectExtractor {
	
	public static class ExtractedAlert {
		public String id;
		public boolean deleted;
	    public String line;
	    public String days;
	    public String startHour;
	    public String endHour;
	    public String startHourB;
	    public String endHourB;
	    
	    public String toString()
	    {
	    	// Values are inserted as they are, so a null field prints as "null" between quotes.
	    	return  "{" +
					"\"id\" : " +
					"\"" +
						this.id +
					"\"," +
					"\"deleted\" : " +
					this.deleted +
					"," +
		    		"\"line\" : " +
		    		"\"" +
		    			this.line +
		    		"\"," +
		    		"\"days\" : " +
		    		"\"" +
		    			this.days +
		    		 "\"," +
		    		"\"startHour\" : " +
		    		"\"" +
		    			this.startHour +
		    		"\"," +
		    		"\"endHour\" : " +
		    		"\"" +
		    			this.endHour +
		    		"\"," +
		    		"\"startHourB\" : " +
		    		"\"" +
		    			this.startHourB +
		    		"\"," +
		    		"\"endHourB\" : " +
		    		"\"" +
		    			this.endHourB +
		    		"\"" +
		    		"}" ;
	    }
	}

	private ExtractedAlert tmp = null;

	@Override
	public void beginObject() {
		if (tmp == null) 
			this.tmp = new ExtractedAlert();
		// Resetting here makes an object with no deleted key count as not deleted.
		this.tmp.deleted = false;
	}

	/**
	 * Returns false for an unknown key without reading its value, leaving the reader on it;
	 * beginObject must run first, since tmp is null otherwise.
	 */
	@Override
	public boolean setData(String key, JsonReader reader) throws IOException {
		if ("id".equals(key)) {
			this.tmp.id = reader.nextString();
	    } 
	    else
	    if ("line".equals(key)) {
	    	this.tmp.line = reader.nextString();
	    }
	    else
	    if ("days".equals(key)) {
	    	// days arrives as a JSON array of integers but is stored as text.
	    	this.tmp.days = extractDates(reader);
	    }
	    else
	    if ("start_hour".equals(key)) {
	    	this.tmp.startHour = reader.nextString();
	    }
	    else
	    if ("end_hour".equals(key)) {
	    	this.tmp.endHour = reader.nextString();
	    }
	    else
	    if ("start_hour_b".equals(key)) {
	    	this.tmp.startHourB = reader.nextString();
	    }
	    else
	    if ("end_hour_b".equals(key)) {
	    	this.tmp.endHourB = reader.nextString();
	    }
	    else
	    if ("deleted".equals(key)) {
	    	this.tmp.deleted = reader.nextBoolean();
	    }
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Turns a JSON int array into compact text, e.g. [1, 3, 5] becomes "[1,3,5]"; isFirst puts
	 * commas only between items, and an empty array gives "[]".
	 */
	public String extractDates(JsonReader reader) throws IOException {
		StringBuilder res = new StringBuilder();
		boolean isFirst = true;
		reader.beginArray();
		res.append('[');
		while (reader.hasNext()) {
			if (!isFirst) res.append(",");
			res.append(reader.nextInt());
			isFirst = false;
		}
		
		reader.endArray();
		res.append(']');
		return res.toString();
	}

	@Override
	public void finishObject(MergeReader.ExtractedDatas extractedDatas) {
		extractedDatas.alerts.add(this.tmp);
		this.tmp = null;
	}

	@Override
	public String unicityDataKey() {
		// Example: line "A", days "[1,2]", hours "07:00", "09:00", "17:00", "19:00" gives
		// "A|[1,2]|07:00|09:00|17:00|19:00|", with a trailing separator.
		return new StringBuilder(this.tmp.line).append('|').append(this.tmp.days).append('|').append(this.tmp.startHour).append('|').append(this.tmp.endHour).append('|').append(this.tmp.startHourB).append('|').append(this.tmp.endHourB).append('|').toString();
	}

	@Override
	public String getMegaloId() {
		return tmp.id;
	}

}
