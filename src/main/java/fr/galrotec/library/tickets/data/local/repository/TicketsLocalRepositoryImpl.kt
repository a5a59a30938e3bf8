/*
 * Keeps ticket state in memory in one injected singleton, with a setter for each piece of state.
 * The catalog and the birthdate are flows that collectors observe. The other values are plain
 * fields that are read on demand and never pushed to anyone. The NLP subscription is built in
 * steps: setNlpUserCurrentContract creates or updates it, and only after that can
 * setNlpUserCurrentContractChargesSummary attach a summary.
 */
package fr.galrotec.library.tickets.data.local.repository

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar

@Singleton
class TicketsLocalRepositoryImpl @Inject constructor() : TicketsLocalRepository {
    /**
     * With a replay of one, a collector that starts after an emit gets the latest catalog at once;
     * if nothing has been emitted yet, it waits.
     */
    private val _catalog = MutableSharedFlow<List<CatalogProductDomain>>(replay = 1)
    override val catalog: Flow<List<CatalogProductDomain>> get() = _catalog.asSharedFlow()

    /**
     * Plain fields like this are replaced whole by their setter, and readers see whatever value is
     * current when they read; no change is announced.
     */
    private var _userCurrentContracts: List<ContractDomain> = emptyList()
    override val userCurrentContracts: List<ContractDomain> get() = _userCurrentContracts

    private var _userProductSelection: UserProductSelection? = null
    override val userProductSelection: UserProductSelection? get() = _userProductSelection

    private var _externalCardContent: CardContentDomain? = null
    override val externalCardContent: CardContentDomain? get() = _externalCardContent

    private var _nlpUserCurrentSubscription: NlpCurrentUserContractDomain? = null
    override val nlpUserCurrentSubscription: NlpCurrentUserContractDomain? get() = _nlpUserCurrentSubscription

    /**
     * The StateFlow starts at null, so collectors always get a value at once, and setting a value
     * equal to the current one emits nothing new.
     */
    private val _userBirthdate = MutableStateFlow<Calendar?>(null)
    override fun getUserBirthdate(): Flow<Calendar?> = _userBirthdate.asStateFlow()

    override suspend fun setUserBirthdate(birthdate: Calendar?) {
        _userBirthdate.value = birthdate
    }

    private var _nlpAllUserContracts: List<NlpUserContractDomain>? = null
    override val nlpAllUserContracts: List<NlpUserContractDomain>? get() = _nlpAllUserContracts

    override suspend fun setCatalog(catalog: List<CatalogProductDomain>?) {
        // Null clears the replayed value, so later collectors wait for the next catalog, while
        // collectors already running keep the last list they got.
        if (catalog == null)
            _catalog.resetReplayCache()
        else
            _catalog.emit(catalog)
    }

    override suspend fun setUserCurrentContracts(contracts: List<ContractDomain>) {
        _userCurrentContracts = contracts
    }

    override suspend fun setUserProductSelection(selection: UserProductSelection?) {
        _userProductSelection = selection
    }

    override suspend fun setExternalCardContent(cardContent: CardContentDomain?) {
        _externalCardContent = cardContent
    }

    override suspend fun setNlpUserCurrentSubscription(subscription: NlpCurrentUserContractDomain?) {
        _nlpUserCurrentSubscription = subscription
    }

    /**
     * If a subscription exists, its charges summary is kept and only the contract fields change;
     * otherwise a new subscription starts with no summary.
     */
    override suspend fun setNlpUserCurrentContract(contract: NlpUserContractDomain) {
        _nlpUserCurrentSubscription = _nlpUserCurrentSubscription?.copy(
            contractId = contract.contractId,
            scheduledActivationDate = contract.scheduledActivationDate,
            inProgressContract = contract
        ) ?: NlpCurrentUserContractDomain(
            contractId = contract.contractId,
            scheduledActivationDate = contract.scheduledActivationDate,
            chargesSummaryDomain = null,
            inProgressContract = contract
        )
    }

    /**
     * With no subscription stored yet, the copy is skipped, the field stays null and the summary
     * is dropped, so the contract has to be set first.
     */
    override suspend fun setNlpUserCurrentContractChargesSummary(chargesSummary: NlpSubscriptionChargesSummaryDomain) {
        _nlpUserCurrentSubscription = _nlpUserCurrentSubscription?.copy(chargesSummaryDomain = chargesSummary)
    }

    override suspend fun setNlpAllUserContracts(contracts: List<NlpUserContractDomain>?) {
        _nlpAllUserContracts = contracts
    }
}
