/*
 * Binds the roadmap_page_layout layout, whose only view is a RecyclerView root. The RecyclerView
 * is exposed both through getRoot and as recyclerView. inflate builds it unattached, attaches it
 * to parent when requested, and hands it to bind. bind rejects a null root and otherwise casts it.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class RoadmapPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The root RecyclerView itself, the same object that getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RoadmapPageLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the RecyclerView root is returned. A true attachToParent with no parent
    // fails at addView.
    View root = inflater.inflate(R.layout.roadmap_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapPageLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException. No id lookups follow.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RoadmapPageLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
