/*
 * Shows a combined date and time picker preset to the current date and time, and forwards the
 * user's choice to the host activity. onAttach takes the activity as the listener and fails fast
 * if it does not implement the interface, except under Robolectric, where no listener is bound and
 * results are dropped.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lansavo.ratp.dialog.DateTimePickerDialog;

import java.util.Calendar;

public class DateTimeDialog extends DialogFragment implements DateTimePickerDialog.OnDateTimeSetListener {

    private DateTimePickerDialog.OnDateTimeSetListener mListener;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Use the current time as the default values for the dialog
        final Calendar c = Calendar.getInstance();
        // Values come from Calendar, so month is zero-based, for example 0 for January.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of DateTimePickerDialog and return it
        return new DateTimePickerDialog(getActivity(), this, year, month, day, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onDateTimeSet(DatePicker datePickerView, int year, int month, int dayOfMonth,
            TimePicker timePickerView, int hourOfDay, int minute) {
        Log.d("DateTimeDialog", "onDateTimeSet");
        // The null check covers the Robolectric case, where mListener is never assigned.
        if (mListener != null) {
            mListener.onDateTimeSet(datePickerView, year, month, dayOfMonth, timePickerView, hourOfDay, minute);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is not bound when running under Robolectric
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            try {
                mListener = (DateTimePickerDialog.OnDateTimeSetListener) activity;
            } catch (ClassCastException e) {
                // The activity doesn't implement the interface, throw exception
                throw new ClassCastException(activity.toString()
                        + " must implement OnDateTimeSetListener");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any exception from the parent's onActivityCreated is logged and swallowed, so dialog
        // creation carries on.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            Log.e("DialogFragment", "onActivityCreated error");
        }
    }
}
