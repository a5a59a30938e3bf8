/*
 * Turns a filled contact model into a plain-text mail body of French labelled lines, one per form
 * value, optionally followed by device details. Callers create it with a context, attach the model
 * with add, may call withTechInfos, and then call build; add and withTechInfos return the same
 * instance so the calls can be chained.
 */
package fr.bramero.mobile.contact;

import android.content.Context;

import com.lansavo.ratp.R;

import fr.bramero.mobile.tools.DeviceInfo;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ContactMailBuilder {

    /**
     * Shared by every builder; writes dates as day/month/year with zero padding, so 5 March 1980
     * becomes 05/03/1980.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private WeakReference<Context> mContext;
    private ContactFormModel mModel;
    private boolean mWithTechInfos;


    public ContactMailBuilder(Context context) {
        mWithTechInfos = false;
        mContext = new WeakReference<>(context.getApplicationContext());
    }

    public ContactMailBuilder add(ContactFormModel model) {
        mModel = model;
        return this;
    }

    public ContactMailBuilder withTechInfos() {
        mWithTechInfos = true;
        return this;
    }

    public String build() {
        // Stays null, and build returns null, when the application context has been collected or
        // add was never called.
        String mailBody = null;

        Context context = mContext.get();
        if(context != null && mModel != null) {
            StringBuilder mailBuilder = new StringBuilder();
            // A null value is written as an empty string, so every label line still appears in the
            // body and the layout stays fixed.
            mailBuilder.append("Objet de votre message : ").append(mModel.messageObject != null ? mModel.messageObject : "");
            mailBuilder.append("\nAdresse Courriel : ").append(mModel.mail != null ? mModel.mail : "");
            mailBuilder.append("\nNom : ").append(mModel.surname != null ? mModel.surname : "");
            mailBuilder.append("\nPrénom : ").append(mModel.firstname != null ? mModel.firstname : "");
            mailBuilder.append("\nCivilité : ");

            // The title is mapped to a coded label only when it equals one of the two title string
            // resources; null or any other value leaves the line empty after the colon.
            if(mModel.title != null) {
                if(mModel.title.equals(context.getString(R.string.contact_form_title_value_miss))) {
                    mailBuilder.append("1C - Madame");
                } else if(mModel.title.equals(context.getString(R.string.contact_form_title_value_mister))) {
                    mailBuilder.append("3C - Monsieur");
                }
            }
            mailBuilder.append("\nTéléphone : ").append(mModel.telephoneNumber != null ? mModel.telephoneNumber : "");
            mailBuilder.append("\nDate de Naissance : ");
            // A null birth date leaves only the label on this line.
            if(mModel.dateOfBirth != null) {
                mailBuilder.append(DATE_FORMAT.format(mModel.dateOfBirth));
            }
            mailBuilder.append("\nCode postal : ").append(mModel.postCode != null ? mModel.postCode : "");
            mailBuilder.append("\nPays : ").append(mModel.country != null ? mModel.country : "");
            mailBuilder.append("\nNuméro de passe Navigo : ").append(mModel.navigoPassNumber != null ? mModel.navigoPassNumber : "");
            mailBuilder.append("\nNature de votre message : ").append(mModel.subjectOfMessage != null ? mModel.subjectOfMessage : "");
            mailBuilder.append("\nMessage : ").append(mModel.accompanyingMessage != null ? mModel.accompanyingMessage : "");
            // The blank line separates the form values from the device details that may follow.
            mailBuilder.append("\n\n");

            if(mWithTechInfos) {
                // Device details are added only after withTechInfos has been called on this
                // builder.
                mailBuilder.append(DeviceInfo.getDeviceInfo(context));
            }

            mailBody = mailBuilder.toString();
        }
        return mailBody;
    }
}
