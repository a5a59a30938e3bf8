/*
 * Builds TrafficLineTweetToTwitterUiModelConverter instances for the Dagger graph. The graph holds
 * a factory made by create, and each get call pulls a Context from the stored provider and passes
 * it to newInstance, which calls the converter's constructor.
 */
package fr.galrotec.feature.twitter.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficLineTweetToTwitterUiModelConverter_Factory implements Factory<TrafficLineTweetToTwitterUiModelConverter> {
  private final Provider<Context> contextProvider;

  public TrafficLineTweetToTwitterUiModelConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrafficLineTweetToTwitterUiModelConverter get() {
    // A Context is requested and a new converter is built on every call, so nothing is cached
    // here.
    return newInstance(contextProvider.get());
  }

  public static TrafficLineTweetToTwitterUiModelConverter_Factory create(
      Provider<Context> contextProvider) {
    return new TrafficLineTweetToTwitterUiModelConverter_Factory(contextProvider);
  }

  public static TrafficLineTweetToTwitterUiModelConverter newInstance(Context context) {
    return new TrafficLineTweetToTwitterUiModelConverter(context);
  }
}
