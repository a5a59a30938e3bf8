/*
 * Holds typed references to the tickets_purchase_fragment layout: a ConstraintLayout root
 * containing an action bar widget, a FragmentContainerView and a TabLayout. The inflate overloads
 * inflate the layout and hand the resulting root to bind, and bind can also be called on its own
 * for an existing tree. Each child is looked up by id in a fixed order. The binding is created
 * only once all three are found, so its public fields are never null.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsPurchaseFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TicketsActionBarWidget ticketsPurchaseActionBar;

    @NonNull
    public final FragmentContainerView ticketsPurchaseFragmentContainer;

    @NonNull
    public final TabLayout ticketsPurchaseTabLayout;

    private TicketsPurchaseFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TicketsActionBarWidget ticketsPurchaseActionBar,
            @NonNull FragmentContainerView ticketsPurchaseFragmentContainer,
            @NonNull TabLayout ticketsPurchaseTabLayout) {
        this.rootView = rootView;
        this.ticketsPurchaseActionBar = ticketsPurchaseActionBar;
        this.ticketsPurchaseFragmentContainer = ticketsPurchaseFragmentContainer;
        this.ticketsPurchaseTabLayout = ticketsPurchaseTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container: the root gets no parent layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the call returns the new root; attaching is done
        // separately by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tickets_purchase_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsPurchaseFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported: if both the action bar and the tab
            // layout are absent, the exception names tickets_purchase_action_bar, because the
            // block exits at the first miss.
            id = R.id.tickets_purchase_action_bar;
            TicketsActionBarWidget ticketsPurchaseActionBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsPurchaseActionBar == null) {
                break missingId;
            }

            id = R.id.tickets_purchase_fragment_container;
            FragmentContainerView ticketsPurchaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (ticketsPurchaseFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tickets_purchase_tab_layout;
            TabLayout ticketsPurchaseTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (ticketsPurchaseTabLayout == null) {
                break missingId;
            }

            return new TicketsPurchaseFragmentBinding((ConstraintLayout) rootView, ticketsPurchaseActionBar,
                    ticketsPurchaseFragmentContainer, ticketsPurchaseTabLayout);
        }
        // Reached only through a break, so id holds the view that was not found; getResourceName
        // turns it into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
