/*
 * Declares the entry point, installed in the activity component, through which the bookmark
 * activity asks its component to fill its injected fields. BookmarkActivityBase.inject casts the
 * component to this type.
 */
package fr.galrotec.feature.bookmark.route.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BookmarkActivity_GeneratedInjector {
  void injectBookmarkActivity(BookmarkActivity bookmarkActivity);
}
