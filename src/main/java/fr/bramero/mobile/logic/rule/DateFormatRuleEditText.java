/*
 * Checks that an EditText's text is a date written exactly in the given SimpleDateFormat pattern.
 * A null or empty pattern fails, as do an input that is not an EditText and text that does not
 * parse.
 */
package fr.bramero.mobile.logic.rule;

import android.text.TextUtils;
import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatRuleEditText implements Rule {

    public static String defaultErrorMessage = "";
    private EditText editText;
    private String mErrorMessage;
    private String dateFormat;

    public DateFormatRuleEditText(FormField formField, String dateFormat) {
        try {
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) {  /* ignore */ }

        this.dateFormat = dateFormat;
    }

    public DateFormatRuleEditText(FormField formField, String dateFormat, String errorMessage) {
        this(formField, dateFormat);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = editText != null
            && !TextUtils.isEmpty(dateFormat);
        
        if(!isOK) 
            return isOK;

        isOK = false;
        String dateAsString = editText.getText().toString();
        
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
        	Date inputDate = sdf.parse(dateAsString);
        	Calendar inputCal = Calendar.getInstance();
        	inputCal.setTime(inputDate);
            
            // double check: formatting the parsed date must give back the input
        	isOK = sdf.format(inputCal.getTime()).equals(dateAsString);
        } catch (ParseException e) {
			e.printStackTrace();
		}

        return isOK;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
