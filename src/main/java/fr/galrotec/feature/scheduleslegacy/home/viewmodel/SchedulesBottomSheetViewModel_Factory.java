/*
 * Supplies SchedulesBottomSheetViewModel objects for injection through one shared factory that
 * needs no dependencies. get and newInstance both call the no-argument constructor, so each call
 * returns a new view model, each with its own bottom sheet state.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesBottomSheetViewModel_Factory implements Factory<SchedulesBottomSheetViewModel> {
  @Override
  public SchedulesBottomSheetViewModel get() {
    return newInstance();
  }

  public static SchedulesBottomSheetViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulesBottomSheetViewModel newInstance() {
    return new SchedulesBottomSheetViewModel();
  }

  // The holder delays building the shared factory until create first reads it; JVM class
  // initialisation makes that happen once.
  private static final class InstanceHolder {
    private static final SchedulesBottomSheetViewModel_Factory INSTANCE = new SchedulesBottomSheetViewModel_Factory();
  }
}
