/*
 * Holds typed references to the 26 child views of the tickets_recap_fragment layout under its
 * ConstraintLayout root. These include text views, a checkbox, the email input and its layout, an
 * error view, several plain background views and the ConstraintLayout helpers. The two inflate
 * overloads inflate the layout and pass its root to bind, and bind may also be called directly on
 * a tree that is already inflated. bind looks each id up in a fixed order and stops at the first
 * one it cannot find, throwing with that id's resource name. It constructs the binding only when
 * all 26 lookups succeed, so no public field is null.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsRecapFragmentBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, whose return type narrows the ViewBinding contract
     * to ConstraintLayout, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The checkbox and its label use account_registration ids rather than tickets_recap ones; bind
     * searches for exactly those ids, so the layout must define them under these names.
     */
    @NonNull
    public final AppCompatCheckBox accountRegistrationStepGcuCheckbox;

    @NonNull
    public final TextView accountRegistrationStepGcuLabel;

    /**
     * Declared as TextView, so whatever class the layout uses for this view must be a TextView or
     * a subclass to get through bind's typed assignment.
     */
    @NonNull
    public final TextView actionTicketsRecapPay;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * the other View-typed fields.
     */
    @NonNull
    public final View recapSeparator;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TicketsActionBarWidget ticketsRecapActionBar;

    @NonNull
    public final TextView ticketsRecapDescription;

    @NonNull
    public final TextInputEditText ticketsRecapEmail;

    @NonNull
    public final TextInputLayout ticketsRecapEmailLayout;

    /**
     * A design-library widget; like the action bar, bind requires a view of this class with the id
     * tickets_recap_error.
     */
    @NonNull
    public final ErrorView ticketsRecapError;

    @NonNull
    public final TextView ticketsRecapHeader;

    @NonNull
    public final TextView ticketsRecapNavigoConnect;

    @NonNull
    public final View ticketsRecapNavigoConnectBackground;

    @NonNull
    public final ImageView ticketsRecapNavigoConnectPicto;

    @NonNull
    public final View ticketsRecapReceiptBackground;

    @NonNull
    public final View ticketsRecapTicketBackground;

    @NonNull
    public final Barrier ticketsRecapTicketBottomBarrier;

    @NonNull
    public final View ticketsRecapTicketBottomSpace;

    @NonNull
    public final TextView ticketsRecapTicketDescription;

    @NonNull
    public final ImageView ticketsRecapTicketLogo;

    @NonNull
    public final FrameLayout ticketsRecapTicketLogoLayout;

    @NonNull
    public final TextView ticketsRecapTicketName;

    @NonNull
    public final TextView ticketsRecapTicketPrice;

    @NonNull
    public final TextView ticketsRecapTicketSubtitle;

    @NonNull
    public final Guideline ticketsRecapTicketTopGuide;

    @NonNull
    public final TextView ticketsRecapTicketTotalLabel;

    /**
     * Arguments must stay in the order in which bind passes them; many share the TextView or View
     * type, so swapping two of them still compiles but binds the wrong view to a field.
     */
    private TicketsRecapFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox accountRegistrationStepGcuCheckbox,
            @NonNull TextView accountRegistrationStepGcuLabel,
            @NonNull TextView actionTicketsRecapPay, @NonNull View recapSeparator,
            @NonNull NestedScrollView scrollView,
            @NonNull TicketsActionBarWidget ticketsRecapActionBar,
            @NonNull TextView ticketsRecapDescription,
            @NonNull TextInputEditText ticketsRecapEmail,
            @NonNull TextInputLayout ticketsRecapEmailLayout, @NonNull ErrorView ticketsRecapError,
            @NonNull TextView ticketsRecapHeader, @NonNull TextView ticketsRecapNavigoConnect,
            @NonNull View ticketsRecapNavigoConnectBackground,
            @NonNull ImageView ticketsRecapNavigoConnectPicto,
            @NonNull View ticketsRecapReceiptBackground,
            @NonNull View ticketsRecapTicketBackground,
            @NonNull Barrier ticketsRecapTicketBottomBarrier,
            @NonNull View ticketsRecapTicketBottomSpace,
            @NonNull TextView ticketsRecapTicketDescription, @NonNull ImageView ticketsRecapTicketLogo,
            @NonNull FrameLayout ticketsRecapTicketLogoLayout,
            @NonNull TextView ticketsRecapTicketName, @NonNull TextView ticketsRecapTicketPrice,
            @NonNull TextView ticketsRecapTicketSubtitle,
            @NonNull Guideline ticketsRecapTicketTopGuide,
            @NonNull TextView ticketsRecapTicketTotalLabel) {
        this.rootView = rootView;
        this.accountRegistrationStepGcuCheckbox = accountRegistrationStepGcuCheckbox;
        this.accountRegistrationStepGcuLabel = accountRegistrationStepGcuLabel;
        this.actionTicketsRecapPay = actionTicketsRecapPay;
        this.recapSeparator = recapSeparator;
        this.scrollView = scrollView;
        this.ticketsRecapActionBar = ticketsRecapActionBar;
        this.ticketsRecapDescription = ticketsRecapDescription;
        this.ticketsRecapEmail = ticketsRecapEmail;
        this.ticketsRecapEmailLayout = ticketsRecapEmailLayout;
        this.ticketsRecapError = ticketsRecapError;
        this.ticketsRecapHeader = ticketsRecapHeader;
        this.ticketsRecapNavigoConnect = ticketsRecapNavigoConnect;
        this.ticketsRecapNavigoConnectBackground = ticketsRecapNavigoConnectBackground;
        this.ticketsRecapNavigoConnectPicto = ticketsRecapNavigoConnectPicto;
        this.ticketsRecapReceiptBackground = ticketsRecapReceiptBackground;
        this.ticketsRecapTicketBackground = ticketsRecapTicketBackground;
        this.ticketsRecapTicketBottomBarrier = ticketsRecapTicketBottomBarrier;
        this.ticketsRecapTicketBottomSpace = ticketsRecapTicketBottomSpace;
        this.ticketsRecapTicketDescription = ticketsRecapTicketDescription;
        this.ticketsRecapTicketLogo = ticketsRecapTicketLogo;
        this.ticketsRecapTicketLogoLayout = ticketsRecapTicketLogoLayout;
        this.ticketsRecapTicketName = ticketsRecapTicketName;
        this.ticketsRecapTicketPrice = ticketsRecapTicketPrice;
        this.ticketsRecapTicketSubtitle = ticketsRecapTicketSubtitle;
        this.ticketsRecapTicketTopGuide = ticketsRecapTicketTopGuide;
        this.ticketsRecapTicketTotalLabel = ticketsRecapTicketTotalLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsRecapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root gets no layout params from a container and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsRecapFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the recap root itself rather than
        // parent; when attachToParent is true the root is added afterwards, which requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.tickets_recap_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsRecapFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow the field order, and each one sets id first, so on a miss id still
            // holds the id just tried; for example, if the checkbox is present but the gcu label
            // is missing, the block exits with id set to account_registration_step_gcu_label and
            // no later id is searched.
            id = R.id.account_registration_step_gcu_checkbox;
            AppCompatCheckBox accountRegistrationStepGcuCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (accountRegistrationStepGcuCheckbox == null) {
                break missingId;
            }

            id = R.id.account_registration_step_gcu_label;
            TextView accountRegistrationStepGcuLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountRegistrationStepGcuLabel == null) {
                break missingId;
            }

            id = R.id.action_tickets_recap_pay;
            TextView actionTicketsRecapPay = ViewBindings.findChildViewById(rootView, id);
            if (actionTicketsRecapPay == null) {
                break missingId;
            }

            id = R.id.recap_separator;
            View recapSeparator = ViewBindings.findChildViewById(rootView, id);
            if (recapSeparator == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // The result is assigned to a typed local, so a view that has this id but a different
            // class fails here with a ClassCastException rather than with the missing-view
            // exception; the same applies to every lookup that is not typed as plain View.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tickets_recap_action_bar;
            // bind only checks that a view of this design-library class carries this id.
            TicketsActionBarWidget ticketsRecapActionBar = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapActionBar == null) {
                break missingId;
            }

            id = R.id.tickets_recap_description;
            TextView ticketsRecapDescription = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapDescription == null) {
                break missingId;
            }

            id = R.id.tickets_recap_email;
            TextInputEditText ticketsRecapEmail = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapEmail == null) {
                break missingId;
            }

            id = R.id.tickets_recap_email_layout;
            TextInputLayout ticketsRecapEmailLayout = ViewBindings.findChildViewById(rootView, id);
            // Looked up after the edit text, so if both are missing the exception names
            // tickets_recap_email.
            if (ticketsRecapEmailLayout == null) {
                break missingId;
            }

            id = R.id.tickets_recap_error;
            ErrorView ticketsRecapError = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapError == null) {
                break missingId;
            }

            id = R.id.tickets_recap_header;
            TextView ticketsRecapHeader = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapHeader == null) {
                break missingId;
            }

            // The connect text, its background and its icon are three separate lookups, and each
            // is required: removing any one of them from the layout makes bind throw.
            id = R.id.tickets_recap_navigo_connect;
            TextView ticketsRecapNavigoConnect = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapNavigoConnect == null) {
                break missingId;
            }

            id = R.id.tickets_recap_navigo_connect_background;
            View ticketsRecapNavigoConnectBackground = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapNavigoConnectBackground == null) {
                break missingId;
            }

            id = R.id.tickets_recap_navigo_connect_picto;
            ImageView ticketsRecapNavigoConnectPicto = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapNavigoConnectPicto == null) {
                break missingId;
            }

            id = R.id.tickets_recap_receipt_background;
            View ticketsRecapReceiptBackground = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapReceiptBackground == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_background;
            View ticketsRecapTicketBackground = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketBackground == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_bottom_barrier;
            // A Barrier is a ConstraintLayout helper but still a View with an id, so bind requires
            // it just like a visible widget, and removing it from the layout makes bind throw.
            Barrier ticketsRecapTicketBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketBottomBarrier == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_bottom_space;
            View ticketsRecapTicketBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketBottomSpace == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_description;
            TextView ticketsRecapTicketDescription = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketDescription == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_logo;
            ImageView ticketsRecapTicketLogo = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketLogo == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_logo_layout;
            FrameLayout ticketsRecapTicketLogoLayout = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketLogoLayout == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_name;
            TextView ticketsRecapTicketName = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketName == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_price;
            TextView ticketsRecapTicketPrice = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketPrice == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_subtitle;
            TextView ticketsRecapTicketSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketSubtitle == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_top_guide;
            // Like the barrier, this Guideline draws nothing itself, yet it is just as required as
            // any visible widget.
            Guideline ticketsRecapTicketTopGuide = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketTopGuide == null) {
                break missingId;
            }

            id = R.id.tickets_recap_ticket_total_label;
            TextView ticketsRecapTicketTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecapTicketTotalLabel == null) {
                break missingId;
            }

            // Reached only when every lookup has found its view; the cast requires the root passed
            // to bind to be a ConstraintLayout, otherwise a ClassCastException is thrown after all
            // 26 lookups.
            return new TicketsRecapFragmentBinding((ConstraintLayout) rootView, accountRegistrationStepGcuCheckbox,
                    accountRegistrationStepGcuLabel, actionTicketsRecapPay, recapSeparator, scrollView,
                    ticketsRecapActionBar, ticketsRecapDescription, ticketsRecapEmail, ticketsRecapEmailLayout,
                    ticketsRecapError, ticketsRecapHeader, ticketsRecapNavigoConnect,
                    ticketsRecapNavigoConnectBackground, ticketsRecapNavigoConnectPicto,
                    ticketsRecapReceiptBackground, ticketsRecapTicketBackground, ticketsRecapTicketBottomBarrier,
                    ticketsRecapTicketBottomSpace, ticketsRecapTicketDescription, ticketsRecapTicketLogo,
                    ticketsRecapTicketLogoLayout, ticketsRecapTicketName, ticketsRecapTicketPrice,
                    ticketsRecapTicketSubtitle, ticketsRecapTicketTopGuide, ticketsRecapTicketTotalLabel);
        }
        // Reached only through a break; getResourceName resolves the saved id to its full
        // package:type/name string, so if the last view checked is the one missing, the message
        // ends with the package-qualified id/tickets_recap_ticket_total_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
