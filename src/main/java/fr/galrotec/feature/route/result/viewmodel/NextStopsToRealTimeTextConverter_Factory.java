/*
 * Creates NextStopsToRealTimeTextConverter objects for Dagger from a single Context provider;
 * get() reads the provider and calls newInstance, producing a new converter each time.
 */
package fr.galrotec.feature.route.result.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsToRealTimeTextConverter_Factory implements Factory<NextStopsToRealTimeTextConverter> {
  private final Provider<Context> contextProvider;

  public NextStopsToRealTimeTextConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NextStopsToRealTimeTextConverter get() {
    // The Context is fetched on every call, so each converter receives whatever the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static NextStopsToRealTimeTextConverter_Factory create(
      Provider<Context> contextProvider) {
    return new NextStopsToRealTimeTextConverter_Factory(contextProvider);
  }

  /**
   * Used by get() and by callers that already hold a Context.
   */
  public static NextStopsToRealTimeTextConverter newInstance(Context context) {
    return new NextStopsToRealTimeTextConverter(context);
  }
}
