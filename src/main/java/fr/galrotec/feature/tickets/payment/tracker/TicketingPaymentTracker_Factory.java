package fr.galrotec.feature.tickets.payment.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketingPaymentTracker_Factory implements Factory<TicketingPaymentTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TicketingPaymentTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TicketingPaymentTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static TicketingPaymentTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TicketingPaymentTracker_Factory(analyticsManagerProvider);
  }

  public static TicketingPaymentTracker newInstance(AnalyticsManager analyticsManager) {
    return new TicketingPaymentTracker(analyticsManager);
  }
}
