package com.lansavo.ratp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * A time picker for a time slot's start or end: it opens on the "hourArg" argument ("HH:mm" or "HH<sep>mm") when
 * given, else on the current time, and hands the time chosen to its listener.
 */
public class TimeDialog extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener mListener;

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String hourArg = getArguments() == null ? null : getArguments().getString("hourArg");
        if (hourArg != null) {
            String[] parts = hourArg.trim().split("\\D+");
            if (parts.length >= 2) {
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new TimePickerDialog(getActivity(), mListener, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }
}
