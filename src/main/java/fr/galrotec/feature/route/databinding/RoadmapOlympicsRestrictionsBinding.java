/*
 * View binding for the roadmap_olympics_restrictions layout, whose root view is itself a
 * ComposeView. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and then delegate to bind. bind casts the root and exposes it twice: through
 * getRoot and as roadmapOlympicsRestrictionsComposeView.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class RoadmapOlympicsRestrictionsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Holds the same instance as rootView, because bind casts the root view itself rather than
   * searching for a child.
   */
  @NonNull
  public final ComposeView roadmapOlympicsRestrictionsComposeView;

  private RoadmapOlympicsRestrictionsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView roadmapOlympicsRestrictionsComposeView) {
    this.rootView = rootView;
    this.roadmapOlympicsRestrictionsComposeView = roadmapOlympicsRestrictionsComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapOlympicsRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapOlympicsRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.roadmap_olympics_restrictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapOlympicsRestrictionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the bound view is not a ComposeView.
    ComposeView roadmapOlympicsRestrictionsComposeView = (ComposeView) rootView;

    return new RoadmapOlympicsRestrictionsBinding((ComposeView) rootView,
        roadmapOlympicsRestrictionsComposeView);
  }
}
