/*
 * Lets one listener hear each scroll change of a WebView: setOnScrollChangeListener stores it, and
 * onScrollChanged forwards each change after WebView's own handling.
 */
package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports its scroll changes to one listener.
 */
class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    /**
     * A separate type from View.OnScrollChangeListener, so the setter below is an overload, not
     * the platform's one.
     */
    interface OnScrollChangeListener {
        fun onScrollChange(v: WebView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    private var scrollChangeListener: OnScrollChangeListener? = null

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollChangeListener = listener
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Runs first, so WebView's own scroll handling is done before the listener is told.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        scrollChangeListener?.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
