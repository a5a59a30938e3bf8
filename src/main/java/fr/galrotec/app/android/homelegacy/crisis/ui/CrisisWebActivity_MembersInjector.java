/*
 * Fills the injectable fields of a CrisisWebActivity from two providers: the PermissionManager
 * inherited from BaseActivity and the CrisisTracker declared on the activity itself. Each
 * injectMembers call fetches fresh values from both providers and performs both writes.
 */
package fr.galrotec.app.android.homelegacy.crisis.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.homelegacy.crisis.tracker.CrisisTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class CrisisWebActivity_MembersInjector implements MembersInjector<CrisisWebActivity> {
  /**
   * Resolved through BaseActivity's injector, because the field it fills belongs to the
   * superclass.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CrisisTracker> crisisTrackerProvider;

  private CrisisWebActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<CrisisTracker> crisisTrackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.crisisTrackerProvider = crisisTrackerProvider;
  }

  @Override
  public void injectMembers(CrisisWebActivity instance) {
    // The base-class field is set first through BaseActivity's own injector, then the subclass
    // field, so superclass members are in place before subclass members.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectCrisisTracker(instance, crisisTrackerProvider.get());
  }

  public static MembersInjector<CrisisWebActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CrisisTracker> crisisTrackerProvider) {
    return new CrisisWebActivity_MembersInjector(permissionManagerProvider, crisisTrackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.app.android.homelegacy.crisis.ui.CrisisWebActivity.crisisTracker")
  public static void injectCrisisTracker(CrisisWebActivity instance, CrisisTracker crisisTracker) {
    // Assigns the field directly, so crisisTracker must stay visible within this package and must
    // not be private.
    instance.crisisTracker = crisisTracker;
  }
}
