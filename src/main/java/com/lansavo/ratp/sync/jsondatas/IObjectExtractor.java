/*
 * Contract for building one record per JSON object: start it, feed it keys from a JsonReader, then
 * add it to the extracted data.
 */
package com.lansavo.ratp.sync.jsondatas;

import android.util.JsonReader;

import com.lansavo.ratp.sync.MergeReader;

import java.io.IOException;

public interface IObjectExtractor
{
	public void beginObject();
	public void finishObject(MergeReader.ExtractedDatas extractedDatas);
	public boolean setData(String key, JsonReader reader) throws IOException;
	public String unicityDataKey();
	public String getMegaloId();
}
