/*
 * Fills four injected fields of a TicketsOnDematFragment: ticketsIntents, ratingTriggerManager,
 * ticketsRemoteConfigHelper and purchaseTracker. The constructor, or create, captures one provider
 * per dependency. injectMembers resolves them in a fixed order and passes each value to a static
 * setter that assigns the matching field directly. Because the setters are public and static, code
 * that already holds a value can fill a single field without going through the providers.
 */
package fr.galrotec.feature.tickets.purchase.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.tickets.common.TicketsIntents;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOnDematFragment_MembersInjector implements MembersInjector<TicketsOnDematFragment> {
  // The four providers stay unresolved until injectMembers runs. Each is asked for a value on
  // every call, so injecting two fragments requests each dependency twice.
  private final Provider<TicketsIntents> ticketsIntentsProvider;

  private final Provider<RatingTriggerManager> ratingTriggerManagerProvider;

  private final Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider;

  private final Provider<TicketsPurchaseTracker> purchaseTrackerProvider;

  public TicketsOnDematFragment_MembersInjector(Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider) {
    this.ticketsIntentsProvider = ticketsIntentsProvider;
    this.ratingTriggerManagerProvider = ratingTriggerManagerProvider;
    this.ticketsRemoteConfigHelperProvider = ticketsRemoteConfigHelperProvider;
    this.purchaseTrackerProvider = purchaseTrackerProvider;
  }

  public static MembersInjector<TicketsOnDematFragment> create(
      Provider<TicketsIntents> ticketsIntentsProvider,
      Provider<RatingTriggerManager> ratingTriggerManagerProvider,
      Provider<TicketsRemoteConfigHelper> ticketsRemoteConfigHelperProvider,
      Provider<TicketsPurchaseTracker> purchaseTrackerProvider) {
    return new TicketsOnDematFragment_MembersInjector(ticketsIntentsProvider, ratingTriggerManagerProvider, ticketsRemoteConfigHelperProvider, purchaseTrackerProvider);
  }

  @Override
  public void injectMembers(TicketsOnDematFragment instance) {
    // Fields are set in this order: intents, rating manager, remote config helper, tracker. If a
    // provider throws, the fields assigned before it stay set and the later ones keep their
    // previous values.
    injectTicketsIntents(instance, ticketsIntentsProvider.get());
    injectRatingTriggerManager(instance, ratingTriggerManagerProvider.get());
    injectTicketsRemoteConfigHelper(instance, ticketsRemoteConfigHelperProvider.get());
    injectPurchaseTracker(instance, purchaseTrackerProvider.get());
  }

  // Writes the field directly, so it must be visible from this package. A null argument is stored
  // as is.
  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnDematFragment.ticketsIntents")
  public static void injectTicketsIntents(TicketsOnDematFragment instance,
      TicketsIntents ticketsIntents) {
    instance.ticketsIntents = ticketsIntents;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnDematFragment.ratingTriggerManager")
  public static void injectRatingTriggerManager(TicketsOnDematFragment instance,
      RatingTriggerManager ratingTriggerManager) {
    instance.ratingTriggerManager = ratingTriggerManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnDematFragment.ticketsRemoteConfigHelper")
  public static void injectTicketsRemoteConfigHelper(TicketsOnDematFragment instance,
      TicketsRemoteConfigHelper ticketsRemoteConfigHelper) {
    instance.ticketsRemoteConfigHelper = ticketsRemoteConfigHelper;
  }

  // Overwrites any tracker the fragment already held; the old value is not read or released here.
  @InjectedFieldSignature("fr.galrotec.feature.tickets.purchase.ui.TicketsOnDematFragment.purchaseTracker")
  public static void injectPurchaseTracker(TicketsOnDematFragment instance,
      TicketsPurchaseTracker purchaseTracker) {
    instance.purchaseTracker = purchaseTracker;
  }
}
