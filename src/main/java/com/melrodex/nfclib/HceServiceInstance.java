package com.melrodex.nfclib;

import androidx.annotation.NonNull;

import com.melrodex.nfcagent.Apdu;
import com.melrodex.nfcagent.model.NfcServiceInstance;
import com.melrodex.nfclib.response.MelrodexError;
import com.melrodex.nfclib.utils.Convert;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HceServiceInstance extends MelrodexServiceInstance {

    private Date expirationDate;

    /**
     * The initial expiry comes from the timestamp held by melrodex. Date(long) reads it as
     * milliseconds since the epoch.
     */
    protected HceServiceInstance(NfcServiceInstance serviceInstance, Melrodex melrodex, boolean useNFC) {
        super(serviceInstance, melrodex, useNFC);
        expirationDate = new Date(melrodex.getExpirationTimestampForHceInstance(this));
    }

    /**
     * Get the expiration date of the token associated with a {@code HceServiceInstance} object.
     * Return the expirationDate attribute.
     * Note: See updateExpirationFromCsn() method for more details.
     * @param hceServiceInstance
     * @return the expiration date of the HCE service's token
     */
    static Date expirationDateOf(HceServiceInstance hceServiceInstance) {
        return hceServiceInstance.expirationDate;
    }

    /**
     * Update the expiration date for a {@code HceServiceInstance} object using its CSN.
     * This method computed the expiration date contained in the CSN and sets expirationDate attribute
     * for the current HceServiceInstance object.
     * @param hceServiceInstance
     * @param csn
     */
    static void updateExpirationFromCsn(HceServiceInstance hceServiceInstance, byte[] csn) {
        hceServiceInstance.setExpirationDateFromCsn(csn);
    }

    /**
     * The value from the CSN is likewise taken as epoch milliseconds.
     */
    private void setExpirationDateFromCsn(byte[] csn) {
        long timestamp = Convert.getExpirationTimestampFromCSN(csn);
        expirationDate = new Date(timestamp);
    }

    /**
     * Return the expiration date of the token associated with a {@code HceServiceInstance} object.
     * Return the expirationDate attribute.
     *
     * @return the expiration date of the HCE service's token
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Evaluating whether the token of this {@code HceServiceInstance} object has expired or not.
     *
     * @return {@code true} if the token has expired
     */
    public boolean hasExpired() {
        // Comparison is strictly after, so at the exact expiry instant the token is not yet
        // expired.
        Date currentDate = Calendar.getInstance().getTime();
        Date expiration = getExpirationDate();
        return currentDate.after(expiration);
    }

    /**
     * This method performs a token refresh process (update its expiration date).
     * This process allows to replace the current token of this {@code HceServiceInstance} object by a new one.
     * If the operation succeeds a new calculated date object of the updated token will be returned.
     *
     * @param callback
     */
    public void refreshToken(@NonNull final Callback<Date> callback) {
        // The stored date changes only when the result holds exactly one APDU, whose bytes are
        // read as the CSN. For a null, empty or multi-APDU result, the caller gets now plus one
        // calendar day and expirationDate is left unchanged. For example, a refresh at 10:00
        // reports 10:00 the next day; across a daylight-saving change that can be 23 or 25 hours
        // later.
        Callback<List<Apdu>> apduCallback = new Callback<List<Apdu>>() {
            @Override
            protected void onSuccess(List<Apdu> result) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);
                Date defaultDate = calendar.getTime();
                Date responseDate = defaultDate;
                if ((result != null) && (result.size() == 1)) {
                    Apdu apd = result.get(0);
                    byte[] csn = apd.getByteArray();
                    updateExpirationFromCsn(HceServiceInstance.this, csn);
                    responseDate = expirationDateOf(HceServiceInstance.this);
                }
                callback.onSuccess(responseDate);
            }

            @Override
            protected void onFailure(MelrodexError error) {
                callback.onFailure(error);
            }
        };
        // Errors reach the caller unchanged through apduCallback.onFailure.
        melrodex.sseRefreshToken(apduCallback, this);
    }

    /**
     * This method allows to reload the data of this {@code HceServiceInstance} object.
     *
     * @param callback the callback to use with the result
     * @param cardHolder
     * @param expiry
     * @param cvc
     */
    public void reloadData(@NonNull final Callback<Boolean> callback, String cardHolder, String expiry, String cvc) {
        // Any success reports true. The APDU response content is not inspected.
        Callback<List<Apdu>> apduCallback = new Callback<List<Apdu>>() {
            @Override
            protected void onSuccess(List<Apdu> response) {
                callback.onSuccess(true);
            }

            @Override
            protected void onFailure(MelrodexError error) {
                callback.onFailure(error);
            }
        };
        // cardHolder, expiry and cvc are passed on as given, with no checks here.
        melrodex.sseReloadSignedData(apduCallback, this, cardHolder, expiry, cvc);
    }
}
