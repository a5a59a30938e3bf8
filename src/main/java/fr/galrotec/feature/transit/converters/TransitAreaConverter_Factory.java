/*
 * Provides TransitAreaConverter objects from a Context provider: create wraps the provider, and
 * each get() fetches a Context and builds a new converter through newInstance.
 */
package fr.galrotec.feature.transit.converters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitAreaConverter_Factory implements Factory<TransitAreaConverter> {
  private final Provider<Context> contextProvider;

  private TransitAreaConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransitAreaConverter get() {
    return newInstance(contextProvider.get());
  }

  public static TransitAreaConverter_Factory create(Provider<Context> contextProvider) {
    return new TransitAreaConverter_Factory(contextProvider);
  }

  /**
   * Static, so a converter can be built from a Context without going through a provider.
   */
  public static TransitAreaConverter newInstance(Context context) {
    return new TransitAreaConverter(context);
  }
}
