/*
 * Answers whether the clock's current time falls inside a window. The window is given either as
 * two dates or as daily hours and minutes in the Europe/Paris zone. The Clock is injected so a
 * fixed time can be supplied, and now() wires it to the system time. isActive applies the same
 * check to a traffic event's ISO 8601 start and end dates.
 */
package fr.bramero.mobile.tools.helpers;

import com.lansavo.ratp.bo.TrafficEvent;

import fr.bramero.mobile.tools.Clock;
import fr.bramero.mobile.tools.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeSlot {
    private Clock clock;

    public TimeSlot(Clock clock) {
        this.clock = clock;
    }

    public static TimeSlot now() {
        return new TimeSlot(new Clock() {
            @Override
            public Date now() {
                return new Date();
            }
        });
    }

    public boolean isBetween(Date start, Date end) {
        Date now = clock.now();

        // Both bounds are exclusive: a time equal to start or end counts as outside.
        return now.after(start) && now.before(end);
    }

    public boolean isBetween(int startHour, int startMinute, int endHour, int endMinute) {
        // An identical start and end time means the whole day.
        if(startHour == endHour && startMinute == endMinute) {
            return true;
        }
        Date now = clock.now();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
        cal.setTime(now);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Plage horaire
        cal.set(Calendar.HOUR_OF_DAY, startHour);
        cal.set(Calendar.MINUTE, startMinute);
        Date start = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, endHour);
        cal.set(Calendar.MINUTE, endMinute);
        Date end = cal.getTime();

        // Handles a window that crosses midnight, such as 22:00 to 06:00. At 02:00 the start moves
        // back to yesterday 22:00. At 23:30 the else branch runs; cal still holds the end there,
        // so the end moves to tomorrow 06:00. Both cases return true.
        if (start.after(end)) {
            if(now.before(end)) {
                cal.setTime(start);
                cal.add(Calendar.DAY_OF_MONTH, -1);
                start = cal.getTime();
            } else {
                cal.add(Calendar.DAY_OF_MONTH, 1);
                end = cal.getTime();
            }
        }

        return isBetween(start, end);
    }

    /**
     * Permet de déterminer si un événement trafic est actif à la date actuelle
     * @return true si l'événement est actif
     */
    public boolean isActive(TrafficEvent event) {
        Date startDate = DateUtils.iso8601ToDate(event.getStartDate(), clock.now());
        // A missing or unreadable end date falls back to the largest representable date, so the
        // event stays open-ended.
        Date endDate = DateUtils.iso8601ToDate(event.getEndDate(), new Date(Long.MAX_VALUE));
        return isBetween(startDate, endDate);
    }
}
