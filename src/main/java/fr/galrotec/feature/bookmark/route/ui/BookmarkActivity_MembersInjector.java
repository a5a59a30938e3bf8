/*
 * Fills the injected fields of BookmarkActivity from four providers. create stores them, and
 * injectMembers pulls one value from each and writes it into the activity, starting with the
 * permission manager field declared on BaseActivity. Each static inject method writes one field
 * directly, so it can also be called on its own, and it needs its target field to be visible from
 * this package.
 */
package fr.galrotec.feature.bookmark.route.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.bookmark.route.tracker.BookmarkTracker;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.AccessibilityEventManager;

@QualifierMetadata
@DaggerGenerated
public final class BookmarkActivity_MembersInjector implements MembersInjector<BookmarkActivity> {
  /**
   * Providers are kept rather than values, so values are fetched only when injectMembers runs,
   * once per call.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<BookmarkTracker> bookmarkTrackerProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  private BookmarkActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BookmarkTracker> bookmarkTrackerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.bookmarkTrackerProvider = bookmarkTrackerProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.triggerManagerProvider = triggerManagerProvider;
  }

  public static MembersInjector<BookmarkActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BookmarkTracker> bookmarkTrackerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    return new BookmarkActivity_MembersInjector(permissionManagerProvider, bookmarkTrackerProvider, accessibilityEventManagerProvider, triggerManagerProvider);
  }

  @Override
  public void injectMembers(BookmarkActivity instance) {
    // The permission manager belongs to BaseActivity, so it is set through that class's injector
    // rather than through a method here.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Fields are set in a fixed order, base class first; each provider's get is called exactly
    // once per injection.
    injectBookmarkTracker(instance, bookmarkTrackerProvider.get());
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes, so renaming
   * the field in BookmarkActivity needs a matching change here.
   */
  @InjectedFieldSignature("fr.galrotec.feature.bookmark.route.ui.BookmarkActivity.bookmarkTracker")
  public static void injectBookmarkTracker(BookmarkActivity instance,
      BookmarkTracker bookmarkTracker) {
    instance.bookmarkTracker = bookmarkTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.bookmark.route.ui.BookmarkActivity.accessibilityEventManager")
  public static void injectAccessibilityEventManager(BookmarkActivity instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.bookmark.route.ui.BookmarkActivity.triggerManager")
  public static void injectTriggerManager(BookmarkActivity instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }
}
