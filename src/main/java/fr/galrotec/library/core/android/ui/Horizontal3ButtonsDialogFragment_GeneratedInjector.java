/*
 * Declares the Hilt entry point through which the fragment component injects dependencies into a
 * Horizontal3ButtonsDialogFragment; its single method performs field injection on the instance
 * passed in.
 */
package fr.galrotec.library.core.android.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = Horizontal3ButtonsDialogFragment.class
)
@GeneratedEntryPoint
public interface Horizontal3ButtonsDialogFragment_GeneratedInjector {
  void injectHorizontal3ButtonsDialogFragment(
      Horizontal3ButtonsDialogFragment horizontal3ButtonsDialogFragment);
}
