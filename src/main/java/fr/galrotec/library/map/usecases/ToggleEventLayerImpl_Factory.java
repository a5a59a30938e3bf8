/*
 * Builds ToggleEventLayerImpl objects for Dagger from three providers: a CoroutineContextProvider,
 * a GetVisualOptions and a SetVisualOptions. create stores them. get() resolves all three on each
 * call and passes them to newInstance, whose parameter order must match the ToggleEventLayerImpl
 * constructor.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions;
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToggleEventLayerImpl_Factory implements Factory<ToggleEventLayerImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<GetVisualOptions> getVisualOptions;

  private final Provider<SetVisualOptions> setVisualOptions;

  private ToggleEventLayerImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetVisualOptions> getVisualOptions, Provider<SetVisualOptions> setVisualOptions) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.getVisualOptions = getVisualOptions;
    this.setVisualOptions = setVisualOptions;
  }

  @Override
  public ToggleEventLayerImpl get() {
    // Providers are resolved left to right, context first, then the options reader, then the
    // writer. No instance is cached, so each call returns a new ToggleEventLayerImpl.
    return newInstance(coroutineContextProvider.get(), getVisualOptions.get(), setVisualOptions.get());
  }

  public static ToggleEventLayerImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<GetVisualOptions> getVisualOptions, Provider<SetVisualOptions> setVisualOptions) {
    return new ToggleEventLayerImpl_Factory(coroutineContextProvider, getVisualOptions, setVisualOptions);
  }

  /**
   * Lets callers that already hold all three dependencies build the use case directly. Any change
   * to the constructor's parameters has to be mirrored here and in get().
   */
  public static ToggleEventLayerImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      GetVisualOptions getVisualOptions, SetVisualOptions setVisualOptions) {
    return new ToggleEventLayerImpl(coroutineContextProvider, getVisualOptions, setVisualOptions);
  }
}
