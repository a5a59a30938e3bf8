/*
 * Fills the ratingTriggerManager and ticketsRemoteConfigHelper fields of a TicketsOnPassFragment.
 * The injector keeps one provider per field. injectMembers asks the rating provider first and the
 * config provider second, passing each result to a static setter that assigns the field directly.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnPassFragment_MembersInjector implements MembersInjector<TicketsOnPassFragment> {
  // Both providers are held unresolved until injectMembers runs. Each call requests a fresh value
  // from both.
  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  public TicketsOnPassFragment_MembersInjector(
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
  }

  public static MembersInjector<TicketsOnPassFragment> create(
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider) {
    return new TicketsOnPassFragment_MembersInjector(ratingTriggerManagerProvider, ticketsRemoteConfigHelperProvider);
  }

  @Override
  public void injectMembers(TicketsOnPassFragment instance) {
    // If the second provider throws, the rating manager has already been assigned, while the
    // config helper field keeps its previous value.
    injectRatingTriggerManager(instance, ratingTriggerManagerProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
  }

  // Direct field assignment requires the field to be visible in this package. The argument is
  // stored without a null check, replacing any earlier value.
  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnPassFragment.ratingTriggerManager")
  public static void injectRatingTriggerManager(TicketsOnPassFragment instance,
      RatingTriggerManager ratingTriggerManager) {
    instance.ratingTriggerManager = ratingTriggerManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnPassFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsOnPassFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }
}
