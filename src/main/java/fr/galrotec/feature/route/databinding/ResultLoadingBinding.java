/*
 * Binds the result_loading layout: a ConstraintLayout root that carries left and right
 * LottieAnimationView skeletons. The inflate overloads build the layout unattached, attach it only
 * if asked, and hand the new root to bind. bind casts the root, then looks up both animation views
 * by id. If either is absent it throws a NullPointerException carrying that id's resource name,
 * and no binding is created.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.route.R;

public final class ResultLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast to ConstraintLayout, and the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout routeLoading;

  @NonNull
  public final LottieAnimationView routeLoadingSkeletonLeft;

  @NonNull
  public final LottieAnimationView routeLoadingSkeletonRight;

  private ResultLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout routeLoading,
      @NonNull LottieAnimationView routeLoadingSkeletonLeft,
      @NonNull LottieAnimationView routeLoadingSkeletonRight) {
    this.rootView = rootView;
    this.routeLoading = routeLoading;
    this.routeLoadingSkeletonLeft = routeLoadingSkeletonLeft;
    this.routeLoadingSkeletonRight = routeLoadingSkeletonRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent. addView is then the only attach
    // step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.result_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails with ClassCastException before any
      // child lookup.
      ConstraintLayout routeLoading = (ConstraintLayout) rootView;

      id = R.id.route_loading_skeleton_left;
      LottieAnimationView routeLoadingSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
      if (routeLoadingSkeletonLeft == null) {
        break missingId;
      }

      // Reached only if the left skeleton was found. A missing right skeleton is reported by its
      // own id.
      id = R.id.route_loading_skeleton_right;
      LottieAnimationView routeLoadingSkeletonRight = ViewBindings.findChildViewById(rootView, id);
      if (routeLoadingSkeletonRight == null) {
        break missingId;
      }

      return new ResultLoadingBinding((ConstraintLayout) rootView, routeLoading,
          routeLoadingSkeletonLeft, routeLoadingSkeletonRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
