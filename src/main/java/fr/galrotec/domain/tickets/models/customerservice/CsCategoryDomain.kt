/*
 * Models a customer-service category as a type plus three flags: whether the SDK must be
 * installed, whether support data must be dumped, and whether an associated account is needed. The
 * supports, demat and pass types all fit the type field, so they share one category type, and
 * fixed lists group them by area.
 */
package fr.galrotec.domain.tickets.models.customerservice

// Category
data class CsCategoryDomain(
    val categoryType: CsCategoryTypeDomain,
    val needSdkToBeInstalled: Boolean,
    val needDumpSupportData: Boolean,
    val needAssociatedAccount : Boolean,
)

/**
 * Both top-level support types, PASS and DEMAT, with every flag false.
 */
val supportsCategories: List<CsCategoryDomain> = listOf(
    CsCategoryDomain(CsCategorySupportsTypeDomain.PASS, false, false, false),
    CsCategoryDomain(CsCategorySupportsTypeDomain.DEMAT, false, false, false),
)

/**
 * Every technical entry needs a support data dump; only INSTALLATION skips the SDK.
 */
val dematTechnicalIssue: List<CsCategoryDomain> = listOf(
    CsCategoryDomain(CsCategoryDematTypeDomain.INSTALLATION, false, true, false),
    CsCategoryDomain(CsCategoryDematTypeDomain.VALIDATION, true, true, false),
    CsCategoryDomain(CsCategoryDematTypeDomain.MISSING_CONTRACT, true, true, false),
)

/**
 * The only list that requires an associated account; each entry also needs the SDK, without a
 * dump.
 */
val dematSaveRestoreCategories: List<CsCategoryDomain> = listOf(
    CsCategoryDomain(CsCategoryDematTypeDomain.TRANSFER_DEMAT, true, false, true),
    CsCategoryDomain(CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN, true, false, true),
    CsCategoryDomain(CsCategoryDematTypeDomain.RESTORE_FROM_OTHER, true, false, true),
)

/**
 * UNUSED and OTHER_REQUEST need the SDK and a dump; RECEIPT and FILL_REQUEST need nothing.
 */
val dematOthersCategories: List<CsCategoryDomain> = listOf(
    CsCategoryDomain(CsCategoryDematTypeDomain.RECEIPT, false, false, false),
    CsCategoryDomain(CsCategoryDematTypeDomain.UNUSED, true, true, false),
    CsCategoryDomain(CsCategoryDematTypeDomain.FILL_REQUEST, false, false, false),
    CsCategoryDomain(CsCategoryDematTypeDomain.OTHER_REQUEST, true, true, false),
)

/**
 * No pass entry needs the SDK or an account; only the last two need a dump.
 */
val passCategories: List<CsCategoryDomain> = listOf(
    CsCategoryDomain(CsCategoryPassTypeDomain.RECEIPT, false, false, false),
    CsCategoryDomain(CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION, false, true, false),
    CsCategoryDomain(CsCategoryPassTypeDomain.FILL_REQUEST, false, false, false),
    CsCategoryDomain(CsCategoryPassTypeDomain.OTHER_REQUEST, false, true, false),
)
