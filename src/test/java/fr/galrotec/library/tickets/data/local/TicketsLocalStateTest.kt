/*
 * Checks two pieces of local tickets state. The birth date goes in through
 * SetUserBirthdateUseCaseImpl and comes out through GetUserBirthdateUseCaseImpl, both holding one
 * TicketsLocalRepositoryImpl. First use is decided from two inputs over the same preferences file:
 * the eligible supports saved through EligibleSupportsRepository and an installed-support string
 * preference. It is re-evaluated after each change.
 */
package fr.galrotec.library.tickets.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.tickets.data.account.usecase.GetUserBirthdateUseCaseImpl
import fr.galrotec.library.tickets.data.account.usecase.SetUserBirthdateUseCaseImpl
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import fr.galrotec.library.tickets.data.eligibility.usecase.IsFirstUsageUseCaseImpl
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the tickets section keeps on the phone: the birth date typed while completing the account,
 * and whether this is the first use (no phone support installed or eligible yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsLocalStateTest {

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @Test
    fun `the birth date typed in is read back, and cleared with null`() = runBlocking {
        // Both use cases take this same instance, which is how the stored date reaches the getter.
        val local = TicketsLocalRepositoryImpl()
        val setBirthdate = SetUserBirthdateUseCaseImpl(local, contexts)
        val birthdate = GetUserBirthdateUseCaseImpl(local)
        // Only year, month and day are set; the time of day stays the current one, which does not
        // matter because the same Calendar is compared.
        val date = Calendar.getInstance().apply { set(1990, Calendar.APRIL, 23) }

        setBirthdate(date).getOrThrow()
        // first() reads the flow's current value.
        assertEquals(date, birthdate().first())

        // Passing null clears the stored date, and the flow then gives null.
        setBirthdate(null).getOrThrow()
        assertNull(birthdate().first())
    }

    @Test
    fun `first use until a phone support is eligible or installed`() = runBlocking {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("tickets", Context.MODE_PRIVATE)
        val supports = EligibleSupportsRepository(StringSetPreference(prefs, "ticketing_eligible_supports", null))
        val installed = StringPreference(prefs, "demat_support_installed", null)
        val isFirstUsage = IsFirstUsageUseCaseImpl(contexts, supports, installed)

        // With empty preferences there is no eligible support and nothing installed, so this is a
        // first use.
        assertEquals(true, isFirstUsage().getOrThrow())

        // A Ready phone support ends first use.
        supports.saveSupports(mapOf(SourceTypeDomain.HCE to EligibilityStatusDomain.Ready()))
        assertEquals(false, isFirstUsage().getOrThrow())

        // After this save the HCE support is only ComplementaryAppNotReady, which does not count
        // as eligible, so first use comes back.
        supports.saveSupports(mapOf(SourceTypeDomain.HCE to EligibilityStatusDomain.ComplementaryAppNotReady()))
        assertEquals(true, isFirstUsage().getOrThrow())
        // An installed support ends first use even while no support is eligible.
        installed.set("HCE")
        assertEquals(false, isFirstUsage().getOrThrow())
    }
}
