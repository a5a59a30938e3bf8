/*
 * Builds one history record per JSON object: an origin and a destination, with their coordinates
 * kept as strings. beginObject creates a single instance when none is in progress, and setData
 * fills it. finishObject appends it to the historics list and clears it, so the next object starts
 * empty. This record has no deleted flag to reset.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HistoricsExtractor implements IObjectExtractor {
	
	public static class ExtractedHistoric {
		public String id;
	    public String origin;
	    public String destination;
	    public String olat;
	    public String olong;
	    public String dlat;
	    public String dlong;

	    public String toString()
	    {
	    	return  "{" +
					"\"id\" : " +
					"\"" +
						this.id +
					"\"," +
		    		"\"origin\" : " +
		    		"\"" +
		    			this.origin +
		    		"\"," +
		    		"\"destination\" : " +
		    		"\"" +
		    			this.destination +
		    		 "\"," +
		    		"\"olat\" : " +
		    		"\"" +
		    			this.olat +
		    		"\"," +
		    		"\"olong\" : " +
		    		"\"" +
		    			this.olong +
		    		"\"," +
		    		"\"dlat\" : " +
		    		"\"" +
		    			this.dlat +
		    		"\"," +
		    		"\"dlong\" : " +
		    		"\"" +
		    			this.dlong +
		    		"\"" +
		    		"}" ;
	    }
	}

	private ExtractedHistoric tmp = null;

	@Override
	public void beginObject() {
		// Nothing is reset here; empty fields for each new object rely on finishObject having set
		// tmp to null.
		if (this.tmp == null)
			this.tmp = new ExtractedHistoric();
	}

	/**
	 * Coordinates are read with nextString, which the Android JsonReader also accepts for a
	 * numeric token, returning its text form.
	 */
	@Override
	public boolean setData(String key, JsonReader reader) throws IOException {
		if ("id".equals(key)) {
			this.tmp.id = reader.nextString();
	    }
	    else if ("origin".equals(key)) {
	    	this.tmp.origin = reader.nextString();
	    }
	    else if ("destination".equals(key)) {
	    	this.tmp.destination = reader.nextString();
	    }
	    else if ("olat".equals(key)) {
	    	this.tmp.olat = reader.nextString();
	    }
	    else if ("olong".equals(key)) {
	    	this.tmp.olong = reader.nextString();
	    }
	    else if ("dlat".equals(key)) {
	    	this.tmp.dlat = reader.nextString();
	    }
	    else if ("dlong".equals(key)) {
	    	this.tmp.dlong = reader.nextString();
	    }
		else
		{
			// An unknown key returns false, with its value still unread.
			return false;
		}
		return true;
	}

	/**
	 * Collects a JSON integer array into a list, keeping order; an empty array yields an empty
	 * list.
	 */
	public List<Integer> extractDates(JsonReader reader) throws IOException {
		List<Integer> lst = new ArrayList<Integer>();
		reader.beginArray();
		while (reader.hasNext()) {
			lst.add(reader.nextInt());
		}
		reader.endArray();
		return lst;
	}

	@Override
	public void finishObject(MergeReader.ExtractedDatas extractedDatas) {
		extractedDatas.historics.add(this.tmp);
		this.tmp = null;
	}

	@Override
	public String unicityDataKey() {
		// The key joins origin, destination and the four coordinates, each followed by '|'; id is
		// left out, so records with equal content but different ids share a key.
		return new StringBuilder(this.tmp.origin).append('|').append(this.tmp.destination).append('|').append(this.tmp.olat).append('|').append(this.tmp.olong).append('|').append(this.tmp.dlat).append('|').append(this.tmp.dlong).append('|').toString();
	}

	@Override
	public String getMegaloId() {
		return tmp.id;
	}

}
