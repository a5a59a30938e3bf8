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
 * tickets_on_demat_include_incompatible_layout xml layout file. It can be used to access these
 * views with type safety and easily interact with them.
 */
public final class TicketsOnDematIncludeIncompatibleLayoutBinding implements ViewBinding {
  /**
   * All six fields are set once in the private constructor. bind calls it only after every lookup
   * found its view, so none is null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView incompatibleDescription;

  @NonNull
  public final ImageView incompatibleImage;

  @NonNull
  public final LoadableButton incompatibleMoreButton;

  @NonNull
  public final LoadableButton incompatibleRetryButton;

  @NonNull
  public final TextView incompatibleTitle;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeIncompatibleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return TicketsOnDematIncludeIncompatibleLayoutBinding.inflate(inflater, null, false);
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
  public static TicketsOnDematIncludeIncompatibleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the returned view is the layout root for bind. The
    // parent is still used for its layout params. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_incompatible_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematIncludeIncompatibleLayoutBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematIncludeIncompatibleLayoutBinding bind(@NonNull View view) {
    // TicketsOnDematFragmentBinding.bind passes in the view found under
    // include_incompatible_layout. id keeps the lookup in progress so a break reports it.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.incompatible_description;
      TextView incompatibleDescription = ViewBindings.findChildViewById(view, id);
      if (incompatibleDescription == null) {
        break missingId;
      }

      id = R.id.incompatible_image;
      ImageView incompatibleImage = ViewBindings.findChildViewById(view, id);
      if (incompatibleImage == null) {
        break missingId;
      }

      id = R.id.incompatible_more_button;
      // The more and retry buttons must both be LoadableButton. Another type under either ID
      // throws ClassCastException, not the missing-ID error.
      LoadableButton incompatibleMoreButton = ViewBindings.findChildViewById(view, id);
      if (incompatibleMoreButton == null) {
        break missingId;
      }

      id = R.id.incompatible_retry_button;
      LoadableButton incompatibleRetryButton = ViewBindings.findChildViewById(view, id);
      if (incompatibleRetryButton == null) {
        break missingId;
      }

      id = R.id.incompatible_title;
      TextView incompatibleTitle = ViewBindings.findChildViewById(view, id);
      if (incompatibleTitle == null) {
        break missingId;
      }

      // This is reached only when all five views were found. The bound view must be this layout's
      // ConstraintLayout root.
      return new TicketsOnDematIncludeIncompatibleLayoutBinding((ConstraintLayout) view,
          incompatibleDescription, incompatibleImage, incompatibleMoreButton,
          incompatibleRetryButton, incompatibleTitle);
    }
    // The message uses the form package:id/entry, for example ending in
    // id/incompatible_more_button.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematIncludeIncompatibleLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView incompatibleDescription, @NonNull ImageView incompatibleImage,
      @NonNull LoadableButton incompatibleMoreButton,
      @NonNull LoadableButton incompatibleRetryButton, @NonNull TextView incompatibleTitle) {
    this.rootLayout = rootLayout;
    this.incompatibleDescription = incompatibleDescription;
    this.incompatibleImage = incompatibleImage;
    this.incompatibleMoreButton = incompatibleMoreButton;
    this.incompatibleRetryButton = incompatibleRetryButton;
    this.incompatibleTitle = incompatibleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
