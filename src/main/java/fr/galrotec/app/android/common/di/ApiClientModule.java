/*
 * A Hilt module for the singleton component that supplies an OkHttpClient builder.
 */
package fr.galrotec.app.android.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public final class ApiClientModule {
   public static final int $stable = 0;

   /**
    * Returns a new, unconfigured builder on each call, so one consumer's settings do not leak into
    * another's.
    */
   @Provides
   @NotNull
   public final OkHttpClient.Builder provideHttpClientBuilder() {
      return new OkHttpClient.Builder();
   }
}
