/*
 * Holds the state of a personal-data screen. It starts with four labelled fields that have no
 * values, then loads the user's info when it receives Init. On success, each field gets its value
 * and an edit button. On failure, the content is replaced by an error with a retry button. Every
 * action goes through sendIntent, which runs it in its own viewModelScope coroutine. Quit emits a
 * one-off NavigateBack event on a shared flow with no replay, so the event is lost if nobody is
 * collecting it at that moment.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataErrorUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataFieldUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataInformationUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataUiState
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NlpManagementMyPersonalDataViewModel
@Inject
constructor(
  @ApplicationContext private val context: Context,
  private val getUserInfoFilledUseCase: NlpGetUserInfoFilledUseCase,
) : ViewModel() {

  // region Type definitions
  sealed interface UiEvent {
    data object NavigateBack : UiEvent
  }

  // Intents sent by the UI or by button callbacks. Modify is accepted but leaves the state
  // unchanged.
  sealed interface UiAction {
    data object Init : UiAction
    data object Modify : UiAction
    data object Retry : UiAction
    data object Quit : UiAction
  }
  // endregion

  private val initialFields =
    listOf(
      NlpManagementMyPersonalDataFieldUiState(
        labelId = R.string.tickets_nlp_management_contract_my_personal_data_civility
      ),
      NlpManagementMyPersonalDataFieldUiState(
        labelId = R.string.common_firstname,
      ),
      NlpManagementMyPersonalDataFieldUiState(
        labelId = R.string.common_lastname,
      ),
      NlpManagementMyPersonalDataFieldUiState(
        labelId = R.string.tickets_common_birthdate,
      ),
    )

  // Has content but no error, so it shows the field labels without values. Retry returns to this
  // state before fetching again.
  private val initialUiState =
    NlpManagementMyPersonalDataUiState(
      content =
        NlpManagementMyPersonalDataContentUiState(
          fields = initialFields,
          information = NlpManagementMyPersonalDataInformationUiState(),
        ),
    )

  private val _uiState = MutableStateFlow(initialUiState)
  val uiState: StateFlow<NlpManagementMyPersonalDataUiState> = _uiState.asStateFlow()

  private val _uiEvent = MutableSharedFlow<UiEvent>()
  val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

  // Each call launches its own coroutine. If Init and Retry overlap, both fetches run, and
  // whichever finishes last sets the final state.
  fun sendIntent(intent: UiAction) {
    viewModelScope.launch {
      when (intent) {
        UiAction.Init -> fetchData()
        UiAction.Modify -> {}
        UiAction.Retry -> retry()
        UiAction.Quit -> _uiEvent.emit(UiEvent.NavigateBack)
      }
    }
  }

  // The use case returns an Either: a Right value is success and a Left value is failure. Only one
  // of the two handlers runs for a given result.
  private suspend fun fetchData() {
    val userInfoEither = getUserInfoFilledUseCase()
    userInfoEither.onRight(::onSuccessUiState)
    userInfoEither.onLeft { onFailureUiState() }
  }

  // Resetting first clears the error screen and brings the empty fields back while the new request
  // is in flight.
  private suspend fun retry() {
    _uiState.update { initialUiState }
    fetchData()
  }

  // Builds a new button for each field. Every one of these buttons sends Modify back through
  // sendIntent.
  private fun editButton(): RssButtonUiModel =
    RssButtonUiModel(
      RssButtonContentUiModel.TextOnly(
        text = TextContent.TextResource(R.string.common_actions_edit)
      ),
      theme = RssButtonThemeUiModel.TERTIARY,
      onClick = { sendIntent(UiAction.Modify) },
    )

  private fun onSuccessUiState(userInfo: NlpUserInfoDomain) {
    // Only a title exactly equal to "M" maps to the Mr string. Any other value, such as "m" or an
    // empty string, maps to Mrs.
    val civilityText =
      context.getString(
        when (userInfo.title) {
          "M" ->
            R.string.tickets_nlp_management_contract_my_personal_data_civility_mr
          else ->
            R.string.tickets_nlp_management_contract_my_personal_data_civility_mrs
        }
      )
    // The order must match initialFields, because zip pairs the lists by position. Zip also stops
    // at the shorter list, so any extra entry would be dropped. A null birthdate is shown as an
    // empty value.
    val fields =
      listOf(
        NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
          value = civilityText,
          editButton = editButton(),
        ),
        NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
          value = userInfo.firstName,
          editButton = editButton(),
        ),
        NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
          value = userInfo.lastName,
          editButton = editButton(),
        ),
        NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
          value = userInfo.birthdate ?: "",
          editButton = editButton(),
        ),
      )

    // Copies the current state so that any other properties are kept. Setting error to null
    // removes a previous failure.
    _uiState.update {
      it.copy(
        content =
          NlpManagementMyPersonalDataContentUiState(
            fields =
              initialFields.zip(fields) { init, field ->
                init.copy(content = field)
              },
            information = NlpManagementMyPersonalDataInformationUiState(),
          ),
        error = null,
      )
    }
  }

  private fun onFailureUiState() {
    // Builds a whole new state instead of copying the old one, so content becomes null and the
    // screen shows only the error. Its button sends Retry.
    _uiState.update {
      NlpManagementMyPersonalDataUiState(
        content = null,
        error = NlpManagementMyPersonalDataErrorUiState(
          button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(R.string.common_retry)),
            onClick = { sendIntent(UiAction.Retry) }
          ),
        ),
      )
    }
  }
}
