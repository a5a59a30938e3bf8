/*
 * Holds the fields of one report and carries them between Android components as a Parcelable. The
 * Context constructor fills two static option arrays from resources, and all instances share them.
 * The Parcel constructor rebuilds the instance fields in exactly the order writeToParcel writes
 * them, so adding, removing or moving a field means changing both methods together.
 */
package fr.bramero.mobile.report;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;

public class ReportModel implements Parcelable {



    /**
     * The Parcelable contract requires this. It delegates to the protected Parcel constructor, and
     * newArray only allocates, leaving every element null.
     */
    public static final Parcelable.Creator<ReportModel> CREATOR = new Creator<ReportModel>() {
        @Override
        public ReportModel createFromParcel(Parcel in) {
            return new ReportModel(in);
        }

        @Override
        public ReportModel[] newArray(int size) {
            return new ReportModel[size];
        }
    };


    /**
     * Field initializers run before either constructor body. These defaults survive the Context
     * constructor, and the Parcel constructor overwrites every field it reads.
     */
    public String destinationMail = "client-service@transit.example";
    public Uri attachmentUri;
    public String mailObject = "[app RATP] : Signalement propreté (new)";
    public String subjectOfMessage;
    public String messageNature = "Information";
    /**
     * mail is neither written to nor read from the parcel, so a restored instance always holds
     * this initializer value, whatever it was set to before parcelling.
     */
    public String mail = "cleanliness.reports@transit.example";
    public String civility = "3C - Monsieur";
    public String lastname = "PROPRETE";
    public String firstname = "Xxx";
    public String station;
    public String precision;
    public String network;
    public String mode;
    public String message;
    public String space;
    public Line line;
    public String direction;
    public String nearestStation;
    public String informations;
    /**
     * These arrays are static, so the last Context-built instance decides their content for all
     * instances. The Parcel constructor leaves them untouched, and they stay null if no instance
     * was built with a Context in this process.
     */
    public static String[] sMessageObjects;
    public static String[] sSpace;

    public ReportModel(Context context) {
        sMessageObjects = context.getResources().getStringArray(R.array.report_object_options);
        sSpace = context.getResources().getStringArray(R.array.report_space_options);
    }

    /**
     * Reads must mirror writeToParcel one for one, because a Parcel stores no field names and a
     * mismatch shifts every later value into the wrong field.
     */
    protected ReportModel(Parcel in) {
        destinationMail = in.readString();
        attachmentUri = in.readParcelable(Uri.class.getClassLoader());
        mailObject = in.readString();
        subjectOfMessage = in.readString();
        messageNature = in.readString();
        civility = in.readString();
        lastname = in.readString();
        firstname = in.readString();
        station = in.readString();
        precision = in.readString();
        network = in.readString();
        mode = in.readString();
        message = in.readString();
        space = in.readString();
        line = in.readParcelable(Line.class.getClassLoader());
        direction = in.readString();
        nearestStation = in.readString();
        informations = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destinationMail);
        dest.writeParcelable(attachmentUri, flags);
        dest.writeString(mailObject);
        dest.writeString(subjectOfMessage);
        dest.writeString(messageNature);
        dest.writeString(civility);
        dest.writeString(lastname);
        dest.writeString(firstname);
        dest.writeString(station);
        dest.writeString(precision);
        dest.writeString(network);
        dest.writeString(mode);
        dest.writeString(message);
        dest.writeString(space);
        dest.writeParcelable(line, flags);
        dest.writeString(direction);
        dest.writeString(nearestStation);
        dest.writeString(informations);
    }

}
