/*
 * Holds an off-peak timeslot as two "HH:mm" strings, mapped from the JSON keys "debut" and "fin"
 * with unknown keys ignored, and tests whether a time of day falls inside it. isDateInTimeslot
 * uses getHours and getMinutes to turn the start, the end and the given time into calendars on one
 * day in the Europe/Paris zone, then compares them. The two strings are parcelled as start then
 * end.
 */
package com.lansavo.ratp.bo.notation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeslotOffpeakHours implements Parcelable {

	private static String TIME_SEPARATOR = ":";

	@JsonProperty("debut")
	private String		start;
	
	@JsonProperty("fin")
	private String		end;
	
	
	public TimeslotOffpeakHours() {
		
	}
	
	public TimeslotOffpeakHours(String start, String end) {
		this.start 	= start;
		this.end 	= end;
	}

	public TimeslotOffpeakHours(Parcel in) {
		start 	= in.readString();
		end 	= in.readString();
	}
	
	public String getStart() {
		return start;
	}

	public void setStart(String debut) {
		this.start = debut;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String fin) {
		this.end = fin;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Checks whether the time of day of the given date lies within the timeslot,
	 * in the Europe/Paris time zone.
	 */
	public boolean isDateInTimeslot(Date date) {
		
		try {
			TimeZone tz = TimeZone.getTimeZone("Europe/Paris"); 
			
			Calendar calendarIn = Calendar.getInstance(tz);
			Calendar calendarStart = Calendar.getInstance(tz);
			Calendar calendarEnd = Calendar.getInstance(tz);
			
			// Only the hour and minute of date are used; year, month and day come from the current
			// date in Paris, and the start and end calendars copy them so all three share one day.
			calendarIn.set(calendarIn.get(Calendar.YEAR),
					calendarIn.get(Calendar.MONTH),
					calendarIn.get(Calendar.DATE),
					date.getHours(), 
					date.getMinutes());
			
			calendarStart.set(calendarIn.get(Calendar.YEAR),
					calendarIn.get(Calendar.MONTH),
					calendarIn.get(Calendar.DATE),
					getHours(start), 
					getMinutes(start));
			
			calendarEnd.set(calendarIn.get(Calendar.YEAR),
					calendarIn.get(Calendar.MONTH),
					calendarIn.get(Calendar.DATE),
					getHours(end), 
					getMinutes(end));
			
			// Both bounds are inclusive: with "06:30" to "09:00", 09:00 matches and 09:01 does
			// not. For any time to match, the end must not be earlier on the clock than the start.
			if (calendarIn.compareTo(calendarStart) > -1 && calendarIn.compareTo(calendarEnd) < 1) {
				return true;
			}
			
		} catch (Exception e) {
			
		}
		
		// Reached when the time lies outside the slot or when any step threw, for instance split
		// on a null start or end.
		return false;
	}
	
	public int getHours(String time) {
		int hours = 0;
		String timeArray [] = time.split(TIME_SEPARATOR);
		
		// A string without the separator, such as "7", gives hours 7 and, in getMinutes, minutes
		// 0; a part that is not a number gives 0.
		if (timeArray != null && timeArray.length > 0) {
			try {
				hours =  Integer.parseInt(timeArray[0]);
			} catch (NumberFormatException e) {				
			}
		}
		
		return hours;
	}
	
	public int getMinutes(String time) {
		int minutes = 0;
		String timeArray [] = time.split(TIME_SEPARATOR);
		
		if (timeArray != null && timeArray.length > 1) {
			try {
				minutes =  Integer.parseInt(timeArray[1]);
			} catch (NumberFormatException e) {				
			}
		}
		
		return minutes;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(start);
		dest.writeString(end);
	}
	
	public static final Parcelable.Creator<TimeslotOffpeakHours> CREATOR = new Parcelable.Creator<TimeslotOffpeakHours>() {
		@Override
		public TimeslotOffpeakHours createFromParcel(Parcel in) {
			return new TimeslotOffpeakHours(in);
		}

		@Override
		public TimeslotOffpeakHours[] newArray(int size) {
			return new TimeslotOffpeakHours[size];
		}
	};
}
