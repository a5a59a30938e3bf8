/*
 * Lists the user actions the form screen can raise, as one sealed interface. Because it is sealed,
 * a when over these actions can be exhaustive, and adding a case forces every such when to handle
 * it. Only three actions carry data.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

sealed interface OtherDemandFormUiAction {

  @StabilityInferred(parameters = 1)
  data object AddAttachmentFileClicked : OtherDemandFormUiAction

  @StabilityInferred(parameters = 0)
  data class AddAttachmentFile(val uri: Uri?) : OtherDemandFormUiAction

  @StabilityInferred(parameters = 1)
  data class DeleteAttachmentFile(val index: Int) : OtherDemandFormUiAction

  @StabilityInferred(parameters = 1)
  data class UpdateMessage(val value: String) : OtherDemandFormUiAction

  @StabilityInferred(parameters = 1)
  data object InitForm : OtherDemandFormUiAction

  @StabilityInferred(parameters = 1)
  data object SendForm : OtherDemandFormUiAction

  @StabilityInferred(parameters = 1)
  data object VerifyExit : OtherDemandFormUiAction
}
