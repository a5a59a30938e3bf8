/*
 * Shows the first privacy consent screen: it binds three buttons and a description from the
 * layout, renders the view model's UI state into that description with a clickable cookie-policy
 * link, and sends each button press through the view model, the host activity's listener and the
 * tracker. The host's callbacks are picked up in onAttach only if the activity implements the
 * matching interface, and are cleared in onDetach. A click disables the other buttons and shows
 * loading on the clicked one. The action waits for initLiveData to emit, then all buttons are
 * restored.
 */
package fr.galrotec.feature.cmp.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.cmp.R
import fr.galrotec.feature.cmp.tracker.PrivacyTracker
import fr.galrotec.feature.cmp.viewmodel.PrivacyFirstLayerViewModel
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.privacy.data.repository.PrivacyUpdateListener

import javax.inject.Inject

/**
 * This fragment is displayed at first layer.
 */
@AndroidEntryPoint
class PrivacyFirstLayerFragment : Hilt_PrivacyFirstLayerFragment(R.layout.fragment_privacy) {

    private val viewModel: PrivacyFirstLayerViewModel by viewModels()

    @Inject
    lateinit var privacyTracker: PrivacyTracker

    private lateinit var acceptAllBtnView: LoadableButton
    private lateinit var denyAllBtnView: LoadableButton
    private lateinit var customizeSettingsBtnView: LoadableButton
    private lateinit var descriptionView: TextView
    /**
     * Stays null when the activity does not implement InteractionListener, so every callback goes
     * through a safe call and is skipped.
     */
    private var interactionListener: InteractionListener? = null
    private var privacyUpdateListener: PrivacyUpdateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without a host activity there is no back dispatcher or listener to bind, so attaching
        // does nothing more.
        val activity = activity ?: return

        // Tying the callback to this fragment as lifecycle owner makes it remove itself when the
        // fragment is destroyed.
        activity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit // Back presses are consumed and ignored on this screen.
        })

        if(activity is InteractionListener) interactionListener = activity
        if (activity is PrivacyUpdateListener) privacyUpdateListener = activity
    }

    /**
     * Both references are dropped before detaching so the fragment no longer points at the old
     * activity.
     */
    override fun onDetach() {
        interactionListener = null
        privacyUpdateListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootLayoutView = view.findViewById<View>(R.id.privacy_root_layout)
        acceptAllBtnView = view.findViewById(R.id.privacy_btn_accept_all)
        denyAllBtnView = view.findViewById(R.id.privacy_btn_deny_all)
        customizeSettingsBtnView = view.findViewById(R.id.privacy_btn_settings_customization)
        descriptionView = view.findViewById(R.id.privacy_txt_description)

        // Setting a listener replaces the root view's own inset handling. onApplyInsets returns
        // the insets untouched, so no padding is applied here.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayoutView, ::onApplyInsets)

        // Bound to the view lifecycle, so rendering stops when the view is destroyed even if the
        // fragment lives on.
        viewModel.getUiState().observe(viewLifecycleOwner) { uiModel -> renderUiModel(uiModel) }
        viewModel.initView()
        setupClickListeners()
        trackScreenView()
    }

    /**
     * The screen view is reported twice: once to the local tracker and once through the view model
     * for partner tracking.
     */
    private fun trackScreenView() {
        privacyTracker.trackPrivacyScreenView()
        viewModel.partnerTrackPrivacyScreenView()
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    private fun setupClickListeners() {
        acceptAllBtnView.setDebouncedOnClickListener {
            setClickedButtonLoading(acceptAllBtnView)
            // The consent action runs only once initLiveData delivers a value. If it already holds
            // one, the observer fires right away.
            viewModel.initLiveData.observe(viewLifecycleOwner) {
                activity?.let { viewModel.acceptAll(it) }
                interactionListener?.onAcceptAllClicked()
                privacyTracker.trackPrivacyAcceptAllBtnClickEvent()
                resetButtons()
            }
        }

        denyAllBtnView.setDebouncedOnClickListener {
            setClickedButtonLoading(denyAllBtnView)
            viewModel.initLiveData.observe(viewLifecycleOwner) {
                activity?.let { viewModel.refuseAll(it) }
                interactionListener?.onDenyAllClicked()
                privacyTracker.trackPrivacyDenyAllBtnClickEvent()
                resetButtons()
            }
        }

        customizeSettingsBtnView.setDebouncedOnClickListener {
            setClickedButtonLoading(customizeSettingsBtnView)
            viewModel.initLiveData.observe(viewLifecycleOwner) {
                interactionListener?.onCustomizedClicked()
                activity?.let { viewModel.navigateToSecondLayer(it) }
                privacyTracker.trackPrivacyCustomizationBtnClickEvent()
                resetButtons()
            }
        }
    }

    /**
     * Example: clicking deny-all disables accept-all and customize, while deny-all stays enabled
     * and shows its loading state.
     */
    private fun setClickedButtonLoading(clickedBtn: View) {
        listOf(acceptAllBtnView, denyAllBtnView, customizeSettingsBtnView)
            .minus(clickedBtn)
            .forEach { button -> button.isEnabled = false }

        if (clickedBtn is LoadableButton) clickedBtn.setLoading(true)
    }

    /**
     * Undoes setClickedButtonLoading by enabling all three buttons and clearing every loading
     * state.
     */
    private fun resetButtons() {
        listOf(acceptAllBtnView, denyAllBtnView, customizeSettingsBtnView)
            .forEach { button ->
                button.isEnabled = true
                button.setLoading(false)
            }
    }

    /**
     * The cookie-policy text is placed into the description and then passed to spanifyLink, so the
     * linked words come from the same resource string.
     */
    private fun renderUiModel(uiModel: PrivacyFirstLayerViewModel.PrivacyUiModel) {
        val acceptAllText = getString(R.string.privacy_btn_accept_all)
        val cookiePolicy = getString(R.string.privacy_description_link_cookie_policy)

        descriptionView.text = getString(
            R.string.privacy_description,
            uiModel.partnersCount,
            acceptAllText,
            cookiePolicy,
        )

        descriptionView.run {
            val textPrimary = context.getThemeColorCompat(android.R.attr.textColorPrimary)
            spanifyLink(cookiePolicy, Typeface.BOLD, color = textPrimary) {
                // Opens the cookie policy URL from the UI model in a custom tab and records the
                // link click.
                loadCustomTab(uiModel.cookiePrivacyUrl)
                privacyTracker.trackLegalInfoWebViewLinkClickEvent()
            }
        }

        // Reuses the accept-all label from the description so the button matches the wording the
        // user just read.
        acceptAllBtnView.setText(acceptAllText)
    }

    /**
     * Implemented by the host activity to learn the user's choice. For customize, the callback
     * fires before navigation to the second layer, while for accept and deny it follows the view
     * model call.
     */
    interface InteractionListener {
        fun onCustomizedClicked()
        fun onDenyAllClicked()
        fun onAcceptAllClicked()
    }

    companion object {
        fun newInstance() = PrivacyFirstLayerFragment()
    }
}
