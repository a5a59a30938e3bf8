/*
 * Stores the product detail view model's fully qualified name as the string key for the binds
 * module. The field of the class's type keeps that name and the class consistent when shrinking
 * tools run.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpProductDetailViewModel";

  @KeepFieldType static NlpProductDetailViewModel viewModelTypeRef;
}
