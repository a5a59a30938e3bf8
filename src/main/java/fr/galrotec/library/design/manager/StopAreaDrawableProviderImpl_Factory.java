/*
 * Builds StopAreaDrawableProviderImpl objects from a Context and a GroupOfLinesDrawableProvider.
 * The two providers are stored at construction and asked again on every get call, so each call
 * constructs a new object from whatever they return at that moment. The static newInstance builds
 * one directly from ready dependencies, and create wraps a pair of providers in a new factory.
 */
package fr.galrotec.library.design.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;

import javax.inject.Provider;

/**
 * The empty scope metadata means this factory keeps no instance between calls; the qualifier
 * metadata records the one qualifier attached to the dependencies it injects.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.design.manager.GroupedBusGolProvider")
@DaggerGenerated
public final class StopAreaDrawableProviderImpl_Factory implements Factory<StopAreaDrawableProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  public StopAreaDrawableProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    this.contextProvider = contextProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
  }

  @Override
  public StopAreaDrawableProviderImpl get() {
    // The Context is fetched before the drawable provider, matching the constructor's argument
    // order.
    return newInstance(contextProvider.get(), groupOfLinesDrawableProvider.get());
  }

  public static StopAreaDrawableProviderImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider) {
    return new StopAreaDrawableProviderImpl_Factory(contextProvider, groupOfLinesDrawableProvider);
  }

  public static StopAreaDrawableProviderImpl newInstance(Context context,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider) {
    return new StopAreaDrawableProviderImpl(context, groupOfLinesDrawableProvider);
  }
}
