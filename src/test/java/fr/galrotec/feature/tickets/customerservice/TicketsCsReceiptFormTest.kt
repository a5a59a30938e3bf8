package fr.galrotec.feature.tickets.customerservice

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.tickets.customerservice.viewmodel.receipt.TicketsCsReceiptViewModel
import fr.galrotec.feature.tickets.databinding.TicketsCsReceiptFragmentBinding
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematReceiptCategoryUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import kotlin.time.Instant

/**
 * Customer service, a receipt request: the screen's layouts hold every view its binding reads (the
 * history choice and the form, a type checked at first with its fields shown), and the product checked with its purchase
 * date goes to customer service under the receipt code.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsCsReceiptFormTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the receipt screen binds its form and sends the checked product with its purchase date`() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue,
        )
        val form = TicketsCsReceiptFragmentBinding.inflate(LayoutInflater.from(context)).includeReceiptFormLayout
        assertEquals(form.ticketsCsReceiptFormRadioGroup, form.ticketsCsReceiptFormOptionOther.parent)
        // a type is checked at first, so the send always reads a checked button
        assertEquals(form.ticketsCsReceiptFormOptionOther.id, form.ticketsCsReceiptFormRadioGroup.checkedRadioButtonId)
        // and the fields of that type show at first: its title, the purchase date and the message
        assertEquals(View.VISIBLE, form.ticketsCsReceiptFormTicketTypeLayout.visibility)
        assertEquals(View.VISIBLE, form.ticketsCsReceiptFormPurchaseDateLayout.visibility)

        val model = TicketsCsReceiptViewModel(GetCsDematReceiptCategoryUseCaseImpl())
        model.setDateValue(
            Instant.fromEpochMilliseconds(LocalDate.of(2026, 12, 7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
        )
        model.onSendAction("Reçu de mon forfait", "Forfait Navigo Semaine")

        val sent = model.formParameters.value!!
        assertEquals(TicketsCustomerServiceCode.RequestForReceipt, sent.customerServiceCode)
        assertEquals(
            mapOf("productTitle" to "Forfait Navigo Semaine", "productPurchaseDate" to "07/12/2026"),
            sent.formFields,
        )
    }
}
