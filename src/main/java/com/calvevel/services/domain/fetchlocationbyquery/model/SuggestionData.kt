/*
 * Flat set of string and flag values built from one search suggestion.
 */
package com.calvevel.services.domain.fetchlocationbyquery.model

data class SuggestionData(
    val suggestType: String,
    val suggestId: String,
    val isSuggestHist: Boolean,
    val suggestRank: String,
    val suggestChar: String,
)
