/*
 * Builds one bookmark record per JSON object through a single reused instance. beginObject creates
 * it when needed and resets deleted, setData maps each known key to a field, and finishObject adds
 * it to the bookmarks list and clears it. The unicity key covers type, value, name and the home
 * and work flags, but not id or deleted, so equal bookmarks with different ids share a key.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookmarksExtractor implements IObjectExtractor {
	
	public static class ExtractedBookmark {
		public String id;
		public boolean deleted;
	    public String type;
	    public String value;
	    public boolean isHome;
		public boolean isWork;
		public String name;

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
		    		"\"type\" : " +
		    		"\"" +
		    			this.type +
		    		"\"," +
		    		"\"value\" : " +
		    		"\"" +
		    			this.value +
		    		 "\"," +
		    		"\"name\" : " +
		    		"\"" +
		    			this.name +
		    		"\"," +
		    		"\"isHome\" : " +
		    		this.isHome +
		    		"," +
		    		"\"isWork\" : " +
		    		this.isWork +
		    		"}" ;
	    }
	}

	private ExtractedBookmark tmp = null;

	@Override
	public void beginObject() {
		if (this.tmp == null)
			this.tmp = new ExtractedBookmark();
		// An object sent without a deleted key is thus taken as not deleted.
		this.tmp.deleted = false;
	}

	@Override
	public boolean setData(String key, JsonReader reader) throws IOException {
		if ("id".equals(key)) {
			this.tmp.id = reader.nextString();
	    }
	    else if ("type".equals(key)) {
	    	this.tmp.type = reader.nextString();
	    }
	    else if ("value".equals(key)) {
	    	this.tmp.value = reader.nextString();
	    }
	    else if ("name".equals(key)) {
	    	this.tmp.name = reader.nextString();
		}
		else if ("is_home".equals(key)) {
			this.tmp.isHome = reader.nextBoolean();
		}
		else if ("is_work".equals(key)) {
			this.tmp.isWork = reader.nextBoolean();
		}
	    else if ("deleted".equals(key)) {
	    	this.tmp.deleted = reader.nextBoolean();
	    }
		else
		{
			// Unknown keys return false and leave their value unread in the reader for the caller.
			return false;
		}
		return true;
	}

	/**
	 * Reads a JSON array of integers into a list in the same order; an empty array gives an empty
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
		extractedDatas.bookmarks.add(this.tmp);
		this.tmp = null;
	}

	@Override
	public String unicityDataKey() {
		// Example: type "A", value "B", name "C", home true, work false gives "A|B|C|true|false|".
		return new StringBuilder(this.tmp.type).append('|').append(this.tmp.value).append('|').append(this.tmp.name).append('|').append(this.tmp.isHome).append('|').append(this.tmp.isWork).append('|').toString();
	}

	@Override
	public String getMegaloId() {
		return tmp.id;
	}

}
