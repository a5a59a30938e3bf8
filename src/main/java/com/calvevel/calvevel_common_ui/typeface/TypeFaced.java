package com.calvevel.calvevel_common_ui.typeface;

import android.graphics.Typeface;

import com.calvevel.calvevel_common_ui.font.TypeFaceUtils;

/**
 * Enum Class TypeFaced
 * - simply for referencing typeface enum
 * - used in conjunction with TypeFacedTextView class
 * - the typeface is defined at Compile time in xml layout
 * - by using a specific typeface enum value
 */
public enum TypeFaced {

    /**
     * Declaration order matters: the cui_typeface integer from XML indexes values(), so these map
     * to attribute values 0 to 3. The typefaces load when this enum initializes.
     */
    FIRA_REGULAR( TypeFaceUtils.getRegular( ) ),
    FIRA_MEDIUM( TypeFaceUtils.getMedium( ) ),
    FIRA_LIGHT( TypeFaceUtils.getLight( ) ),
    FIRA_CONDENSED( TypeFaceUtils.getCondensed( ) );

    final Typeface mTypeface;

    TypeFaced( Typeface typeface ) {
        this.mTypeface = typeface;
    }


}
