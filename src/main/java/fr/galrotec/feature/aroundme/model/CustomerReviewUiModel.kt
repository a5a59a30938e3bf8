/*
 * Holds a customer review's rating, title and message as plain strings.
 */
package fr.galrotec.feature.aroundme.model

data class CustomerReviewUiModel(
    val rating: String,
    val title: String,
    val message: String
)
