/*
 * Holds the values of a contact form as public fields and can be flattened into and rebuilt from
 * an Android Parcel. The Context constructors also load option lists and title strings from
 * resources into static fields shared by every instance, so the most recently constructed model
 * sets them for all. A civility code from the user account is turned into one of the two title
 * strings. The private Parcel constructor, reached through CREATOR, must read fields in exactly
 * the order writeToParcel writes them.
 */
package fr.bramero.mobile.contact;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;

import fr.bramero.mobile.logic.form.FormModel;

import java.util.Date;

/**
 * Model for contact forms.
 *
 */
public class ContactFormModel implements Parcelable, FormModel {

    /**
     * If passed to a Calendar or a DatePicker, which count months from 0, these three values mean
     * 1 January 1970.
     */
    public static final int DATE_OF_BIRTH_DEFAULT_YEAR = 1970;
    public static final int DATE_OF_BIRTH_DEFAULT_MONTH = 0;
    public static final int DATE_OF_BIRTH_DEFAULT_DAY = 1;

    /** Message object **/
    public String messageObject;
    /** Surname  **/
    public String surname;
    /** First name  **/
    public String firstname;
    /** Title  **/
    public String title;
    /** Mail  **/
    public String mail;
    /** Telephone number  **/
    public String telephoneNumber;
    /** Date of birth  **/
    public Date dateOfBirth;
    /** Postcode  **/
    public String postCode;
    /** Country  **/
    public String country;
    /** Navigo card number **/
    public String navigoPassNumber;
    /** Subject of message **/
    public String subjectOfMessage;
    /** Accompanying message **/
    public String accompanyingMessage;
    /** The Uri of the attach file **/
    public Uri attachmentUri;

    /**
     * Filled from resources by the Context constructor; each new model overwrites them, while the
     * Parcel constructor leaves them untouched.
     */
    public static String[] sMessageObjects;
    public static String[] sTitles;
    public static String[] sMessageSubjects;
    public static String sMiss;
    public static String sMister;

    public ContactFormModel(Context context) {
        super();
        sMessageObjects = context.getResources().getStringArray(R.array.contact_form_message_object);
        sTitles = context.getResources().getStringArray(R.array.contact_form_title_values);
        sMessageSubjects = context.getResources().getStringArray(R.array.contact_form_message_subject_values);
        sMiss = context.getResources().getString(R.string.contact_form_title_value_miss);
        sMister = context.getResources().getString(R.string.contact_form_title_value_mister);
    }

    /**
     * Sets the name fields and a title derived from the civility code after the resource-loading
     * constructor has run.
     */
    public ContactFormModel(Context context, String surname, String firstname, int civility) {
        this(context);
        this.surname = surname;
        this.firstname = firstname;
        this.title = this.convertTitleFromMaRATPUserCivility(context, civility);
    }

    /**
     * Reads in the same order as writeToParcel; swapping two string reads would silently put a
     * value into the wrong field.
     */
    private ContactFormModel(Parcel in) {
        messageObject = in.readString();
        surname = in.readString();
        firstname = in.readString();
        title = in.readString();
        mail = in.readString();
        telephoneNumber = in.readString();
        // The date travels as a serialized value and may be null.
        dateOfBirth = (Date) in.readSerializable();
        postCode = in.readString();
        country = in.readString();
        navigoPassNumber = in.readString();
        subjectOfMessage = in.readString();
        accompanyingMessage = in.readString();
        // Uri.CREATOR reads back the type marker written by Uri.writeToParcel, so a null Uri is
        // restored as null.
        attachmentUri = Uri.CREATOR.createFromParcel(in);
    }

    /**
     * Looks the title up through the given context, so codes 1 and 2 give the same strings as
     * sMister and sMiss.
     */
    public String convertTitleFromMaRATPUserCivility(final Context context, int civility) {
        String title = null;
        // Civility codes: 1 = mister, 2 = miss, anything else = no title
        switch (civility) {
            case 1:
                title = context.getString(R.string.contact_form_title_value_mister);
                break;
            case 2:
                title = context.getString(R.string.contact_form_title_value_miss);
                break;
            default:
                break;
        }

        return title;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, hence zero flags.
        return 0;
    }

    /**
     * dateOfBirth and attachmentUri may be null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageObject);
        dest.writeString(surname);
        dest.writeString(firstname);
        dest.writeString(title);
        dest.writeString(mail);
        dest.writeString(telephoneNumber);
        dest.writeSerializable(dateOfBirth);
        dest.writeString(postCode);
        dest.writeString(country);
        dest.writeString(navigoPassNumber);
        dest.writeString(subjectOfMessage);
        dest.writeString(accompanyingMessage);
        Uri.writeToParcel(dest, attachmentUri);
    }

    public static final Parcelable.Creator<ContactFormModel> CREATOR = new Parcelable.Creator<ContactFormModel>() {
        @Override
        public ContactFormModel createFromParcel(Parcel in) {
            return new ContactFormModel(in);
        }

        @Override
        public ContactFormModel[] newArray(int size) {
            return new ContactFormModel[size];
        }
    };

}
