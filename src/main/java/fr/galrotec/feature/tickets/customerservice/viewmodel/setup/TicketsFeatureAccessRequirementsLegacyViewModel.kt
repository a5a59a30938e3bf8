/*
 * Guides a user through a requested set of setup steps (INSTALL_SDK, LOGIN, ASSOCIATE) before a
 * tickets feature is used, then reports the result as one ProcessIsComplete event. The UI sends
 * UiAction values to sendIntent, which runs each in its own viewModelScope coroutine. The handlers
 * read the parameters saved by Init and call the login, logout and card-association use cases.
 * They then either write the next screen into the shared UiState flow or dispatch the next action.
 * Failures show an Error whose primary button retries the failed check and whose secondary button
 * ends the flow with false.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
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
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState.ChangeAccountUiState
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState.Error
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState.LoadingUiState
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState.LoginUiState
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * The IdfmAppAuth-qualified use cases report login state, log in and log out, while the two
 * associate use cases read and create the link between card and account; every result is handled
 * through onSuccess and onFailure branches.
 */
@HiltViewModel
class TicketsFeatureAccessRequirementsLegacyViewModel @Inject constructor(
    @param:IdfmConnectModule.IdfmAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    @param:IdfmConnectModule.IdfmAppAuth private val loginUseCase: AppAuthLoginUseCase,
    private val associatedUseCase: AssociateCardAccountUseCase,
    private val getAssociateTypedUseCase: GetAssociateTypedUseCase,
    @param:IdfmConnectModule.IdfmAppAuth private val logoutUseCase: AppAuthLogoutUseCase,
) : ViewModel() {

    //region [ UI Model ] ----------------------------------------------------------------------------------------------
    @Stable
    data class UiState(
        val theme: Theme = Theme.IDFM,
        val isLoading: LoadingUiState? = null,
        val login: LoginUiState? = null,
        val changeAccount: ChangeAccountUiState? = null,
        val error: Error? = null,
    )
    //endregion

    //region [ Actions ] -----------------------------------------------------------------------------------------------
    sealed interface UiAction {
        /**
         * Entry action: it stores the parameters and starts from the earliest requested step. It
         * must be sent before any other action, since later handlers read the stored parameters.
         */
        data class Init(val params: FeatureAccessRequirements) : UiAction
        /**
         * Sent by the login button that checkLogin builds; it runs the interactive login.
         */
        data object LaunchLogin : UiAction
        /**
         * Sent by the change-account prompt and by the retry of errorChangeAccount; it logs out,
         * logs back in, then re-reads the card link.
         */
        data object ChangeAccount : UiAction
        /**
         * Routes to the login check or past it, depending on whether LOGIN was requested.
         */
        data object CheckServiceInstallation : UiAction
        /**
         * Runs checkLogin; it is also what errorLogin retries, so a failed login is retried by
         * reading the login state again first.
         */
        data object CheckLoginAfterInstallation : UiAction
        /**
         * Reads the card link status; it is also what errorAssociate retries.
         */
        data object CheckCardAssociationAfterConnection : UiAction
        /**
         * Ends the flow with a failure event; within this class it is sent only by the secondary
         * button of the three error states.
         */
        data object ProcessFailed : UiAction
    }
    //endregion

    //region [ Events ] ------------------------------------------------------------------------------------------------
    sealed interface UiEvent {
        /**
         * withSuccess is true when the card is already linked, when a new link is created, or when
         * login finishes without an ASSOCIATE step, and false when the user gives up from an
         * error.
         */
        data class ProcessIsComplete(val withSuccess: Boolean) : UiEvent
    }
    //endregion

    //region [ Attributes ] --------------------------------------------------------------------------------------------
    private lateinit var tmpParams: FeatureAccessRequirements

    // State
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * Starts collecting on its first subscriber and shows UiState() until then; all writes go
     * through _uiState.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState())
    // Event
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * shareIn keeps no replay and _uiEvent has no buffer, so an event emitted before the first
     * collector has started this share is dropped; collect it before sending Init.
     */
    val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)
    //endregion

    //region [ Error ] -------------------------------------------------------------------------------------------------
    private val loadingLogin = LoadingUiState(
        LoadingUiState.getTitle(FeatureAccessRequirementsUiState.Type.LOG_IN_OUT),
    )
    /**
     * Used while the link status is read or the link is created; loadingLogin covers the install
     * and login steps.
     */
    private val loadingAssociate = LoadingUiState(
        LoadingUiState.getTitle(FeatureAccessRequirementsUiState.Type.ASSOCIATE),
    )

    /**
     * Shown when reading the login state or the interactive login fails. Retry restores the login
     * loader, clears the error and re-runs checkLogin, which shows the login button again if the
     * user is still logged out.
     */
    private val errorLogin = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(FeatureAccessRequirementsUiState.Type.LOG_IN_OUT),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingLogin, error = null) }
            sendIntent(UiAction.CheckLoginAfterInstallation)
        },
        secondaryButtonAction = { sendIntent(UiAction.ProcessFailed) },
    )
    /**
     * Shown when reading or creating the card link fails; retry re-reads the link status from the
     * start instead of repeating only the association call.
     */
    private val errorAssociate = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(FeatureAccessRequirementsUiState.Type.ASSOCIATE),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingAssociate, error = null) }
            sendIntent(UiAction.CheckCardAssociationAfterConnection)
        },
        secondaryButtonAction = { sendIntent(UiAction.ProcessFailed) },
    )
    /**
     * Shown when the logout or the re-login of an account change fails; retry repeats the whole
     * logout-then-login sequence.
     */
    private val errorChangeAccount = FeatureAccessRequirementsUiState.Error(
        description = FeatureAccessRequirementsUiState.Error.getDescription(FeatureAccessRequirementsUiState.Type.LOG_IN_OUT),
        primaryButtonAction = {
            _uiState.update { it.copy(isLoading = loadingLogin, error = null) }
            sendIntent(UiAction.ChangeAccount)
        },
        secondaryButtonAction = { sendIntent(UiAction.ProcessFailed) },
    )
    //endregion

    //region [ Private logic ] -----------------------------------------------------------------------------------------
    /**
     * Once the user is logged in, the association is only checked if it was requested. Otherwise
     * the flow ends successfully here.
     */
    private suspend fun continueAfterLogin() {
        if (tmpParams.steps.contains(FeatureAccessRequirementsSteps.ASSOCIATE)) {
            // Dispatched rather than called, so the association check runs in a new coroutine
            // after this one returns.
            sendIntent(UiAction.CheckCardAssociationAfterConnection)
        } else {
            Timber.tag("[Tickets]").d("Feature Access = Login Process complete")
            _uiEvent.emit(UiEvent.ProcessIsComplete(true))
        }
    }

    /**
     * Runs the interactive login. On success isLoading stays set while continueAfterLogin moves on
     * or ends the flow. On failure the loader is replaced by errorLogin.
     */
    private suspend fun startLogin() {
        loginUseCase()
            .onSuccess {
                Timber.tag("[Tickets]").d("Feature Access = Login process complete")
                continueAfterLogin()
            }
            .onFailure {
                _uiState.update {
                    it.copy(isLoading = null, error = errorLogin)
                }
            }
    }

    /**
     * Switches the signed-in account. Login is tried only after logout succeeds, and the link is
     * read again only after the new login succeeds. Either failure shows errorChangeAccount, but
     * the changeAccount prompt stays in the state until checkCardAssociationStatus clears it.
     */
    internal suspend fun changeAccount() {
        logoutUseCase()
            .onSuccess {
                loginUseCase()
                    .onSuccess {
                        // Called directly rather than dispatched, so the re-check runs in this
                        // same coroutine.
                        checkCardAssociationStatus()
                    }
                    .onFailure {
                        Timber.tag("[Tickets]").d(it, "Feature Access = Re Login for account change failed, abort process")
                        _uiState.update {
                            it.copy(isLoading = null, error = errorChangeAccount)
                        }
                    }
            }
            .onFailure {
                Timber.tag("[Tickets]").d(it, "Feature Access = Logout for account change failed, abort process")
                _uiState.update {
                    it.copy(isLoading = null, error = errorChangeAccount)
                }
            }
    }

    /**
     * Reads the card link status and picks the next step. LINKED ends with success, NOT_LINKED
     * creates the link, and LINKED_TO_ANOTHER_ACCOUNT asks the user to switch account.
     */
    internal suspend fun checkCardAssociationStatus() {
        // Clears every prompt and error so only the association loader remains. This also removes
        // the login prompt that checkLogin leaves in place after its button is tapped.
        _uiState.update { it.copy(isLoading = loadingAssociate, login = null, changeAccount = null, error = null) }

        getAssociateTypedUseCase()
            .onSuccess {
                when (it) {

                    AssociateType.LINKED -> {
                        _uiEvent.emit(UiEvent.ProcessIsComplete(true))
                    }
                    AssociateType.NOT_LINKED -> {
                        startAssociation()
                    }
                    // Drops the loader and shows a prompt whose button dispatches ChangeAccount;
                    // nothing more happens until the user taps it.
                    AssociateType.LINKED_TO_ANOTHER_ACCOUNT -> {
                        _uiState.update {
                            it.copy(
                                isLoading = null,
                                changeAccount = ChangeAccountUiState(
                                    primaryButton = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn)),
                                        onClick = { sendIntent(UiAction.ChangeAccount) },
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
            .onFailure {
                Timber.tag("[Tickets]").d(it, "Feature Access = Get association status failed")
                _uiState.update {
                    it.copy(isLoading = null, error = errorAssociate)
                }
            }
    }

    /**
     * Asks whether a user is signed in. If not, the loader gives way to a login button; tapping it
     * brings back the login loader and dispatches LaunchLogin, and only checkCardAssociationStatus
     * later clears that login prompt. If someone is signed in, the flow continues as if a login
     * had just succeeded.
     */
    internal suspend fun checkLogin() {
        isLoggedUseCase()
            .onSuccess {
                if (!it) {
                    _uiState.update {
                        it.copy(
                            isLoading = null,
                            login = LoginUiState(
                                primaryButton = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.account_login_btn)),
                                    onClick = {
                                        _uiState.update { it.copy(isLoading = loadingLogin) }
                                        sendIntent(UiAction.LaunchLogin)
                                    },
                                ),
                            ),
                        )
                    }
                } else {
                    Timber.tag("[Tickets]").d("Feature Access = User is logged")
                    continueAfterLogin()
                }
            }
            .onFailure {
                _uiState.update {
                    it.copy(isLoading = null, error = errorLogin)
                }
            }
    }

    /**
     * The installation step leads on to the login check when LOGIN is also among the requested
     * steps, and otherwise straight on to the association check or the end of the flow.
     */
    internal suspend fun checkServiceInstallation() {
        // Without LOGIN the login check is skipped entirely, even when no user is signed in.
        if (tmpParams.steps.contains(FeatureAccessRequirementsSteps.LOGIN)) {
            checkLogin()
        } else {
            continueAfterLogin()
        }
    }

    /**
     * Saves the parameters for later handlers and starts from the earliest requested step. steps
     * must hold at least one entry, because first() throws NoSuchElementException on an empty
     * list.
     */
    internal fun checkSteps(tmpParams: FeatureAccessRequirements) {
        this.tmpParams = tmpParams
        // Maps each step to its index in the enum's declaration order. If LOGIN were at index 1
        // and ASSOCIATE at index 2, steps given as [ASSOCIATE, LOGIN] would map to [2, 1] and sort
        // to [LOGIN, ASSOCIATE], so the caller's order does not matter.
        val stepsOrder = FeatureAccessRequirementsSteps.entries.withIndex().associate { (index, item) -> item to index }
        val sortedSteps = tmpParams.steps.sortedBy { stepsOrder[it] }

        // Each branch applies the requested theme, shows a loader, clears any error and dispatches
        // the matching check in a new coroutine; INSTALL_SDK shares the login loader.
        when (sortedSteps.first()) {
            FeatureAccessRequirementsSteps.INSTALL_SDK -> {
                _uiState.update { it.copy(theme=this.tmpParams.theme, isLoading = loadingLogin, error = null) }
                sendIntent(UiAction.CheckServiceInstallation)
            }
            FeatureAccessRequirementsSteps.LOGIN -> {
                _uiState.update { it.copy(theme=this.tmpParams.theme, isLoading = loadingLogin, error = null) }
                sendIntent(UiAction.CheckLoginAfterInstallation)
            }
            FeatureAccessRequirementsSteps.ASSOCIATE -> {
                _uiState.update { it.copy(theme=this.tmpParams.theme, isLoading = loadingAssociate, error = null) }
                sendIntent(UiAction.CheckCardAssociationAfterConnection)
            }
        }
    }

    /**
     * Creates the card-account link. Success ends the flow; failure shows errorAssociate, whose
     * retry re-reads the link status before trying again.
     */
    private suspend fun startAssociation() {
        associatedUseCase()
            .onSuccess {
                Timber.tag("[Tickets]").d("Feature Access = Associate Process complete")
                _uiEvent.emit(UiEvent.ProcessIsComplete(true))
            }
            .onFailure {
                Timber.tag("[Tickets]").d(it, "Feature Access = Association failed")
                _uiState.update {
                    it.copy(isLoading = null, error = errorAssociate)
                }
            }
    }
    //endregion

    //region [ Public logic ] ------------------------------------------------------------------------------------------
    fun sendIntent(intent: UiAction) {
        // Each action runs in its own coroutine tied to the ViewModel's lifetime. Handlers that
        // dispatch further actions therefore do not wait for them, and any work still running is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> checkSteps(intent.params)
                UiAction.LaunchLogin -> startLogin()
                UiAction.ChangeAccount -> changeAccount()
                UiAction.CheckServiceInstallation -> checkServiceInstallation()
                UiAction.CheckLoginAfterInstallation -> checkLogin()
                UiAction.CheckCardAssociationAfterConnection -> checkCardAssociationStatus()
                UiAction.ProcessFailed -> _uiEvent.emit(UiEvent.ProcessIsComplete(false))
            }
        }
    }
    //endregion
}
