package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.OpeningStatus
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.library.api.bff.generated.models.RemoteDays
import fr.galrotec.library.api.bff.generated.models.RemoteOpeningStatusStateV1
import fr.galrotec.library.api.bff.generated.models.RemoteOpeningStatusV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilitiesV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShopV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShoppingTypeV1
import kotlinx.datetime.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Instant

/**
 * Rules of the shared BFF-to-domain converters.
 */
class GeospatialConvertersTest {

    @Test
    fun `station facilities list services before shops and a missing list adds nothing`() {
        // One service and one shop: the service's two info strings are joined with a newline, and
        // the GROCERY shop type becomes BusinessType.FOOD with its count of 3 carried over.
        val facilities = RemoteRailStationFacilitiesV1(
            services = listOf(
                RemoteRailStationFacilityServiceV1(
                    RemoteRailStationFacilityServiceTypeV1.TOILET, "Toilettes", "Quai 1", listOf("7h-22h", "gratuit"),
                ),
            ),
            shops = listOf(RemoteRailStationFacilityShopV1(RemoteRailStationFacilityShoppingTypeV1.GROCERY, 3, "Alimentation")),
        ).toDomainFacilities()

        // Services come first and shops after them, in that order.
        assertEquals(
            listOf(
                StationFacility.ServiceFacility(FacilityType.TOILET, "Toilettes", "Quai 1", "7h-22h\ngratuit"),
                StationFacility.ShopFacility(BusinessType.FOOD, "Alimentation", 3),
            ),
            facilities,
        )
        // A facilities object built with its defaults converts to an empty list, so an absent list
        // contributes no entries.
        assertEquals(emptyList<StationFacility>(), RemoteRailStationFacilitiesV1().toDomainFacilities())
    }

    @Test
    fun `opening status keeps its next change and remote days map to week days`() {
        val next = Instant.parse("2026-12-14T18:00:00Z")

        // An open status keeps its next change instant; a closed status without one equals a
        // Closed built with defaults.
        assertEquals(OpeningStatus.Open(next), RemoteOpeningStatusV1(RemoteOpeningStatusStateV1.OPEN, next).toDomain())
        assertEquals(OpeningStatus.Closed(), RemoteOpeningStatusV1(RemoteOpeningStatusStateV1.CLOSED).toDomain())
        // The whole enum is compared in order, so RemoteDays must list the same number of days as
        // DayOfWeek and in the same order.
        assertEquals(DayOfWeek.entries.toList(), RemoteDays.entries.map { it.toDomain() })
    }
}
