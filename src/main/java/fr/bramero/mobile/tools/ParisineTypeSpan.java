/*
 * A text span that draws and measures its characters with a typeface chosen by integer id and
 * looked up from the application instance. Only the id goes into a Parcel, and the Typeface is
 * looked up again each time a span is built, whether directly or from a Parcel.
 */
package fr.bramero.mobile.tools;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.lansavo.ratp.RatpApplication;

/**
 * Utilisation de la fonte parisine dans un texte
 */
public class ParisineTypeSpan extends TypefaceSpan {
    private final int parisineId;
    private final Typeface parisine;

    public ParisineTypeSpan(int parisineId) {
        // The family name is left empty because the typeface is set directly in the two update
        // methods.
        super("");
        this.parisineId = parisineId;
        parisine = initParisine();
    }

    public ParisineTypeSpan(Parcel src) {
        super(src);
        // Read after super(src) because writeToParcel writes the superclass data first and then
        // the id, so the two orders must stay matched.
        parisineId = src.readInt();
        parisine = initParisine();
    }

    private Typeface initParisine() {
        RatpApplication app = RatpApplication.getInstance();
        // Without an application instance the typeface is null, and the update methods pass that
        // null to setTypeface as it is.
        return app == null ? null : app.getSpecialFont(parisineId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(parisineId);
    }

    public static final Parcelable.Creator<ParisineTypeSpan> CREATOR = new Parcelable.Creator<ParisineTypeSpan>() {
        @Override
        public ParisineTypeSpan createFromParcel(Parcel source) {
            return new ParisineTypeSpan(source);
        }

        @Override
        public ParisineTypeSpan[] newArray(int size) {
            return new ParisineTypeSpan[size];
        }
    };

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(parisine);
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(parisine);
        super.updateMeasureState(paint);
    }
}
