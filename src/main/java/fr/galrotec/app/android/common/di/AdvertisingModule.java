/*
 * A Hilt module installed in the singleton component that maps two interfaces onto concrete
 * classes with abstract Binds methods. Nothing here constructs objects; Dagger reuses each
 * implementation's own binding.
 */
package fr.galrotec.app.android.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.advertising.AudienceNetworkInitUseCaseImpl;
import fr.galrotec.domain.advertising.AudienceNetworkInitUseCase;
import fr.galrotec.feature.cmp.util.TCPrivacyCallbacksWrapper;
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class AdvertisingModule {
   /**
    * A Compose stability value paired with the StabilityInferred annotation; the bindings do not
    * read it.
    */
   public static final int $stable = 0;

   /**
    * Any request for AudienceNetworkInitUseCase receives whatever the
    * AudienceNetworkInitUseCaseImpl binding produces, under that binding's scope.
    */
   @Binds
   @NotNull
   public abstract AudienceNetworkInitUseCase bindAudienceNetworkInitUseCase(@NotNull AudienceNetworkInitUseCaseImpl impl);

   /**
    * The advertising-id interceptor and the privacy first layer read the consent state through
    * ConsentUpdateRepository; TCPrivacyCallbacksWrapper is its one implementation.
    */
   @Binds
   @NotNull
   public abstract ConsentUpdateRepository bindConsentUpdateRepository(@NotNull TCPrivacyCallbacksWrapper impl);
}
