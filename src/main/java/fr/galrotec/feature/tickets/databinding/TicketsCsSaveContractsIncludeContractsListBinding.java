/*
 * Binds the contracts list layout, a LinearLayout holding an image, a title text and a
 * RecyclerView for the entries. inflate creates the layout and delegates to bind, which finds the
 * three children in order and throws on the first one absent. The contracts screen binding reaches
 * this class through bind on its included root.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsSaveContractsIncludeContractsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView saveContractsListImg;

  /**
   * This class sets no adapter or layout manager on the RecyclerView, so it shows no items until a
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView saveContractsListItems;

  @NonNull
  public final TextView saveContractsListTitle;

  private TicketsCsSaveContractsIncludeContractsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView saveContractsListImg, @NonNull RecyclerView saveContractsListItems,
      @NonNull TextView saveContractsListTitle) {
    this.rootView = rootView;
    this.saveContractsListImg = saveContractsListImg;
    this.saveContractsListItems = saveContractsListItems;
    this.saveContractsListTitle = saveContractsListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_contracts_list, parent, false);
    // When attachToParent is false the root stays detached, and the caller must add it to a
    // hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.save_contracts_list_img;
      ImageView saveContractsListImg = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListImg == null) {
        break missingId;
      }

      id = R.id.save_contracts_list_items;
      RecyclerView saveContractsListItems = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListItems == null) {
        break missingId;
      }

      id = R.id.save_contracts_list_title;
      TextView saveContractsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; the lookups above do not check the
      // root's type.
      return new TicketsCsSaveContractsIncludeContractsListBinding((LinearLayout) rootView,
          saveContractsListImg, saveContractsListItems, saveContractsListTitle);
    }
    // This line is reached only through a break, so id holds the lookup that failed. If the title
    // alone is missing, the message ends with the resource name of save_contracts_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
