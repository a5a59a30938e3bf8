/*
 * Decides which screen follows a click on a customer-service category and reports that choice as a
 * UiEvent. sendIntent starts a coroutine in viewModelScope that runs handleCategory.
 * handleCategory first checks the SDK-initialization preference, then, when needed, the current
 * source type and the account association. It emits exactly one event on the private eventChannel,
 * which the view collects through eventFlow.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.backup.IsAssociatedUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.TicketsModule
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@HiltViewModel
public class TicketsCsCategoriesViewModel
@Inject
constructor(
    @TicketsModule.IsTicketsSdkInitializationCompleted
    private val isTicketsSdkInitializationCompletedPreference: BooleanPreference,
    private val isAssociatedUseCase: IsAssociatedUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : ViewModel() {

  /**
   * Receives actions triggered from the view.
   *
   * @param intent the intent to handle.
   */
  public fun sendIntent(intent: UiAction) {
    // Each intent runs in its own coroutine, so the suspending checks in handleCategory do not
    // block the caller.
    viewModelScope.launch {
      when (intent) {
        is UiAction.CategoryClicked -> handleCategory(category = intent.category)
      }
    }
  }

  private suspend fun handleCategory(category: CsCategoryItemUiModel) {

    // If the SDK is needed but not initialized -> trigger an event in order to navigate to the
    // appropriate screen to install it
    if (category.needSdkToBeInstalled && !isTicketsSdkInitializationCompletedPreference.get()) {
      // Returning here keeps the association check from emitting a second event for the same
      // click.
      eventChannel.emit(UiEvent.NavigateToInstallSDK)
      return
    }

    // If the category needs an associated account -> check the association and trigger an event
    // in order to navigate to the appropriate screen
    if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.TICKETS_SAVE_RESTORE) &&
        category.needAssociatedAccount) {
      // The association check runs only when the TICKETS_SAVE_RESTORE flag is on and the category
      // requires an associated account.
      val domain = getCurrentSourceTypeUseCase.invoke(true)
      if (domain.isSuccess) {
        // After a success, getOrNull returns the value, and the cast throws if that value is not a
        // SourceTypeDomain.
        val domainType = domain.getOrNull() as SourceTypeDomain
        val associated = isAssociatedUseCase.invoke(domainType)
        // A success leads to the category, and a failure (handled below) leads to the association
        // screen.
        if (associated.isSuccess) {
          eventChannel.emit(UiEvent.NavigateToCategory(category))
        }
        if (associated.exceptionOrNull() != null) {
          eventChannel.emit(UiEvent.NavigateToAssociate)
        }
      }
      // If the source type cannot be resolved, the user is sent to the SDK installation screen
      // instead.
      if (domain.exceptionOrNull() != null) {
        eventChannel.emit(UiEvent.NavigateToInstallSDK)
      }
    } else {
      // When the flag is off or the category needs no association, navigation goes straight to the
      // category.
      eventChannel.emit(UiEvent.NavigateToCategory(category))
    }
    return
  }

  public interface UiAction {
    public data class CategoryClicked(val category: CsCategoryItemUiModel) : UiAction
  }

  // Because UiEvent is sealed, a collector's when over it can cover every case without an else
  // branch.
  public sealed interface UiEvent {
    public data object NavigateToInstallSDK : UiEvent

    public data object NavigateToAssociate : UiEvent

    public data class NavigateToCategory(val category: CsCategoryItemUiModel) : UiEvent
  }

  // Created with no replay, so it delivers an event only to collectors that are already
  // subscribed.
  private val eventChannel = MutableSharedFlow<UiEvent>()
  // With SharingStarted.Lazily, sharing begins at the first collection and then stays active for
  // viewModelScope's lifetime.
  public val eventFlow: SharedFlow<UiEvent> =
      eventChannel.shareIn(viewModelScope, SharingStarted.Lazily)
}
