/*
 * Binds the layout shown while no tickets are associated: a button, a title, a description and an
 * image, each found by id under the root and kept in a final field. inflate builds the tree,
 * attaches it only on request and delegates to bind. The card screen binding calls bind directly
 * on the view found for its tickets_associate_include_not_associated_layout id.
 */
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

public final class TicketsAssociateIncludeNotAssociatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton ticketsNotAssociatedCardBtn;

  @NonNull
  public final TextView ticketsNotAssociatedCardDescription;

  /**
   * Its id, tickets_not_associated_card_title, is also used by the success layout's title; each
   * bind searches only under its own root, so the two bindings never pick up each other's view.
   */
  @NonNull
  public final TextView ticketsNotAssociatedCardTitle;

  @NonNull
  public final ImageView ticketsNotAssociatedImg;

  private TicketsAssociateIncludeNotAssociatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton ticketsNotAssociatedCardBtn,
      @NonNull TextView ticketsNotAssociatedCardDescription,
      @NonNull TextView ticketsNotAssociatedCardTitle,
      @NonNull ImageView ticketsNotAssociatedImg) {
    this.rootView = rootView;
    this.ticketsNotAssociatedCardBtn = ticketsNotAssociatedCardBtn;
    this.ticketsNotAssociatedCardDescription = ticketsNotAssociatedCardDescription;
    this.ticketsNotAssociatedCardTitle = ticketsNotAssociatedCardTitle;
    this.ticketsNotAssociatedImg = ticketsNotAssociatedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateIncludeNotAssociatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsAssociateIncludeNotAssociatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_include_not_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAssociateIncludeNotAssociatedBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tickets_not_associated_card_btn;
      LoadableButton ticketsNotAssociatedCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardBtn == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_description;
      TextView ticketsNotAssociatedCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardDescription == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_title;
      TextView ticketsNotAssociatedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardTitle == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_img;
      ImageView ticketsNotAssociatedImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedImg == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, so a wrong root class throws
      // ClassCastException only after all four children were found.
      return new TicketsAssociateIncludeNotAssociatedBinding((ConstraintLayout) rootView,
          ticketsNotAssociatedCardBtn, ticketsNotAssociatedCardDescription,
          ticketsNotAssociatedCardTitle, ticketsNotAssociatedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
