package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout that shows a clear button in its field, unless the XML sets another end icon.
 */
class ClearInputLayout : TextInputLayout {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        if (endIconMode == END_ICON_NONE) {
            endIconMode = END_ICON_CLEAR_TEXT
        }
    }
}
