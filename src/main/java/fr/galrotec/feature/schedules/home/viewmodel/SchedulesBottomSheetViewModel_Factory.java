/*
 * Supplies SchedulesBottomSheetViewModel objects, which take no constructor arguments; create()
 * returns one shared factory object, while each get() builds a fresh view model.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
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

  /**
   * The JVM initializes this holder on the first access to INSTANCE, so the shared factory comes
   * into existence only once create() is called.
   */
  private static final class InstanceHolder {
    private static final SchedulesBottomSheetViewModel_Factory INSTANCE = new SchedulesBottomSheetViewModel_Factory();
  }
}
