/*
 * Holds commercial card header data; only the title is required, and every other field defaults to
 * null.
 */
package fr.galrotec.feature.aroundme.model

data class AroundMeCommercialCardHeaderUiModel(
    val title: String,
    val website: String? = null,
    val phone: PhoneNumberUiModel? = null,
    val information: List<AroundMeCommercialInfo>? = null,
    val actions: List<CallToAction>? = null
)
