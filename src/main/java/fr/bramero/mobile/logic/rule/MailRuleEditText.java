/*
 * Passes when the EditText's whole text matches Patterns.EMAIL_ADDRESS, so empty text fails. The
 * error message is returned exactly as it was passed in.
 */
package fr.bramero.mobile.logic.rule;

import android.util.Patterns;
import android.widget.EditText;

public class MailRuleEditText implements Rule {

    private EditText mailEditText;
    private String errorMessage;

    public MailRuleEditText(EditText mailEditText, String errorMessage) {
        this.mailEditText = mailEditText;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean isRespected() {

        return Patterns.EMAIL_ADDRESS.matcher(mailEditText.getText()).matches();
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
