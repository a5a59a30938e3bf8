/*
 * Creates PictureHelper instances for Dagger from an injected Context; no scope is declared, so
 * every get() call constructs a new helper.
 */
package fr.galrotec.feature.tickets.account.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class PictureHelper_Factory implements Factory<PictureHelper> {
  private final Provider<Context> contextProvider;

  private PictureHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PictureHelper get() {
    // The Context is fetched from its provider at each call, then handed to the static
    // newInstance.
    return newInstance(contextProvider.get());
  }

  public static PictureHelper_Factory create(Provider<Context> contextProvider) {
    return new PictureHelper_Factory(contextProvider);
  }

  public static PictureHelper newInstance(Context context) {
    return new PictureHelper(context);
  }
}
