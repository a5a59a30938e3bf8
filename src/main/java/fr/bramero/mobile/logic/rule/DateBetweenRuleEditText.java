/*
 * Checks that a dd/MM/yyyy date typed in an EditText falls within minDate and maxDate, both bounds
 * inclusive by whole day. A null bound is not checked, and text that does not parse fails, as does
 * an input that is not an EditText.
 */
package fr.bramero.mobile.logic.rule;

import android.widget.EditText;

import fr.bramero.mobile.logic.field.FormField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateBetweenRuleEditText implements Rule {

    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static String defaultErrorMessage = "";
    private EditText editText;
    private String mErrorMessage;
    private Date minDate;
    private Date maxDate;

    public DateBetweenRuleEditText(FormField formField, Date minDate, Date maxDate) {
        try {
            // A failed cast leaves editText null, so isRespected returns false.
            this.editText = (EditText) formField.getInput();
        } catch (ClassCastException cce) { /* ignore */ }

        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public DateBetweenRuleEditText(FormField formField, Date minDate, Date maxDate, String errorMessage) {
        this(formField, minDate, maxDate);
        this.mErrorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {
        boolean isOK = false;
        if(editText == null) return isOK;

        String dateAsString = editText.getText().toString();
        
        // check range
        try {
        	Date inputDate = SDF.parse(dateAsString);
        	Calendar inputCal = Calendar.getInstance();
        	inputCal.setTime(inputDate);
        	isOK = true;
        	
        	if(isOK && minDate != null) {
        		Calendar minCal = Calendar.getInstance(Locale.getDefault());
        		minCal.setTime(minDate);
        		// The lower bound moves to the start of minDate's day. If minDate holds noon, an
        		// input of that same day parses to midnight and still passes, because the bound is
        		// now 00:00:00.000.
        		minCal.set(Calendar.HOUR_OF_DAY, 0);
        		minCal.set(Calendar.MINUTE, 0);
        		minCal.set(Calendar.SECOND, 0);
        		minCal.set(Calendar.MILLISECOND, 0);
        		isOK &= inputCal.after(minCal) || inputCal.equals(minCal);
        	}
        	
        	if(isOK && maxDate != null) {
        		Calendar maxCal = Calendar.getInstance(Locale.getDefault());
        		maxCal.setTime(maxDate);
        		// The upper bound moves to the last millisecond of maxDate's day, so any input
        		// dated that day passes.
        		maxCal.set(Calendar.HOUR_OF_DAY, 23);
        		maxCal.set(Calendar.MINUTE, 59);
        		maxCal.set(Calendar.SECOND, 59);
        		maxCal.set(Calendar.MILLISECOND, 999);
        		isOK &= inputCal.before(maxCal) || inputCal.equals(maxCal);
        	}
        } catch (ParseException e) {
			// Text that does not parse, including empty text, ends here and leaves isOK false.
			e.printStackTrace();
		}

        return isOK;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage != null ? mErrorMessage : defaultErrorMessage;
    }
}
