/*
 * Holds the two Lottie animation views of the history_item_skeleton layout. inflate builds the
 * layout without attaching it, adds it to the parent only if asked, and passes the new root to
 * bind. bind finds the left and right views by ID and wraps them with the root cast to
 * ConstraintLayout, or throws NullPointerException naming the first missing ID.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.library.design.R;

public final class HistoryItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView historyItemSkeletonLeft;

  @NonNull
  public final LottieAnimationView historyItemSkeletonRight;

  private HistoryItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView historyItemSkeletonLeft,
      @NonNull LottieAnimationView historyItemSkeletonRight) {
    this.rootView = rootView;
    this.historyItemSkeletonLeft = historyItemSkeletonLeft;
    this.historyItemSkeletonRight = historyItemSkeletonRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the root while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.history_item_skeleton, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Left is looked up first, so if both views are missing the error names
    // history_item_skeleton_left.
    missingId: {
      id = R.id.history_item_skeleton_left;
      LottieAnimationView historyItemSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
      if (historyItemSkeletonLeft == null) {
        break missingId;
      }

      id = R.id.history_item_skeleton_right;
      LottieAnimationView historyItemSkeletonRight = ViewBindings.findChildViewById(rootView, id);
      if (historyItemSkeletonRight == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      return new HistoryItemSkeletonBinding((ConstraintLayout) rootView, historyItemSkeletonLeft,
          historyItemSkeletonRight);
    }
    // getResourceName turns the numeric ID into readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
