/*
 * Runs a screen's access flow of up to three requested steps (INSTALL_SDK, LOGIN and ASSOCIATE)
 * and exposes progress as a StateFlow of panels plus a one-shot completion event. The args are
 * resolved from the SavedStateHandle at construction, and the first collection of uiState runs
 * checkSteps, which picks the earliest requested step. Every step goes through sendIntent, which
 * launches a coroutine and routes to a suspend function. Each function either moves on to the next
 * step, sets a login, change-account or error panel, or emits ProcessIsComplete. Error panels
 * carry retry and abort callbacks that call sendIntent again.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup

import android.os.Bundle
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.sortedByEnumOrder
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.decode
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber
import javax.inject.Inject
import kotlin.reflect.typeOf

@HiltViewModel
class FeatureAccessRequirementsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @IdfmConnectModule.IdfmAppAuth
    private val isLoggedUseCase: IsLoggedUseCase,
    @IdfmConnectModule.IdfmAppAuth
    private val loginUseCase: AppAuthLoginUseCase,
    private val associatedUseCase: AssociateCardAccountUseCase,
    private val getAssociateTypedUseCase: GetAssociateTypedUseCase,
    @IdfmConnectModule.IdfmAppAuth
    private val logoutUseCase: AppAuthLogoutUseCase,
) : ViewModel() {

    // Args are either stored as-is, as a JSON string, or carried by the navigation route
    private val args: FeatureAccessRequirementsArgs = when (val savedArgs = savedStateHandle.get<Any>("args")) {
        is FeatureAccessRequirementsArgs -> savedArgs
        is String -> Json.decodeFromString(serializer<FeatureAccessRequirementsArgs>(), savedArgs)
        else -> {
            // When the saved value is neither the args object nor a JSON string, a NavType is
            // built so that toRoute can rebuild the Login destination. A missing or mistyped args
            // property then ends construction with an IllegalStateException from error.
            val json: Json = Json
            // isUrlEncoded is fixed at false, so parseValue and serializeAsValue pass the JSON
            // text through without the decode and encode helpers.
            val isUrlEncoded = false
            // The false argument means the NavType does not accept null values.
            val argsNavType = object : NavType<FeatureAccessRequirementsArgs>(false) {
                // Returns null when the bundle has no string under the key; otherwise it parses
                // that string as JSON.
                override fun get(bundle: Bundle, key: String): FeatureAccessRequirementsArgs? =
                    bundle.getString(key)?.let {
                        json.decodeFromString(FeatureAccessRequirementsArgs.serializer(), it)
                    }

                override fun parseValue(value: String): FeatureAccessRequirementsArgs =
                    json.decodeFromString(
                        FeatureAccessRequirementsArgs.serializer(),
                        if (isUrlEncoded) value.decode() else value,
                    )

                // put and serializeAsValue write the same JSON form that get and parseValue read
                // back.
                override fun put(bundle: Bundle, key: String, value: FeatureAccessRequirementsArgs) {
                    bundle.putString(key, json.encodeToString(FeatureAccessRequirementsArgs.serializer(), value))
                }

                override fun serializeAsValue(value: FeatureAccessRequirementsArgs): String {
                    val encoded = json.encodeToString(FeatureAccessRequirementsArgs.serializer(), value)
                    return if (isUrlEncoded) encoded.encode() else encoded
                }
            }
            // The typeMap entry is needed so that toRoute can restore a property of the custom
            // args type. The route is then cast to RouteWithArgs to read that property.
            val route = savedStateHandle.toRoute<NlpSubscriptionDestinations.Login>(
                mapOf(typeOf<FeatureAccessRequirementsArgs>() to argsNavType),
            )
            (route as? RouteWithArgs<*>)?.args as? FeatureAccessRequirementsArgs
                ?: error(
                    "${NlpSubscriptionDestinations.Login::class.simpleName} does not contain arguments of expected type " +
                        "${FeatureAccessRequirementsArgs::class.simpleName}.",
                )
        }
    }

    /**
     * This is the single mutable source of UI state. Every step changes it with update and copy,
     * touching only the fields it needs.
     */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * onStart runs checkSteps when the upstream is first collected. With SharingStarted.Lazily the
     * upstream starts on the first subscriber and never stops, so the flow starts only once per
     * ViewModel.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            checkSteps()
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            UiState()
        )

    /**
     * There is no replay and no buffer, and shareIn uses Lazily. Events emitted before uiEvent is
     * first collected therefore have no subscriber and are dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * The loading panels are built once and reused. The LOG_IN_OUT title is shown for both the
     * INSTALL_SDK and LOGIN entry points.
     */
    private val loadingLogin = FeatureAccessRequirementsUiState.LoadingUiState(
        FeatureAccessRequirementsUiState.LoadingUiState.getTitle(
            FeatureAccessRequirementsUiState.Type.LOG_IN_OUT,
        ),
    )
    private val loadingAssociate = FeatureAccessRequirementsUiState.LoadingUiState(
        FeatureAccessRequirementsUiState.LoadingUiState.getTitle(
            FeatureAccessRequirementsUiState.Type.ASSOCIATE,
        ),
    )

    /**
     * Retry shows loading again and restarts from the is-logged check, not from a direct login.
     * The secondary action ends the flow with failure.
     */
    private val errorLogin = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(
            FeatureAccessRequirementsUiState.Type.LOG_IN_OUT,
        ),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingLogin, error = null) }
            sendIntent(UiAction.CheckLoginAfterInstallation)
        },
        secondaryButtonAction = {
            sendIntent(UiAction.ProcessFailed)
        },
    )
    /**
     * Retry reruns the association status lookup rather than the association itself, so a card
     * linked in the meantime leads straight to completion.
     */
    private val errorAssociate = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(
            FeatureAccessRequirementsUiState.Type.ASSOCIATE,
        ),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingAssociate, error = null) }
            sendIntent(UiAction.CheckCardAssociationAfterConnection)
        },
        secondaryButtonAction = {
            sendIntent(UiAction.ProcessFailed)
        },
    )
    /**
     * Retry repeats the whole logout-then-login sequence.
     */
    private val errorChangeAccount = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(
            FeatureAccessRequirementsUiState.Type.LOG_IN_OUT,
        ),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingLogin, error = null) }
            sendIntent(UiAction.ChangeAccount)
        },
        secondaryButtonAction = {
            sendIntent(UiAction.ProcessFailed)
        },
    )

    /**
     * Logs out, then logs in again, then re-checks the association. A failure at either auth step
     * shows errorChangeAccount, and the association check runs only when both steps succeed.
     */
    private suspend fun changeAccount() {
        logoutUseCase().onSuccess {
            loginUseCase().onSuccess {
                checkCardAssociationStatus()
            }.onFailure { throwable ->
                Timber.tag("[Tickets]").d(throwable, "Feature Access = Re Login for account change failed, abort process")
                _uiState.update { it.copy(isLoading = null, error = errorChangeAccount) }
            }
        }.onFailure { throwable ->
            Timber.tag("[Tickets]").d(throwable, "Feature Access = Logout for account change failed, abort process")
            _uiState.update { it.copy(isLoading = null, error = errorChangeAccount) }
        }
    }

    private suspend fun checkCardAssociationStatus() {
        // Clears the login panel, the change-account panel and any error, so that only the
        // association loading panel shows while the status is fetched. This is the only place that
        // clears login and changeAccount.
        _uiState.update { it.copy(isLoading = loadingAssociate, login = null, changeAccount = null, error = null) }
        getAssociateTypedUseCase().onSuccess { associateType ->
            when (associateType) {
                AssociateType.LINKED -> {
                    _uiEvent.emit(UiEvent.ProcessIsComplete(true))
                }

                AssociateType.NOT_LINKED -> {
                    startAssociation()
                }

                AssociateType.LINKED_TO_ANOTHER_ACCOUNT -> {
                    // Drops the loading panel and shows the change-account panel. Its button
                    // dispatches ChangeAccount.
                    _uiState.update { it.copy(isLoading = null, changeAccount = changeAccountUiState()) }
                }
            }
        }.onFailure { throwable ->
            Timber.tag("[Tickets]").d(throwable, "Feature Access = Get association status failed")
            _uiState.update { it.copy(isLoading = null, error = errorAssociate) }
        }
    }

    /**
     * A failure of the is-logged query shows errorLogin. A false result shows the login panel, and
     * a true result moves on at once.
     */
    private suspend fun checkLogin() {
        isLoggedUseCase().onSuccess { isLogged ->
            if (!isLogged) {
                _uiState.update { it.copy(isLoading = null, login = loginUiState()) }
            } else {
                Timber.tag("[Tickets]").d("Feature Access = User is logged")
                continueAfterLogin()
            }
        }.onFailure {
            _uiState.update { it.copy(isLoading = null, error = errorLogin) }
        }
    }

    /**
     * With ASSOCIATE requested, the association check is dispatched through sendIntent and runs in
     * a new coroutine. Without it, the flow completes with success and leaves the current panels
     * in place.
     */
    private suspend fun continueAfterLogin() {
        if (args.steps.contains(FeatureAccessRequirementsSteps.ASSOCIATE)) {
            sendIntent(UiAction.CheckCardAssociationAfterConnection)
        } else {
            Timber.tag("[Tickets]").d("Feature Access = Login Process complete")
            _uiEvent.emit(UiEvent.ProcessIsComplete(true))
        }
    }

    private suspend fun checkServiceInstallation() {
        // Continues with the login when LOGIN is also requested, otherwise straight on to the
        // association check or the end of the flow.
        if (args.steps.contains(FeatureAccessRequirementsSteps.LOGIN)) {
            checkLogin()
        } else {
            continueAfterLogin()
        }
    }

    /**
     * Sets the theme from the args, then enters at the first step in sortedByEnumOrder; later
     * steps are reached through the checkServiceInstallation, checkLogin and continueAfterLogin
     * chain. For example, with steps LOGIN and ASSOCIATE and LOGIN sorting first,
     * CheckLoginAfterInstallation runs, and continueAfterLogin then finds ASSOCIATE. An empty
     * steps collection makes first() throw NoSuchElementException.
     */
    private fun checkSteps() {
        _uiState.update { it.copy(theme = args.theme) }
        when (args.steps.sortedByEnumOrder().first()) {
            FeatureAccessRequirementsSteps.INSTALL_SDK -> {
                _uiState.update { it.copy(isLoading = loadingLogin) }
                sendIntent(UiAction.CheckServiceInstallation)
            }

            FeatureAccessRequirementsSteps.LOGIN -> {
                _uiState.update { it.copy(isLoading = loadingLogin) }
                sendIntent(UiAction.CheckLoginAfterInstallation)
            }

            FeatureAccessRequirementsSteps.ASSOCIATE -> {
                _uiState.update { it.copy(isLoading = loadingAssociate) }
                sendIntent(UiAction.CheckCardAssociationAfterConnection)
            }
        }
    }

    /**
     * Success completes the flow. Failure shows errorAssociate, whose retry goes back through the
     * status lookup.
     */
    private suspend fun startAssociation() {
        associatedUseCase().onSuccess {
            Timber.tag("[Tickets]").d("Feature Access = Associate Process complete")
            _uiEvent.emit(UiEvent.ProcessIsComplete(true))
        }.onFailure { throwable ->
            Timber.tag("[Tickets]").d(throwable, "Feature Access = Association failed")
            _uiState.update { it.copy(isLoading = null, error = errorAssociate) }
        }
    }

    /**
     * Reached from the login panel's button. Success continues through continueAfterLogin, and
     * failure shows errorLogin without logging the throwable.
     */
    private suspend fun startLogin() {
        loginUseCase().onSuccess {
            Timber.tag("[Tickets]").d("Feature Access = Login process complete")
            continueAfterLogin()
        }.onFailure {
            _uiState.update { it.copy(isLoading = null, error = errorLogin) }
        }
    }

    /**
     * This is the public entry point for every step. Each call launches its own coroutine in
     * viewModelScope, so the work runs after the caller returns and is cancelled when the
     * ViewModel is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                // This is the only branch that reports completion with withSuccess = false.
                UiAction.ProcessFailed -> _uiEvent.emit(UiEvent.ProcessIsComplete(withSuccess = false))
                UiAction.CheckServiceInstallation -> checkServiceInstallation()
                UiAction.CheckLoginAfterInstallation -> checkLogin()
                UiAction.LaunchLogin -> startLogin()
                UiAction.CheckCardAssociationAfterConnection -> checkCardAssociationStatus()
                UiAction.ChangeAccount -> changeAccount()
            }
        }
    }

    /**
     * Unlike the login button, this click does not set a loading panel before dispatching
     * ChangeAccount.
     */
    private fun changeAccountUiState() = FeatureAccessRequirementsUiState.ChangeAccountUiState(
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn),
            ),
            onClick = {
                sendIntent(UiAction.ChangeAccount)
            },
        ),
    )

    private fun loginUiState() = FeatureAccessRequirementsUiState.LoginUiState(
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.account_login_btn),
            ),
            onClick = {
                _uiState.update { it.copy(isLoading = loadingLogin) }
                sendIntent(UiAction.LaunchLogin)
            },
        ),
    )

    /**
     * A null panel field means that panel is hidden. The IDFM theme default is replaced by
     * args.theme as soon as checkSteps runs.
     */
    @Stable
    data class UiState(
        val theme: Theme = Theme.IDFM,
        val isLoading: FeatureAccessRequirementsUiState.LoadingUiState? = null,
        val login: FeatureAccessRequirementsUiState.LoginUiState? = null,
        val changeAccount: FeatureAccessRequirementsUiState.ChangeAccountUiState? = null,
        val error: FeatureAccessRequirementsUiState.Error? = null,
    )

    /**
     * Each object maps to exactly one branch of sendIntent, which is what makes that when
     * exhaustive.
     */
    sealed interface UiAction {
        data object ProcessFailed : UiAction
        data object CheckServiceInstallation : UiAction
        data object CheckLoginAfterInstallation : UiAction
        data object LaunchLogin : UiAction
        data object CheckCardAssociationAfterConnection : UiAction
        data object ChangeAccount : UiAction
    }

    /**
     * This is the only event type. It is emitted once when the flow ends, with true on completion
     * and false only after ProcessFailed.
     */
    sealed interface UiEvent {
        data class ProcessIsComplete(val withSuccess: Boolean) : UiEvent
    }
}
