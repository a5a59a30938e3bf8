/*
 * Builds SetVisualOptionsUseCaseImpl objects for Dagger from a SetVisualOptions provider. create
 * stores the provider, and each get() resolves it and hands the result to newInstance.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetVisualOptionsUseCaseImpl_Factory implements Factory<SetVisualOptionsUseCaseImpl> {
  private final Provider<SetVisualOptions> setVisualOptions;

  private SetVisualOptionsUseCaseImpl_Factory(Provider<SetVisualOptions> setVisualOptions) {
    this.setVisualOptions = setVisualOptions;
  }

  @Override
  public SetVisualOptionsUseCaseImpl get() {
    // Resolves the provider again on each call and keeps nothing, so every call constructs a new
    // SetVisualOptionsUseCaseImpl.
    return newInstance(setVisualOptions.get());
  }

  public static SetVisualOptionsUseCaseImpl_Factory create(
      Provider<SetVisualOptions> setVisualOptions) {
    return new SetVisualOptionsUseCaseImpl_Factory(setVisualOptions);
  }

  public static SetVisualOptionsUseCaseImpl newInstance(SetVisualOptions setVisualOptions) {
    return new SetVisualOptionsUseCaseImpl(setVisualOptions);
  }
}
