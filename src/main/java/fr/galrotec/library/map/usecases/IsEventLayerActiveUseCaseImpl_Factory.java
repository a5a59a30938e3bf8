/*
 * Builds IsEventLayerActiveUseCaseImpl objects for Dagger. The factory reads a GetVisualOptions
 * provider that create stores. Each get() resolves that provider and passes the result to
 * newInstance, which calls the constructor.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsEventLayerActiveUseCaseImpl_Factory implements Factory<IsEventLayerActiveUseCaseImpl> {
  private final Provider<GetVisualOptions> getVisualOptions;

  private IsEventLayerActiveUseCaseImpl_Factory(Provider<GetVisualOptions> getVisualOptions) {
    this.getVisualOptions = getVisualOptions;
  }

  @Override
  public IsEventLayerActiveUseCaseImpl get() {
    // No instance is kept between calls, so each call returns a fresh
    // IsEventLayerActiveUseCaseImpl built from a freshly resolved GetVisualOptions.
    return newInstance(getVisualOptions.get());
  }

  public static IsEventLayerActiveUseCaseImpl_Factory create(
      Provider<GetVisualOptions> getVisualOptions) {
    return new IsEventLayerActiveUseCaseImpl_Factory(getVisualOptions);
  }

  public static IsEventLayerActiveUseCaseImpl newInstance(GetVisualOptions getVisualOptions) {
    return new IsEventLayerActiveUseCaseImpl(getVisualOptions);
  }
}
