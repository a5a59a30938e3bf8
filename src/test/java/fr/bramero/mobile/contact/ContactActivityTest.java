package fr.bramero.mobile.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Service Clientèle", ((TextView) contact.findViewById(R.id.customer_service_button).findViewById(R.id.title)).getText().toString());
    }
}
