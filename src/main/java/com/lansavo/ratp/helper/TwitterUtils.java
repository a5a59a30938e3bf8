/*
 * Builds the OAuth callback scheme and URL from string resources, and formats how long ago a
 * timestamp was as localized text. The scheme is two resources joined; the URL adds the "://"
 * separator held in STRING and a host resource. The relative-time method sorts the elapsed time
 * into thresholds and picks a resource word for each range.
 */
package com.lansavo.ratp.helper;

import android.content.Context;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.Logs;

import java.util.Calendar;

public class TwitterUtils {

    public static String getOauthCallbackScheme(Context ctx) {
        return ctx.getString(R.string.oauth_callback_scheme) + ctx.getString(R.string.app_id);
    }

    public static String getOauthCallbackUrl(Context ctx) {
        return getOauthCallbackScheme(ctx) + STRING + ctx.getString(R.string.oauth_callback_host);
    }


    /**
     * Retourne l'écart entre aujourd'hui et timestampMillis, sous forme de texte.
     *
     * @param context Le context pour accéder aux ressources.
     * @param timestampMillis Temps en millisecondes.
     * @return Un string, ou null en cas d'erreur
     */
    public static String inWordsMillis(final Context context, long timestampMillis) {
        StringBuilder sStringBuilder = new StringBuilder();
        try {
            final long now = Calendar.getInstance().getTimeInMillis();
            // Elapsed seconds, truncated; each unit below is integer-divided from the previous
            // one, so months count as 30 days and years as 12 such months. A future timestamp
            // makes this negative and falls into the seconds case.
            final long timeDiff = (now - timestampMillis) / 1000;
            final long minutes = timeDiff / 60;
            final long hours = minutes / 60;
            final long days = hours / 24;
            final long months = days / 30;
            final long years = months / 12;

            final String word;
            if (timeDiff < 45) {
                word = context.getString(R.string.ago_seconds);
            } else if (timeDiff < 90) {
                word = context.getString(R.string.ago_minute);
            } else if (minutes < 45) {
                sStringBuilder.setLength(0);
                sStringBuilder.append(minutes);
                sStringBuilder.append(context.getString(R.string.ago_minutes));
                word = sStringBuilder.toString();
            } else if (minutes < 120) {
                word = context.getString(R.string.ago_hour);
            } else if (hours < 24) {
                sStringBuilder.setLength(0);
                sStringBuilder.append(hours);
                sStringBuilder.append(context.getString(R.string.ago_hours));
                word = sStringBuilder.toString();
            } else if (hours < 48) {
                word = context.getString(R.string.ago_day);
            } else if (days < 30) {
                sStringBuilder.setLength(0);
                sStringBuilder.append(days);
                sStringBuilder.append(context.getString(R.string.ago_days));
                word = sStringBuilder.toString();
            } else if (days < 60) {
                word = context.getString(R.string.ago_month);
            } else if (months < 12) {
                sStringBuilder.setLength(0);
                sStringBuilder.append(months);
                sStringBuilder.append(context.getString(R.string.ago_months));
                word = sStringBuilder.toString();
            } else if (months < 24) {
                word = context.getString(R.string.ago_year);
            } else {
                sStringBuilder.setLength(0);
                sStringBuilder.append(years);
                sStringBuilder.append(context.getString(R.string.ago_years));
                word = sStringBuilder.toString();
            }
            // The ago_order resource receives the word and the prefix as its two arguments, so its
            // placeholders decide their order.
            return String.format(context.getString(R.string.ago_order), word, context.getString(R.string.ago_prefixAgo));
        } catch (Exception e) {
            Logs.e(new Object() {
            }, "Erreur inconnue", e);
        }
        // Reached only when an exception was caught above.
        return null;
    }

    private final static String STRING = "://";

}
