package com.lansavo.ratp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.SearchItineraryActivity.DateType;
import com.lansavo.ratp.SearchItineraryActivity.PrefJourney;
import com.lansavo.ratp.SearchItineraryActivity.PrefNetwork;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RIStartEndPoint.PlaceType;
import com.lansavo.ratp.data.DataService.REQUEST_TYPE;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to validate the address and launch the route calculation.
 */

public class LoadingItineraryActivity extends RatpLocationActivity {

    /**
     * Launch the itineraries activity.<br/>
     * <br/>
     * If the start point or the end point's latitude or longitude is missing.<br/>
     * 1) We display a loading dialog<br/>
     * 2) We do a synchronous geocoding of the names of the points to get their coordinates<br/>
     * 3) Once it's done, we launch the itinerary activity passing start and end point as parameters<br/>
     * 
     * @param context The context
     * @param start The start point of the itinerary (either coordinates containing address name or only an address name)
     * @param end The end point of the itinerary (either coordinates containing address name or only an address name)
     * @param searchTimeStamp The starting or ending date/time, in millis
     * @param dateType Date type, departure OR arrival
     * @param prefNetwork Preferred network
     * @param prefJourney Preferred journey
     * @param isAccessibility boolean isAccessibility
     */

    public static synchronized boolean launchItinerary(final Context context, RIStartEndPoint start, RIStartEndPoint end,
            final long searchTimeStamp, final Location currentLocation, final DateType dateType, final PrefNetwork prefNetwork, 
            final PrefJourney prefJourney, final boolean isAccessibility){

        // Wraps the single network in a one-item list. Only the list form is joined into the comma
        // string.
        List<PrefNetwork> prefNetworkList = new ArrayList<PrefNetwork>();
        prefNetworkList.add(prefNetwork);

        return launchItinerary(context, start, end, searchTimeStamp, currentLocation, dateType, prefNetworkList, prefJourney, isAccessibility);
    }
    
    /**
     * Launch the itineraries activity.<br/>
     * <br/>
     * If the start point or the end point's latitude or longitude is missing.<br/>
     * 1) We display a loading dialog<br/>
     * 2) We do a synchronous geocoding of the names of the points to get their coordinates<br/>
     * 3) Once it's done, we launch the itinerary activity passing start and end point as parameters<br/>
     * 
     * @param context The context
     * @param start The start point of the itinerary (either coordinates containing address name or only an address name)
     * @param end The end point of the itinerary (either coordinates containing address name or only an address name)
     * @param searchTimeStamp The starting or ending date/time, in millis
     * @param dateType Date type, departure OR arrival
     * @param prefNetwork List of Preferred network
     * @param prefJourney Preferred journey
     * @param isAccessibility boolean isAccessibility
     */

    public static synchronized boolean launchItinerary(final Context context, RIStartEndPoint start, RIStartEndPoint end,
            final long searchTimeStamp, final Location currentLocation, final DateType dateType, final List<PrefNetwork> prefNetwork,
            final PrefJourney prefJourney, final boolean isAccessibility){
        
        // 1) If "my location" clicked, check current location and save in the point
        if (start.type == PlaceType.MY_LOCATION || end.type == PlaceType.MY_LOCATION){
            // MY_LOCATION needs a current fix. Without one, a toast is shown and nothing is
            // launched. If both points are MY_LOCATION, both get the coordinates.
            if (currentLocation == null){
                Toast.makeText(context, R.string.error_no_location_now, Toast.LENGTH_SHORT).show();
                return false;
            } else if (start.type == PlaceType.MY_LOCATION){
                start.latitude = currentLocation.getLatitude();
                start.longitude = currentLocation.getLongitude();
            }
            if (end.type == PlaceType.MY_LOCATION){
                end.latitude = currentLocation.getLatitude();
                end.longitude = currentLocation.getLongitude();
            }
        }

        // 2) Reverse geocoding if one of the coordinates is missing 
        syncReverseGeocodeThenLaunchITinerary(context, start, end, searchTimeStamp, dateType, prefNetwork, prefJourney, isAccessibility);
        
        // True means only that the location step passed. Geocoding below can still fail, in which
        // case no screen opens and no message is shown.
        return true;
    }
    
