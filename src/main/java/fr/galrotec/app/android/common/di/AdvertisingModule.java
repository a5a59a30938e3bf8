package fr.galrotec.app.android.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.advertising.AudienceNetworkInitUseCaseImpl;
import fr.galrotec.domain.advertising.AudienceNetworkInitUseCase;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class AdvertisingModule {
   public static final int $stable = 0;

   /**
    * Dagger builds the implementation itself, so requests for AudienceNetworkInitUseCase resolve
    * to AudienceNetworkInitUseCaseImpl without a method body.
    */
   @Binds
   @NotNull
   public abstract AudienceNetworkInitUseCase bindAudienceNetworkInitUseCase(@NotNull AudienceNetworkInitUseCaseImpl impl);
}
