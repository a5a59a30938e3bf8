/*
 * Supplies AdvertisingIdRepositoryImpl to Dagger from a Context provider, and the qualifier
 * metadata names the application context as the one to inject. get reads the provider on each call
 * and passes the context to newInstance, which just runs the constructor.
 */
package fr.galrotec.library.advertising.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvertisingIdRepositoryImpl_Factory implements Factory<AdvertisingIdRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private AdvertisingIdRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdRepositoryImpl get() {
    // No context is read until get is called, so building the factory does not need one yet.
    return newInstance(contextProvider.get());
  }

  public static AdvertisingIdRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AdvertisingIdRepositoryImpl_Factory(contextProvider);
  }

  public static AdvertisingIdRepositoryImpl newInstance(Context context) {
    return new AdvertisingIdRepositoryImpl(context);
  }
}
