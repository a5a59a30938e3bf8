package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

/**
 * Auto-complete text field whose typeface is chosen by an integer font identifier, read from the
 * XML tag or set later through setParisine.
 */
public class ParisineAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * <p>Creates a new text view.</p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ParisineAutoCompleteTextView(Context context) {
        // Built from code, no special font is applied here, so the default typeface stays until
        // setParisine is called.
        super(context);
    }

    /**
     * <p>Creates a new text view.</p>
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ParisineAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    /**
     * <p>Creates a new text view.</p>
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may either
     *                 be an attribute resource, whose value will be retrieved from the current
     *                 theme, or an explicit style resource.
     */
    public ParisineAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    @TargetApi(21)
    public ParisineAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    /**
     * Reads the first attribute of the ParisineAutoCompleteTextView styleable; when the tag does
     * not set it, the identifier is 0.
     */
    private void loadParisineMode(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.lansavo.ratp.R.styleable.ParisineAutoCompleteTextView);
        int parisine = a.getInt(0, 0);
        setParisine(parisine);
        // Recycled only after the value has been read, because a TypedArray must not be used after
        // recycle().
        a.recycle();
    }

    /**
     * Applies the special font identified by {@code parisine} to this view, also after inflation.
     */
    public void setParisine(int parisine) {
        this.setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
    }
}
