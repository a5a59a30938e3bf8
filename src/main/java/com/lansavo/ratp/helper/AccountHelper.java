/*
 * Builds a MaRatpUser from the first row of the provider's user table, but only when at least one
 * account of the app's authenticator type exists on the device. It returns null when the context
 * is null, when no such account exists, or when the query yields no row. Each column is looked up
 * by name, and its value is copied into a local variable and then passed to the MaRatpUser
 * constructor.
 */
package com.lansavo.ratp.helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.provider.RATPProvider;

public class AccountHelper {

    public static MaRatpUser getMaRatpUser(Context context) {
        MaRatpUser user = null;
        if (context != null) {

            final AccountManager mAccountManager = AccountManager.get(context);

            Account[] accounts = mAccountManager.getAccountsByType("com.lansavo.ratp.authenticator");
            // The account only gates the lookup. The user data itself comes from the content
            // provider, not from the account.
            if (accounts.length > 0) {
                // If there is an account, retrieve user infos
                String login, mail, alerting_email, firstname, lastname, address_1, address_2, address_3, navigo_number, address_city, address_postal_code, cellphone_number, landphone_number;
                int civility, transport_type, usage_frequency, transport_card;
                boolean are_alert_muted;

                long created_at, updated_at;

                // Retrieve user information
                Cursor cursor = context.getContentResolver().query(RATPProvider.USER_URI, null, null, null, null);

                // Only the first row is read; any further rows are ignored, and an empty result
                // leaves user null.
                if (cursor.moveToNext()) {
                    login = cursor.getString(cursor.getColumnIndex("login"));
                    mail = cursor.getString(cursor.getColumnIndex("email"));
                    alerting_email = cursor.getString(cursor.getColumnIndex("alerting_email"));

                    civility = cursor.getInt(cursor.getColumnIndex("civility"));
                    usage_frequency = cursor.getInt(cursor.getColumnIndex("usage_frequency"));
                    firstname = cursor.getString(cursor.getColumnIndex("firstname"));
                    lastname = cursor.getString(cursor.getColumnIndex("lastname"));
                    address_1 = cursor.getString(cursor.getColumnIndex("address_1"));
                    address_2 = cursor.getString(cursor.getColumnIndex("address_2"));
                    address_3 = cursor.getString(cursor.getColumnIndex("address_3"));
                    navigo_number = cursor.getString(cursor.getColumnIndex("navigo_number"));
                    address_city = cursor.getString(cursor.getColumnIndex("address_city"));
                    address_postal_code = cursor.getString(cursor.getColumnIndex("address_postal_code"));
                    cellphone_number = cursor.getString(cursor.getColumnIndex("cellphone_number"));
                    landphone_number = cursor.getString(cursor.getColumnIndex("landphone_number"));

                    transport_type = cursor.getInt(cursor.getColumnIndex("transport_type"));
                    transport_card = cursor.getInt(cursor.getColumnIndex("transport_card"));

                    // Only the stored value 1 counts as muted; 0 or any other integer reads as not
                    // muted.
                    are_alert_muted = cursor.getInt(cursor.getColumnIndex("mute_alerts")) == 1;

                    // Both timestamps are stored as text and parsed to long. A non-numeric value
                    // makes Long.parseLong throw NumberFormatException, which this method does not
                    // catch.
                    created_at = Long.parseLong(cursor.getString(cursor.getColumnIndex("created_at")));
                    updated_at = Long.parseLong(cursor.getString(cursor.getColumnIndex("updated_at")));

                    // Argument order must match the MaRatpUser constructor. Here updated_at comes
                    // before created_at, and a constant false sits just before them for every user
                    // read here.
                    user = new MaRatpUser(login, mail, alerting_email, firstname, lastname, are_alert_muted, civility, usage_frequency, transport_type, transport_card, navigo_number, address_1, address_2, address_3, address_postal_code, address_city, cellphone_number, landphone_number, false, updated_at, created_at);
                }

                // Reached both when a row was found and when the cursor was empty.
                cursor.close();
            }
        }
        return user;
    }
}
