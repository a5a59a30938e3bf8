/*
 * Entry point installed in the fragment component; its one method lets the component fill
 * RoadmapFragment's injected fields.
 */
package fr.galrotec.feature.route.roadmap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RoadmapFragment.class
)
@GeneratedEntryPoint
public interface RoadmapFragment_GeneratedInjector {
  /**
   * Called from Hilt_RoadmapFragment.inject() with the fragment cast to RoadmapFragment.
   */
  void injectRoadmapFragment(RoadmapFragment roadmapFragment);
}
