/*
 * Builds the usage-tracking view model from four dependencies: a context, the subscription-charges
 * use case, a remote-config helper and a time repository. create captures the four providers, and
 * each get resolves all of them in constructor order and hands them to newInstance, which invokes
 * the constructor. The qualifier metadata records that the Context comes from the
 * application-context binding rather than an activity. No scope is recorded, so each get yields a
 * fresh view model.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionChargesUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NlpManagementUsageTrackingViewModel_Factory implements Factory<NlpManagementUsageTrackingViewModel> {
  /**
   * Qualified as the application context, so the view model receives a context that lives as long
   * as the application, not as long as one screen.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NlpGetSubscriptionChargesUseCase> getChargesUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private NlpManagementUsageTrackingViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpGetSubscriptionChargesUseCase> getChargesUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.getChargesUseCaseProvider = getChargesUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  /**
   * All four arguments are evaluated before the constructor runs; if any provider throws, nothing
   * is constructed and the exception propagates to the caller.
   */
  @Override
  public NlpManagementUsageTrackingViewModel get() {
    return newInstance(contextProvider.get(), getChargesUseCaseProvider.get(), remoteConfigHelperProvider.get(), timeRepositoryProvider.get());
  }

  public static NlpManagementUsageTrackingViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<NlpGetSubscriptionChargesUseCase> getChargesUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new NlpManagementUsageTrackingViewModel_Factory(contextProvider, getChargesUseCaseProvider, remoteConfigHelperProvider, timeRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready instances, bypassing the providers; the arguments
   * must follow the constructor's order.
   */
  public static NlpManagementUsageTrackingViewModel newInstance(Context context,
      NlpGetSubscriptionChargesUseCase getChargesUseCase,
      TicketsRemoteConfigHelper remoteConfigHelper, TimeRepository timeRepository) {
    return new NlpManagementUsageTrackingViewModel(context, getChargesUseCase, remoteConfigHelper, timeRepository);
  }
}
