package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import javax.annotation.processing.Generated;

@IdentifierNameString
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class Auth0AuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static Auth0AuthenticationViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.galrotec.feature.account.management.viewmodel.Auth0AuthenticationViewModel";
}
