/*
 * Holds the email and password entered on the login form and carries them through a Parcel.
 * updateWithForm copies the form's current text in, and writeToParcel and the Parcel constructor
 * move both strings in the same fixed order.
 */
package fr.bramero.mobile.maratp;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.logic.form.FormModel;
import fr.bramero.mobile.maratp.form.MaRatpLoginForm;

public class MaRatpLoginModel implements Parcelable, FormModel{

    /**
     * **************************
     * ***** PARCELABLE
     * **************************
     */
    public static final Creator<MaRatpLoginModel> CREATOR = new Creator<MaRatpLoginModel>() {
        public MaRatpLoginModel createFromParcel(Parcel in) {
            return new MaRatpLoginModel(in);
        }

        public MaRatpLoginModel[] newArray(int size) {
            return new MaRatpLoginModel[size];
        }
    };

    public String email;
    public String password;

    public MaRatpLoginModel() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: email, then password.
     */
    private MaRatpLoginModel(Parcel in) {
        email = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
    }

    /**
     * **************************
     * ***** FORM UPDATE
     * **************************
     */
    public void updateWithForm(MaRatpLoginForm form){
        // A null form, or one whose isEmpty returns true, leaves the previous values untouched.
        if(form != null && !form.isEmpty()) {
            email = form.getMailTextInputEditText().getText().toString();
            password = form.getPasswordTextInputEditText().getText().toString();
        }
    }
}
