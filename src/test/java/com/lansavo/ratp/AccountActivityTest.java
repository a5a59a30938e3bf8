/*
 * Builds a user from a JSON profile, turns it into content values with fillContentValue, inserts
 * them through the user content provider, then starts the account activity and reads its fields.
 * The test covers both the column mapping and the screen's reading of it: names and email go to
 * text views, and the civility code goes to a spinner.
 */
package com.lansavo.ratp;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.provider.RATPProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The signed-in account's screen shows the profile that the sign-in kept in the user table. */
@RunWith(OlderAppTestRunner.class)
public class AccountActivityTest {

    @Test
    public void theAccountScreenShowsTheStoredProfile() throws Exception {
        // the profile as the account service answers it (/users/me) and the sign-in stores it
        MaRatpUser user = new MaRatpUser(new JSONObject("{\"login\": \"marie@example.com\", \"email\": \"marie@example.com\","
                + " \"firstname\": \"Marie\", \"lastname\": \"Durand\", \"civility\": 2, \"birthdate\": \"1985-04-12\","
                + " \"created_at\": \"2016-03-01 09:30:00\", \"updated_at\": \"2016-03-01 09:30:00\"}"));
        ContentValues values = new ContentValues();
        user.fillContentValue(values, false);
        // Inserted before the activity is built, since the screen reads the stored row while it is
        // set up.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.USER_URI, "true"), values);

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        assertEquals("Marie", ((TextView) account.findViewById(R.id.uc_txt_prenom)).getText().toString());
        assertEquals("Durand", ((TextView) account.findViewById(R.id.uc_txt_nom)).getText().toString());
        assertEquals("marie@example.com", ((TextView) account.findViewById(R.id.uc_txt_email)).getText().toString());
        // Civility code 2 from the JSON must select the spinner item "Madame".
        assertEquals("Madame", ((Spinner) account.findViewById(R.id.uc_txt_civility)).getSelectedItem());
    }
}
