/*
 * Binds the app-wide ConsentUpdateRepository to a TCPrivacyCallbacksWrapper built from the
 * Application and the injected TrustCommanderHelper. Because the binding is installed in
 * SingletonComponent and marked @Singleton, one wrapper is shared by every injection point.
 */
package fr.bramero.feature.cmp

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.bramero.feature.cmp.util.TCPrivacyCallbacksWrapper
import fr.bramero.feature.cmp.util.TrustCommanderHelper
import fr.bramero.library.privacy.data.repository.ConsentUpdateRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CMPModule {

    @Provides
    @Singleton
    fun providesConsentUpdateRepository(application: Application, trustCommanderHelper: TrustCommanderHelper): ConsentUpdateRepository {
        return TCPrivacyCallbacksWrapper(application, trustCommanderHelper)
    }
}
