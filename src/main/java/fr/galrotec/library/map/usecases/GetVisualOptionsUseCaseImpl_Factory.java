/*
 * Builds GetVisualOptionsUseCaseImpl objects for Dagger from a provider of GetVisualOptions.
 * create stores the provider, and each get() resolves it and forwards the result to newInstance.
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
public final class GetVisualOptionsUseCaseImpl_Factory implements Factory<GetVisualOptionsUseCaseImpl> {
  private final Provider<GetVisualOptions> getVisualOptions;

  private GetVisualOptionsUseCaseImpl_Factory(Provider<GetVisualOptions> getVisualOptions) {
    this.getVisualOptions = getVisualOptions;
  }

  @Override
  public GetVisualOptionsUseCaseImpl get() {
    // Resolves the dependency again on every call and caches no instance, so each call yields a
    // new use case object.
    return newInstance(getVisualOptions.get());
  }

  public static GetVisualOptionsUseCaseImpl_Factory create(
      Provider<GetVisualOptions> getVisualOptions) {
    return new GetVisualOptionsUseCaseImpl_Factory(getVisualOptions);
  }

  public static GetVisualOptionsUseCaseImpl newInstance(GetVisualOptions getVisualOptions) {
    return new GetVisualOptionsUseCaseImpl(getVisualOptions);
  }
}
