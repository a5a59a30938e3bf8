/*
 * Shows calendar events as an expandable list grouped by day. Each group row carries a startDay
 * value, which convertJulianDateToGregorian turns into milliseconds. bindGroupView labels it
 * today, tomorrow or a formatted date, and getChildrenCursor uses the same conversion to fetch
 * that day's events through CalendarUtils. Child rows show the title, start and end hours and
 * location. Events without a location are drawn disabled and reported as not selectable by
 * isChildSelectable, so the two methods must use the same emptiness test.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.CalendarUtils;
import com.lansavo.ratp.util.Logs;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarAdapter extends CursorTreeAdapter {

	/**
	 * Held weakly; getChildrenCursor returns a null child cursor once the context is gone.
	 */
	private WeakReference<Context> mContextRef;

	/**
	 * Created once per adapter with the default locale and reused for every bound group row.
	 */
	private final SimpleDateFormat format;
	private final SimpleDateFormat hourFormat;

	public CalendarAdapter(Cursor cursor, Context context, boolean autoRequery) {
		super(cursor, context, autoRequery);
		format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
		hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		mContextRef = new WeakReference<Context>(context);
	}

	@Override
	protected Cursor getChildrenCursor(Cursor groupCursor) {

		int columnDate = groupCursor.getColumnIndex("startDay");
		int date = groupCursor.getInt(columnDate);

		// Uses the same conversion as bindGroupView, so the events fetched fall on the day shown
		// in the group header.
		long triggerTime = convertJulianDateToGregorian(date);

		Calendar temp = Calendar.getInstance();
		temp.setTimeInMillis(triggerTime);


		Context context = getContext();

		if (context != null) {
			return CalendarUtils.getEventsForDateCursor(context, temp);

		} else {
			return null;
		}


	}

	@Override
	protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.item_calendar_group, null);
	}

	@Override
	protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {

		int columnDate = cursor.getColumnIndex("startDay");
		int date = cursor.getInt(columnDate);

		long triggerTime =  convertJulianDateToGregorian(date);

		Calendar dateItem = Calendar.getInstance();
		dateItem.setTimeInMillis(triggerTime);
		String dateToDisplay = null;

		// vérification de la date pour aujourd'hui
		Calendar today = Calendar.getInstance();
		if ((dateItem.get(Calendar.DATE) == today.get(Calendar.DATE)) &&
				(dateItem.get(Calendar.MONTH) == today.get(Calendar.MONTH)) &&
				(dateItem.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
			dateToDisplay = context.getString(R.string.calendar_today);
		} else {
			// Adding one day to today and comparing date, month and year again detects tomorrow,
			// including across month and year ends; for example, 31 December is followed by 1
			// January of the next year.
			today.add(Calendar.DATE, 1);

			if ((dateItem.get(Calendar.DATE) == today.get(Calendar.DATE)) &&
					(dateItem.get(Calendar.MONTH) == today.get(Calendar.MONTH)) &&
					(dateItem.get(Calendar.YEAR) == today.get(Calendar.YEAR))) {
				dateToDisplay = context.getString(R.string.calendar_tomorrow);
			} else {
				dateToDisplay = format.format(dateItem.getTimeInMillis());
			}
		}

		((TextView)view.findViewById(R.id.dateText)).setText(dateToDisplay);
	}

	@Override
	protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.item_calendar_child, null);
	}

	@Override
	protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {

		String title = cursor.getString(cursor.getColumnIndex("title"));
		String where = cursor.getString(cursor.getColumnIndex("eventLocation"));

		((TextView)view.findViewById(R.id.appointmentTitle)).setText(title);

		// begin and end are millisecond instants; hourFormat prints each as HH:mm in the default
		// time zone.
		long begin = cursor.getLong(cursor.getColumnIndex("begin"));
		long end = cursor.getLong(cursor.getColumnIndex("end"));

		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeZone(TimeZone.getTimeZone("UTC"));
		tempCal.setTimeInMillis(begin);
		tempCal.setTimeZone(TimeZone.getDefault());

		((TextView)view.findViewById(R.id.startHour)).setText(hourFormat.format(begin));
		((TextView)view.findViewById(R.id.endHour)).setText(hourFormat.format(end));

		// si location est vide
		if (TextUtils.isEmpty(where)) {
			((TextView)view.findViewById(R.id.appointmentLocation)).setText(R.string.calendar_unknown_address);
			// Both branches set the background and every enabled flag explicitly, because a
			// recycled row may carry the other state.
			view.setBackgroundColor(0xfff9f9f9);

			view.findViewById(R.id.calendar_child_background).setEnabled(false);
			view.setEnabled(false);
			view.findViewById(R.id.appointmentLocation).setEnabled(false);
			view.findViewById(R.id.appointmentTitle).setEnabled(false);
			view.findViewById(R.id.startHour).setEnabled(false);
			view.findViewById(R.id.endHour).setEnabled(false);
		} else {
			view.findViewById(R.id.calendar_child_background).setEnabled(true);
			view.setBackgroundColor(0xffffffff);
			((TextView)view.findViewById(R.id.appointmentLocation)).setText(where);

			view.setEnabled(true);
			view.findViewById(R.id.appointmentLocation).setEnabled(true);
			view.findViewById(R.id.appointmentTitle).setEnabled(true);
			view.findViewById(R.id.startHour).setEnabled(true);
			view.findViewById(R.id.endHour).setEnabled(true);
		}
	}

	private long convertJulianDateToGregorian(int julianDay) {

		// Pour inversionde la fonction java JulianDay
		int jD = julianDay - 2440587;
		// Returned as 0 if parsing fails, so the group then shows the moment at millisecond 0.
		long triggerTime = 0;

		// Pattern "D" parses a day-of-year number. Fields not in the pattern keep
		// SimpleDateFormat's defaults, and lenient parsing lets values above 365 roll into later
		// years. For example, startDay 2440600 gives jD 13, which is parsed as day 13, that is 13
		// January 1970 at midnight in the default time zone.
		SimpleDateFormat julianParser = new SimpleDateFormat("D", Locale.getDefault());
		try {
			Date dateTmp = julianParser.parse(String.valueOf(jD));
			Log.d("Date réelle", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(dateTmp));

			triggerTime = dateTmp.getTime();
		} catch (ParseException e1) {
			Logs.e(new Object(){}, "Erreur lors du parsing de la date", e1);
		}
		return triggerTime;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Uses the same empty-location test as bindChildView, so rows drawn disabled cannot be
		// selected.
		Cursor c = getChild(groupPosition, childPosition);
		
		String where = c.getString(c.getColumnIndex("eventLocation"));
		
		// si location est vide
		if (TextUtils.isEmpty(where)) {
			return false;
		} else {
			return true;
		}
	}
	
	private Context getContext() {
		return mContextRef.get();
	}
}
