/*
 * Describes each section a commercial card can show as a variant of one sealed interface, each
 * variant holding its own content and a separator value. Every variant overrides separator with a
 * default: PhotoSection uses SIMPLE, SourceSection uses NONE, and the other five use MULTIPLE.
 */
package fr.galrotec.feature.aroundme.model

/**
 * Because the interface is sealed, its subtypes are fixed at compile time, so a when over it needs
 * no else branch once every subtype is handled.
 */
sealed interface AroundMeCommercialCardUiModel {
    val separator: fr.galrotec.feature.aroundme.model.SectionSeparator

    data class PhotoSection(
        val photos: List<String>,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.SIMPLE, // Default SIMPLE
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    data class EquipmentSection(
        val equipments: List<fr.galrotec.feature.aroundme.model.EquipmentUiModel>,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.MULTIPLE, // Default MULTIPLE
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    data class PresentationSection(
        val content: String,
        val link: String? = null,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.MULTIPLE, // Default MULTIPLE
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    data class ServiceSection(
        val services: List<fr.galrotec.feature.aroundme.model.ServiceUiModel>,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.MULTIPLE,
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    /**
     * actions has no default but comes after the defaulted logoRedirectionLink, so a positional
     * call must also pass logoRedirectionLink; otherwise actions must be named.
     */
    data class ReservationSection(
        val logoUrl: String,
        val logoRedirectionLink: String? = null,
        val actions: List<fr.galrotec.feature.aroundme.model.ActionUiModel>,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.MULTIPLE,
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    /**
     * Nests its content as AroundMeCustomSectionUiModel items rather than as further card
     * sections.
     */
    data class CustomSection(
        val subSections: List<fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel>,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.MULTIPLE,
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

    /**
     * Only name is required; with the NONE default, a source section shows no separator unless one
     * is passed.
     */
    data class SourceSection(
        val name: String,
        val description: String? = null,
        val linkLabel: String? = null,
        val url: String? = null,
        override val separator: fr.galrotec.feature.aroundme.model.SectionSeparator = fr.galrotec.feature.aroundme.model.SectionSeparator.NONE
    ) : fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
}
