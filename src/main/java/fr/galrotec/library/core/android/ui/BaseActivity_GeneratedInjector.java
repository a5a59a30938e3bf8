/*
 * Declares the method a Hilt ActivityComponent exposes to inject a BaseActivity; Hilt_BaseActivity
 * casts its component to this type and calls it once.
 */
package fr.galrotec.library.core.android.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
