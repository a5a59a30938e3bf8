/*
 * Fills CrisisWebActivity's injected fields from two providers: the permission manager declared on
 * the base activity is set through the base class's injector, then the crisis tracker is set on
 * the activity's own field. create() and the constructor only store the providers, and nothing is
 * resolved until injectMembers runs.
 */
package fr.galrotec.app.android.home.crisis.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.home.crisis.tracker.CrisisTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CrisisWebActivity_MembersInjector implements MembersInjector<CrisisWebActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CrisisTracker> crisisTrackerProvider;

  public CrisisWebActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CrisisTracker> crisisTrackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.crisisTrackerProvider = crisisTrackerProvider;
  }

  public static MembersInjector<CrisisWebActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CrisisTracker> crisisTrackerProvider) {
    return new CrisisWebActivity_MembersInjector(permissionManagerProvider, crisisTrackerProvider);
  }

  @Override
  public void injectMembers(CrisisWebActivity instance) {
    // Base-class fields are filled before subclass fields, and each provider is queried once per
    // call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectCrisisTracker(instance, crisisTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.home.crisis.ui.CrisisWebActivity.crisisTracker")
  public static void injectCrisisTracker(CrisisWebActivity instance, CrisisTracker crisisTracker) {
    // Assigns the field directly, so crisisTracker must stay visible to this package; the
    // signature annotation records which field this helper writes.
    instance.crisisTracker = crisisTracker;
  }
}
