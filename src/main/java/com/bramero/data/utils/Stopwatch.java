/*
 * Measures elapsed wall-clock time and logs it through Logs. start records the current time and
 * returns an id, and stop takes that id and logs and returns the milliseconds since then. average
 * keeps a running mean of the durations passed to it. All state is static, so every caller shares
 * the same list and the same average.
 */
package com.bramero.data.utils;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class Stopwatch {
	
	/**
	 * Ids are indexes into this list, and nothing removes entries, so each start call adds one
	 * slot for good.
	 */
	private static ArrayList<Long> mStartTimes = new ArrayList<Long>();
    private static long mAverageTime = 0;
    private static int mAverageSize = 0;
	
	/**
	 * The id is the list size before adding, so ids count up from 0.
	 */
	public static int start() {
		final int id = mStartTimes.size();
		mStartTimes.add(new Date().getTime());
		return id;
	}
	
	public static long stop(int id, Object obj){
		// An id that start never returned throws IndexOutOfBoundsException.
		final long start = mStartTimes.get(id);
		final long duration = new Date().getTime() - start;
		String log = "Stopwatch (" + obj.getClass().getEnclosingMethod() + ") : " + duration + "ms";
		// Past ten seconds, whole seconds are added: 12345 ms logs "12345ms (12s)".
		if (duration > 10000) {
			log += " (" + duration / 1000 + "s)";
		}
		// The anonymous object is declared inside stop, so Logs names stop as the source.
		Logs.i(new Object(){}, log);
        return duration;
	}

    /**
     * Adds duration to a running sum and count, then logs the truncated mean; passing resetAverage
     * true starts a new series with this duration.
     */
    public static void average(long duration, boolean resetAverage) {
        if (resetAverage) {
            mAverageTime = 0;
            mAverageSize = 0;
        }

        mAverageSize++;
        mAverageTime += duration;
        // The count is incremented first, so it is at least 1 here and never zero; 100 then 301
        // gives 401 / 2 = 200 ms.
        final long average = mAverageTime / mAverageSize;
        String log = "Stopwatch average : " + average + "ms";
        if (average > 10000) {
            log += " (" + average/1000 + "s)";
        }
        Logs.i(new Object(){}, log);
    }
}
