/*
 * Builds DidomiHelper for Dagger from four providers: the Application, the AppConfig and two
 * Strings. get() reads all four in constructor order and passes them to newInstance. create wraps
 * the providers, and newInstance builds the helper from values that are already in hand.
 */
package fr.galrotec.feature.cmp.util;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

/**
 * The two qualifiers listed here keep the two String bindings apart. Inside this factory, only
 * argument position tells apiKey from noticeId. Passing them in swapped order would still compile
 * but would give the helper the wrong values.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.feature.cmp.CMPModule.DidomiApiKey",
    "fr.galrotec.feature.cmp.CMPModule.DidomiNoticeId"
})
@DaggerGenerated
public final class DidomiHelper_Factory implements Factory<DidomiHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<String> noticeIdProvider;

  private DidomiHelper_Factory(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider, Provider<String> apiKeyProvider,
      Provider<String> noticeIdProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.noticeIdProvider = noticeIdProvider;
  }

  @Override
  public DidomiHelper get() {
    return newInstance(applicationProvider.get(), appConfigProvider.get(), apiKeyProvider.get(), noticeIdProvider.get());
  }

  public static DidomiHelper_Factory create(Provider<Application> applicationProvider,
      Provider<AppConfig> appConfigProvider, Provider<String> apiKeyProvider,
      Provider<String> noticeIdProvider) {
    return new DidomiHelper_Factory(applicationProvider, appConfigProvider, apiKeyProvider, noticeIdProvider);
  }

  public static DidomiHelper newInstance(Application application, AppConfig appConfig,
      String apiKey, String noticeId) {
    return new DidomiHelper(application, appConfig, apiKey, noticeId);
  }
}
