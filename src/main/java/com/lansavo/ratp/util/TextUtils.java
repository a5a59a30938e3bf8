package com.lansavo.ratp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The app's text helpers: search normalisation, highlighting, addresses, durations. */
public final class TextUtils {

    private TextUtils() {
    }

    /** A character of a code and the text it stands for (e.g. '0' for Monday in an alert's days). */
    public static class CharCorresp {
        public final char c;
        public final String text;

        public CharCorresp(char c, String text) {
            this.c = c;
            this.text = text;
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The items' texts between brackets, separated by separator: a JSON array of items that write themselves as JSON. */
    public static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder("[");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) sb.append(separator);
                sb.append(items.get(i));
            }
        }
        return sb.append(']').toString();
    }

    /** Lower case, without accents, every run of other than letters and digits one space, trimmed. */
    public static String normalize(String text) {
        if (text == null) return "";
        String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return s.toLowerCase(Locale.FRENCH).replaceAll("[^a-z0-9]+", " ").trim();
    }

    public static int countLetters(String text) {
        int n = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isLetter(text.charAt(i))) n++;
            }
        }
        return n;
    }

    /** text with the parts that match query (compared normalised, accents and case aside) in bold. */
    public static CharSequence bold(String text, CharSequence query) {
        if (text == null) return "";
        SpannableString out = new SpannableString(text);
        String q = query == null ? "" : Normalizer.normalize(query.toString(), Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.FRENCH).trim();
        if (q.isEmpty()) return out;
        String t = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.FRENCH);
        if (t.length() != text.length()) return out;
        for (int i = t.indexOf(q); i >= 0; i = t.indexOf(q, i + q.length())) {
            out.setSpan(new StyleSpan(Typeface.BOLD), i, i + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /** text with each "RATP" in bold, and the whole in bold too when allBold is false only "RATP" is. */
    public static CharSequence highlightMaRatp(CharSequence text, boolean allBold) {
        if (text == null) return "";
        SpannableStringBuilder out = new SpannableStringBuilder(text);
        String s = text.toString();
        for (int i = s.indexOf("RATP"); i >= 0; i = s.indexOf("RATP", i + 4)) {
            out.setSpan(new StyleSpan(Typeface.BOLD), i, i + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (allBold) {
            out.setSpan(new StyleSpan(Typeface.BOLD), 0, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /** The texts of the characters of code that corresp knows, joined by separator (unknown characters left out). */
    public static String generateFromSingleCorresps(String code, CharCorresp[] corresp, String separator) {
        List<String> parts = new ArrayList<>();
        if (code != null) {
            for (int i = 0; i < code.length(); i++) {
                for (CharCorresp cc : corresp) {
                    if (cc.c == code.charAt(i)) {
                        parts.add(cc.text);
                        break;
                    }
                }
            }
        }
        return android.text.TextUtils.join(separator, parts);
    }

    /** text cut to max characters, ending with suffix, when longer. */
    public static String getStringTruncate(String text, int max, String suffix) {
        if (text == null || text.length() <= max) return text;
        return text.substring(0, Math.max(0, max - suffix.length())) + suffix;
    }

    /** The string array's items that are not empty. */
    public static List<String> getNotEmptyStringArray(Resources res, int arrayId) {
        List<String> out = new ArrayList<>();
        for (String s : res.getStringArray(arrayId)) {
            if (!isEmpty(s)) out.add(s);
        }
        return out;
    }

    /** A duration given in seconds as "1 h 05" or "12 min". */
    public static String toHourMin(Context context, int seconds) {
        int minutes = (seconds + 59) / 60;
        return minutes >= 60 ? String.format(Locale.FRENCH, "%d h %02d", minutes / 60, minutes % 60) : minutes + " min";
    }

    /** The address lines of a geocoder address, joined by ", ". */
    public static String concatAddressList(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!isEmpty(address.getAddressLine(i))) lines.add(address.getAddressLine(i));
        }
        return android.text.TextUtils.join(", ", lines);
    }

    /** An address "street, postal code city" as its two parts: the street, then the rest ("" when there is none). */
    public static String[] splitAddress(String address) {
        if (address == null) return new String[] {"", ""};
        int comma = address.indexOf(',');
        return comma < 0 ? new String[] {address.trim(), ""}
                : new String[] {address.substring(0, comma).trim(), address.substring(comma + 1).trim()};
    }
}
