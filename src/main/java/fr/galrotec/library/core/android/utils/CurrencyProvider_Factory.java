/*
 * Dagger factory for CurrencyProvider, which takes no dependencies. create hands back one shared
 * factory, and get and newInstance construct a new CurrencyProvider on every call.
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
public final class CurrencyProvider_Factory implements Factory<CurrencyProvider> {
  @Override
  public CurrencyProvider get() {
    return newInstance();
  }

  public static CurrencyProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrencyProvider newInstance() {
    return new CurrencyProvider();
  }

  // The holder class is loaded only when create first reads INSTANCE, so the JVM's class-loading
  // rules give lazy, thread-safe creation without locking.
  private static final class InstanceHolder {
    private static final CurrencyProvider_Factory INSTANCE = new CurrencyProvider_Factory();
  }
}
