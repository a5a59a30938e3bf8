/*
 * Shows a yes/no choice about saving a payment method, with a helper text that follows the checked
 * radio button, and pads the action bar by the top system window inset. Views are looked up in
 * onViewCreated and kept in lateinit fields, so they can't be read before that call.
 */
package fr.galrotec.feature.maas.payment.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MaasSavePaymentMethodFragment : Hilt_MaasSavePaymentMethodFragment(R.layout.maas_save_payment_method_fragment) {

    private lateinit var actionBar: ActionBarWidget
    private lateinit var scrollView: NestedScrollView

    private lateinit var helperText: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var doneButton: LoadableButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar = view.findViewById(R.id.save_payment_action_bar)
        actionBar.setCloseAction {
            // Closing hands off to the activity's back handling; if the fragment is detached,
            // activity is null and the tap does nothing.
            activity?.onBackPressed()
        }

        scrollView = view.findViewById(R.id.save_payment_scroll_view)

        helperText = view.findViewById(R.id.save_payment_helper_text)
        // Both helper texts are resolved once here and captured by the listener below.
        val helperYesText = getString(R.string.maas_save_payment_method_helper_yes)
        val helperNoText = getString(R.string.maas_save_payment_method_helper_no)
        radioGroup = view.findViewById(R.id.save_payment_radio_group)
        // The listener is registered before the default "No" check is applied, so that check fires
        // it and the helper starts with the "no" text; any other id, such as -1 after the group is
        // cleared, empties it.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            helperText.text = when (checkedId) {
                R.id.save_payment_radio_button_yes -> helperYesText
                R.id.save_payment_radio_button_no -> helperNoText
                else -> null
            }
        }
        // default to "No"
        view.findViewById<RadioButton>(R.id.save_payment_radio_button_no).isChecked = true
        doneButton = view.findViewById(R.id.save_payment_btn_done)
        doneButton.setDebouncedOnClickListener {
            closeFragment()
        }

        // The insets are returned unconsumed, so child views still receive them; only the top
        // system window inset is used, as action bar padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            setActionBarTopPadding(insets.systemWindowInsetTop)
            insets
        }
    }

    /**
     * Only the top padding is replaced, so each new inset dispatch overwrites the previous value
     * instead of adding to it.
     */
    private fun setActionBarTopPadding(topPadding: Int) {
        actionBar.setPadding(
            actionBar.paddingLeft,
            topPadding,
            actionBar.paddingRight,
            actionBar.paddingBottom
        )
    }

    private fun closeFragment() {
    }
}
