/*
 * Builds the plain-text body of a report mail from a ReportModel. The constructor keeps the
 * application context behind a weak reference, add stores the model, and build writes one labelled
 * line per field. The build flag picks either the station and space lines or the network, mode,
 * direction and nearest-station lines. build returns null until a non-null model has been added,
 * or once the context has been cleared.
 */
package fr.bramero.mobile.report;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ReportMailBuilder {
    private ReportModel mModel;
    private WeakReference<Context> mContext;

    public ReportMailBuilder(Context context) {
        // Any context passed in is reduced to its application context, so the builder holds no
        // reference to an activity.
        mContext = new WeakReference<>(context.getApplicationContext());
    }

    /**
     * Replaces any model stored earlier and returns this builder, so build can be chained after
     * it.
     */
    public ReportMailBuilder add(ReportModel model) {
        mModel = model;
        return this;
    }

    public String build(boolean isFirstOption) {
        String mail = null;
        final Context context = mContext.get();

        if (context != null && mModel != null) {
            StringBuilder mailBuilder = new StringBuilder();
            // A null field is written as an empty value, so its label still appears; for example,
            // a null mail gives the line "Adresse Courriel : ".
            mailBuilder.append("Objet de votre message : ").append(mModel.subjectOfMessage != null ? mModel.subjectOfMessage : "");
            mailBuilder.append("\nNature de votre message : ").append(mModel.messageNature != null ? mModel.messageNature : "");
            mailBuilder.append("\nAdresse Courriel : ").append(mModel.mail != null ? mModel.mail : "");
            mailBuilder.append("\nCivilité : ").append(mModel.civility != null ? mModel.civility : "");
            mailBuilder.append("\nNom : ").append(mModel.lastname != null ? mModel.lastname : "");
            mailBuilder.append("\nPrénom : ").append(mModel.firstname != null ? mModel.firstname : "");

            if (isFirstOption) {
                mailBuilder.append("\nLieu : ").append(mModel.station != null ? mModel.station : "");
            } else {
                mailBuilder.append("\nRéseau : ").append(mModel.network != null ? mModel.network : "");
                // The mode is written on its own line, with no label.
                mailBuilder.append("\n").append(mModel.mode != null ? mModel.mode : "");
            }

            mailBuilder.append("\nMessage : ");

            // A null or empty precision leaves the "Message : " label with nothing after it.
            if (mModel.precision != null && !mModel.precision.isEmpty()) {
                mailBuilder.append(mModel.precision);
            }

            mailBuilder.append("\n");
            mailBuilder.append("\nInformations utiles : ").append(mModel.informations != null ? mModel.informations : "");
            mailBuilder.append("\n");

            if (isFirstOption) {
                mailBuilder.append("\nEspace : ").append(mModel.space != null ? mModel.space : "");
            } else {
                mailBuilder.append("\nDirection : ").append(mModel.direction != null ? mModel.direction : "");
                mailBuilder.append("\nStation la plus proche : ").append(mModel.nearestStation != null ? mModel.nearestStation : "");
            }

            mailBuilder.append("\n");

            mail = mailBuilder.toString();
        }

        return mail;
    }
}
