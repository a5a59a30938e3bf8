/*
 * Binds the tickets_cs_missing_contracts_complementary_app_fragment layout, whose root is a
 * ConstraintLayout holding an action bar, a LoadableButton, two text views and an image. inflate
 * builds the hierarchy and hands its root to bind. bind finds the five required children by id and
 * calls the private constructor only when all of them exist, so every field is non-null. The first
 * child found missing aborts binding with a NullPointerException naming its id.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Clé de liaison pour la vue associée à {@code tickets_cs_missing_contracts_complementary_app_fragment.xml}.
 */
public final class TicketsCsMissingContractsComplementaryAppFragmentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  /**
   * Typed as LoadableButton; if the view with R.id.button is another class, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LoadableButton button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private TicketsCsMissingContractsComplementaryAppFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull TicketsActionBarWidget actionBar,
      @NonNull LoadableButton button, @NonNull TextView description, @NonNull ImageView logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.button = button;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsComplementaryAppFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsComplementaryAppFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout root for bind and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_complementary_app_fragment, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsComplementaryAppFragmentBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order; with both R.id.logo and R.id.title absent, the message names
      // logo.
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.button;
      LoadableButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new TicketsCsMissingContractsComplementaryAppFragmentBinding((ConstraintLayout) rootView,
          actionBar, button, description, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
