/*
 * Dagger factory for BatchUserWrapper, whose only dependency is an Android Context. get() asks the
 * stored provider for a Context on each call and passes it to newInstance(), which builds a new
 * wrapper every time.
 */
package fr.galrotec.library.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchUserWrapper_Factory implements Factory<BatchUserWrapper> {
  private final Provider<Context> contextProvider;

  private BatchUserWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatchUserWrapper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * A new factory is built per call, because each one keeps the particular Context provider it was
   * given.
   */
  public static BatchUserWrapper_Factory create(Provider<Context> contextProvider) {
    return new BatchUserWrapper_Factory(contextProvider);
  }

  public static BatchUserWrapper newInstance(Context context) {
    return new BatchUserWrapper(context);
  }
}
