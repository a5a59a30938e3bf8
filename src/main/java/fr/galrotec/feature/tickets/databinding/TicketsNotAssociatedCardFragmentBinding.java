/*
 * Binds the screen shown when a card is not associated: a scroll view, an action bar, a loadable
 * button, a content container, a title, a description and an image, under a ConstraintLayout root.
 * inflate loads the layout and passes its root to bind. bind checks all seven IDs in a fixed order
 * and constructs the binding only if each is found; the first missing one ends binding with a
 * NullPointerException carrying its resource name. Every resulting field is non-null, and getRoot
 * returns the top ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

public final class TicketsNotAssociatedCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TicketingActionBarWidget ticketsNotAssociatedCardActionBar;

  /**
   * A LoadableButton from the design library rather than a plain button, so the lookup below casts
   * to that class.
   */
  @NonNull
  public final LoadableButton ticketsNotAssociatedCardBtn;

  @NonNull
  public final ConstraintLayout ticketsNotAssociatedCardContent;

  @NonNull
  public final TextView ticketsNotAssociatedCardDescription;

  @NonNull
  public final TextView ticketsNotAssociatedCardTitle;

  @NonNull
  public final ImageView ticketsNotAssociatedImg;

  /**
   * Private, so all eight references are set together, and only after bind has found every one.
   */
  private TicketsNotAssociatedCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull TicketingActionBarWidget ticketsNotAssociatedCardActionBar,
      @NonNull LoadableButton ticketsNotAssociatedCardBtn,
      @NonNull ConstraintLayout ticketsNotAssociatedCardContent,
      @NonNull TextView ticketsNotAssociatedCardDescription,
      @NonNull TextView ticketsNotAssociatedCardTitle, @NonNull ImageView ticketsNotAssociatedImg) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.ticketsNotAssociatedCardActionBar = ticketsNotAssociatedCardActionBar;
    this.ticketsNotAssociatedCardBtn = ticketsNotAssociatedCardBtn;
    this.ticketsNotAssociatedCardContent = ticketsNotAssociatedCardContent;
    this.ticketsNotAssociatedCardDescription = ticketsNotAssociatedCardDescription;
    this.ticketsNotAssociatedCardTitle = ticketsNotAssociatedCardTitle;
    this.ticketsNotAssociatedImg = ticketsNotAssociatedImg;
  }

  /**
   * Returns the root view that the caller places into its hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsNotAssociatedCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsNotAssociatedCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.tickets_not_associated_card_fragment, parent, false);
    // Attaching requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsNotAssociatedCardFragmentBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it holds the first ID that was not found.
    int id;
    missingId: {
      id = R.id.scroll_view;
      // findChildViewById searches below rootView, so a child whose ID matches is found however
      // deeply it is nested.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_action_bar;
      TicketingActionBarWidget ticketsNotAssociatedCardActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_btn;
      // Assigning the generic lookup result casts it, so a view with this ID that is not a
      // LoadableButton throws ClassCastException.
      LoadableButton ticketsNotAssociatedCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardBtn == null) {
        break missingId;
      }

      id = R.id.tickets_not_associated_card_content;
      ConstraintLayout ticketsNotAssociatedCardContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedCardContent == null) {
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

      // The image is checked last, so if both the title and the image are missing, the title's ID
      // is the one reported.
      id = R.id.tickets_not_associated_img;
      ImageView ticketsNotAssociatedImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketsNotAssociatedImg == null) {
        break missingId;
      }

      // Runs only after all seven checks pass; the cast requires the root to be a
      // ConstraintLayout.
      return new TicketsNotAssociatedCardFragmentBinding((ConstraintLayout) rootView, scrollView,
          ticketsNotAssociatedCardActionBar, ticketsNotAssociatedCardBtn,
          ticketsNotAssociatedCardContent, ticketsNotAssociatedCardDescription,
          ticketsNotAssociatedCardTitle, ticketsNotAssociatedImg);
    }
    // If only the button is missing, id still holds tickets_not_associated_card_btn, and the
    // message ends with id/tickets_not_associated_card_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
