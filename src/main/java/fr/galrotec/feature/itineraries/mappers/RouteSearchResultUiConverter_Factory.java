/*
 * Builds RouteSearchResultUiConverter for Dagger: the Context provider captured by create is
 * resolved on every get and passed to the constructor.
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
public final class RouteSearchResultUiConverter_Factory implements Factory<RouteSearchResultUiConverter> {
  private final Provider<Context> context;

  private RouteSearchResultUiConverter_Factory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public RouteSearchResultUiConverter get() {
    // No scope metadata applies, so each call returns a separate converter; newInstance skips the
    // provider for callers that already hold a Context.
    return newInstance(context.get());
  }

  public static RouteSearchResultUiConverter_Factory create(Provider<Context> context) {
    return new RouteSearchResultUiConverter_Factory(context);
  }

  public static RouteSearchResultUiConverter newInstance(Context context) {
    return new RouteSearchResultUiConverter(context);
  }
}
