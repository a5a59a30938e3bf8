/*
 * Entry point installed in Hilt's FragmentComponent. Through it,
 * Hilt_ForceReferentialUpdateDialogFragment hands itself over so the dialog's fields are injected
 * once it is attached.
 */
package fr.galrotec.feature.referential.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForceReferentialUpdateDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForceReferentialUpdateDialogFragment_GeneratedInjector {
  void injectForceReferentialUpdateDialogFragment(ForceReferentialUpdateDialogFragment forceReferentialUpdateDialogFragment);
}
