/*
 * Binds a small item layout made of a title and a description text. inflate loads the layout and
 * bind resolves both texts, so an instance exists only when both are present; otherwise a
 * NullPointerException names the missing one.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsHomeContractDetailFragmentIncludeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsHomeContractDetailIncludeDescription;

  @NonNull
  public final TextView ticketsHomeContractDetailIncludeTitle;

  /**
   * Only reachable through bind, so both text fields are always non-null.
   */
  private TicketsHomeContractDetailFragmentIncludeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsHomeContractDetailIncludeDescription,
      @NonNull TextView ticketsHomeContractDetailIncludeTitle) {
    this.rootView = rootView;
    this.ticketsHomeContractDetailIncludeDescription = ticketsHomeContractDetailIncludeDescription;
    this.ticketsHomeContractDetailIncludeTitle = ticketsHomeContractDetailIncludeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below with addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tickets_home_contract_detail_fragment_include_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentIncludeItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the failure message names it.
    int id;
    missingId: {
      // The description is checked before the title, so if both are missing the reported ID is the
      // description's, ending in id/tickets_home_contract_detail_include_description.
      id = R.id.tickets_home_contract_detail_include_description;
      TextView ticketsHomeContractDetailIncludeDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHomeContractDetailIncludeDescription == null) {
        break missingId;
      }

      id = R.id.tickets_home_contract_detail_include_title;
      TextView ticketsHomeContractDetailIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHomeContractDetailIncludeTitle == null) {
        break missingId;
      }

      // The cast requires the item's root element to be a LinearLayout.
      return new TicketsHomeContractDetailFragmentIncludeItemBinding((LinearLayout) rootView,
          ticketsHomeContractDetailIncludeDescription, ticketsHomeContractDetailIncludeTitle);
    }
    // Converts the numeric ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
