/*
 * Shows a partner-service popup for a nearby point of interest. newInstance picks a logo and
 * localized strings from the item's concrete type and packs them into a parcelable model in the
 * fragment arguments. onCreateDialog reads that model back to fill a custom AlertDialog view,
 * whose button opens the model's URL. Only two item types produce a model. Any other type, or a
 * null context or item, leaves the arguments without a model, and the dialog then shows the bare
 * layout with only its close control wired.
 */
package com.lansavo.ratp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.views.ParisineButton;

public class ProximityItemDialogFragment extends DialogFragment {

    public static ProximityItemDialogFragment newInstance(Context context, Localisable proximityItem) {
        // May be null when the item type is unsupported, in which case the bundle simply has no
        // entry under the model key.
        ProxymityItemDialogModel model = createModelFrom(context, proximityItem);
        Bundle b = new Bundle();
        if (model != null) {
            b.putParcelable(ProxymityItemDialogModel.TAG, model);
        }
        ProximityItemDialogFragment fragment = new ProximityItemDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built only while the fragment has an activity; otherwise this initial null is what the
        // method returns.
        AlertDialog dialog = null;
        final FragmentActivity activity = getActivity();

        if (activity != null) {
            Bundle args = getArguments();
            // Null when newInstance stored no model, and the check below relies on that.
            final ProxymityItemDialogModel model = args.getParcelable(ProxymityItemDialogModel.TAG);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.proximity_item_popup, null);

            // Without a model, the logo, title, text and button keep whatever the inflated layout
            // defines, and the button gets no click handler.
            if (model != null) {
                ImageView logo = (ImageView) view.findViewById(R.id.logo);
                logo.setImageResource(model.logo);

                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(model.title);

                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(model.message);

                ParisineButton accessServiceButton = (ParisineButton) view.findViewById(R.id.access_service);
                accessServiceButton.setText(model.buttonText);

                accessServiceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        // The URL comes from a string resource chosen in createModelFrom, and
                        // ACTION_VIEW lets the system pick an app able to open it.
                        browserIntent.setData(Uri.parse(model.url));
                        startActivity(browserIntent);
                    }
                });
            }

            // Wired outside the model check so the dialog can always be dismissed, even when it
            // has no content.
            View closeView = view.findViewById(R.id.close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            builder.setView(view);

            dialog = builder.create();
        }
        return dialog;
    }


    /**
     * Carries the already-resolved display values so they survive in the fragment arguments when
     * the fragment is recreated; logo holds a drawable resource id, not an image.
     */
    public static class ProxymityItemDialogModel implements Parcelable {
        public static final String TAG = ProxymityItemDialogModel.class.getSimpleName();

        public int logo;
        public String title;
        public String message;
        public String buttonText;
        public String url;


        public ProxymityItemDialogModel(int logo, String title, String message, String buttonText, String url) {
            this.logo = logo;
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.url = url;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (one int, then title,
         * message, buttonText, url). Changing one side without the other would shift every string
         * into the wrong field.
         */
        protected ProxymityItemDialogModel(Parcel in) {
            logo = in.readInt();
            title = in.readString();
            message = in.readString();
            buttonText = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(logo);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(buttonText);
            dest.writeString(url);
        }

        /**
         * Used by Bundle.getParcelable to rebuild the model from the arguments.
         */
        public static final Creator<ProxymityItemDialogModel> CREATOR = new Creator<ProxymityItemDialogModel>() {
            @Override
            public ProxymityItemDialogModel createFromParcel(Parcel in) {
                return new ProxymityItemDialogModel(in);
            }

            @Override
            public ProxymityItemDialogModel[] newArray(int size) {
                return new ProxymityItemDialogModel[size];
            }
        };
    }

    /**
     * Maps PoiDynamicDataCache to the communauto resources and PoiCityscootCache to the cityscoot
     * ones; every other Localisable yields null.
     */
    private static ProxymityItemDialogModel createModelFrom(Context context, Localisable proximityItem) {
        ProxymityItemDialogModel model = null;

        if (context != null && proximityItem != null) {
            if (proximityItem instanceof PoiDynamicDataCache) {
                model = new ProxymityItemDialogModel(R.drawable.ic_logo_communauto_big,
                        context.getString(R.string.communauto_popup_title),
                        context.getString(R.string.communauto_popup_message),
                        context.getString(R.string.communauto_access_service),
                        context.getString(R.string.communauto_url));
            } else if (proximityItem instanceof PoiCityscootCache) {
                model = new ProxymityItemDialogModel(R.drawable.ic_logo_cityscoot_big,
                        context.getString(R.string.cityscoot_popup_title),
                        context.getString(R.string.cityscoot_popup_message),
                        context.getString(R.string.cityscoot_access_service),
                        context.getString(R.string.cityscoot_url));
            }
        }

        return model;
    }
}
