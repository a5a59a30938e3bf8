package fr.galrotec.app.android.featureflag

import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Production answers are fixed in code: only the static ADM POI are on.
 */
class ProductionFeatureFlagProviderTest {

    @Test
    fun `production turns on the ADM POI only`() {
        val provider = ProductionFeatureFlagProvider()

        val enabled = FunctionalFeatureFlag.entries.filter { provider.isFeatureEnabled(it) }

        assertEquals(listOf(FunctionalFeatureFlag.ADM_POI), enabled)
    }
}
