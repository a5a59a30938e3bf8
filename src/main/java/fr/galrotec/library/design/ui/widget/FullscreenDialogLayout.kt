/*
 * Supplies the fullscreen content layout to TemplateDialogLayout by overriding layoutResId; the
 * constructors only forward to the base view constructors.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import fr.galrotec.library.design.R

/**
 * The template dialog content laid out to fill the screen.
 */
class FullscreenDialogLayout : TemplateDialogLayout {

    /**
     * Computed by a getter, yet it always yields the same resource id.
     */
    override val layoutResId: Int get() = R.layout.widget_fullscreen_dialog_content

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
