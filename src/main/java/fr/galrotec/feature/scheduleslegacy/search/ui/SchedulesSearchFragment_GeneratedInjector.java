package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * This class serves as an entry point for injection into a fragment class.
 */
@OriginatingElement(
    topLevelClass = SchedulesSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesSearchFragment_GeneratedInjector {
  /**
   * The FragmentComponent implements this; calling it with the fragment sets all of its injected
   * fields.
   */
  void injectSchedulesSearchFragment(SchedulesSearchFragment schedulesSearchFragment);
}
