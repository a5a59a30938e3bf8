/*
 * Wraps the save-contracts layout so callers get typed references to its description text, its two
 * LoadableButtons and a nested binding for the included contracts list. Callers either inflate the
 * layout, optionally adding it to a parent, or hand an existing root view to bind. Both paths end
 * in bind, which looks up every required child and either builds the instance or throws, naming
 * the first missing ID. The fields are final and set once in the private constructor, so an
 * instance keeps the views found at bind time.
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
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketsCsSaveContractsIncludeContractsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included list layout rather than a raw view, so its image,
   * RecyclerView and title are reached through it.
   */
  @NonNull
  public final TicketsCsSaveContractsIncludeContractsListBinding includeSaveContractsList;

  @NonNull
  public final LoadableButton saveContractsAskConfirmBtn;

  @NonNull
  public final LoadableButton saveContractsCancelBtn;

  @NonNull
  public final TextView saveContractsDescription;

  private TicketsCsSaveContractsIncludeContractsBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsCsSaveContractsIncludeContractsListBinding includeSaveContractsList,
      @NonNull LoadableButton saveContractsAskConfirmBtn,
      @NonNull LoadableButton saveContractsCancelBtn, @NonNull TextView saveContractsDescription) {
    this.rootView = rootView;
    this.includeSaveContractsList = includeSaveContractsList;
    this.saveContractsAskConfirmBtn = saveContractsAskConfirmBtn;
    this.saveContractsCancelBtn = saveContractsCancelBtn;
    this.saveContractsDescription = saveContractsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout; bind performs that cast, so a root of another
    // type fails there with ClassCastException.
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is left false here and done by addView below, so bind always receives the
    // inflated root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_contracts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_save_contracts_list;
      View includeSaveContractsList = ViewBindings.findChildViewById(rootView, id);
      if (includeSaveContractsList == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. If a view inside the included
      // layout is missing, it throws with that inner ID, and this method never reaches the
      // buttons.
      TicketsCsSaveContractsIncludeContractsListBinding binding_includeSaveContractsList = TicketsCsSaveContractsIncludeContractsListBinding.bind(includeSaveContractsList);

      id = R.id.save_contracts_ask_confirm_btn;
      LoadableButton saveContractsAskConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsAskConfirmBtn == null) {
        break missingId;
      }

      id = R.id.save_contracts_cancel_btn;
      LoadableButton saveContractsCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsCancelBtn == null) {
        break missingId;
      }

      id = R.id.save_contracts_description;
      TextView saveContractsDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsDescription == null) {
        break missingId;
      }

      return new TicketsCsSaveContractsIncludeContractsBinding((LinearLayout) rootView,
          binding_includeSaveContractsList, saveContractsAskConfirmBtn, saveContractsCancelBtn,
          saveContractsDescription);
    }
    // Lookups run in field order, so id holds the first one that failed. For example, if both
    // buttons are missing, id is still R.id.save_contracts_ask_confirm_btn, and its resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
