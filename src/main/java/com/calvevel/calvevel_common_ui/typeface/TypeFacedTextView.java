package com.calvevel.calvevel_common_ui.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvevel.calvevel_common_ui.R;
import com.calvevel.calvevel_common_ui.font.TypeFaceUtils;

/**
 * Custom TextView Widget that applies a typeface according the property flag in layout file
 */
public class TypeFacedTextView extends AppCompatTextView {

    public TypeFacedTextView(Context context ) {
        super(context);
        applyTypeface(context, null, 0 );
    }

    public TypeFacedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs, 0 );
    }

    public TypeFacedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs,defStyleAttr );
    }

    /**
     * Apply the associated typeface to the superclass TextView
     *
     * @param attrs attributes to set from layout xml
     * @param defStyle optional default resource styles
     */
    private void applyTypeface(Context context, AttributeSet attrs, int defStyle ) {

        // if no attributes specified then set style and typeface
        if (attrs == null) {
            // Built from code with no attributes, so the regular typeface is the default.
            setTypeface( TypeFaceUtils.getRegular() );
        } else {
            // get type typeface attribute from xml and assign the appropriate typeface to our super-class
            TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.cui_TypeFacedTextView, defStyle, 0 );
            // The attribute value is used as the TypeFaced ordinal. Absent means 0, FIRA_REGULAR,
            // and a value past the last constant throws ArrayIndexOutOfBoundsException.
            int index = typedArray.getInt( R.styleable.cui_TypeFacedTextView_cui_typeface, 0 );
            this.setTypeface( TypeFaced.values()[index].mTypeface );
            typedArray.recycle();

        }

    }
}
