/*
 * Holds proximity settings fixed at construction through a package-private constructor. The public
 * fields are read directly, while four private values are reached only through getters that
 * replace out-of-range input with the class constants. getProximityMinute turns the display radius
 * and walk speed into a localized walking-time string.
 */
package com.lansavo.ratp.util.parameters;

import android.content.Context;

import com.lansavo.ratp.R;

public class AroundParameter
{
    public static final int TIME_OUT_REFRESH_CITYSCOOT = 600;
    public static final int MAX_CITYSCOOT_RESULTS = 5;
    public static final int TIME_OUT_REFRESH_NEXT_STOP_RI = 30;
	public final int stopsDisplayRadius;
	public final int stopsRefreshDistance;
	public final int stopsRefreshDelayMs;
	public final int walkSpeed;
	public final int maxStops;
    public final TimeInterval noctilienTime;
	private final int maxCityscootResults;
	private final int distanceMinRefreshCityscoot;
	private final int timeOutRefreshCityscoot;
    private final int timeOutRefreshNextStopRi;

    public static final int DISTANCE_MIN_REFRESH_CITYSCOOT = 1000;

    AroundParameter(int stopsDisplayRadius,
                    int stopsRefreshDistance,
                    int stopsRefreshMS,
                    int walkSpeed,
                    int maxStops,
                    TimeInterval noctilienTime,
                    int maxCityscootResults,
                    int distanceMinRefreshCityscoot,
                    int timeOutRefreshCityscoot,
                    int timeOutRefreshNextStopRi)
    {
        this.stopsDisplayRadius = stopsDisplayRadius;
        this.stopsRefreshDistance = stopsRefreshDistance;
        this.stopsRefreshDelayMs = stopsRefreshMS;
        this.walkSpeed = walkSpeed;
        this.maxStops = maxStops;
        this.noctilienTime = noctilienTime;
        this.maxCityscootResults = maxCityscootResults;
        this.distanceMinRefreshCityscoot = distanceMinRefreshCityscoot;
        this.timeOutRefreshCityscoot = timeOutRefreshCityscoot;
        this.timeOutRefreshNextStopRi = timeOutRefreshNextStopRi;
    }

	public String getProximityMinute(Context context)
	{
		String proximityMinute = "";
		// Integer division truncates: a radius of 500 at speed 80 gives 6, and 100 at 150 gives 0,
		// which the next step raises to 1.
		int neededMinute = stopsDisplayRadius / walkSpeed;
		if (neededMinute < 1)
		{
			neededMinute = 1;
		}
		// More than 2 minutes uses the "more" string; 1 or 2 uses the "less" one, and both receive
		// the minute count as format argument.
		if (neededMinute > 2)
		{
			proximityMinute = context.getString(R.string.home_proximity_minute_more, neededMinute);
		}
		else
		{
			proximityMinute = context.getString(R.string.home_proximity_minute_less, neededMinute);
		}

		return proximityMinute;
	}

    public int getMaxCityscootResults() {
        // Only values from 0 to 100 inclusive are kept; for example 150 or -1 falls back to 5.
        return (maxCityscootResults >= 0 && maxCityscootResults <= 100) ? maxCityscootResults : MAX_CITYSCOOT_RESULTS;
    }

    public int getDistanceMinRefreshCityscoot() {
        // Values below 100, such as 50, fall back to 1000.
        return (distanceMinRefreshCityscoot >= 100 ) ? distanceMinRefreshCityscoot : DISTANCE_MIN_REFRESH_CITYSCOOT;
    }

    public int getTimeOutRefreshCityscoot() {
        // Values below 20 fall back to 600.
        return (timeOutRefreshCityscoot >= 20 ) ? timeOutRefreshCityscoot : TIME_OUT_REFRESH_CITYSCOOT;
    }

	public int getTimeOutRefreshNextStopRi() {
        // Only a negative value falls back to 30; zero is kept as given.
        return (timeOutRefreshNextStopRi >= 0 ) ? timeOutRefreshNextStopRi : TIME_OUT_REFRESH_NEXT_STOP_RI;
    }
}
