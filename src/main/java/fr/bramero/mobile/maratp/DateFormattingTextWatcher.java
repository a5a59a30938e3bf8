/*
 * Formats a date field as the user types, turning its digits into dd/mm/yyyy with the slashes
 * added automatically. beforeTextChanged records whether the edit removed text. onTextChanged
 * strips the text to digits and builds the new string in updatedText. afterTextChanged then writes
 * updatedText back into the Editable.
 */
package fr.bramero.mobile.maratp;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class DateFormattingTextWatcher implements TextWatcher {

    /**
     * Digit counts inside these bounds get slashes; 0, 1 or more than 8 digits are written back as
     * bare digits.
     */
    public static final int MIN_FORMAT_LENGTH = 2;
    public static final int MAX_FORMAT_LENGTH = 8;

    private boolean isDeleting;
    private String updatedText = "";
    private boolean isEditing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True when more characters were removed than inserted, e.g. a single backspace gives
        // count 1 and after 0.
        isDeleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!s.toString().equals(updatedText) && !isEditing) {
            // Used to remove separators (/) and have only numbers.
            String originalString = s.toString().replaceAll("\\D", "");
            int length = originalString.length();

            if (length >= MIN_FORMAT_LENGTH && length <= MAX_FORMAT_LENGTH) {

                // Deleting only a trailing slash leaves the digits unchanged, so the slash would
                // be added straight back; a digit is dropped as well. Example: "12/" becomes "12",
                // the digits are "12", the previous text ends with "/", so the digits are cut to
                // "1".
                if (isDeleting) {
                    boolean endsWithSlash = updatedText.endsWith("/");
                    int subtractor = endsWithSlash ? 1 : 0;

                    if (length == 2) {
                        originalString = originalString.substring(0, 2 - subtractor);
                    } else if (length == 4) {
                        originalString = originalString.substring(0, 4 - subtractor);
                    }

                    length = originalString.length();
                }

                if (length <= 2) {
                    String dd = originalString.substring(0, length);

                    if (length == 1) {
                        updatedText = String.format(Locale.FRANCE, "%s", dd);
                    } else {
                        updatedText = String.format(Locale.FRANCE, "%s/", dd);
                    }

                } else if (length <= 4) {

                    String dd = originalString.substring(0, 2);
                    String mm = originalString.substring(2);

                    if (length == 3) {
                        updatedText = String.format(Locale.FRANCE, "%s/%s", dd, mm);
                    } else {
                        updatedText = String.format(Locale.FRANCE, "%s/%s/", dd, mm);
                    }

                } else {
                    // With five to eight digits the first four are day and month and the remaining
                    // one to four are the year, e.g. "1203199" gives "12/03/199".
                    String dd = originalString.substring(0, 2);
                    String mm = originalString.substring(2, 4);
                    String yyyy = originalString.substring(4);
                    updatedText = String.format(Locale.FRANCE, "%s/%s/%s", dd, mm, yyyy);
                }
            } else {
                updatedText = originalString;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isEditing) {
            // Clearing and inserting call this watcher again; the flag makes those nested calls
            // leave the text and updatedText alone.
            isEditing = true;

            s.clear();
            s.insert(0, this.updatedText);

            isEditing = false;
        }
    }
}
