package com.lansavo.ratp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

/**
 * Search view that applies the special font only to its inner query text field, not to the other
 * child views.
 */
public class ParisineSearchView extends SearchView {

    /**
     * <p>Creates a new search view.</p>
     *
     * @param context The Context the search view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ParisineSearchView(Context context) {
        // Built from code, the query field keeps its default typeface until setParisine is called.
        super(context);
    }

    /**
     * <p>Creates a new search view.</p>
     *
     * @param context The Context the search view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the search view.
     */
    public ParisineSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    /**
     * <p>Creates a new search view.</p>
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the search view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may either
     *                 be an attribute resource, whose value will be retrieved from the current
     *                 theme, or an explicit style resource.
     */
    public ParisineSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    private void loadParisineMode(AttributeSet attrs) {
        // A tag without the attribute gives identifier 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.lansavo.ratp.R.styleable.ParisineSearchView);
        int parisine = a.getInt(0, 0);
        setParisine(parisine);
        a.recycle();
    }

    /**
     * Applies the special font identified by {@code parisine} to the search text field, also after inflation.
     */
    public void setParisine(int parisine) {
        // The query field with id search_src_text must already exist in this view when this runs.
        // The constructors therefore call this only after super() has built the children. The next
        // line dereferences the result without a null check.
        TextView textView = (TextView) findViewById(R.id.search_src_text);
        textView.setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
    }
}
