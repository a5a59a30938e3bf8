/*
 * Shows the refund failed screen by filling a scrollable fullscreen dialog template with an image,
 * a title, a description and two buttons. Continue moves on to the failed refund form. Close,
 * Cancel and the system back button all go through a single OnBackPressedCallback, which navigates
 * to the customer service categories screen, so those three exits always agree. The callback is
 * registered against the view lifecycle in onViewCreated and removed again in onDestroyView.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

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
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

/**
 * This layout resource is given to the base class, and onViewCreated looks up the template_* ids
 * inside it, so it must contain all of them.
 */
@AndroidEntryPoint
class TicketsCsRefundFailedFragment : FailedRefundFragmentBase(
  R.layout.template_fullscreen_dialog_scrollable_with_appbar
) {

  /**
   * Created once per fragment and enabled from the start, the same callback is registered again
   * each time a new view is created.
   */
  private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // The qualified this is required because a bare this here would mean the callback object,
      // while navigate is an extension on the fragment.
      this@TicketsCsRefundFailedFragment.navigate(
        TicketsCsRefundFailedFragmentDirections.toCsCategoriesFragment()
      )
    }
  }

  /**
   * super runs first, then the views are filled, and the back callback is registered last, once
   * the view lifecycle owner exists.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Style the status bar
    val statusBarView = view.findViewById<View>(R.id.template_status_bar)
    setStatusBarAndAppearanceLightStyle(statusBarView, StatusBarStyle.IDFM)

    // The close action goes through onCloseClicked, so it behaves exactly like pressing back.
    view.findViewById<ActionBarWidget>(R.id.template_action_bar).setCloseAction {
      onCloseClicked()
    }

    // All three texts and the image come from fixed resources, so the screen looks the same every
    // time it is shown.
    view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
      lottieImageView.setImageResource(R.drawable.img_customer_service_refund_ko)
      titleView.setText(R.string.tickets_cs_refund_failed_title)
      descriptionView.setText(R.string.tickets_cs_refund_failed_description)

      primaryButton.apply {
        setText(getString(R.string.common_continue))
        setDebouncedOnClickListener { clickedView -> onContinueClicked(clickedView) }
      }

      secondaryButton.apply {
        setText(getString(R.string.tickets_cs_refund_failed_btn_cancel))
        setDebouncedOnClickListener { clickedView -> onCancelClicked(clickedView) }
      }
    }

    // Set back handling
    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      onBackPressedCallback
    )
  }

  /**
   * @see Fragment.onDestroyView
   */
  override fun onDestroyView() {
    // A callback registered with a lifecycle owner is already dropped when that lifecycle is
    // destroyed; removing it here as well detaches it before the next onViewCreated adds it again.
    super.onDestroyView()
    onBackPressedCallback.remove()
  }

  /*
  ACTIONS
   */

  /**
   * Called when user clicks on the Close button.
   */
  private fun onCloseClicked() {
    // Calling the callback directly sends Close to the categories screen through the same path as
    // the system back button.
    onBackPressedCallback.handleOnBackPressed()
  }

  /**
   * Called when user clicks on the Continue button.
   */
  private fun onContinueClicked(clickedView: View) {
    // This is a local action of this destination, so it only resolves while this screen is the
    // current one.
    val navDirections = TicketsCsRefundFailedFragmentDirections.toCsRefundFailedFormFragment()
    navigate(navDirections)
  }

  /**
   * Called when user clicks on the Cancel button.
   */
  private fun onCancelClicked(clickedView: View) {
    // Cancel deliberately shares the back path, so it leaves to the categories screen rather than
    // to the form.
    onBackPressedCallback.handleOnBackPressed()
  }

}
