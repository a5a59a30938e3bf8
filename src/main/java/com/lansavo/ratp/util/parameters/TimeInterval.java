/*
 * Tests whether an instant falls within a daily "HH:mm" start–end window. An end earlier than the
 * start is treated as a window that crosses midnight.
 */
package com.lansavo.ratp.util.parameters;

import java.util.Calendar;

public class TimeInterval {

    private String lDateStart;
    private String lDateEnd;

    public TimeInterval(String pDateStart, String pDateEnd) {
        lDateStart = pDateStart;
        lDateEnd = pDateEnd;
    }

    /**
     * checker si le timestamp actuel (donné par Calendar.getInstance) est dans l'intervalle de time
     */
    public boolean isBetweenInterval() {
        return isBetweenInterval(Calendar.getInstance().getTimeInMillis());
    }

    public boolean isBetweenInterval(long pTimeToCheck) {
        // Both strings must hold an hour and a minute separated by ":"; a missing part throws on
        // indexing and a non-number throws from parseInt.
        int lHourStart = Integer.parseInt(lDateStart.split(":")[0]);
        int lMinStart = Integer.parseInt(lDateStart.split(":")[1]);
        int lHourEnd = Integer.parseInt(lDateEnd.split(":")[0]);
        int lMinEnd = Integer.parseInt(lDateEnd.split(":")[1]);

        // Start and end are placed on today's date and keep the current seconds and millis, so the
        // checked instant is compared against today's bounds, not its own day's.
        Calendar lStart = Calendar.getInstance();
        lStart.set(Calendar.HOUR_OF_DAY, lHourStart);
        lStart.set(Calendar.MINUTE, lMinStart);

        Calendar lEnd = Calendar.getInstance();
        lEnd.set(Calendar.HOUR_OF_DAY, lHourEnd);
        lEnd.set(Calendar.MINUTE, lMinEnd);

        Calendar lCurrentTime = Calendar.getInstance();
        lCurrentTime.setTimeInMillis(pTimeToCheck);

        // Crossing midnight, e.g. 22:00–01:00: 23:30 passes the first clause (at or after today
        // 22:00 and before tomorrow 01:00), 00:30 passes the second (at or before today 01:00),
        // and 12:00 fails both.
        if (lHourEnd < lHourStart || (lHourEnd == lHourStart && lMinEnd < lMinStart)) {
            //ex: Interval de 22h00 à 00h00
            Calendar lEndPlusOneDay = Calendar.getInstance();
            lEndPlusOneDay.set(Calendar.HOUR_OF_DAY, lHourEnd);
            lEndPlusOneDay.set(Calendar.MINUTE, lMinEnd);
            // Calendar is lenient by default, so adding one to the last day of a month rolls over
            // into the next month.
            lEndPlusOneDay.set(Calendar.DAY_OF_MONTH, lEndPlusOneDay.get(Calendar.DAY_OF_MONTH) + 1);
            return ((lCurrentTime.getTimeInMillis() >= lStart.getTimeInMillis() && lCurrentTime.getTimeInMillis() <= lEndPlusOneDay.getTimeInMillis())
                    || (lCurrentTime.getTimeInMillis() <= lEnd.getTimeInMillis()));
        } else {
            //ex: Interval de 00h00 à 23h00
            return (lCurrentTime.getTimeInMillis() >= lStart.getTimeInMillis() && lCurrentTime.getTimeInMillis() <= lEnd.getTimeInMillis());
        }
    }
}
