/*
 * Checks the quantity choices that a product built from a counter offers, using ProductWithQty
 * values with unit price 250 and a CounterDomain in the order maximum, minimum, step. The preset
 * rows depend on the maximum, and the "other quantity" list follows the step and always includes
 * the maximum. A Paris Visite zone product returns null from both quantity builders.
 */
package fr.galrotec.feature.tickets.catalog.mappers

import android.app.Application
import fr.galrotec.domain.tickets.models.catalog.CatalogProductCommon
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.CounterDomain
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The quantities a product detail offers: the preset rows follow the counter's maximum, the
 * "other quantity" list steps from the minimum and always ends on the maximum, and Paris Visite
 * offers no quantity choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogProductQuantitiesTest {

    /**
     * Only the product id varies; every other field of the common part is fixed.
     */
    private fun common(productId: Int) = CatalogProductCommon(
        "Ticket", "", null, 1, productId, false, null, null, "ART", CategoryType.TICKETS, null, null,
    )

    /**
     * Unit price 250, with the counter arguments given as maximum, minimum, step.
     */
    private fun tickets(max: Int, min: Int = 1, step: Int = 1) =
        CatalogProductDomain.ProductWithQty(common(ContractTariff.TICKET_T_PLUS.productId), 250, CounterDomain(max, min, step))

    @Test
    fun `the other quantity list steps from the minimum, always offers the maximum and marks the current one`() {
        // Maximum 10, minimum 1, step 4 gives 1, 5 and 9; the next step, 13, passes the maximum,
        // so 10 is added as the last option.
        val options = tickets(max = 10, min = 1, step = 4).getProductDetailQuantitiesSelectionUiModel(selectedQuantity = 5)!!

        assertEquals(listOf(1, 5, 9, 10), options.map { it.quantity })
        // Row 9 is priced 9 × 250 = 2250, formatted.
        assertEquals((9 * 250).toPriceFormat().toString(), options[2].price)
        assertEquals(listOf(false, true, false, false), options.map { it.isSelected })
    }

    @Test
    fun `the preset rows follow the counter maximum and the free choice has no price`() {
        val context = RuntimeEnvironment.getApplication()

        // A maximum of 6 leaves out the TEN row.
        assertEquals(listOf(QtyType.ONE, QtyType.FOUR, QtyType.OTHER), tickets(max = 6).getQuantities(context = context)!!.map { it.type })
        val upToTen = tickets(max = 10).getQuantities(context = context)!!
        assertEquals(listOf(QtyType.ONE, QtyType.FOUR, QtyType.TEN, QtyType.OTHER), upToTen.map { it.type })
        // The TEN row shows 10 × 250 = 2500, and OTHER has no price.
        assertEquals((10 * 250).toPriceFormat().toString(), upToTen[2].secondRow)
        assertNull(upToTen.last().secondRow)
        // With a maximum of 1, only ONE remains and there is no OTHER row.
        assertEquals(listOf(QtyType.ONE), tickets(max = 1).getQuantities(context = context)!!.map { it.type })
    }

    @Test
    fun `Paris Visite offers no quantity choice`() {
        val parisVisite = CatalogProductDomain.ProductWithZoneAndQty(
            common(ContractTariff.PARIS_VISITE.productId),
            listOf(ZonePriceDomain("1-3", "1-3", 1375)),
            CounterDomain(10, 1, 1),
        )

        // Both builders return null here, even though the counter allows 1 to 10.
        assertNull(parisVisite.getProductDetailQuantitiesSelectionUiModel(selectedQuantity = 1))
        assertNull(parisVisite.getQuantities(context = RuntimeEnvironment.getApplication()))
    }
}
