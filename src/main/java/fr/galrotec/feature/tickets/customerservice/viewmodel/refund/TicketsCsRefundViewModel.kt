/*
 * Drives the customer-service refund screen, from loading the refundable tickets on the current
 * card to refunding the one the user picks. loadRefundableContracts checks card eligibility, then
 * whether the card holds any contracts, then which contracts are refundable for the category, and
 * reports each outcome through refundableContractsResource. The refundable list is cached in
 * refundableContractsLocal, and selectRefundableContract picks an entry from it into
 * selectedRefundableContract. That selection feeds the derived LiveData, the refund call made by
 * startContractRefund, and the form parameters posted after a refund succeeds or fails. Loading
 * must therefore come before selection, and selection before a refund or any form posting does
 * anything.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.RefundableContractDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.FindRefundableContractsUseCase
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.contract.RefundContractUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.common.model.TicketsAuthTokenInvalidatedErrorCode
import fr.galrotec.feature.tickets.customerservice.model.RefundableContractUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.refundType
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel.SendFormParameters
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.parseIso8601WithMillis
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt-injected view model whose use cases are all invoked from viewModelScope coroutines; no
 * state outlives the view model.
 */
@HiltViewModel
class TicketsCsRefundViewModel @Inject constructor(
    private val getStatusUseCase: GetStatusUseCase,
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val refundContractUseCase: RefundContractUseCase,
    private val findRefundableContractsUseCase: FindRefundableContractsUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val readContractUseCase: ReadContractUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
) : ViewModel() {
    companion object {
        /**
         * Key of the single form field sent with every customer-service form built by
         * triggerFormSending.
         */
        const val FORM_FIELD_USER_CHOICE_KEY = "userChoice"
    }

    //region Variables

    val refundableContractsResource: Resource<RefundUiEvent> = Resource()

    /**
     * Last non-empty refundable list from findRefundableContractsUseCase; it is the only source
     * selectRefundableContract searches, so it stays empty until a load finds contracts.
     */
    private var refundableContractsLocal: List<RefundableContractDomain> = emptyList()

    /**
     * Holds UI models built from refundableContractsLocal, in the same order.
     */
    private val _refundableContractsForSelection = MutableLiveData<List<RefundableContractUiModel>>()

    /**
     * Current user choice; it becomes null when selectRefundableContract gets an unknown id.
     */
    private val selectedRefundableContract = MutableLiveData<RefundableContractDomain>()

    /**
     * Reports the outcome of a refund attempt: an error with no payload, ContractRefundingFailed,
     * the auth-token code, or success.
     */
    val refundResource = Resource<RefundUiEvent>()

    /**
     * SingleLiveEvent, so each posted form request reaches observers as a one-off event rather
     * than sticky state.
     */
    private val _formParameters = SingleLiveEvent<SendFormParameters>()

    //endregion Variables

    //region Live data

    /** Paramètres permettant d'envoyer le formulaire correspondant au SAV */
    val formParameters: LiveData<SendFormParameters> = _formParameters

    /** Remboursable actuellement sélectionné */
    val refundableContractForForm: LiveData<RefundableContractUiModel>
        get() = selectedRefundableContract.map {
            // Each read of the property builds a new mapped LiveData; the label comes from
            // toDisplayableLabel and the id from transportContractId.
            RefundableContractUiModel(
                id = it.transportContractId,
                name = it.toDisplayableLabel(),
            )
        }

    /** Liste des remboursables proposés à l'utilisateur */
    val refundableContractsForSelection: LiveData<List<RefundableContractUiModel>> =
        _refundableContractsForSelection

    /** Permet de savoir si le bouton d'action remboursement doit être actif ou non */
    val refundActionEnabled: LiveData<Boolean>
        get() = selectedRefundableContract.map {
            // A null selection, set by an unmatched id, yields false and disables the refund
            // button.
            it != null
        }

    //endregion Live data

    //region Functions

    /** Récupère le calypso ID du support courant */
    private suspend fun getCalypsoId(): Long? {
        // A failed source-type lookup returns null here, and executeRefund then aborts with
        // ContractRefundingFailed.
        val sourceTypeDomain = getCurrentSourceTypeUseCase.invoke(true)
            .getOrNull() ?: return null
        // The card id is read for that source type; a failure also gives null.
        return getCalypsoIdUseCase.invoke(sourceTypeDomain).getOrNull()
    }

    /** Récupère l'identifiant du SDK s'il a été préalablement enregistré */
    private suspend fun getSdkRegistrationId(): String? {
        // Errors from the partners-info use case become null, which executeRefund treats as a
        // missing registration id.
        val ticketsPartnersInfoDomain = getTicketsPartnersInfoUseCase.invoke().getOrNull()
        return ticketsPartnersInfoDomain?.androidId
    }

    /** Tente de lancer le remboursement du titre sélectionné */
    private suspend fun executeRefund(csCategoryItemUiModel: CsCategoryItemUiModel) {
        // Only categories whose type is a CsCategoryDematTypeDomain with a refundType can be
        // refunded; any other category ends in a payload-less error.
        val csCategoryDematTypeDomain = (csCategoryItemUiModel.categoryType as? CsCategoryDematTypeDomain)?.refundType ?: run {
            Timber.d("Aucun type de remboursement correspondant à la catégorie SAV `%s`", this)
            refundResource.error()
            return
        }

        // A refund needs a selected contract, so selectRefundableContract must have matched an id
        // first.
        val selectedContract =
            selectedRefundableContract.value ?: run {
                Timber.d("[TicketingCustomerServiceRefundViewModel] Aucun titre correspondant à la sélection de l'utilisateur")
                refundResource.error()
                return
            }

        // Unlike the two checks above, a missing card id or registration id fails with the
        // ContractRefundingFailed payload.
        val calypsoId = getCalypsoId() ?: run {
            Timber.d("[TicketingCustomerServiceRefundViewModel] Impossible de récupérer le calypso ID")
            refundResource.error(RefundUiEvent.ContractRefundingFailed.INSTANCE)
            return
        }

        val ugapRegistrationId = getSdkRegistrationId() ?: run {
            Timber.d("[TicketingCustomerServiceRefundViewModel] Impossible de récupérer l'identifiant du SDK (UGAP Registration Id)")
            refundResource.error(RefundUiEvent.ContractRefundingFailed.INSTANCE)
            return
        }

        // The card id is sent as its decimal string, the contract unit price as the refundable
        // amount, and the refund type as its enum name.
        refundContractUseCase.invoke(
            RefundContractUseCase.Params(
                cardId = calypsoId.toString(),
                extOrderId = selectedContract.orderId,
                contractAfterSaleOperationId = selectedContract.contractAfterSaleOperationId,
                refundableAmount = selectedContract.unitPrice,
                refundType = csCategoryDematTypeDomain.name,
                transportContractId = selectedContract.transportContractId,
                sdkRegistrationId = ugapRegistrationId,
            )
        ).exceptionOrNull()?.let {
            // An invalid-token failure gets its own code so the UI can tell an expired session
            // apart from a failed refund.
            when (it) {
                is RefundContractUseCase.RefundContractInvalidTokenException -> {
                    refundResource.error(TicketsAuthTokenInvalidatedErrorCode.INSTANCE)
                }
                else -> refundResource.error(RefundUiEvent.ContractRefundingFailed.INSTANCE)
            }
        } ?: run {
            // On envoie le formulaire automatiquement si le remboursement a réussi
            triggerSuccessFormSending(csCategoryItemUiModel)
            // This branch runs when exceptionOrNull gives null; the success form is posted before
            // success is reported.
            refundResource.success()
        }
    }

    /** Retourne un libellé affichable pour l'écran correspondant à un titre remboursable */
    private fun RefundableContractDomain.toDisplayableLabel(): String {
        // If the start date is missing, or parsing or formatting gives null, the label falls back
        // to titleOffer alone.
        val formattedDate = contractValidityStartDate?.let {
            it.parseIso8601WithMillis()
        }?.format("dd/MM/yyyy")

        // For example, a titleOffer of "Pass" with a valid start date gives "Pass" followed by a
        // space and the day/month/year of that date.
        return if (formattedDate != null) "$titleOffer $formattedDate" else titleOffer
    }

    /** Convertit un domain Tickets en ui model Tickets */
    private fun RefundableContractDomain.toUiModel(
        hasOnlyOneContract: Boolean,
    ) = RefundableContractUiModel(
        id = transportContractId,
        name = this.toDisplayableLabel(),
        selected = hasOnlyOneContract,
    )

    /** Publie les paramètres du formulaire SAV associé à la catégorie pour le titre sélectionné */
    private fun triggerFormSending(
        csCategoryItemUiModel: CsCategoryItemUiModel,
        sendingType: TicketsCustomerServiceCode,
        formMessage: String,
    ) {
        // With no selection, nothing is posted, silently.
        val selectedContract = selectedRefundableContract.value ?: return
        // postValue hands the event to the main thread; the field value joins orderId and
        // titleOffer with ';', so "A1" and "Pass" give "A1;Pass".
        _formParameters.postValue(
            SendFormParameters(
                category = csCategoryItemUiModel,
                customerServiceCode = sendingType,
                message = formMessage,
                formFields = mapOf(
                    FORM_FIELD_USER_CHOICE_KEY to ("${selectedContract.orderId};${selectedContract.titleOffer}")
                ),
            )
        )
    }

    /** Envoi le bon form (en succès) selon le type de catégorie sélectionné */
    private fun triggerSuccessFormSending(csCategoryItemUiModel: CsCategoryItemUiModel) {
        // Only VALIDATION and UNUSED categories have a success code; for any other type no form is
        // sent.
        val senderCode = when (csCategoryItemUiModel.categoryType) {
            CsCategoryDematTypeDomain.VALIDATION ->
                TicketsCustomerServiceCode.ValidationMalfunction.RequestForAutomaticRefundOk
            CsCategoryDematTypeDomain.UNUSED ->
                TicketsCustomerServiceCode.Refund.RequestForAutomaticRefundOk
            else -> null
        }

        // The success form carries an empty message.
        senderCode?.let {
            triggerFormSending(csCategoryItemUiModel, senderCode, "")
        }
    }

    //endregion Functions

    //region Actions

    /** Envoi le bon form (en échec) selon le type de catégorie sélectionné */
    fun triggerFailureFormSending(
        category: CsCategoryItemUiModel,
        formMessage: String,
    ) {
        // Same category mapping as the success case, but with failure codes; called from the UI
        // with the user's own message text.
        val senderCode = when (category.categoryType) {
            CsCategoryDematTypeDomain.VALIDATION ->
                TicketsCustomerServiceCode.ValidationMalfunction.AutomaticRefundFailed
            CsCategoryDematTypeDomain.UNUSED ->
                TicketsCustomerServiceCode.Refund.AutomaticRefundFailed
            else -> null
        }

        // As with success, nothing is posted unless a contract is still selected.
        senderCode?.let {
            triggerFormSending(category, senderCode, formMessage)
        }
    }

    /** Effectue les appels nécessaires pour récupérer la liste des remboursables et mettre à jour
     * la [_refundableContractsForSelection] live data */
    fun loadRefundableContracts(category: CsCategoryItemUiModel) {
        // Each call launches a new independent load; the steps run in order and any early
        // return@launch stops the rest.
        viewModelScope.launch {
            refundableContractsResource.loading()

            // Unlike getCalypsoId, a failed source-type read does not abort here; it falls back to
            // HCE.
            val sourceTypeDomain =
                getCurrentSourceTypeUseCase.invoke(true)
                    .getOrNull() ?: SourceTypeDomain.HCE

            // Un support non éligible met fin au chargement
            getStatusUseCase.invoke(sourceTypeDomain).onSuccess {
                // These statuses are treated as an empty support, a successful outcome that stops
                // the flow; every other status continues.
                when (it) {
                    is EligibilityStatusDomain.InstallComplementaryApp,
                    is EligibilityStatusDomain.UpdateComplementaryApp,
                    is EligibilityStatusDomain.ComplementaryAppNotReady,
                    is EligibilityStatusDomain.InstallService,
                    is EligibilityStatusDomain.Incompatible,
                        -> {
                        Timber.d(
                            "[TicketingCustomerServiceRefundViewModel] Support `%s` can't proceed to customer service " +
                                ": eligibility is %s",
                            sourceTypeDomain,
                            it
                        )
                        refundableContractsResource.success(RefundUiEvent.EmptySupport.INSTANCE)
                        // onSuccess and onFailure are inline, so this return leaves the whole
                        // launched coroutine, not just the lambda.
                        return@launch
                    }
                    else -> {
                        // Valide, on continue
                    }
                }
            }
                .onFailure {
                    Timber.d(
                        "[TicketingCustomerServiceRefundViewModel] Error retrieving eligibility of support `%s`",
                        sourceTypeDomain
                    )
                    // An eligibility call failure ends the load with a payload-less error.
                    refundableContractsResource.error()
                    return@launch
                }

            // L'utilisateur ne possède aucun titre
            readContractUseCase.invoke(true)
                .onSuccess {
                    // The card is read before the refundable search, so an empty card gives
                    // EmptySupport rather than NoRefundableContracts.
                    if (it.contracts.isEmpty()) {
                        Timber.d("[TicketingCustomerServiceRefundViewModel] L'utilisateur ne possède aucun titre sur son support")
                        refundableContractsResource.success(RefundUiEvent.EmptySupport.INSTANCE)
                        return@launch
                    }
                }
                .onFailure {
                    Timber.d("[TicketingCustomerServiceRefundViewModel] Erreur de lecture des titres du support")
                    refundableContractsResource.error()
                    return@launch
                }

            // The category type is passed unchanged to the search.
            findRefundableContractsUseCase.invoke(
                category.categoryType
            )
                .onSuccess {
                    // An empty result leaves refundableContractsLocal and the selection list as
                    // they were before this load.
                    if (it.isEmpty()) {
                        Timber.d("[TicketingCustomerServiceRefundViewModel] L'utilisateur ne possède aucun titre remboursable")
                        refundableContractsResource.success(RefundUiEvent.NoRefundableContracts.INSTANCE)
                    } else {
                        // This cache is what selectRefundableContract searches.
                        refundableContractsLocal = it

                        // With exactly one contract, its UI model is pre-marked selected; with two
                        // or more, none is. This only affects the UI models and does not set
                        // selectedRefundableContract.
                        val singleItem = it.count() == 1

                        // The list is set directly because viewModelScope runs on the main thread;
                        // the ArrayList wraps the mapped list.
                        _refundableContractsForSelection.value =
                            ArrayList(
                                refundableContractsLocal.map { contract ->
                                    contract.toUiModel(
                                        singleItem
                                    )
                                }
                            )

                        // The list is published before the success event, so observers reacting to
                        // the event see the new list.
                        refundableContractsResource.success(RefundUiEvent.RefundableContracts.INSTANCE)
                        Timber.d("[TicketingCustomerServiceRefundViewModel] %s titres remboursables", it.count())
                    }
                }
                .onFailure {
                    // A token error maps to the auth-invalidated code; any other failure gives a
                    // payload-less error.
                    if (it is FindRefundableContractsUseCase.TokenError) {
                        refundableContractsResource.error(TicketsAuthTokenInvalidatedErrorCode.INSTANCE)
                    } else {
                        refundableContractsResource.error()
                    }
                }
        }
    }

    /** Appelé lorsque l'usager a sélectionné un titre dans la liste proposée */
    fun selectRefundableContract(selectedRefundableContractId: String) {
        // The match is the first contract with this transportContractId; if none matches, the
        // result is null.
        val selectedRefundableContract =
            refundableContractsLocal.firstOrNull {
                it.transportContractId == selectedRefundableContractId
            }

        // Setting null here clears the choice, disables the refund button, and makes a later
        // refund fail.
        this.selectedRefundableContract.value = selectedRefundableContract
    }

    /** Appelé lorsque l'usager demande le remboursement du contrat sélectionné */
    fun startContractRefund(category: CsCategoryItemUiModel) {
        viewModelScope.launch {
            // Loading is reported before executeRefund, which ends in exactly one error or success
            // call on refundResource.
            refundResource.loading()
            executeRefund(category)
        }
    }

    //endregion Actions
}
