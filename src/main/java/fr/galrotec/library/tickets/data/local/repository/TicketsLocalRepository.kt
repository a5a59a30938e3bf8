/*
 * Declares the local store the tickets code shares for user contracts, card content, product
 * selection, catalog and birthdate. Most values are nullable snapshots, each paired with a suspend
 * setter that also accepts null to clear it. The catalog and the birthdate are instead exposed as
 * Flows.
 */
package fr.galrotec.library.tickets.data.local.repository

import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

/**
 * Local store for ticket state. Reads are plain values, writes are suspend functions.
 */
interface TicketsLocalRepository {
    /**
     * May be null, so callers must handle it.
     */
    val nlpUserCurrentSubscription: NlpCurrentUserContractDomain?
    val nlpAllUserContracts: List<NlpUserContractDomain>?
    val externalCardContent: CardContentDomain?
    val userProductSelection: UserProductSelection?

    suspend fun setNlpUserCurrentSubscription(subscription: NlpCurrentUserContractDomain?)
    suspend fun setNlpAllUserContracts(contracts: List<NlpUserContractDomain>?)
    suspend fun setUserProductSelection(selection: UserProductSelection?)
    suspend fun setExternalCardContent(cardContent: CardContentDomain?)

    /**
     * Unlike the setters above, these two take non-null values and have no property of the same
     * name here. What they change is left to the implementation.
     */
    suspend fun setNlpUserCurrentContract(contract: NlpUserContractDomain)
    suspend fun setNlpUserCurrentContractChargesSummary(chargesSummary: NlpSubscriptionChargesSummaryDomain)

    /**
     * Non-null, unlike the other values.
     */
    val userCurrentContracts: List<ContractDomain>

    /**
     * A Flow rather than a snapshot, so readers collect it instead of reading it once. setCatalog
     * feeds it and accepts null.
     */
    val catalog: Flow<List<CatalogProductDomain>>

    suspend fun setUserCurrentContracts(contracts: List<ContractDomain>)
    suspend fun setCatalog(catalog: List<CatalogProductDomain>?)

    /**
     * The only read exposed as a function. Its Calendar may be null, and setUserBirthdate accepts
     * null to clear it.
     */
    fun getUserBirthdate(): Flow<Calendar?>
    suspend fun setUserBirthdate(birthdate: Calendar?)
}
