/*
 * Creates SegmentToPublicTransportRoadmapItemConverter instances for Dagger from four providers: a
 * Context, a StopAreaDrawableProvider, a TransportIconManager from the design library, and a
 * segment-line assets converter. The constructor and create only store the providers. get()
 * resolves them in declaration order and builds a new converter through newInstance on every call.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.StopAreaDrawableProvider;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentToPublicTransportRoadmapItemConverter_Factory implements Factory<SegmentToPublicTransportRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this field is a Dagger provider whose get() returns a
   * StopAreaDrawableProvider object; it is not that object itself.
   */
  private final Provider<StopAreaDrawableProvider> stopAreaDrawableProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  public SegmentToPublicTransportRoadmapItemConverter_Factory(Provider<Context> contextProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    this.contextProvider = contextProvider;
    this.stopAreaDrawableProvider = stopAreaDrawableProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.assetsConverterProvider = assetsConverterProvider;
  }

  @Override
  public SegmentToPublicTransportRoadmapItemConverter get() {
    // Providers are evaluated left to right (context, stop-area drawables, icon manager, assets
    // converter), and a throw from any of them stops the remaining calls.
    return newInstance(contextProvider.get(), stopAreaDrawableProvider.get(), transportIconManagerProvider.get(), assetsConverterProvider.get());
  }

  public static SegmentToPublicTransportRoadmapItemConverter_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      javax.inject.Provider<TransportIconManager> transportIconManagerProvider,
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider) {
    return new SegmentToPublicTransportRoadmapItemConverter_Factory(contextProvider, stopAreaDrawableProvider, transportIconManagerProvider, assetsConverterProvider);
  }

  public static SegmentToPublicTransportRoadmapItemConverter newInstance(Context context,
      StopAreaDrawableProvider stopAreaDrawableProvider,
      TransportIconManager transportIconManager, SegmentLineToAssetsConverter assetsConverter) {
    // Dependencies are forwarded unchecked and positionally, so the parameter order must stay
    // aligned with the converter constructor.
    return new SegmentToPublicTransportRoadmapItemConverter(context, stopAreaDrawableProvider, transportIconManager, assetsConverter);
  }
}
