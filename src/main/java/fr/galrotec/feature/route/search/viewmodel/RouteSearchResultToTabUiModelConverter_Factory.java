/*
 * Creates RouteSearchResultToTabUiModelConverter objects for Dagger, combining an Android Context
 * with a WalkIconProvider. Both come from providers stored by the constructor. They are resolved
 * on each get and handed to newInstance as context first, icon provider second.
 */
package fr.galrotec.feature.route.search.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.WalkIconProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchResultToTabUiModelConverter_Factory implements Factory<RouteSearchResultToTabUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<WalkIconProvider> walkIconProvider;

  public RouteSearchResultToTabUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<WalkIconProvider> walkIconProvider) {
    this.contextProvider = contextProvider;
    this.walkIconProvider = walkIconProvider;
  }

  @Override
  public RouteSearchResultToTabUiModelConverter get() {
    return newInstance(contextProvider.get(), walkIconProvider.get());
  }

  public static RouteSearchResultToTabUiModelConverter_Factory create(
      Provider<Context> contextProvider, Provider<WalkIconProvider> walkIconProvider) {
    return new RouteSearchResultToTabUiModelConverter_Factory(contextProvider, walkIconProvider);
  }

  public static RouteSearchResultToTabUiModelConverter newInstance(Context context,
      WalkIconProvider walkIconProvider) {
    return new RouteSearchResultToTabUiModelConverter(context, walkIconProvider);
  }
}
