/*
 * Dagger factory that builds VisualOptionsDataStoreImpl from a Context. create wraps the context
 * provider, and each get call pulls a Context from it and passes it to newInstance. The qualifier
 * metadata marks that context as the Hilt application context.
 */
package com.calvevel.map.visualoptions.data.db;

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
    "KotlinInternalInJava",
    "cast"
})
public final class VisualOptionsDataStoreImpl_Factory implements Factory<VisualOptionsDataStoreImpl> {
  private final Provider<Context> contextProvider;

  private VisualOptionsDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VisualOptionsDataStoreImpl get() {
    // Nothing is cached here, so every call constructs a new store; single-instance behavior comes
    // from the component's scoping.
    return newInstance(contextProvider.get());
  }

  public static VisualOptionsDataStoreImpl_Factory create(Provider<Context> contextProvider) {
    return new VisualOptionsDataStoreImpl_Factory(contextProvider);
  }

  public static VisualOptionsDataStoreImpl newInstance(Context context) {
    return new VisualOptionsDataStoreImpl(context);
  }
}
