/*
 * Shows a full panel with a retry button and an error image, inflated from
 * widget_pending_operation_failure into this layout. Every constructor calls initView, so the
 * child views exist before setOnClickRetryGetPendingOpListener or bind look them up by id. Callers
 * then attach the retry callback and pick the image with bind.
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

class PendingOperationFailureView : ConstraintLayout {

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
     * The retry button's click goes through setDebouncedOnClickListener, which then calls onRetry.
     */
    fun setOnClickRetryGetPendingOpListener(onRetry: () -> Unit) {
        findViewById<View>(R.id.tickets_pending_op_retry_get_pending_op_button).setDebouncedOnClickListener {
            onRetry()
        }
    }

    private fun initView() {
        inflate(context, R.layout.widget_pending_operation_failure, this)

        // The same 24 dp padding, converted by dpToPx, is applied to all four sides.
        val padding = 24.dpToPx
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(context.getThemeColorCompat(R.attr.colorSurface))
    }

    /**
     * True picks the demat contract error image, and false the generic pending-operation error
     * image.
     */
    fun bind(isDemat: Boolean) {
        findViewById<ImageView>(R.id.tickets_pending_op_image).setImageResource(
            if (isDemat) R.drawable.img_write_contract_demat_error
            else R.drawable.img_tickets_pending_operation_error
        )
    }
}
