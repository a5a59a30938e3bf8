/*
 * Holds typed references to the views of the fragment_maas_history_detail layout, so callers use
 * fields instead of repeated id lookups. Callers get an instance from one of the two inflate
 * overloads, which inflate the layout and pass its root to bind, or by calling bind directly on a
 * root that is already inflated. bind looks up every required child by its R.id and hands the
 * skeleton subtree to MaasHistoryDetailSkeletonBinding.bind. It builds the object only when all
 * twenty-four lookups succeed, and otherwise throws with the first missing id. All fields are
 * final, and getRoot returns the ConstraintLayout under which every referenced view was found.
 */
package fr.galrotec.feature.maas.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.history.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;
import fr.galrotec.library.maas.ui.MaasRidePriceDetailView;

/**
 * Type-safe binding for {@code layout/fragment_maas_history_detail}.
 */
public final class FragmentMaasHistoryDetailBinding implements ViewBinding {

    /**
     * Root of the inflated layout. It is private and reached only through getRoot, and bind fills
     * it by casting the view it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each public final field below is set once in the constructor from a lookup in bind and is
     * never reassigned. A reference therefore stays fixed for the life of this binding, but it
     * says nothing about the view's current visibility or content.
     */
    @NonNull
    public final ActionBarWidget maasHistoryDetailActionBar;

    /**
     * Fields such as this one are typed as plain View, so callers get only the base View methods
     * unless they cast.
     */
    @NonNull
    public final View maasHistoryDetailAddressDivider;

    @NonNull
    public final LoadableButton maasHistoryDetailHelpButton;

    @NonNull
    public final TextView maasHistoryDetailOrderReference;

    @NonNull
    public final View maasHistoryDetailOrderReferenceDivider;

    @NonNull
    public final TextView maasHistoryDetailOrderReferenceLabel;

    @NonNull
    public final View maasHistoryDetailPriceDivider;

    @NonNull
    public final MaasRidePriceDetailView maasHistoryDetailPriceView;

    @NonNull
    public final TextView maasHistoryDetailRideDate;

    @NonNull
    public final TextView maasHistoryDetailRideDateLabel;

    @NonNull
    public final TextView maasHistoryDetailRideInfo;

    @NonNull
    public final NestedScrollView maasHistoryDetailScrollview;

    @NonNull
    public final View maasHistoryDetailSegmentDestination;

    @NonNull
    public final View maasHistoryDetailSegmentOrigin;

    /**
     * Unlike the other fields, this is a nested binding for the included skeleton subtree rather
     * than a view. The skeleton's own root and children are reached through it.
     */
    @NonNull
    public final MaasHistoryDetailSkeletonBinding maasHistoryDetailSkeleton;

    @NonNull
    public final TextView maasHistoryDetailStatus;

    @NonNull
    public final View maasHistoryDetailStatusBar;

    /**
     * A Barrier is a ConstraintLayout helper, not a drawn view: it takes part in positioning the
     * constraints that reference it but shows nothing itself.
     */
    @NonNull
    public final Barrier maasHistoryDetailStatusBarrier;

    @NonNull
    public final TextView maasHistoryDetailStatusCancelled;

    @NonNull
    public final View maasHistoryDetailStatusDivider;

    @NonNull
    public final FullscreenDialogLayout maasHistoryDetailTemplateLayout;

    @NonNull
    public final ImageView maasHistoryDetailVehicleIcon;

    @NonNull
    public final View maasHistoryDetailVendorDivider;

