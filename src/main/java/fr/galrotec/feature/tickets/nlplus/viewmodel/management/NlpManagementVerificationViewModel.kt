/*
 * Reads a contract id from the navigation arguments, asks the use case for the account's
 * contracts, and turns the outcome into either a one-shot navigation event or a screen state.
 * Every request goes through sendIntent, which starts a coroutine and either emits on uiEvent or
 * updates the state behind uiState. The error and empty states hold buttons whose clicks call
 * sendIntent again, so retry, cancel and subscribe go through the same path. Nothing in this class
 * starts the check itself, so the screen must send Init or ProcessFeatureAccessResult first.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDestinations
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerifyNoContractsFoundUiState
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.decode
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@HiltViewModel
class NlpManagementVerificationViewModel
	@Inject
	constructor(
		savedStateHandle: SavedStateHandle,
		private val nlpGetUserContractsFromAccountUseCase: NlpGetUserContractsFromAccountUseCase,
	) : ViewModel() {
		// The arguments are stored either directly, as a JSON string, or inside the typed route.
		private val contractIdArgs: String? =
			run {
				// The NavType below captures json and isUrlEncoded; since isUrlEncoded is false,
				// values are read and written as plain JSON without URL decoding or encoding.
				val json: Json = Json
				val isUrlEncoded = false
				// A JSON string that does not match NlpManagementVerificationArgs makes
				// decodeFromString throw, so the ViewModel fails to build instead of holding a
				// partial id.
				val args: NlpManagementVerificationArgs =
					when (val raw = savedStateHandle.get<Any>("args")) {
						is NlpManagementVerificationArgs -> raw
						is String -> Json.decodeFromString(serializer<NlpManagementVerificationArgs>(), raw)
						else -> {
							// toRoute needs a NavType for each custom argument type in the route;
							// this one stores the args in the Bundle as a JSON string under the
							// given key.
							val argsNavType =
								object : NavType<NlpManagementVerificationArgs>(isNullableAllowed = false) {
									override fun get(
										bundle: Bundle,
										key: String,
									): NlpManagementVerificationArgs? =
										bundle.getString(key)?.let { json.decodeFromString<NlpManagementVerificationArgs>(it) }

									override fun parseValue(value: String): NlpManagementVerificationArgs =
										json.decodeFromString<NlpManagementVerificationArgs>(if (isUrlEncoded) value.decode() else value)

									override fun put(
										bundle: Bundle,
										key: String,
										value: NlpManagementVerificationArgs,
									) {
										bundle.putString(key, json.encodeToString(value))
									}

									override fun serializeAsValue(value: NlpManagementVerificationArgs): String {
										val encoded = json.encodeToString(value)
										return if (isUrlEncoded) encoded.encode() else encoded
									}
								}
							// If the route is not a RouteWithArgs, or its args are of another
							// type, error throws IllegalStateException while the ViewModel is
							// built.
							val route =
								savedStateHandle.toRoute<NlpManagementDestinations.AccountNlpContractsVerification>(
									mapOf(typeOf<NlpManagementVerificationArgs>() to argsNavType),
								)
							((route as? RouteWithArgs<*>)?.args as? NlpManagementVerificationArgs)
								?: error(
									"${NlpManagementDestinations.AccountNlpContractsVerification::class.simpleName} does not contain arguments of expected type " +
										"${NlpManagementVerificationArgs::class.simpleName}.",
								)
						}
					}
				// Only contractId is kept; the use case receives it on every verification run.
				args.contractId
			}

		private val _uiState = MutableStateFlow(UiState())
		// With SharingStarted.Lazily, collection of _uiState starts at the first subscriber; until
		// then, and at first, the state shows loading.
		val uiState =
			_uiState
				.stateIn(
					scope = viewModelScope,
					started = SharingStarted.Lazily,
					initialValue = UiState(),
				)

		// With no replay, and no buffer set, events are not stored for later collectors, so a
		// navigation event emitted before the screen collects uiEvent is lost.
		private val _uiEvent = MutableSharedFlow<NlpManagementVerificationViewModel.UiEvent>()
		val uiEvent =
			_uiEvent
				.shareIn(
					scope = viewModelScope,
					started = SharingStarted.Lazily,
					replay = 0,
				)

		// Actions come from the screen and from the onClick lambdas that the state functions
		// build.
		sealed interface UiAction {
			data object Quit : UiAction

			data object Init : UiAction

			data object ShowContractsSelection : UiAction

			data object RedirectToLogin : UiAction

			data object ShowContractManagement : UiAction

			data object RedirectToSubscription : UiAction

			// Carries the outcome of a feature access check; a false value shows the error state
			// without calling the use case.
			data class ProcessFeatureAccessResult(
				val accessIsGranted: Boolean,
			) : UiAction
		}

		// One-shot navigation requests, sent through uiEvent and not kept in the state.
		sealed interface UiEvent {
			data object NavigateBack : UiEvent

			data object NavigateToManagement : UiEvent

			data object NavigateToSelection : UiEvent

			data object NavigateToSubscription : UiEvent

			data object NavigateToLogin : UiEvent
		}

		// Loading, error and the no-contract state are separate nullable fields; each show
		// function clears loading and sets its own field, and the empty state also clears error.
		data class UiState(
			val loading: NlpManagementUiState.Loading? = NlpManagementUiState.Loading(),
			val error: NlpManagementUiState.Error? = null,
			val noContractsFounded: NlpManagementVerifyNoContractsFoundUiState? = null,
		)

		// On success, and on each failure cause except Error and NoContractFound, the outcome is
		// routed back through sendIntent. That call starts a new coroutine that emits the matching
		// navigation event, so initVerification returns before the event is sent.
		private suspend fun initVerification() {
			nlpGetUserContractsFromAccountUseCase(NlpGetUserContractsFromAccountUseCase.Params(contractIdArgs))
				.onRight {
					sendIntent(UiAction.ShowContractManagement)
				}.onLeft { cause ->
					when (cause) {
						is NlpGetUserContractsFromAccountUseCase.Cause.Error -> showErrorState()
						is NlpGetUserContractsFromAccountUseCase.Cause.InvalidToken -> sendIntent(UiAction.RedirectToLogin)
						is NlpGetUserContractsFromAccountUseCase.Cause.NoContractFound -> showEmptyState()
						is NlpGetUserContractsFromAccountUseCase.Cause.SeveralContractsFound -> sendIntent(UiAction.ShowContractsSelection)
					}
				}
		}

		// Clears both loading and error, so an empty result that follows an earlier failed run
		// replaces the error screen.
		private fun showEmptyState() {
			_uiState.update {
				it.copy(
					loading = null,
					error = null,
					noContractsFounded =
						NlpManagementVerifyNoContractsFoundUiState(
							subscribeBtn =
								RssButtonUiModel(
									content =
										RssButtonContentUiModel.TextOnly(
											text = TextContent.TextResource(R.string.tickets_nlp_management_verification_no_contract_founded_btn),
										),
									onClick = { sendIntent(UiAction.RedirectToSubscription) },
								),
						),
				)
			}
		}

		// Leaves noContractsFounded unchanged. Retry sends Init, which runs the whole verification
		// again, and cancel sends Quit, which leads to NavigateBack.
		private fun showErrorState() {
			_uiState.update {
				it.copy(
					loading = null,
					error =
						NlpManagementUiState.Error(
							retryBtn =
								RssButtonUiModel(
									content =
										RssButtonContentUiModel.TextOnly(
											text = TextContent.TextResource(R.string.common_retry),
										),
									onClick = { sendIntent(UiAction.Init) },
								),
							cancelBtn =
								RssButtonUiModel(
									content =
										RssButtonContentUiModel.TextOnly(
											text = TextContent.TextResource(R.string.common_cancel),
										),
									onClick = { sendIntent(UiAction.Quit) },
								),
						),
				)
			}
		}

		// Each call launches its own coroutine in viewModelScope and returns at once. Work still
		// running is cancelled when that scope ends.
		fun sendIntent(intent: UiAction) {
			viewModelScope.launch {
				when (intent) {
					is UiAction.Quit -> {
						_uiEvent.emit(UiEvent.NavigateBack)
					}

					is UiAction.Init -> {
						initVerification()
					}

					is UiAction.ShowContractsSelection -> {
						_uiEvent.emit(UiEvent.NavigateToSelection)
					}

					is UiAction.ShowContractManagement -> {
						_uiEvent.emit(UiEvent.NavigateToManagement)
					}

					is UiAction.RedirectToSubscription -> {
						_uiEvent.emit(UiEvent.NavigateToSubscription)
					}

					is UiAction.RedirectToLogin -> {
						_uiEvent.emit(UiEvent.NavigateToLogin)
					}

					is UiAction.ProcessFeatureAccessResult -> {
						// A granted result runs the same verification as Init.
						if (!intent.accessIsGranted) {
							showErrorState()
						} else {
							initVerification()
						}
					}
				}
			}
		}
	}
