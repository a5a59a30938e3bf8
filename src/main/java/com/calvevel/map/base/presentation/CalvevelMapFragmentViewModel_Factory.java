/*
 * Dagger factory for CalvevelMapFragmentViewModel. create() stores the four use-case providers,
 * and get() resolves them and passes the results to newInstance, which is the one place the
 * constructor is called. Code that already holds the four use cases can call newInstance directly
 * and skip the providers.
 */
package com.calvevel.map.base.presentation;

import com.calvevel.map.base.domain.usecase.interfaces.GetMapInstance;
import com.calvevel.map.base.domain.usecase.interfaces.SetMapInstance;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds CalvevelMapFragmentViewModel. Each get() calls every provider again, so nothing is cached
 * here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalvevelMapFragmentViewModel_Factory implements Factory<CalvevelMapFragmentViewModel> {
  private final Provider<SetMapInstance> setMapInstanceProvider;

  private final Provider<GetMapInstance> getMapInstanceProvider;

  private final Provider<SetVisualOptions> setVisualOptionsProvider;

  private final Provider<GetVisualOptions> getVisualOptionsProvider;

  /**
   * The constructor is private, so instances come only from create(), which wraps the providers
   * without resolving any of them.
   */
  private CalvevelMapFragmentViewModel_Factory(Provider<SetMapInstance> setMapInstanceProvider,
      Provider<GetMapInstance> getMapInstanceProvider,
      Provider<SetVisualOptions> setVisualOptionsProvider,
      Provider<GetVisualOptions> getVisualOptionsProvider) {
    this.setMapInstanceProvider = setMapInstanceProvider;
    this.getMapInstanceProvider = getMapInstanceProvider;
    this.setVisualOptionsProvider = setVisualOptionsProvider;
    this.getVisualOptionsProvider = getVisualOptionsProvider;
  }

  @Override
  public CalvevelMapFragmentViewModel get() {
    // Providers are resolved left to right at every call. The argument order must match the view
    // model constructor: set map instance, get map instance, set visual options, get visual
    // options.
    return newInstance(setMapInstanceProvider.get(), getMapInstanceProvider.get(), setVisualOptionsProvider.get(), getVisualOptionsProvider.get());
  }

  public static CalvevelMapFragmentViewModel_Factory create(
      Provider<SetMapInstance> setMapInstanceProvider,
      Provider<GetMapInstance> getMapInstanceProvider,
      Provider<SetVisualOptions> setVisualOptionsProvider,
      Provider<GetVisualOptions> getVisualOptionsProvider) {
    return new CalvevelMapFragmentViewModel_Factory(setMapInstanceProvider, getMapInstanceProvider, setVisualOptionsProvider, getVisualOptionsProvider);
  }

  /**
   * Takes resolved use cases rather than providers, so the view model can be built without any
   * Dagger wiring.
   */
  public static CalvevelMapFragmentViewModel newInstance(SetMapInstance setMapInstance,
      GetMapInstance getMapInstance, SetVisualOptions setVisualOptions,
      GetVisualOptions getVisualOptions) {
    return new CalvevelMapFragmentViewModel(setMapInstance, getMapInstance, setVisualOptions, getVisualOptions);
  }
}
