/*
 * Dagger factory for the dependency-free DisplayMetricsProvider. create returns one lazily created
 * factory from InstanceHolder, and each get constructs a fresh provider because no scope is
 * recorded.
 */
package fr.galrotec.library.core.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplayMetricsProvider_Factory implements Factory<DisplayMetricsProvider> {
  @Override
  public DisplayMetricsProvider get() {
    return newInstance();
  }

  public static DisplayMetricsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Kept static so generated component code can build the provider directly without going through
  // a factory instance.
  public static DisplayMetricsProvider newInstance() {
    return new DisplayMetricsProvider();
  }

  private static final class InstanceHolder {
    private static final DisplayMetricsProvider_Factory INSTANCE = new DisplayMetricsProvider_Factory();
  }
}
