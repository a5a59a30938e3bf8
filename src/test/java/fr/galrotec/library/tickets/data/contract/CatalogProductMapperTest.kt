package fr.galrotec.library.tickets.data.contract

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.Counter
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OfferZonePrice
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ZonesPricesCounters
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.CounterDomain
import fr.galrotec.library.api.bff.generated.models.RemoteCurrencyV1
import fr.galrotec.library.api.bff.generated.models.RemotePriceV2
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogFareProfileV1
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProductV1
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProviderTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProviderV1
import fr.galrotec.library.api.bff.generated.models.RemoteTicketProductTypeV1
import fr.galrotec.library.tickets.data.contract.mappers.toDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's catalogue offers as the shop shows them: zones with a quantity, zones alone, the
 * Navigo Liberté+ subscription, and plain tickets sold by quantity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogProductMapperTest {

    /**
     * Builds an offer with a fixed marketingType. Without zones, zonesPricesCounters stays null.
     * Otherwise it holds one entry: its counter list is null unless a counter is given, and its
     * zone prices use each label as both id and label, at a unit price of 250.
     */
    private fun offer(productId: Int, zones: List<String>? = null, counter: Counter? = null) = ProductOffer().apply {
        this.productId = productId
        this.marketingType = "2"
        this.zonesPricesCounters = zones?.let {
            arrayListOf(
                ZonesPricesCounters(
                    counter?.let { c -> arrayListOf(c) },
                    ArrayList(it.map { label -> OfferZonePrice().apply { zoneId = label; zoneLabel = label; unitPrice = 250 } }),
                ),
            )
        }
    }

    @Test
    fun `the kind of product follows the offer's zones, counter and product id`() {
        // The counter's values come out in a different order: Counter(1, 10, 1) is expected as
        // CounterDomain(10, 1, 1).
        val withQty = offer(1, listOf("1-5"), Counter(1, 10, 1)).toDomain()
        val zonesOnly = offer(2, listOf("1-5")).toDomain()
        // An offer with no zones and this product id is expected to give ProductNlp in the NLPLUS
        // category.
        val nlp = offer(0x1001).toDomain()
        // No zones and an ordinary id give a quantity-only product. Its unit price of 215 comes
        // from the offer itself, and its counter falls back to CounterDomain(1, 1, 1).
        val plain = offer(3).apply { unitPrice = 215 }.toDomain()

        assertEquals(CounterDomain(10, 1, 1), (withQty as CatalogProductDomain.ProductWithZoneAndQty).counter)
        assertEquals(listOf("1-5"), withQty.zones.map { it.zoneLabel })
        assertTrue(zonesOnly is CatalogProductDomain.ProductWithZoneNoDate)
        assertTrue(nlp is CatalogProductDomain.ProductNlp)
        assertEquals(CategoryType.NLPLUS, nlp.commonData.categoryType)
        assertEquals(CatalogProductDomain.ProductWithQty(plain.commonData, 215, CounterDomain(1, 1, 1)), plain)
        assertEquals(CategoryType.TICKETS, plain.commonData.categoryType)
        assertEquals("Title", plain.commonData.title)
    }

    @Test
    fun `a remote price of 2,30 maps to 230 cents`() {
        // A TICKET in the UNIT category with these fields is expected to map to
        // ProductNotAvailable.
        val product = RemoteTicketCatalogProductV1(
            productId = 1,
            provider = RemoteTicketCatalogProviderV1(RemoteTicketCatalogProviderTypeV1.IDFM, "IDFM"),
            price = RemotePriceV2(2.3, RemoteCurrencyV1.EUR),
            category = "UNIT",
            title = "Title",
            productDescription = "",
            fareProfile = RemoteTicketCatalogFareProfileV1.NORMAL,
            productType = RemoteTicketProductTypeV1.TICKET,
            articleCode = "A1",
        ).toDomain()

        // In double arithmetic 2.3 × 100 is 229.99999999999997, so expecting 230 requires the
        // mapper to round; plain truncation would give 229.
        assertEquals(230, (product as CatalogProductDomain.ProductNotAvailable).unitPrice)
    }
}
