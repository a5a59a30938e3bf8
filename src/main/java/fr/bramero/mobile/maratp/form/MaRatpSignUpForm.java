/*
 * Holds the sign-up screen's widgets (two title radio buttons, name, birth date, mail, password
 * and confirmation fields, and two checkboxes) and restores their state from a MaRatpSignUpModel
 * in update. The widgets are injected through the setters and update reads them directly, so every
 * setter must have run before update is called. This includes setCgCheckbox, whose view also
 * supplies the context for colour lookups. Text fields are only written when the model has a
 * value, while the checkboxes are always overwritten.
 */
package fr.bramero.mobile.maratp.form;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.lansavo.ratp.R;

import fr.bramero.mobile.logic.form.Form;
import fr.bramero.mobile.maratp.MaRatpSignUpModel;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MaRatpSignUpForm extends Form<MaRatpSignUpModel> {

    /**
     * Renders the birth date as a zero-padded day and month with a four-digit year, separated by
     * slashes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * In update this button stands for title code 0 and mMrRadioButton for code 1.
     */
    private RadioButton mMrsRadioButton;
    private RadioButton mMrRadioButton;
    private TextInputEditText mLastnameTextInputEditText;
    private TextInputEditText mFirstnameTextInputEditText;
    private TextInputEditText mDateBirthTextInputEditText;
    private TextInputEditText mMailTextInputEditText;
    private PasswordVisibleParisineTextInputEditText mPasswordTextInputEditText;
    private TextInputEditText mPasswordConfirmTextInputEditText;
    private CheckBox mCgCheckbox;
    private CheckBox mNewsLetterCheckbox;

    // getters / setters

    public RadioButton getMrsRadioButton() {
        return mMrsRadioButton;
    }

    public void setMrsRadioButton(RadioButton radioButton) {
        this.mMrsRadioButton = radioButton;
    }

    public RadioButton getMrRadioButton() {
        return mMrRadioButton;
    }

    public void setMrRadioButton(RadioButton radioButton) {
        this.mMrRadioButton = radioButton;
    }

    public TextInputEditText getLastnameTextInputEditText() {
        return mLastnameTextInputEditText;
    }

    public void setLastnameTextInputEditText(TextInputEditText textInputEditText) {
        this.mLastnameTextInputEditText = textInputEditText;
    }

    public TextInputEditText getFirstnameTextInputEditText() {
        return mFirstnameTextInputEditText;
    }

    public void setFirstnameTextInputEditText(TextInputEditText textInputEditText) {
        this.mFirstnameTextInputEditText = textInputEditText;
    }

    public TextInputEditText getDateBirthTextInputEditText() {
        return mDateBirthTextInputEditText;
    }

    public void setDateBirthTextInputEditText(TextInputEditText textInputEditText) {
        this.mDateBirthTextInputEditText = textInputEditText;
    }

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

    public TextInputEditText getPasswordConfirmTextInputEditText() {
        return mPasswordConfirmTextInputEditText;
    }

    public void setPasswordConfirmTextInputEditText(TextInputEditText textInputEditText) {
        this.mPasswordConfirmTextInputEditText = textInputEditText;
    }

    public CheckBox getCgCheckbox() {
        return mCgCheckbox;
    }

    public void setCgCheckbox(CheckBox checkBox) {
        this.mCgCheckbox = checkBox;
    }

    public CheckBox getNewsLetterCheckbox() {
        return mNewsLetterCheckbox;
    }

    public void setNewsLetterCheckbox(CheckBox checkBox) {
        this.mNewsLetterCheckbox = checkBox;
    }

    // Mises à jour depuis la session

    @Override
    public void update(MaRatpSignUpModel maRatpSession){

        if(maRatpSession!=null){
            // The context comes from the checkbox view, so the checkbox must be set even when only
            // the colours are needed.
            Context context = getCgCheckbox().getContext();
            // Code 0 checks the Mrs button and code 1 checks the Mr button; the checked one is
            // coloured green and the other grey. Any other value leaves both buttons' checked
            // state and colours as they were.
            switch (maRatpSession.title) {
                // Mme
                case 0:
                    mMrsRadioButton.setChecked(true);
                    mMrsRadioButton.setTextColor(ContextCompat.getColor(context, R.color.maratp_green));
                    mMrRadioButton.setTextColor(ContextCompat.getColor(context, R.color.maratp_grey));
                    break;
                // M.
                case 1:
                    mMrRadioButton.setChecked(true);
                    mMrRadioButton.setTextColor(ContextCompat.getColor(context, R.color.maratp_green));
                    mMrsRadioButton.setTextColor(ContextCompat.getColor(context, R.color.maratp_grey));
                    break;
            }
            // A null in the model leaves the matching field's existing text untouched rather than
            // clearing it.
            if(maRatpSession.lastname!=null)
                mLastnameTextInputEditText.setText(maRatpSession.lastname);
            if(maRatpSession.firstname!=null)
                mFirstnameTextInputEditText.setText(maRatpSession.firstname);
            // The date is written through sdf, so the field shows it in the day/month/year
            // pattern.
            if(maRatpSession.dateOfBirth!= null)
                mDateBirthTextInputEditText.setText(sdf.format(maRatpSession.dateOfBirth));
            if(maRatpSession.email!=null)
                mMailTextInputEditText.setText(maRatpSession.email);
            if(maRatpSession.password!=null)
                mPasswordTextInputEditText.setText(maRatpSession.password);
            if(maRatpSession.passwordConfirm!=null)
                mPasswordConfirmTextInputEditText.setText(maRatpSession.passwordConfirm);

            // Unlike the text fields, both checkboxes are set unconditionally, so a false in the
            // model unchecks a box the user had ticked.
            mCgCheckbox.setChecked(maRatpSession.cg);
            mNewsLetterCheckbox.setChecked(maRatpSession.newsletter);
        }
    }

}
