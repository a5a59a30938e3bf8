/*
 * Wraps the maas_history_detail_skeleton layout, exposing three Lottie animation views and two
 * plain dividers as typed fields. Besides its own inflate overloads, it is bound by
 * FragmentMaasHistoryDetailBinding.bind on the included skeleton subtree, so its checks run as
 * part of binding the detail screen. bind looks up the five ids in a fixed order and throws on the
 * first one that is absent, naming it.
 */
package fr.galrotec.feature.maas.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.maas.history.R;

/**
 * Type-safe binding for {@code layout/maas_history_detail_skeleton}.
 */
public final class MaasHistoryDetailSkeletonBinding implements ViewBinding {

    /**
     * Root of this subtree. When bound through the detail binding, it is the included view found
     * under the detail screen's root, not a separately inflated layout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView maasHistoryDetailSkeletonLeft;

    @NonNull
    public final LottieAnimationView maasHistoryDetailSkeletonRight;

    @NonNull
    public final LottieAnimationView maasHistoryDetailSkeletonVendor;

    /**
     * The two dividers are typed as plain View, so only base View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View maasHistoryDetailSkeletonVendorDivider;

    @NonNull
    public final View maasHistoryDetailStatusSkeletonDivider;

    private MaasHistoryDetailSkeletonBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView maasHistoryDetailSkeletonLeft,
            @NonNull LottieAnimationView maasHistoryDetailSkeletonRight,
            @NonNull LottieAnimationView maasHistoryDetailSkeletonVendor,
            @NonNull View maasHistoryDetailSkeletonVendorDivider,
            @NonNull View maasHistoryDetailStatusSkeletonDivider) {
        this.rootLayout = rootLayout;
        this.maasHistoryDetailSkeletonLeft = maasHistoryDetailSkeletonLeft;
        this.maasHistoryDetailSkeletonRight = maasHistoryDetailSkeletonRight;
        this.maasHistoryDetailSkeletonVendor = maasHistoryDetailSkeletonVendor;
        this.maasHistoryDetailSkeletonVendorDivider = maasHistoryDetailSkeletonVendorDivider;
        this.maasHistoryDetailStatusSkeletonDivider = maasHistoryDetailStatusSkeletonDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MaasHistoryDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaasHistoryDetailSkeletonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams; attachToRoot is false so the returned root stays
        // this layout's own ConstraintLayout.
        View root = inflater.inflate(
                R.layout.maas_history_detail_skeleton, parent, false);
        // Asking to attach with a null parent throws a NullPointerException at addView, so a
        // parent must be given whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaasHistoryDetailSkeletonBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If the left, right and vendor views are found but the
        // vendor divider is not, id is R.id.maas_history_detail_skeleton_vendor_divider when the
        // exception is built.
        int id;
        id = R.id.maas_history_detail_skeleton_left;
        LottieAnimationView maasHistoryDetailSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
        if (maasHistoryDetailSkeletonLeft != null) {
            id = R.id.maas_history_detail_skeleton_right;
            LottieAnimationView maasHistoryDetailSkeletonRight = ViewBindings.findChildViewById(rootView, id);
            if (maasHistoryDetailSkeletonRight != null) {
                id = R.id.maas_history_detail_skeleton_vendor;
                LottieAnimationView maasHistoryDetailSkeletonVendor = ViewBindings.findChildViewById(rootView, id);
                if (maasHistoryDetailSkeletonVendor != null) {
                    id = R.id.maas_history_detail_skeleton_vendor_divider;
                    View maasHistoryDetailSkeletonVendorDivider = ViewBindings.findChildViewById(rootView, id);
                    if (maasHistoryDetailSkeletonVendorDivider != null) {
                        id = R.id.maas_history_detail_status_skeleton_divider;
                        View maasHistoryDetailStatusSkeletonDivider = ViewBindings.findChildViewById(rootView, id);
                        if (maasHistoryDetailStatusSkeletonDivider != null) {
                            // Reached only when all five lookups succeed. The cast expects the
                            // included root to be a ConstraintLayout.
                            return new MaasHistoryDetailSkeletonBinding(
                                    (ConstraintLayout) rootView,
                                    maasHistoryDetailSkeletonLeft,
                                    maasHistoryDetailSkeletonRight,
                                    maasHistoryDetailSkeletonVendor,
                                    maasHistoryDetailSkeletonVendorDivider,
                                    maasHistoryDetailStatusSkeletonDivider);
                        }
                    }
                }
            }
        }
        // When this is reached through the detail binding, the exception propagates unchanged out
        // of FragmentMaasHistoryDetailBinding.bind. The message then names the skeleton child's id
        // rather than the id of the skeleton include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
