/*
 * Builds one saved-search record per JSON object through a single reused instance. beginObject
 * creates it if needed and clears deleted, setData maps each known key to a field, and
 * finishObject appends it to the search bookmarks list and clears it. The unicity key joins the
 * content fields but not id or deleted.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;

public class SearchBookmarksExtractor implements IObjectExtractor {
	
	public static class ExtractedSearchBookmark {
		public String id;
		public boolean deleted;
	    public String name;
	    public String type;
	    public String searchType;
	    public String value;
	    public String lat;
	    public String lng;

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
		    		"\"name\" : " +
		    		"\"" +
		    			this.name +
		    		"\"," +
		    		"\"type\" : " +
		    		"\"" +
		    			this.type +
		    		 "\"," +
		    		"\"searchType\" : " +
		    		"\"" +
		    			this.searchType +
		    		"\"," +
		    		"\"value\" : " +
		    		"\"" +
		    			this.value +
		    		"\"," +
		    		"\"lat\" : " +
		    		"\"" +
		    			this.lat +
		    		"\"," +
		    		"\"lng\" : " +
		    		"\"" +
		    			this.lng +
		    		"\"" +
		    		"}" ;
	    }
	}

	private ExtractedSearchBookmark tmp = null;

	@Override
	public void beginObject() {
		if (this.tmp == null)
			this.tmp = new ExtractedSearchBookmark();
		// So a record sent without deleted counts as not deleted.
		this.tmp.deleted = false;
	}

	/**
	 * Two JSON keys differ from their fields: search_type fills searchType and long fills lng;
	 * unknown keys return false with their value unread.
	 */
	@Override
	public boolean setData(String key, JsonReader reader) throws IOException {
		if ("id".equals(key)) {
			this.tmp.id = reader.nextString();
	    } 
	    else
	    if ("name".equals(key)) {
	    	this.tmp.name = reader.nextString();
	    }
	    else
	    if ("type".equals(key)) {
	    	this.tmp.type = reader.nextString();
	    }
	    else
	    if ("search_type".equals(key)) {
	    	this.tmp.searchType = reader.nextString();
	    }
	    else
	    if ("value".equals(key)) {
	    	this.tmp.value = reader.nextString();
	    }
	    else
	    if ("lat".equals(key)) {
	    	this.tmp.lat = reader.nextString();
	    }
	    else
	    if ("long".equals(key)) {
	    	this.tmp.lng = reader.nextString();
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

	@Override
	public void finishObject(MergeReader.ExtractedDatas extractedDatas) {
		extractedDatas.searchBookmarks.add(this.tmp);
		this.tmp = null;
	}

	@Override
	public String unicityDataKey() {
		// Example: name "N", type "T", searchType "S", value "V", lat "1", lng "2" gives
		// "N|T|S|V|1|2|".
		return new StringBuilder(this.tmp.name).append('|').append(this.tmp.type).append('|').append(this.tmp.searchType).append('|').append(this.tmp.value).append('|').append(this.tmp.lat).append('|').append(this.tmp.lng).append('|').toString();
	}

	@Override
	public String getMegaloId() {
		return tmp.id;
	}

}
