/*
 * Supplies PianoAnalyticsManager instances by resolving six dependencies from providers and
 * passing them to the manager's constructor. create() only stores the providers without calling
 * them. Each get() then asks every provider for its current value and delegates to newInstance(),
 * which can also be called directly with ready-made values. The last two inputs are a plain String
 * and an int, which the graph can tell apart only by their qualifiers.
 */
package fr.galrotec.library.analytics.piano;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase;
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase;
import fr.galrotec.library.analytics.mapper.PianoStatusMapper;

/**
 * Singleton scope is recorded here as metadata only. get() itself constructs a new manager on
 * every call, so any caching has to come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.analytics.AnalyticsModule.PianoCollectDomain",
    "fr.galrotec.library.analytics.AnalyticsModule.PianoSite"
})
@DaggerGenerated
public final class PianoAnalyticsManager_Factory implements Factory<PianoAnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<GetPrivacyConsentsUseCase> privacyConsentsUseCaseProvider;

  private final Provider<GetAudienceMeasureVisitorUseCase> audienceMeasureVisitorUseCaseProvider;

  private final Provider<PianoStatusMapper> statusMapperProvider;

  // Supplies the collectDomain argument of newInstance. It is a bare String, so the
  // PianoCollectDomain qualifier listed above is what tells it apart from other String bindings.
  private final Provider<String> stringProvider;

  private final Provider<Integer> intProvider;

  private PianoAnalyticsManager_Factory(Provider<Context> contextProvider,
      Provider<GetPrivacyConsentsUseCase> privacyConsentsUseCaseProvider,
      Provider<GetAudienceMeasureVisitorUseCase> audienceMeasureVisitorUseCaseProvider,
      Provider<PianoStatusMapper> statusMapperProvider, Provider<String> stringProvider,
      Provider<Integer> intProvider) {
    this.contextProvider = contextProvider;
    this.privacyConsentsUseCaseProvider = privacyConsentsUseCaseProvider;
    this.audienceMeasureVisitorUseCaseProvider = audienceMeasureVisitorUseCaseProvider;
    this.statusMapperProvider = statusMapperProvider;
    this.stringProvider = stringProvider;
    this.intProvider = intProvider;
  }

  @Override
  public PianoAnalyticsManager get() {
    // The boxed Integer from intProvider is unboxed with intValue(), so a null from that provider
    // throws NullPointerException here before the manager is built.
    return newInstance(contextProvider.get(), privacyConsentsUseCaseProvider.get(), audienceMeasureVisitorUseCaseProvider.get(), statusMapperProvider.get(), stringProvider.get(), intProvider.get().intValue());
  }

  public static PianoAnalyticsManager_Factory create(Provider<Context> contextProvider,
      Provider<GetPrivacyConsentsUseCase> privacyConsentsUseCaseProvider,
      Provider<GetAudienceMeasureVisitorUseCase> audienceMeasureVisitorUseCaseProvider,
      Provider<PianoStatusMapper> statusMapperProvider, Provider<String> stringProvider,
      Provider<Integer> intProvider) {
    return new PianoAnalyticsManager_Factory(contextProvider, privacyConsentsUseCaseProvider, audienceMeasureVisitorUseCaseProvider, statusMapperProvider, stringProvider, intProvider);
  }

  public static PianoAnalyticsManager newInstance(Context context,
      GetPrivacyConsentsUseCase privacyConsentsUseCase,
      GetAudienceMeasureVisitorUseCase audienceMeasureVisitorUseCase,
      PianoStatusMapper statusMapper, String collectDomain, int site) {
    return new PianoAnalyticsManager(context, privacyConsentsUseCase, audienceMeasureVisitorUseCase, statusMapper, collectDomain, site);
  }
}
