/*
 * Builds AccessMarkerViewBitmapBuilder instances for Dagger. create wraps a Context provider, and
 * each get call fetches a Context and passes it to newInstance. The scope metadata is empty, so
 * nothing here ties instances to a scope.
 */
package fr.galrotec.library.design;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessMarkerViewBitmapBuilder_Factory implements Factory<AccessMarkerViewBitmapBuilder> {
  private final Provider<Context> contextProvider;

  private AccessMarkerViewBitmapBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessMarkerViewBitmapBuilder get() {
    // Builds a new builder on each call, using whatever Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static AccessMarkerViewBitmapBuilder_Factory create(Provider<Context> contextProvider) {
    return new AccessMarkerViewBitmapBuilder_Factory(contextProvider);
  }

  public static AccessMarkerViewBitmapBuilder newInstance(Context context) {
    return new AccessMarkerViewBitmapBuilder(context);
  }
}
