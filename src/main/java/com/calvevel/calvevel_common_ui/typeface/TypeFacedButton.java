package com.calvevel.calvevel_common_ui.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.calvevel.calvevel_common_ui.R;
import com.calvevel.calvevel_common_ui.font.TypeFaceUtils;

/**
 * Button whose typeface comes from cui_typeface, reusing the TypeFacedTextView styleable. Without
 * attributes it uses Regular.
 */
public class TypeFacedButton extends AppCompatButton {

    public TypeFacedButton(Context context) {
        super(context);
        applyTypeface(context, null, 0 );
    }

    public TypeFacedButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs, 0 );
    }

    public TypeFacedButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs, defStyleAttr );
    }

    /**
     * Apply the associated typeface to the superclass Button
     *
     * @param attrs attributes to set from layout xml
     * @param defStyle optional default resource styles
     */
    private void applyTypeface(Context context, AttributeSet attrs, int defStyle ) {

        // if no attributes specified then set style and typeface
        if (attrs == null) {
            setTypeface( TypeFaceUtils.getRegular() );
        } else {
            // get type typeface attribute from xml and assign the appropriate typeface to our super-class
            TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.cui_TypeFacedTextView, defStyle, 0 );
            // A missing attribute gives 0, which is FIRA_REGULAR. An index beyond the enum throws
            // ArrayIndexOutOfBoundsException.
            int index = typedArray.getInt( R.styleable.cui_TypeFacedTextView_cui_typeface, 0 );
            this.setTypeface( TypeFaceStyle.getTypeface( TypeFaceStyle.values()[index] ) );
            typedArray.recycle();

        }

    }

    /**
     * Enum Class TypeFaceStyle
     * - simply for referencing typeface enum
     * - used in conjunction with TypeFacedButton class
     * - the typeface is defined at Compile time in xml layout
     * - by using a specific typeface enum value
     */
    private enum TypeFaceStyle {

        /**
         * Must stay in the same order as TypeFaced, because both are indexed by the same
         * cui_typeface attribute value.
         */
        FIRA_REGULAR( TypeFaceUtils.getRegular( ) ),
        FIRA_MEDIUM( TypeFaceUtils.getMedium( ) ),
        FIRA_LIGHT( TypeFaceUtils.getLight( ) ),
        FIRA_CONDENSED( TypeFaceUtils.getCondensed( ) );

        private final Typeface mTypeface;

        TypeFaceStyle( Typeface typeface ) {
            this.mTypeface = typeface;
        }

        static Typeface getTypeface( TypeFaceStyle typeFaceStyle ) {
            return typeFaceStyle.mTypeface;
        }
    }
}
