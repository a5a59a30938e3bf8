package fr.galrotec.feature.tickets.customerservice.model.category

import androidx.annotation.StringRes
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain

/**
 * CS Category item
 */
data class CsCategoryItemUiModel(
    val categoryType: CsCategoryTypeDomain,
    @StringRes val titleResId: Int,
    val needSdkToBeInstalled: Boolean,
    val needDumpSupportData: Boolean,
    val needAssociatedAccount: Boolean
)
