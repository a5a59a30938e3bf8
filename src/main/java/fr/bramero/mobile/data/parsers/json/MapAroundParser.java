/*
 * Reads map settings into a MapAround. Integer fields are stored under their JSON key, and a
 * helper turns the nested operatingNoctilienTime object into a TimeSlot. The stored values are
 * then read back by key for the constructor.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;

import fr.bramero.mobile.data.models.common.TimeSlot;
import fr.bramero.mobile.data.models.parameters.MapAround;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.io.IOException;

public class MapAroundParser extends AbstractParser<MapAround> {

	@Override
	public MapAround parse( final JsonReader reader ) throws Exception {
		clear();

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("distance") ){
				setValue(key, reader.nextInt() );
				
			} else if ( key.equals("speed") ){
				setValue(key, reader.nextInt() );
				
			} else if ( key.equals("maxStationProximity") ){
				setValue(key, reader.nextInt() );
				
			} else if ( key.equals("operatingNoctilienTime") ){
				readOperatingNoctilienTime(key, reader);
				
			} else if ( key.equals("distanceMinRefreshNextStops") ){
				setValue(key, reader.nextInt() );
				
			} else if ( key.equals("timeOutRefreshNextStops") ){
				setValue(key, reader.nextInt() );
				
			} else {
				reader.skipValue();
			}
		}
		// Once the object is closed, the values go to the MapAround constructor, which takes
		// timeOutRefreshNextStops before distanceMinRefreshNextStops, the reverse of the branch
		// order above. Both are Integer, so swapping them would still compile and silently mix the
		// values.
		reader.endObject();

		// Build mapaAround
		final MapAround mapaAround = new MapAround(
				(Integer) getValue("distance"),
				(Integer) getValue("speed"),
				(Integer) getValue("maxStationProximity"),
				(Integer) getValue("timeOutRefreshNextStops"),
				(Integer) getValue("distanceMinRefreshNextStops"),
				(TimeSlot) getValue("operatingNoctilienTime")
				);
		
		return mapaAround;
	}

	/**
	 * Collects begin and end as plain strings, leaving either one null if its key is absent. It
	 * then stores one TimeSlot under pKey, passing "," as the third constructor argument.
	 */
	private void readOperatingNoctilienTime( final String pKey, final JsonReader reader ) throws IOException {
		String begin = null;
		String end = null;

		reader.beginObject();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			if ( key.equals("begin") ){
				begin = reader.nextString();
				
			} else if ( key.equals("end") ){
				end = reader.nextString();
				
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();

		final TimeSlot operatingNoctilienTime = new TimeSlot( begin, end, "," );
		setValue(pKey, operatingNoctilienTime );
	}

}
