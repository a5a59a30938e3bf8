/*
 * Gives typed access to the action bar, the list and the teaser text of the provider choice
 * layout, whose root is a ConstraintLayout. Both inflate overloads inflate that layout and then
 * delegate to bind. bind finds each of the three children by ID in turn and throws on the first
 * one that is absent, naming it; otherwise it builds the binding through the private constructor.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityProviderChoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget micromobilityProvidersActionBar;

  @NonNull
  public final RecyclerView micromobilityProvidersRecyclerview;

  @NonNull
  public final TextView micromobilityProvidersTeaser;

  private MicromobilityProviderChoiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget micromobilityProvidersActionBar,
      @NonNull RecyclerView micromobilityProvidersRecyclerview,
      @NonNull TextView micromobilityProvidersTeaser) {
    this.rootView = rootView;
    this.micromobilityProvidersActionBar = micromobilityProvidersActionBar;
    this.micromobilityProvidersRecyclerview = micromobilityProvidersRecyclerview;
    this.micromobilityProvidersTeaser = micromobilityProvidersTeaser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityProviderChoiceFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityProviderChoiceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout params here. The attach step below adds the root, and it
    // needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.micromobility_provider_choice_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityProviderChoiceFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Each assignment to id comes before its lookup, so at any break id names exactly the child
    // that was not found. When several children are missing, this order decides which one is
    // reported.
    missingId: {
      id = R.id.micromobility_providers_action_bar;
      ActionBarWidget micromobilityProvidersActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityProvidersActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_providers_recyclerview;
      RecyclerView micromobilityProvidersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityProvidersRecyclerview == null) {
        break missingId;
      }

      id = R.id.micromobility_providers_teaser;
      TextView micromobilityProvidersTeaser = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityProvidersTeaser == null) {
        break missingId;
      }

      return new MicromobilityProviderChoiceFragmentBinding((ConstraintLayout) rootView,
          micromobilityProvidersActionBar, micromobilityProvidersRecyclerview,
          micromobilityProvidersTeaser);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
