/*
 * Checks that a dd/MM/yyyy date typed in an EditText lies at least ageMin years before now. Text
 * that does not parse fails the rule, and so does an input that is not an EditText.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AgeMinRuleEditText implements Rule {

    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static String defaultErrorMessage = "";
    private EditText editText;
    private String mErrorMessage;
    private int ageMin;

    public AgeMinRuleEditText(FormField formField, int ageMin) {
        try {
            // A failed cast leaves editText null, so isRespected returns false.
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) { /* ignore */ }

        this.ageMin = ageMin;
    }

    public AgeMinRuleEditText(FormField formField, int ageMin, String errorMessage) {
        this(formField, ageMin);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = false;
        if(editText == null) return isOK;
    	
        String dateAsString = editText.getText().toString();
        
        // check age
        try {
        	Date date = SDF.parse(dateAsString);
        	Calendar cal = Calendar.getInstance();
        	cal.setTime(date);
        	isOK = true;
        	
        	if(isOK) {
        		Calendar dateMin = Calendar.getInstance(Locale.getDefault());
        		// roll changes only the year and keeps the current month, day and time. With
        		// ageMin 18, a date exactly 18 years back passes, because it parses to midnight,
        		// which is before the current time of day.
        		dateMin.roll(Calendar.YEAR, - ageMin);
        		isOK &= cal.before(dateMin) || cal.equals(dateMin);
        	}
        } catch (ParseException e) {
			e.printStackTrace();
		}

        return isOK;
    }

    @Override
    public String getErrorMessage() {
        // The per-rule message wins; otherwise the shared static default is returned, and that
        // default starts out empty.
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
