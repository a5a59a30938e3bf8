package fr.bramero.mobile.tools.helpers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** A SpannableStringBuilder with the two helpers the route instructions use: a space and a bold run. */
public class ExSpannableStringBuilder extends SpannableStringBuilder {

    public ExSpannableStringBuilder space() {
        append(' ');
        return this;
    }

    public ExSpannableStringBuilder appendBold(CharSequence text) {
        if (text != null) {
            int start = length();
            append(text);
            setSpan(new StyleSpan(Typeface.BOLD), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
