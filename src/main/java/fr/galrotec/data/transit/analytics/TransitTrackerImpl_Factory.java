/*
 * Supplies TransitTrackerImpl to the graph from four providers: the general analytics manager, the
 * Piano analytics manager, the batch event wrapper and the transit ID decoder. create stores the
 * providers. get resolves all four in constructor order and hands them to newInstance, which calls
 * the constructor. The recorded singleton scope means the component keeps the first result, so in
 * normal use the providers are read once.
 */
package fr.galrotec.data.transit.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.decoder.TransitIdDecoder;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

/**
 * This scope is what lets TransitDataModule's TransitTracker binding hand out one shared tracker.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TransitTrackerImpl_Factory implements Factory<TransitTrackerImpl> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  // Resolves to TransitIdDecoderImpl through the TransitIdDecoder binding in TransitDataModule.
  private final Provider<TransitIdDecoder> transitIdDecoderProvider;

  private TransitTrackerImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider,
      Provider<TransitIdDecoder> transitIdDecoderProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
    this.transitIdDecoderProvider = transitIdDecoderProvider;
  }

  @Override
  public TransitTrackerImpl get() {
    // Every argument has a distinct type, so passing them in the wrong order fails to compile
    // instead of miswiring the tracker.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get(), transitIdDecoderProvider.get());
  }

  // Only stores the providers. No dependency is resolved until get is called.
  public static TransitTrackerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider,
      Provider<TransitIdDecoder> transitIdDecoderProvider) {
    return new TransitTrackerImpl_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider, transitIdDecoderProvider);
  }

  public static TransitTrackerImpl newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchEventWrapper batchEventWrapper,
      TransitIdDecoder transitIdDecoder) {
    return new TransitTrackerImpl(analyticsManager, pianoAnalyticsManager, batchEventWrapper, transitIdDecoder);
  }
}
