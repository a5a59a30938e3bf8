/*
 * Wraps the history_item_skeleton layout so its two Lottie animation views can be reached as typed
 * fields. inflate builds the layout and passes the root to bind. bind looks up the left view, then
 * the right one, and constructs the binding only if both exist; otherwise it throws with the name
 * of the missing id.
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
 * Type-safe binding for {@code layout/history_item_skeleton}.
 */
public final class HistoryItemSkeletonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView historyItemSkeletonLeft;

    @NonNull
    public final LottieAnimationView historyItemSkeletonRight;

    private HistoryItemSkeletonBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView historyItemSkeletonLeft,
            @NonNull LottieAnimationView historyItemSkeletonRight) {
        this.rootLayout = rootLayout;
        this.historyItemSkeletonLeft = historyItemSkeletonLeft;
        this.historyItemSkeletonRight = historyItemSkeletonRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HistoryItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemSkeletonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than the
        // parent; attaching is done on the next lines instead.
        View root = inflater.inflate(
                R.layout.history_item_skeleton, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemSkeletonBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so if only the right view is absent the message names
        // R.id.history_item_skeleton_right.
        int id;
        id = R.id.history_item_skeleton_left;
        LottieAnimationView historyItemSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
        if (historyItemSkeletonLeft != null) {
            id = R.id.history_item_skeleton_right;
            LottieAnimationView historyItemSkeletonRight = ViewBindings.findChildViewById(rootView, id);
            if (historyItemSkeletonRight != null) {
                // The cast requires the root to be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new HistoryItemSkeletonBinding(
                        (ConstraintLayout) rootView,
                        historyItemSkeletonLeft,
                        historyItemSkeletonRight);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
