/*
 * Shows a full-screen error page after an order cancellation fails, with an image, title,
 * description and a close button. The layout template supplies the status bar, action bar and
 * content views, which onViewCreated looks up by id and fills. The close icon, the primary button
 * and the system back press all run one OnBackPressedCallback, which pops back to the purchase
 * fragment. That callback is registered in onCreate against the activity's dispatcher and removed
 * in onDestroy.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget

@AndroidEntryPoint
class TicketsPaymentCancellationErrorFragment :
  TicketsPaymentCancellationErrorFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val statusBarView = view.findViewById<View>(R.id.template_status_bar)
    // The non-null assertion throws if the template has no template_status_bar view.
    setStatusBarAndAppearanceLightStyle(statusBarView!!, StatusBarStyle.RSS)

    val actionBar: TicketsActionBarWidget = view.findViewById(R.id.template_action_bar)
    actionBar.apply {
      title = getString(R.string.tickets_payment_action_bar_title)
      // Calling the callback directly makes the close icon act exactly like the system back
      // button.
      setCloseAction { onBackPressedCallback.handleOnBackPressed() }
    }

    val layout: FullscreenDialogLayout = view.findViewById(R.id.template_content_layout)
    layout.apply {
      lottieImageView.setImageResource(R.drawable.img_tickets_payment_cancel_order)
      titleView.setText(R.string.common_error_happened)
      descriptionView.setText(R.string.tickets_payment_cancel_order_error_description)

      primaryButton.apply {
        setText(getString(R.string.common_close))
        setDebouncedOnClickListener { onBackPressedCallback.handleOnBackPressed() }
      }
    }
  }

  // <editor-fold desc="Navigation">
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With this fragment as lifecycle owner, the dispatcher only calls the callback while the
    // fragment is at least started.
    activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
  }

  override fun onDestroy() {
    // Detaching here stops the activity's dispatcher from holding a callback that navigates from a
    // destroyed fragment.
    onBackPressedCallback.remove()
    super.onDestroy()
  }

  /**
   * Enabled from the start, so while it is registered a back press pops to the purchase fragment
   * instead of taking the default back handling.
   */
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      navigate(TicketsPaymentCancellationErrorFragmentDirections.popOutToPurchaseFragment())
    }
  }
  // </editor-fold>
}
