/*
 * Groups the demat category lists; each field defaults to its matching top-level list.
 */
package fr.galrotec.domain.tickets.models.customerservice

data class CsCategorySectionDematDomain(
    val technical : List<CsCategoryDomain> = dematTechnicalIssue,
    val saveRestore : List<CsCategoryDomain> = dematSaveRestoreCategories,
    val others : List<CsCategoryDomain> = dematOthersCategories
)
