/*
 * Binds the item_stop_area_loader layout, a LinearLayout root with two LottieAnimationView
 * children, one held as the distance view and one as the name view. inflate creates the views and
 * calls bind. bind resolves both by id and returns the binding or throws naming the missing one.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.transit.R;

public final class ItemStopAreaLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView stopAreaItemSkeletonDistance;

  @NonNull
  public final LottieAnimationView stopAreaItemSkeletonName;

  private ItemStopAreaLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView stopAreaItemSkeletonDistance,
      @NonNull LottieAnimationView stopAreaItemSkeletonName) {
    this.rootView = rootView;
    this.stopAreaItemSkeletonDistance = stopAreaItemSkeletonDistance;
    this.stopAreaItemSkeletonName = stopAreaItemSkeletonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopAreaLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopAreaLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root by hand and so requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stop_area_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopAreaLoaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // On a failed lookup, control leaves this block with id naming the view that was not found.
    // The distance view is checked before the name view.
    missingId: {
      id = R.id.stop_area_item_skeleton_distance;
      LottieAnimationView stopAreaItemSkeletonDistance = ViewBindings.findChildViewById(rootView, id);
      if (stopAreaItemSkeletonDistance == null) {
        break missingId;
      }

      id = R.id.stop_area_item_skeleton_name;
      LottieAnimationView stopAreaItemSkeletonName = ViewBindings.findChildViewById(rootView, id);
      if (stopAreaItemSkeletonName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not to ConstraintLayout as in the other item layouts, so
      // any other root type throws ClassCastException.
      return new ItemStopAreaLoaderBinding((LinearLayout) rootView, stopAreaItemSkeletonDistance,
          stopAreaItemSkeletonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
