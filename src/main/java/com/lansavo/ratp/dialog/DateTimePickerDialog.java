/*
 * Builds an AlertDialog whose view stacks a DatePicker above a TimePicker, both set from the
 * constructor's values. The dialog itself listens to both of its buttons. Only the positive button
 * reads the pickers and passes their current values to the listener; cancel just closes the
 * dialog.
 */
package com.lansavo.ratp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/** A dialog picking a date and a time together; OK hands both to the listener. */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(DatePicker datePickerView, int year, int month, int dayOfMonth,
                TimePicker timePickerView, int hourOfDay, int minute);
    }

    private final OnDateTimeSetListener mListener;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;

    public DateTimePickerDialog(Context context, OnDateTimeSetListener listener, int year, int month, int dayOfMonth,
            int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        mListener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        // No date-changed listener is set: the date is read only when OK is pressed. month is
        // zero-based, as DatePicker expects.
        mDatePicker.init(year, month, dayOfMonth, null);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(is24HourView);
        // setHour and setMinute need API level 23 or later.
        mTimePicker.setHour(hourOfDay);
        mTimePicker.setMinute(minute);
        layout.addView(mDatePicker);
        layout.addView(mTimePicker);
        setView(layout);
        // Both buttons share this dialog as their listener, so onClick tells them apart by which.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null listener, OK just closes the dialog.
        if (which == BUTTON_POSITIVE && mListener != null) {
            // The values are read at click time, so the user's edits are passed on; month stays
            // zero-based.
            mListener.onDateTimeSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                    mTimePicker, mTimePicker.getHour(), mTimePicker.getMinute());
        }
    }
}
