/*
 * Produces NextStopsToSummaryTextConverter objects for Dagger from an Application and the
 * real-time and scheduled-time text converters, both of which are built by factories in this
 * package. get() reads the three providers and calls newInstance. No scope is recorded, so each
 * call makes a new summary converter, and its two sub-converters come from their own providers
 * each time.
 */
package fr.galrotec.feature.route.result.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsToSummaryTextConverter_Factory implements Factory<NextStopsToSummaryTextConverter> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the converter that the real-time text factory builds from a Context.
   */
  private final Provider<NextStopsToRealTimeTextConverter> realTimeTextConverterProvider;

  /**
   * Supplies the scheduled-time converter, which has no dependencies of its own.
   */
  private final Provider<NextStopsToScheduledTimeTextConverter> scheduledTimeTextConverterProvider;

  public NextStopsToSummaryTextConverter_Factory(Provider<Application> applicationProvider,
      Provider<NextStopsToRealTimeTextConverter> realTimeTextConverterProvider,
      Provider<NextStopsToScheduledTimeTextConverter> scheduledTimeTextConverterProvider) {
    this.applicationProvider = applicationProvider;
    this.realTimeTextConverterProvider = realTimeTextConverterProvider;
    this.scheduledTimeTextConverterProvider = scheduledTimeTextConverterProvider;
  }

  @Override
  public NextStopsToSummaryTextConverter get() {
    // The order must match the summary converter constructor: application, real-time converter,
    // scheduled-time converter.
    return newInstance(applicationProvider.get(), realTimeTextConverterProvider.get(), scheduledTimeTextConverterProvider.get());
  }

  public static NextStopsToSummaryTextConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<NextStopsToRealTimeTextConverter> realTimeTextConverterProvider,
      Provider<NextStopsToScheduledTimeTextConverter> scheduledTimeTextConverterProvider) {
    return new NextStopsToSummaryTextConverter_Factory(applicationProvider, realTimeTextConverterProvider, scheduledTimeTextConverterProvider);
  }

  /**
   * Builds the converter directly when the caller already has all three parts.
   */
  public static NextStopsToSummaryTextConverter newInstance(Application application,
      NextStopsToRealTimeTextConverter realTimeTextConverter,
      NextStopsToScheduledTimeTextConverter scheduledTimeTextConverter) {
    return new NextStopsToSummaryTextConverter(application, realTimeTextConverter, scheduledTimeTextConverter);
  }
}
