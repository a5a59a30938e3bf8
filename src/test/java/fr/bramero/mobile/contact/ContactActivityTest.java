/*
 * Exercises the contact activity under Robolectric by clicking its buttons. After each click the
 * main looper is drained, so work posted by the click runs before the views are read. The first
 * test opens the contact-us screen. The second opens the question form and fills it. It sends once
 * with a spinner left on its placeholder and again after choosing it, then inspects the mail text
 * in the intent the activity starts.
 */
package fr.bramero.mobile.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Contactez-nous opens the phone contacts: customer service, lost and found, and the question form. */
@RunWith(OlderAppTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactUsShowsThePhoneContacts() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();

        contact.findViewById(R.id.contact_us_button).performClick();
        // Without idling the main looper, work posted by the click would not have run and the
        // lookup below could find no view.
        shadowOf(Looper.getMainLooper()).idle();

        // Searching inside the customer-service row, not the whole activity, picks that row's
        // title rather than whichever title view comes first in the tree.
        assertEquals("Service Clientèle", ((TextView) contact.findViewById(R.id.customer_service_button).findViewById(R.id.title)).getText().toString());
    }

    /** The question form's spinners start on "Choisir…": one left so is marked missing at Envoyer, and a chosen civility is sent as chosen. */
    @Test
    public void questionFormSendsTheChosenCivility() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.contact_us_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.request_complaint_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Spinner object = contact.findViewById(R.id.message_object_spinner);
        Spinner title = contact.findViewById(R.id.contact_form_title_spinner);
        Spinner subject = contact.findViewById(R.id.contact_form_message_subject_spinner);
        assertEquals("Choisir…", object.getSelectedItem());
        assertEquals("Choisir…", title.getSelectedItem());
        assertEquals("Choisir…", subject.getSelectedItem());
        ((EditText) contact.findViewById(R.id.surname_edittext)).setText("Durand");
        ((EditText) contact.findViewById(R.id.firstname_edittext)).setText("Marie");
        ((EditText) contact.findViewById(R.id.mail_edit_text)).setText("marie@example.com");
        ((EditText) contact.findViewById(R.id.message_accompanying_edittext)).setText("Bernard");
        // Position 0 is the Choisir… placeholder, so positions 1 and 2 are the first and second
        // real choices. The assertions below expect them to read Madame and Réclamation.
        title.setSelection(1);
        subject.setSelection(2);

        // The object spinner is still on its placeholder, so this send is expected to fail. Its
        // label turns the error colour and no activity is started.
        contact.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ContextCompat.getColor(contact, R.color.contact_form_field_error),
                ((TextView) contact.findViewById(R.id.message_object_label)).getCurrentTextColor());
        // The failed send keeps the civility that was chosen.
        assertEquals("Madame", title.getSelectedItem());
        assertNull(shadowOf(contact).getNextStartedActivity());

        // Choosing the object fills the last missing field, so the second send starts an activity.
        object.setSelection(1);
        contact.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent carries the mail intent under EXTRA_INTENT, and the mail body is read
        // from that inner intent's EXTRA_TEXT.
        String mail = shadowOf(contact).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(mail, mail.contains("Objet de votre message : Information\n"));
        // The civility is sent with its code before the label, not the label alone.
        assertTrue(mail, mail.contains("Civilité : 1C - Madame\n"));
        assertTrue(mail, mail.contains("Nature de votre message : Réclamation\n"));
    }
}
