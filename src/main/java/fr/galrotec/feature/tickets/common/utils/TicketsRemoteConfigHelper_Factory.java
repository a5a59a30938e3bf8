/*
 * Builds TicketsRemoteConfigHelper from five providers: use cases that read string, boolean and
 * integer remote config values, plus two that check catalog notices. create() captures the
 * providers once; each get() resolves all five and forwards them to newInstance(), which calls the
 * helper's constructor in the same argument order.
 */
package fr.galrotec.feature.tickets.common.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType;
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogNoticeUseCase;
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogProductsNoticeUseCase;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

/**
 * The scope metadata names no scope, so nothing here caches a helper and every get() yields a
 * fresh one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsRemoteConfigHelper_Factory implements Factory<TicketsRemoteConfigHelper> {
  /**
   * Providers are stored instead of their values so each get() resolves dependencies at that
   * moment, leaving it to the injection graph whether they are shared.
   */
  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> stringUseCaseProvider;

  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> booleanUseCaseProvider;

  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> integerUseCaseProvider;

  private final Provider<CheckRemoteConfigTicketsCatalogNoticeUseCase> noticeUseCaseProvider;

  private final Provider<CheckRemoteConfigTicketsCatalogProductsNoticeUseCase> productsNoticeUseCaseProvider;

  private TicketsRemoteConfigHelper_Factory(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> stringUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> booleanUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> integerUseCaseProvider,
      Provider<CheckRemoteConfigTicketsCatalogNoticeUseCase> noticeUseCaseProvider,
      Provider<CheckRemoteConfigTicketsCatalogProductsNoticeUseCase> productsNoticeUseCaseProvider) {
    this.stringUseCaseProvider = stringUseCaseProvider;
    this.booleanUseCaseProvider = booleanUseCaseProvider;
    this.integerUseCaseProvider = integerUseCaseProvider;
    this.noticeUseCaseProvider = noticeUseCaseProvider;
    this.productsNoticeUseCaseProvider = productsNoticeUseCaseProvider;
  }

  @Override
  public TicketsRemoteConfigHelper get() {
    // All five providers are resolved on each call, in constructor order; the distinct generic
    // types of the three value use cases keep any of them from landing in the wrong slot.
    return newInstance(stringUseCaseProvider.get(), booleanUseCaseProvider.get(), integerUseCaseProvider.get(), noticeUseCaseProvider.get(), productsNoticeUseCaseProvider.get());
  }

  /**
   * Only way to build the factory, since the constructor is private; it resolves no provider
   * itself.
   */
  public static TicketsRemoteConfigHelper_Factory create(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> stringUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean>> booleanUseCaseProvider,
      Provider<NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer>> integerUseCaseProvider,
      Provider<CheckRemoteConfigTicketsCatalogNoticeUseCase> noticeUseCaseProvider,
      Provider<CheckRemoteConfigTicketsCatalogProductsNoticeUseCase> productsNoticeUseCaseProvider) {
    return new TicketsRemoteConfigHelper_Factory(stringUseCaseProvider, booleanUseCaseProvider, integerUseCaseProvider, noticeUseCaseProvider, productsNoticeUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller holding instances can build a helper without
   * providers.
   */
  public static TicketsRemoteConfigHelper newInstance(
      NonSuspendUseCaseWithParams<RemoteConfigStringType, String> stringUseCase,
      NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean> booleanUseCase,
      NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Integer> integerUseCase,
      CheckRemoteConfigTicketsCatalogNoticeUseCase noticeUseCase,
      CheckRemoteConfigTicketsCatalogProductsNoticeUseCase productsNoticeUseCase) {
    return new TicketsRemoteConfigHelper(stringUseCase, booleanUseCase, integerUseCase, noticeUseCase, productsNoticeUseCase);
  }
}
