/*
 * Shows a full panel with a retry-write button and an error image, inflated from
 * widget_pending_operation into this layout. Each constructor runs initView first, so
 * setOnClickRetryWriteOperationListener and bind can find their child views by id. The caller
 * wires the retry callback and chooses the image through bind.
 */
package fr.galrotec.feature.tickets.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * Ce widget est affiché lorsqu'une opération d'écriture n'a pas pu aboutir.
 */
class PendingOperationView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * The retry-write button's click goes through setDebouncedOnClickListener, which then calls
     * onRetryWrite.
     */
    fun setOnClickRetryWriteOperationListener(onRetryWrite: () -> Unit) {
        findViewById<View>(R.id.tickets_pending_op_retry_write_op_button).setDebouncedOnClickListener {
            onRetryWrite()
        }
    }

    private fun initView() {
        inflate(context, R.layout.widget_pending_operation, this)

        // The same 24 dp padding, converted by dpToPx, is applied on every side, over the theme's
        // colorSurface background.
        val padding = 24.dpToPx
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(context.getThemeColorCompat(R.attr.colorSurface))
    }

    /**
     * True selects the demat contract error image, and false the generic pending-operation error
     * image.
     */
    fun bind(isDemat: Boolean) {
        findViewById<ImageView>(R.id.tickets_pending_op_image).setImageResource(
            if (isDemat) R.drawable.img_write_contract_demat_error
            else R.drawable.img_tickets_pending_operation_error
        )
    }
}
