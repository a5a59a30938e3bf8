/*
 * Reads ticketing settings from remote configuration through injected use cases, with each
 * property looking up one RemoteConfigTicketsKey every time it is read instead of caching the
 * value. String and integer settings become null when their lookup fails. Notice settings fall
 * back to objects whose fields are all null. The purchase flag is derived by inverting a "locked"
 * boolean key. The helper keeps no state beyond the use cases, so every read reflects the current
 * remote value, and the properties can be read in any order.
 */
package fr.galrotec.feature.tickets.common.utils

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigTicketsKey
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogProductsListNoticesDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogNoticeUseCase
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogProductsNoticeUseCase
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams

import javax.inject.Inject

class TicketsRemoteConfigHelper @Inject constructor(
    checkRemoteConfigStringUseCase: NonSuspendUseCaseWithParams<RemoteConfigStringType, String>,
    checkRemoteConfigBooleanUseCase: NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>,
    checkRemoteConfigIntegerUseCase: NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Int>,
    checkRemoteConfigTicketsCatalogNoticeUseCase: CheckRemoteConfigTicketsCatalogNoticeUseCase,
    checkRemoteConfigTicketsCatalogProductsNoticeUseCase: CheckRemoteConfigTicketsCatalogProductsNoticeUseCase,
) {
    private val stringUseCase = checkRemoteConfigStringUseCase
    private val booleanUseCase = checkRemoteConfigBooleanUseCase
    private val integerUseCase = checkRemoteConfigIntegerUseCase
    private val catalogNoticeUseCase = checkRemoteConfigTicketsCatalogNoticeUseCase
    private val catalogProductsNoticeUseCase = checkRemoteConfigTicketsCatalogProductsNoticeUseCase

    /**
     * On a failed lookup this returns a notice with both fields null rather than null itself, so
     * callers always get an object but must still check its fields.
     */
    val catalogCategoryNotice: TicketsCatalogCategoryNoticesDomain
        get() = catalogNoticeUseCase.invoke(RemoteConfigTicketsKey.TicketsCatalogNotice.INSTANCE)
            .getOrElse { TicketsCatalogCategoryNoticesDomain(null, null) }

    /**
     * Falls back to an instance with all three fields null, following the same rule as
     * catalogCategoryNotice.
     */
    val catalogCategoryProductsNotice: TicketsCatalogProductsListNoticesDomain
        get() = catalogProductsNoticeUseCase.invoke(RemoteConfigTicketsKey.TicketsCatalogProductsNotice.INSTANCE)
            .getOrElse { TicketsCatalogProductsListNoticesDomain(null, null, null) }

    /**
     * Backed by the TicketsCatalogFaqUrl key; a failed lookup yields null, so callers decide
     * whether to hide the entry or use a default.
     */
    val catalogSubMenuUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsCatalogFaqUrl.INSTANCE)
            .getOrNull()

    val deleteAccountUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsDeleteAccountUrl.INSTANCE)
            .getOrNull()

    val faqUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsFaqUrl.INSTANCE)
            .getOrNull()

    val navigoCgvuUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsNavigoCgvuUrl.INSTANCE)
            .getOrNull()

    val nlpManagementContractUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsNlpManagementContractUrl.INSTANCE)
            .getOrNull()

    val nlpSubscriptionCguUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsNlpSubscriptionCguUrl.INSTANCE)
            .getOrNull()

    val nlpUsageTrackingPriceUrl: String?
        get() = stringUseCase.invoke(RemoteConfigTicketsKey.TicketsNlpUsageTrackingPriceUrl.INSTANCE)
            .getOrNull()

    /**
     * Null on a failed lookup, which leaves the choice of a limit to the caller.
     */
    val accountMaxPhotoEdit: Int?
        get() = integerUseCase.invoke(RemoteConfigTicketsKey.TicketsAccountMaxPhotoEdit.INSTANCE)
            .getOrNull()

    /**
     * Inverts the locked key, and a failed lookup counts as not locked. Locked true gives false,
     * while locked false or a failed read gives true, so purchases stay open by default.
     */
    val purchasesAuthorized: Boolean
        get() = !booleanUseCase.invoke(RemoteConfigTicketsKey.TicketsPurchasesLocked.INSTANCE)
            .getOrDefault(false)
}
