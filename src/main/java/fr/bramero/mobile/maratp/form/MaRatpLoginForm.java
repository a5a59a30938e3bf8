/*
 * Keeps references to the login screen's e-mail and password fields and copies a
 * MaRatpLoginModel's values into them in update. Both setters must be called before update, since
 * update dereferences the fields directly.
 */
package fr.bramero.mobile.maratp.form;

import android.support.design.widget.TextInputEditText;

import fr.bramero.mobile.logic.form.Form;
import fr.bramero.mobile.maratp.MaRatpLoginModel;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

public class MaRatpLoginForm extends Form<MaRatpLoginModel> {

    private TextInputEditText mMailTextInputEditText;
    private PasswordVisibleParisineTextInputEditText mPasswordTextInputEditText;

    // getters / setters

    public TextInputEditText getMailTextInputEditText() {
        return mMailTextInputEditText;
    }

    public void setMailTextInputEditText(TextInputEditText textInputEditText) {
        this.mMailTextInputEditText = textInputEditText;
    }

    public PasswordVisibleParisineTextInputEditText getPasswordTextInputEditText() {
        return mPasswordTextInputEditText;
    }

    public void setPasswordTextInputEditText(PasswordVisibleParisineTextInputEditText textInputEditText) {
        this.mPasswordTextInputEditText = textInputEditText;
    }

    // Mises à jour depuis la session

    @Override
    public void update(MaRatpLoginModel maRatpSession) {
        // A null model changes nothing, and a null email or password leaves that field's current
        // text in place instead of clearing it.
        if(maRatpSession!=null){
            if (maRatpSession.email != null)
                mMailTextInputEditText.setText(maRatpSession.email);
            if (maRatpSession.password != null)
                mPasswordTextInputEditText.setText(maRatpSession.password);
        }
    }

}
