/*
 * Creates RouteSearchFilterOptionUiConverter for Dagger by resolving a Context provider on each
 * get and passing it to the constructor; it is unscoped, so every call returns a new converter.
 */
package fr.galrotec.feature.itineraries.mappers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchFilterOptionUiConverter_Factory implements Factory<RouteSearchFilterOptionUiConverter> {
  private final Provider<Context> context;

  private RouteSearchFilterOptionUiConverter_Factory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public RouteSearchFilterOptionUiConverter get() {
    // newInstance stays public so a converter can also be built directly from an already resolved
    // Context.
    return newInstance(context.get());
  }

  public static RouteSearchFilterOptionUiConverter_Factory create(Provider<Context> context) {
    return new RouteSearchFilterOptionUiConverter_Factory(context);
  }

  public static RouteSearchFilterOptionUiConverter newInstance(Context context) {
    return new RouteSearchFilterOptionUiConverter(context);
  }
}
