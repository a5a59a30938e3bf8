package fr.galrotec.domain.tickets.models.customerservice

// Category
data class CsCategoryDomain(
    val categoryType: CsCategoryTypeDomain,
    val needSdkToBeInstalled: Boolean,
    val needDumpSupportData: Boolean,
    val needAssociatedAccount : Boolean,
)
