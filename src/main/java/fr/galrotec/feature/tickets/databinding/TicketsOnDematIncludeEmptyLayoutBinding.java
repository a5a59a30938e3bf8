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
 * tickets_on_demat_include_empty_layout xml layout file. It can be used to access these views with
 * type safety and easily interact with them.
 */
public final class TicketsOnDematIncludeEmptyLayoutBinding implements ViewBinding {
  /**
   * Every field is set once by the private constructor. bind calls it only after all four lookups
   * have succeeded, so no field is null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LoadableButton emptyMainButton;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return TicketsOnDematIncludeEmptyLayoutBinding.inflate(inflater, null, false);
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
  public static TicketsOnDematIncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind casts. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematIncludeEmptyLayoutBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematIncludeEmptyLayoutBinding bind(@NonNull View view) {
    // TicketsOnDematFragmentBinding.bind calls this with the view found under
    // include_empty_layout. Any failure here surfaces from that call.
    int id;
    // The first view not found ends the search. id then still holds its ID for the message below.
    missingId: {
      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(view, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(view, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_main_button;
      // A view under this ID of another type throws ClassCastException here, not the missing-ID
      // error.
      LoadableButton emptyMainButton = ViewBindings.findChildViewById(view, id);
      if (emptyMainButton == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(view, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be the ConstraintLayout root of this layout.
      return new TicketsOnDematIncludeEmptyLayoutBinding((ConstraintLayout) view, emptyDescription,
          emptyImage, emptyMainButton, emptyTitle);
    }
    // Reports the missing view by resource name, for example ending in id/empty_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematIncludeEmptyLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView emptyDescription, @NonNull ImageView emptyImage,
      @NonNull LoadableButton emptyMainButton, @NonNull TextView emptyTitle) {
    this.rootLayout = rootLayout;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyMainButton = emptyMainButton;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
