/*
 * Runs a customer-service request form: a shared template layout is inflated, its ViewStub is
 * filled with the form body, and the view model for the customer service navigation graph holds
 * the email, the attachments and the send state. Typing in the message field turns the send action
 * on or off, and pressing it calls sendGenericForm. The view model then reports back through
 * LiveData: sendFormResource drives the loading, success and error UI, and attachment errors open
 * dialogs. Both bindings are assigned in onCreateView, so setupViews and every observer must run
 * after it. Toolbar and system back presses go through one callback that asks the view model
 * whether to confirm, quit or stay.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.form.TicketsCsFormAttachmentsUiModel
import fr.galrotec.feature.tickets.customerservice.ui.TicketsCsBaseFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.FormUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.InstantExitRequirement
import fr.galrotec.feature.tickets.databinding.TicketsCsFormIncludeViewBinding
import fr.galrotec.feature.tickets.databinding.TicketsCsTemplateFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.bindText
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsFormFragment : TicketsCsBaseFragment(R.layout.tickets_cs_template_fragment) {

  @Inject
  internal lateinit var ticketsCsHelper: TicketsCsHelper

  @Inject
  internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

  /**
   * The view model is scoped to the customer service navigation graph, so other destinations of
   * that graph, such as the attachment-location dialog, share this instance and its attachments.
   */
  private val viewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(
    R.id.tickets_menu_customer_service_graph
  )

  private var binding by autoCleared<TicketsCsTemplateFragmentBinding>()
  private var bindingStub by autoCleared<TicketsCsFormIncludeViewBinding>()


  @SuppressLint("ClickableViewAccessibility")
  private fun setupViews() {
    binding.ticketsCustomerServiceTemplateActionBar.apply {
      title = getString(R.string.tickets_troubleshooting_form_title)
      // The toolbar back arrow reuses the system back callback, so both apply the same exit check.
      setBackAction { backPressedCallback.handleOnBackPressed() }
    }

    binding.ticketsCustomerServiceTemplateTitle.setText(ticketsCsHelper.inputData.titleResId)
    binding.ticketsCustomerServiceTemplateHeader.setText(R.string.tickets_cs_refund_failed_form_header)

    bindingStub.ticketsCustomerServiceFormTilMail.setHintAnimationEnabled(false)

    // The limits here only feed the info text. The extension list joins every supported type's
    // extensions, so two types giving pdf and jpg read ".pdf ; .jpg".
    bindingStub.ticketsCustomerServiceFormAttachmentsInfoMessage.text = getString(
      R.string.tickets_troubleshooting_form_attachment_info,
      ATTACHMENTS_MAX_COUNT,
      ATTACHMENTS_MAX_SIZE_MO,
      TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES.flatMap { it.extensions.asList() }
        .joinToString(" ; ") { ".$it" }
    )

    bindingStub.ticketsCustomerServiceFormMessage
      .bindText { updateSendEnabled() }
    // Sets the send state for text already in the field before any change has been reported.
    updateSendEnabled()

    bindingStub.ticketsCustomerServiceFormAddAttachmentBtn.setDebouncedOnClickListener {
      navigate(TicketsCsFormFragmentDirections.toCsAttachmentLocationDialog())
    }

    binding.ticketsCustomerServiceTemplateAction.apply {
      visibility = View.VISIBLE
      setDebouncedOnClickListener {
        hideKeyboard()
        // The click is tracked before the send request starts.
        viewModel.trackFormClickOnSendRequestEvent(ticketsCsHelper.inputData.categoryType)
        viewModel.sendGenericForm(
          ticketsCsHelper.inputData,
          bindingStub.ticketsCustomerServiceFormMessage.text.toString()
        )
      }
    }
    binding.ticketsCustomerServiceTemplateActionSeparator.visibility = View.VISIBLE

    // handleMessageTouch returns false except for a scroll action, so the field still handles
    // ordinary touches itself.
    bindingStub.ticketsCustomerServiceFormMessage.setOnTouchListener { view, event ->
      handleMessageTouch(view, event)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The base class inflates the layout passed to its constructor; a null view means there is
    // nothing to bind, so this fails at once.
    val v = super.onCreateView(inflater, container, savedInstanceState)
      ?: error("Missing customer service view: layout resource is not provided")
    binding = TicketsCsTemplateFragmentBinding.bind(v)
    // The stub's layout must be set before inflate(), which swaps the stub for the form view and
    // returns it for binding.
    bindingStub =
      TicketsCsFormIncludeViewBinding.bind(binding.ticketsCustomerServiceTemplateStub.apply {
        layoutResource = R.layout.tickets_cs_form_include_view
      }.inflate())
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    // Each emitted email overwrites the mail field.
    viewModel.userEmailLiveData.observe(viewLifecycleOwner) { email ->
      bindingStub.ticketsCustomerServiceFormMail.setText(email)
    }

    // Only invalid type and oversized file events open a dialog; any other event is ignored.
    viewModel.addAttachmentError.observe(viewLifecycleOwner) { uiEvent ->
      handleUiEvent(uiEvent)
    }

    viewModel.formAttachmentsUiData
      .observe(viewLifecycleOwner, ::renderAttachments)

    viewModel.sendFormResource.observe(viewLifecycleOwner, ::handleSendState)

    // Tied to viewLifecycleOwner, the callback is detached when the view is destroyed;
    // onDestroyView also removes it explicitly.
    activity?.onBackPressedDispatcher?.addCallback(
      viewLifecycleOwner,
      backPressedCallback
    )

    viewModel.trackFormSendFormScreen(ticketsCsHelper.inputData.categoryType)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    backPressedCallback.remove()
  }

  /**
   * Enabled from creation, so it captures every back press while registered; leaving happens only
   * through the navigate calls below.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // The view model judges the current attachments and message text. ConfirmExit opens the quit
      // dialog, Quit goes to the categories screen, and any other result keeps the user on the
      // form.
      when (viewModel.navigateToExit(
        InstantExitRequirement.Empty(
          viewModel.attachments
        ),
        InstantExitRequirement.Blank(
          bindingStub.ticketsCustomerServiceFormMessage.text.toString()
        )
      )) {
        is FormUiEvent.ConfirmExit -> navigate(TicketsCsFormFragmentDirections.toCsQuitDialog())
        is FormUiEvent.Quit -> navigate(TicketsCsFormFragmentDirections.toCsCategoriesFragment())
        else -> Unit
      }
    }
  }

  /**
   * A null model leaves the attachments and button untouched.
   */
  private fun renderAttachments(
    formAttachments: TicketsCsFormAttachmentsUiModel?
  ) = formAttachments?.let {
    bindingStub.ticketsCustomerServiceFormAttachmentsContainer
      .refreshAttachments(it) { attachmentPosition ->
        viewModel.removeAttachment(attachmentPosition)
      }
    bindingStub.ticketsCustomerServiceFormAddAttachmentBtn.apply {
      isEnabled = it.isAddAttachmentButtonEnabled

      val resColor = if (isEnabled) {
        R.color.ratp_blue
      } else {
        R.color.text_disable
      }

      // The tint follows the enabled state; nothing is tinted when getDrawable returns null.
      getDrawable(0)?.setTint(ContextCompat.getColor(context, resColor))
    }
  }

  private fun updateSendEnabled() {
    // A message of only spaces counts as blank, so "   " keeps the send action disabled.
    binding.ticketsCustomerServiceTemplateAction.isEnabled =
      !bindingStub.ticketsCustomerServiceFormMessage.text.isNullOrBlank()
  }

  private fun handleUiEvent(formUiEvent: FormUiEvent?) {
    when (formUiEvent) {
      is FormUiEvent.AttachmentInvalidFileType ->
        navigate(TicketsCsFormFragmentDirections.toCsInvalidFileFormatDialog())

      is FormUiEvent.AttachmentFileSizeTooLarge ->
        navigate(TicketsCsFormFragmentDirections.toCsInvalidFileSizeDialog())

      else -> Unit
    }
  }

  private fun handleSendState(state: LoadStateData<FormUiEvent>?) {
    state?.let {
      // clearFormStatus is called for every non-null state before the state is rendered; the
      // rendering below reads only the captured value.
      viewModel.clearFormStatus()

      when {
        it.loading -> {
          // INVISIBLE keeps the send action's space, so the loader appears without shifting the
          // layout, and every input is locked during the request.
          binding.ticketsCustomerServiceTemplateAction.visibility = View.INVISIBLE
          binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.VISIBLE

          bindingStub.ticketsCustomerServiceFormMail.isEnabled = false
          bindingStub.ticketsCustomerServiceFormMessage.isEnabled = false
          bindingStub.ticketsCustomerServiceFormAddAttachmentBtn.isEnabled = false
          bindingStub.ticketsCustomerServiceFormAttachmentsContainer
            .children.forEach { it.isEnabled = false }
        }

        it.success -> {
          binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
          binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE

          bindingStub.ticketsCustomerServiceFormMail.isEnabled = true
          bindingStub.ticketsCustomerServiceFormMessage.isEnabled = true
          bindingStub.ticketsCustomerServiceFormAddAttachmentBtn.isEnabled = true
          bindingStub.ticketsCustomerServiceFormAttachmentsContainer
            .children.forEach { it.isEnabled = true }

          // A success state must carry FormSuccessfullySent, whose email is passed to the sent
          // screen; any other data type fails the cast.
          navigate(
            TicketsCsFormFragmentDirections.toCsFormSentFragment(
              (it.data as FormUiEvent.FormSuccessfullySent).userEmail
            )
          )
        }

        it.error -> {
          binding.ticketsCustomerServiceTemplateAction.visibility = View.VISIBLE
          binding.ticketsCustomerServiceTemplateActionLoader.visibility = View.INVISIBLE

          bindingStub.ticketsCustomerServiceFormMail.isEnabled = true
          bindingStub.ticketsCustomerServiceFormMessage.isEnabled = true
          // Unlike the success branch, the add button is re-enabled only if the current
          // attachments still allow more, or when no attachments model has been emitted yet.
          bindingStub.ticketsCustomerServiceFormAddAttachmentBtn.isEnabled =
            viewModel.formAttachmentsUiData.value?.isAddAttachmentButtonEnabled ?: true
          bindingStub.ticketsCustomerServiceFormAttachmentsContainer
            .children.forEach { it.isEnabled = true }

          // An invalidated auth token goes to the token helper and skips the generic error dialog.
          if (it.errorCode is TicketsAuthTokenInvalidatedErrorCode) {
            ticketsInvalidAuthTokenHelper.invalidToken()
          } else {
            navigate(TicketsCsFormFragmentDirections.toCsErrorDialog())
          }
        }

        else -> Unit
      }
    }
  }

  companion object {

    /**
     * These values are shown to the user only through the attachment info message.
     */
    private const val ATTACHMENTS_MAX_COUNT = 3
    private const val ATTACHMENTS_MAX_SIZE_MO = 5

    // Keeps the parent from stealing touches while the focused message field scrolls
    private fun handleMessageTouch(view: View, motionEvent: MotionEvent) = when {
      // Only a focused field keeps touches; an unfocused one returns false and lets the parent
      // scroll normally.
      view.hasFocus() -> {
        // Stops the parent from intercepting the gesture, so dragging scrolls the message text
        // instead of the screen.
        view.parent.requestDisallowInterceptTouchEvent(true)

        // ACTION_MASK removes the pointer index bits, so the action compares equal for any
        // pointer.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
          // A scroll action gives interception back to the parent and is consumed here by
          // returning true.
          MotionEvent.ACTION_SCROLL -> {
            view.parent.requestDisallowInterceptTouchEvent(false)
            true
          }

          else -> false
        }
      }

      else -> false
    }
  }

}
