/*
 * Binds the layout shown after a successful association: a title, a loadable button and an image,
 * found by id under the root and held in final fields. As with the other state layouts, inflate
 * delegates to bind, and the card screen binding passes its included success view straight to
 * bind.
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

public final class TicketsAssociateIncludeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reuses the id tickets_not_associated_card_title from the not-associated layout; lookups are
   * confined to this binding's root, so it gets the success layout's own title.
   */
  @NonNull
  public final TextView ticketsNotAssociatedCardTitle;

  @NonNull
  public final LoadableButton ticketsSuccessfullyAssociatedCardBtn;

  @NonNull
  public final ImageView ticketsSuccessfullyAssociatedImg;

  private TicketsAssociateIncludeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketsNotAssociatedCardTitle,
      @NonNull LoadableButton ticketsSuccessfullyAssociatedCardBtn,
      @NonNull ImageView ticketsSuccessfullyAssociatedImg) {
    this.rootView = rootView;
    this.ticketsNotAssociatedCardTitle = ticketsNotAssociatedCardTitle;
    this.ticketsSuccessfullyAssociatedCardBtn = ticketsSuccessfullyAssociatedCardBtn;
    this.ticketsSuccessfullyAssociatedImg = ticketsSuccessfullyAssociatedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateIncludeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsAssociateIncludeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_include_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAssociateIncludeSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tickets_not_associated_card_title;
      TextView ticketsNotAssociatedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardTitle == null) {
        break missingId;
      }

      id = R.id.tickets_successfully_associated_card_btn;
      LoadableButton ticketsSuccessfullyAssociatedCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSuccessfullyAssociatedCardBtn == null) {
        break missingId;
      }

      id = R.id.tickets_successfully_associated_img;
      ImageView ticketsSuccessfullyAssociatedImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSuccessfullyAssociatedImg == null) {
        break missingId;
      }

      return new TicketsAssociateIncludeSuccessBinding((ConstraintLayout) rootView,
          ticketsNotAssociatedCardTitle, ticketsSuccessfullyAssociatedCardBtn,
          ticketsSuccessfullyAssociatedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
