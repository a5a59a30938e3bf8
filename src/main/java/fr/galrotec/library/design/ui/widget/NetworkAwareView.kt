package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import fr.galrotec.library.design.R

import kotlin.jvm.JvmOverloads

/**
 * View inflating the network aware layout.
 * @param context the context
 * @param attrs the attributes
 * @param defStyle the default style
 */
class NetworkAwareView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0): FrameLayout(context, attrs, defStyle){

    init {
        // The layout is inflated as children of this FrameLayout.
        View.inflate(getContext(), R.layout.view_network_aware, this)
    }
}
