package fr.galrotec.data.aroundme.converters

import fr.galrotec.domain.aroundme.model.BusinessPoiSection
import fr.galrotec.domain.aroundme.model.CustomSection
import fr.galrotec.domain.aroundme.model.EquipmentsSection
import fr.galrotec.domain.aroundme.model.PicturesSection
import fr.galrotec.domain.aroundme.model.PresentationSection
import fr.galrotec.domain.aroundme.model.ReservationSection
import fr.galrotec.domain.aroundme.model.ServicesSection
import fr.galrotec.domain.aroundme.model.SourceSection
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailCustomSectionV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailEquipmentsListV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionPicturesV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionPresentationV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionReservationV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionSourceProviderV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailServicesListV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSubSectionV1

/**
 * Dispatch is on the concrete runtime subtype, and the else branch throws
 * NoWhenBranchMatchedException, so a remote subtype not listed here fails the caller. Some fields
 * are renamed or flattened on the way. The source section's linkLabel and url both come from
 * urlLabel, so both are null when urlLabel is absent. Each service is built positionally from its
 * title and values, and pictures become picturesUrls.
 */
fun RemotePoiDetailSectionV1.toDomainSection(): BusinessPoiSection = when (val section = this) {
    is RemotePoiDetailCustomSectionV1 -> CustomSection(
        subsections = subsections.map(RemotePoiDetailSubSectionV1::toDomainSubSection),
        footnote = footnote,
    )
    is RemotePoiDetailSectionPicturesV1 -> PicturesSection(
        picturesUrls = section.pictures,
    )
    is RemotePoiDetailSectionPresentationV1 -> PresentationSection(
        description = description,
        redirectionLink = redirectionLink,
    )
    is RemotePoiDetailSectionReservationV1 -> {
        // Each remote action's label becomes the domain title and its url becomes redirectionLink,
        // with order preserved.
        val actions = actions.map {
            ReservationSection.Action(
                title = it.label,
                redirectionLink = it.url,
            )
        }
        // The remote logo value is stored as logoUrl, alongside its own redirection link and the
        // converted actions.
        ReservationSection(
            logoUrl = logo,
            logoRedirectionLink = logoRedirectionLink,
            actions = actions,
        )
    }
    is RemotePoiDetailSectionSourceProviderV1 -> SourceSection(
        name = section.name,
        description = description,
        linkLabel = section.urlLabel?.label,
        url = section.urlLabel?.url,
    )
    is RemotePoiDetailEquipmentsListV1 -> {
        // The remote iconIdentifier is renamed to iconId, and the order of equipments is kept.
        val equipments = equipments.map {
            EquipmentsSection.Equipment(
                iconId = it.iconIdentifier,
                name = it.name,
            )
        }
        EquipmentsSection(
            equipments = equipments,
        )
    }
    is RemotePoiDetailServicesListV1 -> ServicesSection(
        services = services.map { ServicesSection.Service(it.title, it.values) },
    )
    else -> throw NoWhenBranchMatchedException()
}
