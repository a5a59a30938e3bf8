/*
 * Creates GetTempEndPictureUriUseCaseImpl from three injected inputs: an Android Context, an
 * AppConfig and a CoroutineContextProvider. Each input has its own provider. get resolves all
 * three and forwards them to newInstance, which calls the constructor with them in the same order.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTempEndPictureUriUseCaseImpl_Factory implements Factory<GetTempEndPictureUriUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetTempEndPictureUriUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Java evaluates arguments left to right, so the context provider is asked first, and an
   * exception from it stops the other two providers from being called.
   */
  @Override
  public GetTempEndPictureUriUseCaseImpl get() {
    return newInstance(contextProvider.get(), appConfigProvider.get(), coroutineContextProvider.get());
  }

  public static GetTempEndPictureUriUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetTempEndPictureUriUseCaseImpl_Factory(contextProvider, appConfigProvider, coroutineContextProvider);
  }

  /**
   * Parameter order must match the constructor. All three values are passed through untouched, and
   * each call yields a new instance.
   */
  public static GetTempEndPictureUriUseCaseImpl newInstance(Context context,
      AppConfig appConfig, CoroutineContextProvider coroutineContextProvider) {
    return new GetTempEndPictureUriUseCaseImpl(context, appConfig, coroutineContextProvider);
  }
}
