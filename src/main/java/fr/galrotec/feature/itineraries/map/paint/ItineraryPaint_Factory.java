/*
 * Creates ItineraryPaint objects for Dagger. create stores four providers, and each get resolves
 * them in order (context, bitmaps, line icon converter, marker bitmap builder), then hands the
 * results to newInstance, which calls the constructor directly. The scope metadata is empty, so
 * the factory caches nothing and every get returns a new ItineraryPaint.
 */
package fr.galrotec.feature.itineraries.map.paint;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.itineraries.map.utils.Bitmaps;
import fr.galrotec.library.core.android.converters.LineIconConverter;
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryPaint_Factory implements Factory<ItineraryPaint> {
  private final Provider<Context> context;

  private final Provider<Bitmaps> bitmaps;

  private final Provider<LineIconConverter> lineIconConverter;

  private final Provider<AccessMarkerViewBitmapBuilder> markerViewBitmapBuilder;

  private ItineraryPaint_Factory(Provider<Context> context, Provider<Bitmaps> bitmaps,
      Provider<LineIconConverter> lineIconConverter,
      Provider<AccessMarkerViewBitmapBuilder> markerViewBitmapBuilder) {
    this.context = context;
    this.bitmaps = bitmaps;
    this.lineIconConverter = lineIconConverter;
    this.markerViewBitmapBuilder = markerViewBitmapBuilder;
  }

  @Override
  public ItineraryPaint get() {
    // Each dependency's lifetime is decided by its own provider, not here; this method only asks
    // each provider for an instance at the moment a paint is built.
    return newInstance(context.get(), bitmaps.get(), lineIconConverter.get(), markerViewBitmapBuilder.get());
  }

  public static ItineraryPaint_Factory create(Provider<Context> context,
      Provider<Bitmaps> bitmaps, Provider<LineIconConverter> lineIconConverter,
      Provider<AccessMarkerViewBitmapBuilder> markerViewBitmapBuilder) {
    return new ItineraryPaint_Factory(context, bitmaps, lineIconConverter, markerViewBitmapBuilder);
  }

  /**
   * Skips the providers, for callers that already hold resolved dependencies; the argument order
   * must match the ItineraryPaint constructor.
   */
  public static ItineraryPaint newInstance(Context context, Bitmaps bitmaps,
      LineIconConverter lineIconConverter, AccessMarkerViewBitmapBuilder markerViewBitmapBuilder) {
    return new ItineraryPaint(context, bitmaps, lineIconConverter, markerViewBitmapBuilder);
  }
}
