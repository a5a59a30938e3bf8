/*
 * Supplies FacilitiesDetailsViewModel instances to Dagger: get and newInstance each build a new
 * view model with no arguments, while create returns one shared factory object.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FacilitiesDetailsViewModel_Factory implements Factory<FacilitiesDetailsViewModel> {
  @Override
  public FacilitiesDetailsViewModel get() {
    return newInstance();
  }

  public static FacilitiesDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacilitiesDetailsViewModel newInstance() {
    return new FacilitiesDetailsViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and JVM
   * class initialisation runs that step once.
   */
  private static final class InstanceHolder {
    private static final FacilitiesDetailsViewModel_Factory INSTANCE = new FacilitiesDetailsViewModel_Factory();
  }
}
