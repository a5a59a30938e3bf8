package fr.bramero.mobile.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the user's mail app on a message, with an attachment when one is given. */
public final class Mailer {

    private Mailer() {
    }

    /** false when no app can send it. */
    public static boolean sendMail(Context context, String to, String subject, String body, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(attachment == null ? "message/rfc822" : "image/*");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
