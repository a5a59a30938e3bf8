/*
 * Copies an edited user profile from the request into the local user row through the content
 * provider and sets is_dirty to 1; no network call is made here. The write happens only when an
 * account of the app's authenticator type exists, and the returned Bundle is always empty.
 */
package com.lansavo.ratp.data.workers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class UpdateUserInfoWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {

        Bundle result = new Bundle();

        String newPass = request.getString("PwdParam");
        // Whenever an account exists, the user must be present with created_at and updated_at set,
        // because getTime() is called on both without a null check.
        MaRatpUser user = (MaRatpUser) request.getParcelable("UserArg");

        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType("com.lansavo.ratp.authenticator");
        // Without an authenticator account, nothing is written and the empty Bundle is returned.
        if (accounts.length > 0) {
            ContentValues myUserUpdateValues = new ContentValues();

            myUserUpdateValues.put("login", user.login);
            myUserUpdateValues.put("email", user.email);
            myUserUpdateValues.put("alerting_email", user.alerting_email);
            myUserUpdateValues.put("civility", user.civility);
            myUserUpdateValues.put("transport_type", user.transport_type);
            myUserUpdateValues.put("transport_card", user.transport_card);
            myUserUpdateValues.put("navigo_number", user.navigo_number);
            myUserUpdateValues.put("address_1", user.address_1);
            myUserUpdateValues.put("address_2", user.address_2);
            myUserUpdateValues.put("address_3", user.address_3);
            myUserUpdateValues.put("address_city", user.address_city);
            myUserUpdateValues.put("address_postal_code", user.address_postal_code);
            myUserUpdateValues.put("cellphone_number", user.cellphone_number);
            myUserUpdateValues.put("landphone_number", user.landphone_number);
            myUserUpdateValues.put("firstname", user.firstname);
            myUserUpdateValues.put("lastname", user.lastname);
            myUserUpdateValues.put("mute_alerts", user.mute_alert);
            myUserUpdateValues.put("usage_frequency", user.usage_frequency);
            // Timestamps are stored as millisecond strings, so a Date at epoch 1000 ms becomes
            // "1000".
            myUserUpdateValues.put("created_at", Long.toString(user.created_at.getTime()));
            myUserUpdateValues.put("updated_at", Long.toString(user.updated_at.getTime()));
            myUserUpdateValues.put("is_dirty", 1);
            // A null or empty password leaves the stored "sicrit" column unchanged, because the
            // key is then absent from the update.
            if (!TextUtils.isEmpty(newPass)) {
                myUserUpdateValues.put("sicrit", newPass);
            }

            // The row is addressed as USER_URI followed by "/false". The selection is null, so the
            // provider decides which rows that path covers.
            Uri myUserUri = Uri.withAppendedPath(RATPProvider.USER_URI, Boolean.toString(false));
            context.getContentResolver().update(myUserUri, myUserUpdateValues, null, null);
        }
        return result;
    }

}
