/*
 * Creates TicketsCsRestoreFromStolenPhoneViewModel from ten dependency providers, one per
 * constructor argument. create() only stores the providers. Each get() then asks every provider
 * for a value in the order the constructor expects and passes the values to newInstance, which
 * invokes the constructor. Compared with the other-phone restore factory, this one takes
 * GetCsDematRestoreFromAnotherPhoneCategoryUseCase in place of ReadContractUseCase and puts the
 * helper ninth rather than second.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase;
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase;
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The Context argument carries the application-context qualifier; no scope is recorded, so this
 * factory does not limit how many ViewModels exist.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCsRestoreFromStolenPhoneViewModel_Factory implements Factory<TicketsCsRestoreFromStolenPhoneViewModel> {
  /**
   * The fields mirror the constructor argument order; keeping them as providers defers each lookup
   * to get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider;

  private final Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider;

  private final Provider<RestoreCardUseCase> restoreCardUseCaseProvider;

  private final Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider;

  private final Provider<TicketsCsHelper> helperProvider;

  private final Provider<TicketsSaveRestoreTracker> trackerProvider;

  /**
   * Reached only through create(); storing the providers here calls none of them.
   */
  private TicketsCsRestoreFromStolenPhoneViewModel_Factory(Provider<Context> contextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider,
      Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<RestoreCardUseCase> restoreCardUseCaseProvider,
      Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider,
      Provider<TicketsCsHelper> helperProvider, Provider<TicketsSaveRestoreTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.getAssociatedCardsUseCaseProvider = getAssociatedCardsUseCaseProvider;
    this.blacklistCardUseCaseProvider = blacklistCardUseCaseProvider;
    this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
    this.getCalypsoIdUseCaseProvider = getCalypsoIdUseCaseProvider;
    this.restoreCardUseCaseProvider = restoreCardUseCaseProvider;
    this.getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider = getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider;
    this.helperProvider = helperProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TicketsCsRestoreFromStolenPhoneViewModel get() {
    // Every call yields a new ViewModel. Arguments are evaluated left to right, so contextProvider
    // is asked first and trackerProvider last; if one throws, the providers after it are not
    // called and nothing is built.
    return newInstance(contextProvider.get(), timeRepositoryProvider.get(), getAssociatedCardsUseCaseProvider.get(), blacklistCardUseCaseProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getCalypsoIdUseCaseProvider.get(), restoreCardUseCaseProvider.get(), getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider.get(), helperProvider.get(), trackerProvider.get());
  }

  public static TicketsCsRestoreFromStolenPhoneViewModel_Factory create(
      Provider<Context> contextProvider, Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetAssociatedCardsUseCase> getAssociatedCardsUseCaseProvider,
      Provider<BlacklistCardUseCase> blacklistCardUseCaseProvider,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCaseProvider,
      Provider<RestoreCardUseCase> restoreCardUseCaseProvider,
      Provider<GetCsDematRestoreFromAnotherPhoneCategoryUseCase> getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider,
      Provider<TicketsCsHelper> helperProvider, Provider<TicketsSaveRestoreTracker> trackerProvider) {
    // A fresh factory is returned on each call; unlike the helper and key factories, it holds
    // per-instance providers and so is not shared through a holder.
    return new TicketsCsRestoreFromStolenPhoneViewModel_Factory(contextProvider, timeRepositoryProvider, getAssociatedCardsUseCaseProvider, blacklistCardUseCaseProvider, getCurrentSourceTypeUseCaseProvider, getCalypsoIdUseCaseProvider, restoreCardUseCaseProvider, getCsDematRestoreFromAnotherPhoneCategoryUseCaseProvider, helperProvider, trackerProvider);
  }

  /**
   * Static and provider-free, so code holding ready values can build the ViewModel directly. Its
   * parameter order must follow the ViewModel constructor, and get() and create() use the same
   * order.
   */
  public static TicketsCsRestoreFromStolenPhoneViewModel newInstance(Context context,
      TimeRepository timeRepository, GetAssociatedCardsUseCase getAssociatedCardsUseCase,
      BlacklistCardUseCase blacklistCardUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, RestoreCardUseCase restoreCardUseCase,
      GetCsDematRestoreFromAnotherPhoneCategoryUseCase getCsDematRestoreFromAnotherPhoneCategoryUseCase,
      TicketsCsHelper helper, TicketsSaveRestoreTracker tracker) {
    return new TicketsCsRestoreFromStolenPhoneViewModel(context, timeRepository, getAssociatedCardsUseCase, blacklistCardUseCase, getCurrentSourceTypeUseCase, getCalypsoIdUseCase, restoreCardUseCase, getCsDematRestoreFromAnotherPhoneCategoryUseCase, helper, tracker);
  }
}