    @NonNull
    public final View maasHistoryDetailVendorLogo;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only non-null views
     * that it found under the root.
     */
    private FragmentMaasHistoryDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ActionBarWidget maasHistoryDetailActionBar,
            @NonNull View maasHistoryDetailAddressDivider,
            @NonNull LoadableButton maasHistoryDetailHelpButton,
            @NonNull TextView maasHistoryDetailOrderReference,
            @NonNull View maasHistoryDetailOrderReferenceDivider,
            @NonNull TextView maasHistoryDetailOrderReferenceLabel,
            @NonNull View maasHistoryDetailPriceDivider,
            @NonNull MaasRidePriceDetailView maasHistoryDetailPriceView,
            @NonNull TextView maasHistoryDetailRideDate,
            @NonNull TextView maasHistoryDetailRideDateLabel,
            @NonNull TextView maasHistoryDetailRideInfo,
            @NonNull NestedScrollView maasHistoryDetailScrollview,
            @NonNull View maasHistoryDetailSegmentDestination,
            @NonNull View maasHistoryDetailSegmentOrigin,
            @NonNull MaasHistoryDetailSkeletonBinding maasHistoryDetailSkeleton,
            @NonNull TextView maasHistoryDetailStatus,
            @NonNull View maasHistoryDetailStatusBar,
            @NonNull Barrier maasHistoryDetailStatusBarrier,
            @NonNull TextView maasHistoryDetailStatusCancelled,
            @NonNull View maasHistoryDetailStatusDivider,
            @NonNull FullscreenDialogLayout maasHistoryDetailTemplateLayout,
            @NonNull ImageView maasHistoryDetailVehicleIcon,
            @NonNull View maasHistoryDetailVendorDivider,
            @NonNull View maasHistoryDetailVendorLogo) {
        // Plain assignments in parameter order. Many parameters share the type View or TextView,
        // so swapping two of them here or in the call from bind would still compile but would wire
        // the wrong view to a field.
        this.rootLayout = rootLayout;
        this.maasHistoryDetailActionBar = maasHistoryDetailActionBar;
        this.maasHistoryDetailAddressDivider = maasHistoryDetailAddressDivider;
        this.maasHistoryDetailHelpButton = maasHistoryDetailHelpButton;
        this.maasHistoryDetailOrderReference = maasHistoryDetailOrderReference;
        this.maasHistoryDetailOrderReferenceDivider = maasHistoryDetailOrderReferenceDivider;
        this.maasHistoryDetailOrderReferenceLabel = maasHistoryDetailOrderReferenceLabel;
        this.maasHistoryDetailPriceDivider = maasHistoryDetailPriceDivider;
        this.maasHistoryDetailPriceView = maasHistoryDetailPriceView;
        this.maasHistoryDetailRideDate = maasHistoryDetailRideDate;
        this.maasHistoryDetailRideDateLabel = maasHistoryDetailRideDateLabel;
        this.maasHistoryDetailRideInfo = maasHistoryDetailRideInfo;
        this.maasHistoryDetailScrollview = maasHistoryDetailScrollview;
        this.maasHistoryDetailSegmentDestination = maasHistoryDetailSegmentDestination;
        this.maasHistoryDetailSegmentOrigin = maasHistoryDetailSegmentOrigin;
        this.maasHistoryDetailSkeleton = maasHistoryDetailSkeleton;
        this.maasHistoryDetailStatus = maasHistoryDetailStatus;
        this.maasHistoryDetailStatusBar = maasHistoryDetailStatusBar;
        this.maasHistoryDetailStatusBarrier = maasHistoryDetailStatusBarrier;
        this.maasHistoryDetailStatusCancelled = maasHistoryDetailStatusCancelled;
        this.maasHistoryDetailStatusDivider = maasHistoryDetailStatusDivider;
        this.maasHistoryDetailTemplateLayout = maasHistoryDetailTemplateLayout;
        this.maasHistoryDetailVehicleIcon = maasHistoryDetailVehicleIcon;
        this.maasHistoryDetailVendorDivider = maasHistoryDetailVendorDivider;
        this.maasHistoryDetailVendorLogo = maasHistoryDetailVendorLogo;
    }

    /**
     * ViewBinding requires this method. It returns the same ConstraintLayout on every call, and
     * that root is the view callers attach or hand to the framework as the screen's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so the root's
     * layout_ attributes in the XML take effect only once some parent adds the view with its own
     * parameters.
     */
    @NonNull
    public static FragmentMaasHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it. Every path ends in
     * bind, so a layout that lacks any required id fails here rather than at a later field access.
     */
    @NonNull
    public static FragmentMaasHistoryDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams suited to it.
        // attachToRoot stays false because with true the inflater would return the parent itself,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(
                R.layout.fragment_maas_history_detail, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a required view is missing the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree that carries this layout's ids, whether it came from inflate above or
     * from other code. It returns a fully populated binding or throws; it never returns null.
     */
    @NonNull
    public static FragmentMaasHistoryDetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so when a check fails and control
        // drops out of the nested ifs, id names the view that was missing. For example, if the
        // action bar is found but the address divider is not, id is still
        // R.id.maas_history_detail_address_divider when the exception message is built.
        int id;
        id = R.id.maas_history_detail_action_bar;
        // ViewBindings.findChildViewById searches the children of rootView rather than matching
        // rootView itself, and returns null instead of throwing when the id is absent. Its generic
        // result is cast to the declared type at assignment, so an id that belongs to a different
        // view class fails here with ClassCastException.
        ActionBarWidget maasHistoryDetailActionBar = ViewBindings.findChildViewById(rootView, id);
        // The checks are nested in a fixed order, so when several views are absent only the first
        // one in this order is reported.
        if (maasHistoryDetailActionBar != null) {
            id = R.id.maas_history_detail_address_divider;
            View maasHistoryDetailAddressDivider = ViewBindings.findChildViewById(rootView, id);
            if (maasHistoryDetailAddressDivider != null) {
                id = R.id.maas_history_detail_help_button;
                LoadableButton maasHistoryDetailHelpButton = ViewBindings.findChildViewById(rootView, id);
                if (maasHistoryDetailHelpButton != null) {
                    id = R.id.maas_history_detail_order_reference;
                    TextView maasHistoryDetailOrderReference = ViewBindings.findChildViewById(rootView, id);
                    if (maasHistoryDetailOrderReference != null) {
                        id = R.id.maas_history_detail_order_reference_divider;
                        View maasHistoryDetailOrderReferenceDivider = ViewBindings.findChildViewById(rootView, id);
                        if (maasHistoryDetailOrderReferenceDivider != null) {
                            id = R.id.maas_history_detail_order_reference_label;
                            TextView maasHistoryDetailOrderReferenceLabel = ViewBindings.findChildViewById(rootView, id);
                            if (maasHistoryDetailOrderReferenceLabel != null) {
                                id = R.id.maas_history_detail_price_divider;
                                View maasHistoryDetailPriceDivider = ViewBindings.findChildViewById(rootView, id);
                                if (maasHistoryDetailPriceDivider != null) {
                                    id = R.id.maas_history_detail_price_view;
                                    MaasRidePriceDetailView maasHistoryDetailPriceView = ViewBindings.findChildViewById(rootView, id);
                                    if (maasHistoryDetailPriceView != null) {
                                        id = R.id.maas_history_detail_ride_date;
                                        TextView maasHistoryDetailRideDate = ViewBindings.findChildViewById(rootView, id);
                                        if (maasHistoryDetailRideDate != null) {
                                            id = R.id.maas_history_detail_ride_date_label;
                                            TextView maasHistoryDetailRideDateLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (maasHistoryDetailRideDateLabel != null) {
                                                id = R.id.maas_history_detail_ride_info;
                                                TextView maasHistoryDetailRideInfo = ViewBindings.findChildViewById(rootView, id);
                                                if (maasHistoryDetailRideInfo != null) {
                                                    id = R.id.maas_history_detail_scrollview;
                                                    NestedScrollView maasHistoryDetailScrollview = ViewBindings.findChildViewById(rootView, id);
                                                    if (maasHistoryDetailScrollview != null) {
                                                        id = R.id.maas_history_detail_segment_destination;
                                                        View maasHistoryDetailSegmentDestination = ViewBindings.findChildViewById(rootView, id);
                                                        if (maasHistoryDetailSegmentDestination != null) {
                                                            id = R.id.maas_history_detail_segment_origin;
                                                            View maasHistoryDetailSegmentOrigin = ViewBindings.findChildViewById(rootView, id);
                                                            if (maasHistoryDetailSegmentOrigin != null) {
                                                                id = R.id.maas_history_detail_skeleton;
                                                                // The included skeleton is fetched as a raw View
                                                                // first, because its fields live in a separate
                                                                // binding class that needs the subtree root.
                                                                View maasHistoryDetailSkeletonRawView = ViewBindings.findChildViewById(rootView, id);
                                                                if (maasHistoryDetailSkeletonRawView != null) {
                                                                    // The nested bind runs before the remaining lookups
                                                                    // and can throw its own NullPointerException naming
                                                                    // a skeleton child's id. A skeleton that lacks one
                                                                    // of its children therefore fails here, before the
                                                                    // status views are checked.
                                                                    MaasHistoryDetailSkeletonBinding maasHistoryDetailSkeleton = MaasHistoryDetailSkeletonBinding.bind(maasHistoryDetailSkeletonRawView);
                                                                    id = R.id.maas_history_detail_status;
                                                                    TextView maasHistoryDetailStatus = ViewBindings.findChildViewById(rootView, id);
                                                                    if (maasHistoryDetailStatus != null) {
                                                                        id = R.id.maas_history_detail_status_bar;
                                                                        View maasHistoryDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (maasHistoryDetailStatusBar != null) {
                                                                            id = R.id.maas_history_detail_status_barrier;
                                                                            Barrier maasHistoryDetailStatusBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                            if (maasHistoryDetailStatusBarrier != null) {
                                                                                id = R.id.maas_history_detail_status_cancelled;
                                                                                TextView maasHistoryDetailStatusCancelled = ViewBindings.findChildViewById(rootView, id);
                                                                                if (maasHistoryDetailStatusCancelled != null) {
                                                                                    id = R.id.maas_history_detail_status_divider;
                                                                                    View maasHistoryDetailStatusDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (maasHistoryDetailStatusDivider != null) {
                                                                                        id = R.id.maas_history_detail_template_layout;
                                                                                        FullscreenDialogLayout maasHistoryDetailTemplateLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (maasHistoryDetailTemplateLayout != null) {
                                                                                            id = R.id.maas_history_detail_vehicle_icon;
                                                                                            ImageView maasHistoryDetailVehicleIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (maasHistoryDetailVehicleIcon != null) {
                                                                                                id = R.id.maas_history_detail_vendor_divider;
                                                                                                View maasHistoryDetailVendorDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (maasHistoryDetailVendorDivider != null) {
                                                                                                    id = R.id.maas_history_detail_vendor_logo;
                                                                                                    View maasHistoryDetailVendorLogo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (maasHistoryDetailVendorLogo != null) {
                                                                                                        // Reached only when every lookup above returned
                                                                                                        // non-null. The cast expects the layout's root
                                                                                                        // element to be a ConstraintLayout and throws
                                                                                                        // ClassCastException if it is any other type.
                                                                                                        return new FragmentMaasHistoryDetailBinding(
                                                                                                                (ConstraintLayout) rootView,
                                                                                                                maasHistoryDetailActionBar,
                                                                                                                maasHistoryDetailAddressDivider,
                                                                                                                maasHistoryDetailHelpButton,
                                                                                                                maasHistoryDetailOrderReference,
                                                                                                                maasHistoryDetailOrderReferenceDivider,
                                                                                                                maasHistoryDetailOrderReferenceLabel,
                                                                                                                maasHistoryDetailPriceDivider,
                                                                                                                maasHistoryDetailPriceView,
                                                                                                                maasHistoryDetailRideDate,
                                                                                                                maasHistoryDetailRideDateLabel,
                                                                                                                maasHistoryDetailRideInfo,
                                                                                                                maasHistoryDetailScrollview,
                                                                                                                maasHistoryDetailSegmentDestination,
                                                                                                                maasHistoryDetailSegmentOrigin,
                                                                                                                maasHistoryDetailSkeleton,
                                                                                                                maasHistoryDetailStatus,
                                                                                                                maasHistoryDetailStatusBar,
                                                                                                                maasHistoryDetailStatusBarrier,
                                                                                                                maasHistoryDetailStatusCancelled,
                                                                                                                maasHistoryDetailStatusDivider,
                                                                                                                maasHistoryDetailTemplateLayout,
                                                                                                                maasHistoryDetailVehicleIcon,
                                                                                                                maasHistoryDetailVendorDivider,
                                                                                                                maasHistoryDetailVendorLogo);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing in this class catches this exception, so it propagates to whoever called bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
