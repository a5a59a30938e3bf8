/*
 * Turns customer-service category domain objects into UI models that carry a string resource
 * title. toDematUiModel builds three titled sections (technical, save/restore, others) by mapping
 * each domain list through toUiModel, while the supports and pass mappers map flat lists the same
 * way. toUiModel picks the title by matching categoryType against constants of the supports, demat
 * and pass enums, and toUiModelWithTitle copies the type and flags across. An unmatched type
 * throws IllegalArgumentException, so one unknown category in any list aborts the whole mapping.
 */
package fr.galrotec.feature.tickets.customerservice.model.category

import androidx.annotation.StringRes
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategorySectionDematDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategorySupportsTypeDomain
import fr.galrotec.feature.tickets.R

/**
 * The first positional argument is always false here; section order and titles are fixed, and each
 * section's categories keep the order of the domain list.
 */
fun CsCategorySectionDematDomain.toDematUiModel(): CsCategorySectionDematUiModel =
    CsCategorySectionDematUiModel(
        false,
        technical = CsCategorySectionUiModel(
            sectionTitleResId = R.string.tickets_troubleshooting_section_demat_technical_title,
            categories = technical.map { it.toUiModel() },
        ),
        saveRestore = CsCategorySectionUiModel(
            sectionTitleResId = R.string.tickets_troubleshooting_section_demat_save_restore_title,
            categories = saveRestore.map { it.toUiModel() },
        ),
        others = CsCategorySectionUiModel(
            sectionTitleResId = R.string.tickets_troubleshooting_section_demat_others_title,
            categories = others.map { it.toUiModel() },
        ),
    )

/**
 * Maps one-to-one in list order, and an empty list gives an empty list; any unknown categoryType
 * throws before a result is returned.
 */
fun List<CsCategoryDomain>.toSupportsUiModel(): List<CsCategoryItemUiModel> =
    this.map { it.toUiModel() }

fun List<CsCategoryDomain>.toPassUiModel(): List<CsCategoryItemUiModel> =
    this.map { it.toUiModel() }

/**
 * Every constant of the three category enums has a branch; any other categoryType is rejected.
 */
fun CsCategoryDomain.toUiModel(): CsCategoryItemUiModel = when (categoryType) {
    // Matching uses equality on categoryType, so constants from different enums are separate
    // branches even when they share a name.
    CsCategorySupportsTypeDomain.PASS -> toUiModelWithTitle(
        title = R.string.tickets_cs_category_support_pass
    )
    CsCategorySupportsTypeDomain.DEMAT -> toUiModelWithTitle(
        title = R.string.tickets_cs_category_support_demat
    )
    CsCategoryDematTypeDomain.RECEIPT -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_receipt_title
    )
    CsCategoryDematTypeDomain.INSTALLATION -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_installation_title
    )
    CsCategoryDematTypeDomain.VALIDATION -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_validation_title
    )
    CsCategoryDematTypeDomain.MISSING_CONTRACT -> toUiModelWithTitle(
        title = R.string.tickets_cs_missing_contracts_section_header
    )
    CsCategoryDematTypeDomain.UNUSED -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_unused_title
    )
    CsCategoryDematTypeDomain.FILL_REQUEST -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_fill_request_title
    )
    CsCategoryDematTypeDomain.OTHER_REQUEST -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_other_request_title
    )
    // This pass RECEIPT branch shares its title with the demat RECEIPT branch above, so both show
    // the same text while keeping distinct categoryType values.
    CsCategoryPassTypeDomain.RECEIPT -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_receipt_title
    )
    CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_load_title
    )
    CsCategoryPassTypeDomain.FILL_REQUEST -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_fill_request_title
    )
    CsCategoryPassTypeDomain.OTHER_REQUEST -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_other_request_title
    )

    CsCategoryDematTypeDomain.TRANSFER_DEMAT -> toUiModelWithTitle(
        title = R.string.tickets_cs_save_contracts_demat_header
    )
    CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_restore_contract_from_lost_stolen
    )
    CsCategoryDematTypeDomain.RESTORE_FROM_OTHER -> toUiModelWithTitle(
        title = R.string.tickets_troubleshooting_restore_contract_from_other
    )
    else -> throw IllegalArgumentException("Unknown customer service category: $categoryType")
}

/**
 * The caller chooses only the title, and categoryType and the three need flags are copied
 * unchanged into the UI item.
 */
private fun CsCategoryDomain.toUiModelWithTitle(
    @StringRes title: Int,
): CsCategoryItemUiModel = CsCategoryItemUiModel(
    categoryType = categoryType,
    titleResId = title,
    needSdkToBeInstalled = needSdkToBeInstalled,
    needDumpSupportData = needDumpSupportData,
    needAssociatedAccount = needAssociatedAccount,
)
