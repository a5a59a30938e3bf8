package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * A view binding object that holds a reference to the views of the
 * tickets_on_demat_include_former_user_layout xml layout file. It can be used to access these views
 * with type safety and easily interact with them.
 */
public final class TicketsOnDematIncludeFormerUserLayoutBinding implements ViewBinding {
  /**
   * The fields are set only by the private constructor. bind calls it once all four views are
   * found, so none is null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView formerDescription;

  @NonNull
  public final ImageView formerImage;

  @NonNull
  public final LoadableButton formerMainButton;

  @NonNull
  public final TextView formerTitle;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeFormerUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return TicketsOnDematIncludeFormerUserLayoutBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @param parent The parent view that will hold the inflated layout.
   * @param attachToParent Indicates whether to attach the inflated view to the parent view.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeFormerUserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so the view passed to bind is always
    // the layout root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_former_user_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematIncludeFormerUserLayoutBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematIncludeFormerUserLayoutBinding bind(@NonNull View view) {
    // TicketsOnDematFragmentBinding.bind passes in the view found under
    // include_former_user_layout. id tracks the current lookup so a break names it.
    int id;
    // The first view not found ends the block. Views after it are not looked up.
    missingId: {
      id = R.id.former_description;
      TextView formerDescription = ViewBindings.findChildViewById(view, id);
      if (formerDescription == null) {
        break missingId;
      }

      id = R.id.former_image;
      ImageView formerImage = ViewBindings.findChildViewById(view, id);
      if (formerImage == null) {
        break missingId;
      }

      id = R.id.former_main_button;
      // Another view type under this ID throws ClassCastException instead of the missing-ID error.
      LoadableButton formerMainButton = ViewBindings.findChildViewById(view, id);
      if (formerMainButton == null) {
        break missingId;
      }

      id = R.id.former_title;
      TextView formerTitle = ViewBindings.findChildViewById(view, id);
      if (formerTitle == null) {
        break missingId;
      }

      // The given view must be the ConstraintLayout root of this layout, or the cast throws.
      return new TicketsOnDematIncludeFormerUserLayoutBinding((ConstraintLayout) view,
          formerDescription, formerImage, formerMainButton, formerTitle);
    }
    // Reports the missing view by resource name, for example ending in id/former_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematIncludeFormerUserLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView formerDescription, @NonNull ImageView formerImage,
      @NonNull LoadableButton formerMainButton, @NonNull TextView formerTitle) {
    this.rootLayout = rootLayout;
    this.formerDescription = formerDescription;
    this.formerImage = formerImage;
    this.formerMainButton = formerMainButton;
    this.formerTitle = formerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
