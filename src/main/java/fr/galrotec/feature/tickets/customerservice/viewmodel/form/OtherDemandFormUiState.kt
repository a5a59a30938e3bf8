/*
 * Holds the form screen's state, where form stays null until a form is built. Errors come only
 * from the sealed type nested below.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class OtherDemandFormUiState(
  val form: Form? = null,
) {

  /**
   * attachments holds strings, not Uris. errorState and showLocation default to null, and
   * showLocation being null is a third state beside true and false.
   */
  @StabilityInferred(parameters = 1)
  data class Form(
    val email: String,
    val isSendBtnEnabled: Boolean,
    val attachments: List<String>,
    val isSending: Boolean,
    val errorState: OtherDemandFormUiStateError? = null,
    val showLocation: Boolean? = null,
  )

  /**
   * Being sealed, its implementations must sit in this package and module.
   */
  sealed interface OtherDemandFormUiStateError

  @StabilityInferred(parameters = 1)
  data object AttachmentInvalidFileType : OtherDemandFormUiStateError

  @StabilityInferred(parameters = 1)
  data object AttachmentFileSizeTooLarge : OtherDemandFormUiStateError
}
