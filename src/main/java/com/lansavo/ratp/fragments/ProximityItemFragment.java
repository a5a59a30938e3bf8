/*
 * Shows the detail screen of a nearby partner point. The walking-time and route behaviour comes
 * from WalkableFragment, which gets the point, flipper and view ids through the overrides here.
 * getContentView lists the point's data through an adapter and adds a "read more" button whose
 * label and analytics partner name depend on the point's type. Tapping that button logs the event
 * and opens ProximityItemDialogFragment for the same point.
 */
package com.lansavo.ratp.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.WalkableFragment;
import com.lansavo.ratp.adapters.ProximityItemAdapter;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.interfaces.Localisable;

public class ProximityItemFragment extends WalkableFragment {

    /**
     * Built from the dialog class's name and used as the fragment-manager tag when that dialog is
     * shown.
     */
    public static final String TAG = ProximityItemDialogFragment.class.getSimpleName();

    /**
     * Assigned only in getContentView, so getGotoFlipper returns null until the view has been
     * created.
     */
    protected ViewFlipper mGotoSwitcher;
    protected ListView mList;

    public static ProximityItemFragment newInstance(Localisable poi) {
        Bundle args = new Bundle();
        // The key must match the one getPoi reads back.
        args.putParcelable("POI_ARG", poi);

        ProximityItemFragment fragment = new ProximityItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Localisable getPoi() {
        Bundle arguments = getArguments();

        return arguments.getParcelable("POI_ARG");
    }

    @Override
    protected ViewFlipper getGotoFlipper() {
        return mGotoSwitcher;
    }

    @Override
    protected int getWalkingTimeTextViewId() {
        return R.id.walk_time;
    }

    @Override
    protected int getGoFromToMenuAnchorId() {
        return R.id.button_gofromto;
    }

    /**
     * Left empty: the list content is set once when the view is built.
     */
    @Override
    protected void refreshContent() {

    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Stays null when the fragment has no activity, and that null is returned.
        View view = null;
        final FragmentActivity activity = getActivity();

        if (activity != null) {
            view = inflater.inflate(R.layout.fragment_proximity_item, null);

            mGotoSwitcher = (ViewFlipper) view.findViewById(R.id.walk_switcher);

            final Localisable proximityItem = getPoi();

            mList = (ListView) view.findViewById(R.id.proximity_item_list);
            ProximityItemAdapter adapter = new ProximityItemAdapter(activity, proximityItem);
            mList.setAdapter(adapter);

            Button moreButton = (Button) view.findViewById(R.id.more);
            // Stays empty for types other than the two partners; the button then keeps its layout
            // text.
            String partenaire = "";

            if (proximityItem instanceof PoiDynamicDataCache) {
                moreButton.setText(getString(R.string.communauto_read_more));

                partenaire = activity.getString(R.string.firebase_partenaire_communauto);
            } else if (proximityItem instanceof PoiCityscootCache) {
                moreButton.setText(getString(R.string.cityscoot_read_more));

                partenaire = activity.getString(R.string.firebase_partenaire_cityscoot);
            }

            // partenaire is reassigned above, so this final copy is what the anonymous listener
            // can capture.
            final String partner = partenaire;

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalyticsHelper.partenairePlusCount(activity, partner);

                    // Built from the same item, so the popup shows the same partner as the button
                    // label.
                    ProximityItemDialogFragment dialog = ProximityItemDialogFragment.newInstance(activity, proximityItem);
                    dialog.show(activity.getSupportFragmentManager(), TAG);
                }
            });
        }

        return view;
    }
}
