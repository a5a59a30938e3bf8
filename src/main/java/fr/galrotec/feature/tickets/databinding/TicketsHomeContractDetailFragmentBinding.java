/*
 * Binds the contract detail fragment layout, whose LinearLayout root holds two included layouts,
 * an action bar widget and a progress bar. inflate builds the tree unattached, adds it to a parent
 * if asked, and delegates to bind. bind finds each child by id in a fixed order. Each included
 * root is passed at once to its own binding type's bind, so those fields hold nested binding
 * objects rather than raw views. If any lookup fails, bind throws with the id that was being
 * searched for.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsHomeContractDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include_detail_layout child; the views inside it are reached through
   * this object, for example includeDetailLayout.includeZoneLayout.
   */
  @NonNull
  public final TicketsHomeContractDetailFragmentIncludeDetailBinding includeDetailLayout;

  @NonNull
  public final TicketsOnDematIncludeErrorLayoutBinding includeErrorLayout;

  /**
   * The widget type comes from the design library package; findChildViewById returns it already
   * typed, so a view of another class under this id fails when it is assigned in bind.
   */
  @NonNull
  public final TicketsActionBarWidget ticketsHomeContractDetailActionBar;

  @NonNull
  public final ProgressBar ticketsHomeContractDetailProgressBar;

  private TicketsHomeContractDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsHomeContractDetailFragmentIncludeDetailBinding includeDetailLayout,
      @NonNull TicketsOnDematIncludeErrorLayoutBinding includeErrorLayout,
      @NonNull TicketsActionBarWidget ticketsHomeContractDetailActionBar,
      @NonNull ProgressBar ticketsHomeContractDetailProgressBar) {
    this.rootView = rootView;
    this.includeDetailLayout = includeDetailLayout;
    this.includeErrorLayout = includeErrorLayout;
    this.ticketsHomeContractDetailActionBar = ticketsHomeContractDetailActionBar;
    this.ticketsHomeContractDetailProgressBar = ticketsHomeContractDetailProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the LinearLayout root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind always receives the
    // fragment's own root and not the parent.
    View root = inflater.inflate(R.layout.tickets_home_contract_detail_fragment, parent, false);
    // A non-null parent is required whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHomeContractDetailFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below and skip
    // construction; id keeps the last id that was tried.
    missingId: {
      id = R.id.include_detail_layout;
      View includeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeDetailLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the detail layout
      // makes TicketsHomeContractDetailFragmentIncludeDetailBinding.bind throw with its own id
      // before include_error_layout is ever searched.
      TicketsHomeContractDetailFragmentIncludeDetailBinding binding_includeDetailLayout = TicketsHomeContractDetailFragmentIncludeDetailBinding.bind(includeDetailLayout);

      id = R.id.include_error_layout;
      View includeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorLayout == null) {
        break missingId;
      }
      TicketsOnDematIncludeErrorLayoutBinding binding_includeErrorLayout = TicketsOnDematIncludeErrorLayoutBinding.bind(includeErrorLayout);

      id = R.id.tickets_home_contract_detail_action_bar;
      TicketsActionBarWidget ticketsHomeContractDetailActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHomeContractDetailActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_home_contract_detail_progress_bar;
      ProgressBar ticketsHomeContractDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHomeContractDetailProgressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which matches the return type of getRoot.
      return new TicketsHomeContractDetailFragmentBinding((LinearLayout) rootView,
          binding_includeDetailLayout, binding_includeErrorLayout,
          ticketsHomeContractDetailActionBar, ticketsHomeContractDetailProgressBar);
    }
    // At this point id holds the first id whose lookup returned null, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
