/*
 * Holds typed references to the five views of one bookmark cell: duration and title text, the main
 * image, a plus icon and a progress bar. The inflate overloads parse the cell layout and pass the
 * root to bind. bind resolves each child by id in a fixed order and refuses to build the holder if
 * any is absent. The root ConstraintLayout is reachable through getRoot only.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;

public final class HomeBookmarkAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeBookmarkCellDuration;

  @NonNull
  public final ImageView homeBookmarkCellImage;

  @NonNull
  public final ProgressBar homeBookmarkCellLoader;

  @NonNull
  public final ImageView homeBookmarkCellPlus;

  @NonNull
  public final TextView homeBookmarkCellTitle;

  /**
   * Only bind constructs this, after all five lookups succeed, so every field is non-null.
   */
  private HomeBookmarkAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeBookmarkCellDuration, @NonNull ImageView homeBookmarkCellImage,
      @NonNull ProgressBar homeBookmarkCellLoader, @NonNull ImageView homeBookmarkCellPlus,
      @NonNull TextView homeBookmarkCellTitle) {
    this.rootView = rootView;
    this.homeBookmarkCellDuration = homeBookmarkCellDuration;
    this.homeBookmarkCellImage = homeBookmarkCellImage;
    this.homeBookmarkCellLoader = homeBookmarkCellLoader;
    this.homeBookmarkCellPlus = homeBookmarkCellPlus;
    this.homeBookmarkCellTitle = homeBookmarkCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookmarkAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the cell with no parent, so it gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookmarkAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only shapes the layout parameters here. The root is attached by addView
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_bookmark_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookmarkAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves id at the failed lookup. If the image is found but the loader is not, the
    // exception names the loader id, and the plus icon and title are not searched.
    missingId: {
      id = R.id.home_bookmark_cell_duration;
      TextView homeBookmarkCellDuration = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkCellDuration == null) {
        break missingId;
      }

      id = R.id.home_bookmark_cell_image;
      ImageView homeBookmarkCellImage = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkCellImage == null) {
        break missingId;
      }

      id = R.id.home_bookmark_cell_loader;
      ProgressBar homeBookmarkCellLoader = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkCellLoader == null) {
        break missingId;
      }

      id = R.id.home_bookmark_cell_plus;
      ImageView homeBookmarkCellPlus = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkCellPlus == null) {
        break missingId;
      }

      id = R.id.home_bookmark_cell_title;
      TextView homeBookmarkCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkCellTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HomeBookmarkAdapterItemBinding((ConstraintLayout) rootView,
          homeBookmarkCellDuration, homeBookmarkCellImage, homeBookmarkCellLoader,
          homeBookmarkCellPlus, homeBookmarkCellTitle);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
