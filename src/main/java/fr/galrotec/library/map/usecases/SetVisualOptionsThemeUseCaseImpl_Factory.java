/*
 * Builds SetVisualOptionsThemeUseCaseImpl objects for Dagger from a SetVisualOptions provider.
 * create stores the provider, and each get() resolves it and passes the result to newInstance,
 * which calls the constructor.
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
public final class SetVisualOptionsThemeUseCaseImpl_Factory implements Factory<SetVisualOptionsThemeUseCaseImpl> {
  private final Provider<SetVisualOptions> setVisualOptions;

  private SetVisualOptionsThemeUseCaseImpl_Factory(Provider<SetVisualOptions> setVisualOptions) {
    this.setVisualOptions = setVisualOptions;
  }

  @Override
  public SetVisualOptionsThemeUseCaseImpl get() {
    // Resolves the dependency on every call and caches nothing, so repeated calls return distinct
    // SetVisualOptionsThemeUseCaseImpl instances.
    return newInstance(setVisualOptions.get());
  }

  public static SetVisualOptionsThemeUseCaseImpl_Factory create(
      Provider<SetVisualOptions> setVisualOptions) {
    return new SetVisualOptionsThemeUseCaseImpl_Factory(setVisualOptions);
  }

  public static SetVisualOptionsThemeUseCaseImpl newInstance(SetVisualOptions setVisualOptions) {
    return new SetVisualOptionsThemeUseCaseImpl(setVisualOptions);
  }
}
