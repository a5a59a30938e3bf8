/*
 * Binds the layout shown when tickets are associated to another account: inflate builds the view
 * tree, and bind finds its button, image and title by id under the root and exposes them as final
 * fields. The card screen binding calls bind on the view it finds for this include, so the same
 * checks run whether this layout is inflated alone or as part of that screen.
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

public final class TicketsAssociateIncludeAnotherAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton ticketsAssociatedToAnotherAccountCardBtn;

  @NonNull
  public final ImageView ticketsAssociatedToAnotherAccountImg;

  @NonNull
  public final TextView ticketsAssociatedToAnotherAccountTitle;

  private TicketsAssociateIncludeAnotherAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton ticketsAssociatedToAnotherAccountCardBtn,
      @NonNull ImageView ticketsAssociatedToAnotherAccountImg,
      @NonNull TextView ticketsAssociatedToAnotherAccountTitle) {
    this.rootView = rootView;
    this.ticketsAssociatedToAnotherAccountCardBtn = ticketsAssociatedToAnotherAccountCardBtn;
    this.ticketsAssociatedToAnotherAccountImg = ticketsAssociatedToAnotherAccountImg;
    this.ticketsAssociatedToAnotherAccountTitle = ticketsAssociatedToAnotherAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateIncludeAnotherAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets it supply layout parameters; the root is added
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static TicketsAssociateIncludeAnotherAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_include_another_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAssociateIncludeAnotherAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tickets_associated_to_another_account_card_btn;
      LoadableButton ticketsAssociatedToAnotherAccountCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociatedToAnotherAccountCardBtn == null) {
        break missingId;
      }

      id = R.id.tickets_associated_to_another_account_img;
      ImageView ticketsAssociatedToAnotherAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociatedToAnotherAccountImg == null) {
        break missingId;
      }

      id = R.id.tickets_associated_to_another_account_title;
      TextView ticketsAssociatedToAnotherAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociatedToAnotherAccountTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root class surfaces as
      // ClassCastException; within the card screen that root is the view found under
      // tickets_associate_include_another_layout.
      return new TicketsAssociateIncludeAnotherAccountBinding((ConstraintLayout) rootView,
          ticketsAssociatedToAnotherAccountCardBtn, ticketsAssociatedToAnotherAccountImg,
          ticketsAssociatedToAnotherAccountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