    /**
     * Reverse-geocode synchronously the start end end points, then launch itinerary.
     * 
     * @param context The context
     * @param start The start point
     * @param end The end point
     * @param searchTimeStamp The searching time & date, in millis
     * @param dateType Departure OR arrival
     * @param prefNetwork preferred network
     * @param prefJourney preferred journey
     * @param isAccessibility boolean isAccessibility
     */
    private static void syncReverseGeocodeThenLaunchITinerary(final Context context, RIStartEndPoint start,
	    RIStartEndPoint end, final long searchTimeStamp, final DateType dateType, 
	    final List<PrefNetwork> prefNetwork, final PrefJourney prefJourney, final boolean isAccessibility){
        
        final ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.show();
        mProgressDialog.dismiss();
    
        // Only ADDRESS points are geocoded; other types pass unchanged. If start fails, && stops
        // before end is checked.
        if ((start.type != PlaceType.ADDRESS || checkAddress(context, start)) 
            && (end.type != PlaceType.ADDRESS || checkAddress(context, end))) {
                Intent launchItinerary = new Intent(context, MultiItineraryActivity.class);
                Bundle bundle = new Bundle();
                // These key strings are the contract with the receiving activity, so both sides
                // must use the same text.
                bundle.putParcelable("ITINERARY_START", start);
                bundle.putParcelable("ITINERARY_END", end);
                bundle.putLong("ITINERARY_DATE", searchTimeStamp);
                // Stored by enum name so it can be restored with valueOf. Renaming a constant
                // changes the stored value.
                bundle.putString("ITINERARY_DATETYPE", dateType.name());
                bundle.putString("ITINERARY_PREF_NETWORK", getPrefNetworksToString(prefNetwork));
                // Networks are sent as one comma-separated string of API values, built below.
                bundle.putString("ITINERARY_PREF_JOURNEY", prefJourney.getApixValue());
                bundle.putBoolean("ITINERARY_ACCESSIBILITY", isAccessibility);
                launchItinerary.putExtra("ITINERARY_PARAMETERS", bundle);
                context.startActivity(launchItinerary);
        }
    }
    
    /**
     * Geocode the point's name when one of its coordinates is missing.
     */
    public static boolean checkAddress(Context context, RIStartEndPoint riStartEndPoint) {
	// A coordinate of exactly 0 counts as missing. A point on the equator or the prime meridian is
	// therefore geocoded again.
	if(riStartEndPoint.latitude == 0 || 
		riStartEndPoint.longitude == 0) {
		
		Bundle mBundleAddress = new Bundle();

		// Input Extras For RI Service
		mBundleAddress.putString(AddressGeocoderWorker.EXTRA_IN_LOCATION_NAME, riStartEndPoint.name);
		mBundleAddress.putParcelable("EXTRA_IN_STARTENDPOINT", riStartEndPoint);
		
		AddressGeocoderWorker addressGeocoderWorker = new AddressGeocoderWorker(context, null);
		// The worker runs on the calling thread, so this blocks until geocoding finishes.
		Bundle b = addressGeocoderWorker.run(context, mBundleAddress);
		
	        // The address list is read from the returned bundle, so run must not return null.
	        ArrayList<Address> address = b.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");
	        
	        if (address == null || address.isEmpty())
	        {
	            return false;
	        } 
	        else
	        {
	            // Only the first match is used. The point is updated in place, so the caller's
	            // object carries the coordinates into the bundle.
	            riStartEndPoint.latitude = address.get(0).getLatitude();
	            riStartEndPoint.longitude = address.get(0).getLongitude();
	            return true;
	        }
	}
	return true;
    }
    
    /**
     * Transform the given list of PrefNetwork to a coma-delimited string of this list
     * 
     * @param listPrefNetwork list of PrefNetwork
     * @return coma-delimited string or empty string if invalid list
     */
    public static String getPrefNetworksToString(List<PrefNetwork> listPrefNetwork){
	// For networks with API values "a" and "b" this gives "a,b". One network gives "a" with no
	// comma. A null or empty list gives "".
	String prefNetworks = "";
	
	if (listPrefNetwork != null){
	    for (int i = 0; i < listPrefNetwork.size(); ++i){
		prefNetworks = prefNetworks + listPrefNetwork.get(i).getApixValue();
		
		if (i < listPrefNetwork.size() - 1){
		    prefNetworks = prefNetworks + ",";
		}
	    }
	}
	return prefNetworks;
    }
    
    
    /**
     * Tranform PrefNetwork to a single item string list
     * 
     * @param prefNetwork a PrefNetwork
     * @return a single item string list, or empty string if invalid param
     */

    public static String getPrefNetworksToString(PrefNetwork prefNetwork){
	// A null network leaves the list empty, so the result is "".
	List<PrefNetwork> prefNetworkList = new ArrayList<PrefNetwork>();
	
	if (prefNetwork != null){
	    prefNetworkList.add(prefNetwork);
	}
	return getPrefNetworksToString(prefNetworkList);
    }
    
    @Override
    public void onRequestFinished(REQUEST_TYPE requestType, Request request, Bundle resultData) {}

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {}

    @Override
    public void onRequestDataError(Request request) {}

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {}

    @Override
    public int getView() {
        return R.layout.activity_loading_itinerary;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    protected void onFavoriteClic() {
    }
    
}
