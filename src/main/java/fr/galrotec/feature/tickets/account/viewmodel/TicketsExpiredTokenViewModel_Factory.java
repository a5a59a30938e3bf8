/*
 * Builds TicketsExpiredTokenViewModel, whose constructor takes no arguments. get() and
 * newInstance() both create a new view model on every call, while create() returns one shared
 * factory held in InstanceHolder.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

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
    "KotlinInternalInJava"
})
public final class TicketsExpiredTokenViewModel_Factory implements Factory<TicketsExpiredTokenViewModel> {
  @Override
  public TicketsExpiredTokenViewModel get() {
    return newInstance();
  }

  public static TicketsExpiredTokenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsExpiredTokenViewModel newInstance() {
    return new TicketsExpiredTokenViewModel();
  }

  // The nested holder is initialized once, on first use from create(), which gives a lazily built
  // single factory without any locking in create().
  private static final class InstanceHolder {
    static final TicketsExpiredTokenViewModel_Factory INSTANCE = new TicketsExpiredTokenViewModel_Factory();
  }
}
