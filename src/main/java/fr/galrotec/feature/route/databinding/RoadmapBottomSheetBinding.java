/*
 * Binds the roadmap_bottom_sheet layout's ViewPager2 by adding the layout's content into a
 * required parent and searching that parent. The parent, not a view from the layout, becomes the
 * root. bind looks up the pager by id and throws a NullPointerException naming roadmap_pager if it
 * is absent.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.galrotec.feature.route.R;

public final class RoadmapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 roadmapPager;

  private RoadmapBottomSheetBinding(@NonNull View rootView, @NonNull ViewPager2 roadmapPager) {
    this.rootView = rootView;
    this.roadmapPager = roadmapPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind searches this parent for the pager, so without it the inflated content would have no
    // container to be found in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's content to parent. The returned view is not kept because bind finds the
    // pager through parent.
    inflater.inflate(R.layout.roadmap_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static RoadmapBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single lookup decides between building the binding and throwing, with the resource
      // name coming from this id.
      id = R.id.roadmap_pager;
      ViewPager2 roadmapPager = ViewBindings.findChildViewById(rootView, id);
      if (roadmapPager == null) {
        break missingId;
      }

      return new RoadmapBottomSheetBinding(rootView, roadmapPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
