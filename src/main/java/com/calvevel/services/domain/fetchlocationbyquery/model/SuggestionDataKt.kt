/*
 * Flattens a SuggestionJson into SuggestionData. It takes the place type from histType for
 * local-history entries and from type otherwise. Two private lookups turn that type into a label
 * and a key.
 */
package com.calvevel.services.domain.fetchlocationbyquery.model

import com.calvevel.webservices.resource.json.SuggestionJson

fun SuggestionJson.toSuggestionData(): SuggestionData {
    val isHistLocal = type == SuggestionJson.Type.localHistory
    // A localHistory entry gives its place kind through histType, so the label and key come from
    // histType instead.
    val placeType = if (isHistLocal) histType else type
    // Rank and input length are kept only when inputChars is not blank and the entry is not local
    // history. For example, inputChars "par" with rank 2 gives "2" and "3"; otherwise both fall
    // back to "vide".
    return SuggestionData(
        suggestType = placeType.label(),
        suggestId = placeType.key(),
        isSuggestHist = isHistLocal,
        suggestRank = rank.takeIf { inputChars.isNotBlank() && isHistLocal.not() }?.toString()
            ?: "vide",
        suggestChar = inputChars.length.takeIf { inputChars.isNotBlank() && isHistLocal.not() }
            ?.toString()
            ?: "vide",
    )
}

private fun SuggestionJson.Type.label() = when (this) {
    SuggestionJson.Type.poi -> "POI"
    SuggestionJson.Type.address -> "Adresse"
    SuggestionJson.Type.rubric -> "Rubrique"
    SuggestionJson.Type.store_chain -> "Enseigne"
    SuggestionJson.Type.favoritesHome,
    SuggestionJson.Type.favoritesWork,
    SuggestionJson.Type.favoritesOther,
        -> "Favoris"

    else -> "unknown"
}

/**
 * Any type not listed here maps to "unknown".
 */
private fun SuggestionJson.Type.key() = when (this) {
    SuggestionJson.Type.poi,
    SuggestionJson.Type.address,
    SuggestionJson.Type.rubric,
        -> "subtype"

    SuggestionJson.Type.store_chain -> "storechain_id"
    SuggestionJson.Type.favoritesHome,
    SuggestionJson.Type.favoritesWork,
    SuggestionJson.Type.favoritesOther,
        -> "vide"

    else -> "unknown"
}
