/*
 * Creates NlpSubscriptionGetTempPictureUriUseCaseImpl objects for Dagger from an Android Context
 * provider, an app configuration provider and a coroutine context provider. create stores the
 * providers. Each get resolves them and passes them to newInstance, producing a new use case on
 * every call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;

/**
 * Empty metadata: the target is unscoped by annotation, and the Context parameter carries no
 * qualifier, so the component's unqualified Context binding is used.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NlpSubscriptionGetTempPictureUriUseCaseImpl_Factory implements Factory<NlpSubscriptionGetTempPictureUriUseCaseImpl> {
  /**
   * The Android Context is resolved on each get, not when the factory is built.
   */
  private final Provider<Context> androidContextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private NlpSubscriptionGetTempPictureUriUseCaseImpl_Factory(
      Provider<Context> androidContextProvider, Provider<AppConfig> appConfigProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.androidContextProvider = androidContextProvider;
    this.appConfigProvider = appConfigProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public NlpSubscriptionGetTempPictureUriUseCaseImpl get() {
    // Arguments are resolved in order: Context, app configuration, coroutine context. This matches
    // newInstance's parameters.
    return newInstance(androidContextProvider.get(), appConfigProvider.get(), coroutineContextProvider.get());
  }

  public static NlpSubscriptionGetTempPictureUriUseCaseImpl_Factory create(
      Provider<Context> androidContextProvider, Provider<AppConfig> appConfigProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NlpSubscriptionGetTempPictureUriUseCaseImpl_Factory(androidContextProvider, appConfigProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly from a Context, configuration and coroutine context that are
   * already resolved.
   */
  public static NlpSubscriptionGetTempPictureUriUseCaseImpl newInstance(Context androidContext,
      AppConfig appConfig, CoroutineContextProvider coroutineContextProvider) {
    return new NlpSubscriptionGetTempPictureUriUseCaseImpl(androidContext, appConfig, coroutineContextProvider);
  }
}
