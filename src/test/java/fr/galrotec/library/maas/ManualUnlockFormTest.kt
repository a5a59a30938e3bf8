/*
 * Tests the manual unlock use cases with every coroutine context set to Dispatchers.Unconfined, so
 * their work runs inline inside runBlocking. The first test stores a brand and code padded with
 * spaces through ManageManualUnlockFormUseCaseImpl and reads back a trimmed ManualUnlockForm. It
 * then expects VerifyManualUnlockFormUseCaseImpl to accept that form. The second test feeds the
 * verifier forms with empty, null or absent parts and checks which missing part each result names.
 */
package fr.galrotec.library.maas

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockForm
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockFormResult
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.ManageManualUnlockFormUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.VerifyManualUnlockFormUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The manual unlock form of a micromobility vehicle: what the user types is kept trimmed, and the
 * check names what is still missing.
 */
class ManualUnlockFormTest {

    /**
     * Unconfined for all three contexts means any withContext switch in the use cases continues on
     * the calling thread, with no real dispatch.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * One kick scooter provider, reused as the provider of every form in these tests.
     */
    private val provider = MicromobilityProviderWithType("p1", "Provider", VehicleTypeDomain.KICKSCOOTER)

    @Test
    fun `a typed form is stored trimmed and then checks as complete`() = runBlocking {
        val manage = ManageManualUnlockFormUseCaseImpl(contexts)

        // The padded values " AB " and " 12 " are expected back as AB and 12 once the form is
        // read.
        manage.setParam(ManageManualUnlockFormUseCase.Param(brand = " AB ", code = " 12 ", providerWithType = provider))

        // The equality below needs brand, code and provider all to match, so the provider given in
        // the param must also come back unchanged.
        val form = manage.getForm()
        assertEquals(ManualUnlockForm("AB", "12", provider), form)
        assertEquals(ManualUnlockFormResult.Success, VerifyManualUnlockFormUseCaseImpl(contexts).isValid(form))
    }

    @Test
    fun `the check reports what is missing, blank counting as missing`() = runBlocking {
        val verify = VerifyManualUnlockFormUseCaseImpl(contexts)

        // An empty brand and a null code both count as missing, so the result names both parts
        // together.
        assertEquals(ManualUnlockFormResult.BrandAndCodeMissing, verify.isValid(ManualUnlockForm("", null, provider)))
        // A brand is present but the code is empty, so only the code is reported.
        assertEquals(ManualUnlockFormResult.CodeMissing, verify.isValid(ManualUnlockForm("AB", "", provider)))
        assertEquals(ManualUnlockFormResult.BrandMissing, verify.isValid(ManualUnlockForm(null, "12", provider)))
        // Brand and code are both present, yet a null provider is reported as BrandMissing, the
        // same result as a missing brand.
        assertEquals(ManualUnlockFormResult.BrandMissing, verify.isValid(ManualUnlockForm("AB", "12", null)))
    }
}
