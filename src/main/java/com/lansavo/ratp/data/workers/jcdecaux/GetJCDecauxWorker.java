/*
 * Downloads the bike-station lists for three contracts from the JCDecaux stations API. Only when
 * all three come back non-empty does it replace every row behind the POI content URI with the
 * merged stations, inside one database transaction. getContratData fills in the URL template, runs
 * the GET through the client from ConnectionHelper and maps the JSON array to JCStation objects,
 * returning null on any failure. execute treats null and empty alike through isListEmpty. The
 * Bundle it returns is empty on every path.
 */
package com.lansavo.ratp.data.workers.jcdecaux;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lansavo.ratp.R;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.TextUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetJCDecauxWorker implements RequestService.Operation  {
	
	/**
	 * getContratData replaces the {contract_name} and {api_key} placeholders.
	 */
	public static String URL_GET_CONTRACT = "https://api.jcdecaux.com/vls/v1/stations?contract={contract_name}&apiKey={api_key}";
	public static String URL_GET_STATION = "https://api.jcdecaux.com/vls/v1/stations/{station_number}?contract={contract_name}&apiKey={api_key}";
	
	private static String CONTRACT_PARIS = "Paris";
	private static String CONTRACT_CRETEIL = "Creteil";
	private static String CONTRACT_CERGY_PONTOISE = "Cergy-Pontoise";

	/**
	 * Fetches all stations of a contract; returns null on any failure.
	 */
	private List<JCStation> getContratData(Context context, String contratName, String apiKey) {
		// Plain string replacement with no URL encoding, so a name such as "Cergy-Pontoise" goes
		// into the query exactly as written.
		String urlToCall = URL_GET_CONTRACT.replace("{contract_name}", contratName)
							.replace("{api_key}", apiKey);
		try {
			DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
			HttpResponse response = httpClient.execute(new HttpGet(urlToCall));
			
			ObjectMapper mapper = new ObjectMapper();
			// Without this, any JSON field that JCStation lacks would make readValue throw, and
			// the method would return null for the whole contract.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			return mapper.readValue(response.getEntity().getContent(), new TypeReference<List<JCStation>>(){});
		} catch (Exception e) {
			
		}
		return null;
	}
	
	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		Bundle bundle = new Bundle();
		
		String apiKey = context.getString(R.string.jcdecaux_api_key);
		List<JCStation> data1 = getContratData(context, CONTRACT_PARIS, apiKey);
		List<JCStation> data2 = getContratData(context, CONTRACT_CERGY_PONTOISE, apiKey);
		List<JCStation> data3 = getContratData(context, CONTRACT_CRETEIL, apiKey);

		// If even one contract fails or is empty, nothing is deleted or inserted, so the
		// previously stored stations stay in place.
		if (isListEmpty(data1) || isListEmpty(data2) || isListEmpty(data3)) {
			return bundle;
		}

		List<JCStation> listStations = new ArrayList<JCStation>();
		listStations.addAll(data1);
		listStations.addAll(data2);
		listStations.addAll(data3);
		
		JCStation station;
		try {
			// The delete and every insert run between beginTransaction and the endTransaction in
			// the finally block. setTransactionSuccessful is reached only after the last insert,
			// so an exception anywhere ends the transaction without marking it successful.
			DatabaseManager.getInstance(context).getDatabase().beginTransaction();
			context.getContentResolver().delete(RATPProvider.POI_CONTENT_URI, null, null);
			ContentValues values = new ContentValues();
			for (int i = 0; i < listStations.size(); i++) {
				station = listStations.get(i);

				// Drop the leading "<prefix>-" part of the station name
				String name;
				// Everything up to and including the first "-" is removed. For example, "12034 -
				// RUE X": split gives "12034 ", the token is "12034 -", replace leaves " RUE X",
				// and trim gives "RUE X". replace removes every occurrence of the token, not only
				// the leading one.
				if(station.name.contains("-")) {
					String tokenName = station.name.split("-")[0]+"-";
					name = station.name.replace(tokenName, "").trim();
				} else {
					name = station.name.trim();
				}
				
				// The same ContentValues object is reused for every station, so it is cleared to
				// keep the previous station's fields from carrying over.
				values.clear();
				// The number is joined with the contract name, so station 901 in Paris and station
				// 901 in Creteil get different keys, "901|Paris" and "901|Creteil".
				values.put("api_id", ""+station.number+"|"+station.contract_name);
				values.put("name", name);
				values.put("longitude", Double.valueOf(station.position.lng));
				values.put("latitude", Double.valueOf(station.position.lat));
				values.put("type", Integer.valueOf(0));
				
				values.put("name_normalized", TextUtils.normalize(name));
				context.getContentResolver().insert(
						Uri.withAppendedPath(RATPProvider.POI_CONTENT_URI, "true"), values);
				// Lets other threads use the database between inserts during this long loop,
				// without ending the transaction.
				DatabaseManager.getInstance(context).getDatabase().yieldIfContendedSafely();
			}
			DatabaseManager.getInstance(context).getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			// Any failure is rethrown as the DataException that the RequestService.Operation
			// contract declares.
			throw new DataException(e);
		} finally {
			DatabaseManager.getInstance(context).getDatabase().endTransaction();
		}
		return bundle;
	}

	private boolean isListEmpty(List data) {
		return (data == null || data.isEmpty());
	}
}
