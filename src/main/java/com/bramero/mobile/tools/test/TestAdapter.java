/*
 * Shows each UnitTest as a two-line row whose background reflects its state: grey while pending,
 * green on success, red on failure. The first line is the test's toString and the second its
 * message, and rows reuse recycled views through a holder stored in the view's tag.
 */
package com.bramero.mobile.tools.test;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class TestAdapter extends ArrayAdapter<UnitTest> {

    /**
     * Colours are resolved once in the constructor so getView does no resource lookups per row.
     */
    private int mColorGrey;
    private int mColorRed;
    private int mColorGreen;

    public TestAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);

        mColorGrey = ContextCompat.getColor(context, android.R.color.darker_gray);
        mColorRed = ContextCompat.getColor(context, android.R.color.holo_red_light);
        mColorGreen = ContextCompat.getColor(context, android.R.color.holo_green_light);
    }

    /**
     * Caches the two text views of a row so recycled rows skip findViewById.
     */
    private class UnitTestViewHolder {
        public TextView textView1;
        public TextView textView2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitTest unitTest = getItem(position);
        View view;
        UnitTestViewHolder unitTestViewHolder;

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached as the tag; otherwise the existing holder is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            unitTestViewHolder = new UnitTestViewHolder();
            unitTestViewHolder.textView1 = (TextView) view.findViewById(android.R.id.text1);
            unitTestViewHolder.textView2 = (TextView) view.findViewById(android.R.id.text2);
            view.setTag(unitTestViewHolder);
        } else {
            view = convertView;
            unitTestViewHolder = (UnitTestViewHolder) view.getTag();
        }

        // Success is only read once the test is finished; an unfinished test stays grey whatever
        // its success flag holds.
        if (unitTest.isFinish()) {
            if (unitTest.isSuccess()) {
                view.setBackgroundColor(mColorGreen);
            } else {
                view.setBackgroundColor(mColorRed);
            }
        } else {
            view.setBackgroundColor(mColorGrey);
        }

        // Gives the class simple name, with " (Async)" appended for UnitTestAsync subclasses.
        unitTestViewHolder.textView1.setText(unitTest.toString());

        // The message line is cleared explicitly, or a recycled row would keep showing the
        // previous test's message.
        if(!TextUtils.isEmpty(unitTest.getMessage())) {
            unitTestViewHolder.textView2.setText(unitTest.getMessage());
        } else {
            unitTestViewHolder.textView2.setText("");
        }

        return view;
    }
}
