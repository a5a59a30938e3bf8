/*
 * Supplies DisruptionsDetailsMapper objects to the dependency graph from a Context provider:
 * create wraps the provider, and each get() builds a new mapper through newInstance.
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
public final class DisruptionsDetailsMapper_Factory implements Factory<DisruptionsDetailsMapper> {
  private final Provider<Context> contextProvider;

  private DisruptionsDetailsMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisruptionsDetailsMapper get() {
    // The Context is fetched on every call rather than kept in a field, so the provider decides
    // which Context each new mapper receives.
    return newInstance(contextProvider.get());
  }

  public static DisruptionsDetailsMapper_Factory create(Provider<Context> contextProvider) {
    return new DisruptionsDetailsMapper_Factory(contextProvider);
  }

  public static DisruptionsDetailsMapper newInstance(Context context) {
    return new DisruptionsDetailsMapper(context);
  }
}
