/*
 * Checks, with Robolectric's fr-rFR qualifiers, that the preset quantity rows of a product with
 * unit price 215 show French prices: a decimal comma and the euro sign after the amount.
 */
package fr.galrotec.feature.tickets.catalog.mappers

import android.app.Application
import fr.galrotec.domain.tickets.models.catalog.CatalogProductCommon
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.CounterDomain
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** On the French phone (the host's fr-FR qualifiers) a product's quantity rows show their prices as French. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "fr-rFR")
class CatalogProductFrenchPricesTest {

    @Test
    fun `the quantity rows show their prices with a decimal comma and the euro sign after`() {
        val common = CatalogProductCommon(
            "Ticket", "", null, 1, ContractTariff.TICKET_T_PLUS.productId, false, null, null, "ART", CategoryType.TICKETS, null, null,
        )
        // CounterDomain(10, 1, 1) has maximum 10, so the rows are one, four, ten and other: 215, 4
        // × 215 = 860 and 10 × 215 = 2150, with no price on the free choice.
        val rows = CatalogProductDomain.ProductWithQty(common, 215, CounterDomain(10, 1, 1))
            .getQuantities(context = RuntimeEnvironment.getApplication())!!

        // Confirms that the qualifiers really made French the default locale.
        assertEquals(Locale.FRANCE, Locale.getDefault())
        // The replacements turn non-breaking and narrow no-break spaces into plain spaces, so the
        // comparison does not depend on which space the formatter puts before €.
        assertEquals(listOf("2,15 €", "8,60 €", "21,50 €", null), rows.map { it.secondRow?.replace('\u00a0', ' ')?.replace('\u202f', ' ') })
    }
}
