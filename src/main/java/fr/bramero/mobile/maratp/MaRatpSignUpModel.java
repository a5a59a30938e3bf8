/*
 * Holds everything entered on the sign-up form and can pass it through a Parcel. updateWithForm
 * copies the widgets' state in, parsing the birth date text as dd/MM/yyyy. The two getters turn
 * the title and birth date into the strings used for a MaRatpUser. Parcel reads mirror the writes
 * field by field.
 */
package fr.bramero.mobile.maratp;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.MaRatpUser;

import fr.bramero.mobile.logic.form.FormModel;
import fr.bramero.mobile.maratp.form.MaRatpSignUpForm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class which will be encapsulate all data used by {@link MaRatpSignUpForm}
 */
public class MaRatpSignUpModel  implements Parcelable, FormModel {

    /**
     * Values of title; -1 means that neither radio button is checked.
     */
    public static final int TITLE_MME = 0;
    public static final int TITLE_M = 1;

    /**
     * **************************
     * ***** PARCELABLE
     * **************************
     */
    public static final Creator<MaRatpSignUpModel> CREATOR = new Creator<MaRatpSignUpModel>() {
        public MaRatpSignUpModel createFromParcel(Parcel in) {
            return new MaRatpSignUpModel(in);
        }

        public MaRatpSignUpModel[] newArray(int size) {
            return new MaRatpSignUpModel[size];
        }
    };

    public int title = -1;
    public String lastname;
    public String firstname;
    public Date dateOfBirth;
    public String email;
    public String password;
    public String passwordConfirm;
    public boolean cg;
    public boolean newsletter;

    /**
     * The context argument is not used; all fields start at their declared defaults.
     */
    public MaRatpSignUpModel(Context context) {
    }

    private MaRatpSignUpModel(Parcel in) {
        title = in.readInt();
        lastname = in.readString();
        firstname = in.readString();
        // Long.MIN_VALUE marks a missing birth date
        long birthTime = in.readLong();
        dateOfBirth = birthTime != Long.MIN_VALUE ? new Date(birthTime) : null;
        email = in.readString();
        password = in.readString();
        passwordConfirm = in.readString();

        // Booleans travel as ints, 1 for true and 0 for false, matching writeToParcel.
        cg = in.readInt() == 1;
        newsletter = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(title);
        dest.writeString(lastname);
        dest.writeString(firstname);
        dest.writeLong(dateOfBirth != null ? dateOfBirth.getTime() : Long.MIN_VALUE);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(passwordConfirm);

        dest.writeInt(cg ? 1 : 0);
        dest.writeInt(newsletter ? 1 : 0);
    }

    /**
     * **************************
     * ***** FORM UPDATE
     * **************************
     */
    public void updateWithForm(MaRatpSignUpForm form){
        if(form != null && !form.isEmpty()) {
                // If both radio buttons were checked, Mrs would win because it is tested first.
                title = form.getMrsRadioButton().isChecked() ? MaRatpSignUpModel.TITLE_MME :
                        (form.getMrRadioButton().isChecked() ? MaRatpSignUpModel.TITLE_M : -1);
                lastname = form.getLastnameTextInputEditText().getText().toString();
                firstname = form.getFirstnameTextInputEditText().getText().toString();

                // The pattern matches what DateFormattingTextWatcher produces. Parsing is lenient
                // by default, so "31/02/2000" rolls over to 2 March, and a partial year such as
                // "12/03/19" parses as year 19. Text like "12/03/" throws and leaves the date
                // null.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String date = form.getDateBirthTextInputEditText().getText().toString();
                try {
                    dateOfBirth = sdf.parse(date);
                } catch (ParseException e) {
                    dateOfBirth = null;
                }

                email = form.getMailTextInputEditText().getText().toString();
                password = form.getPasswordTextInputEditText().getText().toString();
                passwordConfirm = form.getPasswordConfirmTextInputEditText().getText().toString();
                cg = form.getCgCheckbox().isChecked();
                newsletter = form.getNewsLetterCheckbox().isChecked();

        }
    }

    /**
     * **************************
     * ***** GETTERS
     * **************************
     */
    public String getMaRATPUserCivility(){
        // Any title other than the two constants, including -1, maps to an empty string.
        String civility = "";
        switch (title) {
            case TITLE_MME:
                civility = "2";
                break;
            case TITLE_M:
                civility = "1";
                break;
        }
        return civility;
    }

    public String getMaRATPUserBirthDate(){
        // Returns an empty string when no birth date was parsed.
        String dateFormatted = "";
        if(dateOfBirth != null) {
            dateFormatted = MaRatpUser.birthDateFormat.format(dateOfBirth);
        }
        return dateFormatted;
    }
}
