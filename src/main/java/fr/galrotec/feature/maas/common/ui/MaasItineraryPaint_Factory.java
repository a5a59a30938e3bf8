/*
 * Dagger factory that builds MaasItineraryPaint from a Context obtained through a Provider.
 */
package fr.galrotec.feature.maas.common.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasItineraryPaint_Factory implements Factory<MaasItineraryPaint> {
  private final Provider<Context> contextProvider;

  private MaasItineraryPaint_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MaasItineraryPaint get() {
    // The provider is read on each call, so every get builds a new paint with the Context current
    // at that time.
    return newInstance(contextProvider.get());
  }

  public static MaasItineraryPaint_Factory create(Provider<Context> contextProvider) {
    return new MaasItineraryPaint_Factory(contextProvider);
  }

  public static MaasItineraryPaint newInstance(Context context) {
    return new MaasItineraryPaint(context);
  }
}
