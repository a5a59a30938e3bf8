/*
 * A modal form dialog for entering a home or work address. The constructor flag picks the icon and
 * title, and the form is inflated into the dialog's view. Callers then read or prefill the text
 * through getText and setText, mark it invalid with setError, and show or hide the loading row
 * with toggleLoader.
 */
package com.lansavo.ratp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lansavo.ratp.R;

public class AddressDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private boolean mIsHome;
    private EditText mEditText;
    private LinearLayout mLoader;

    public AddressDialog(Context context, boolean isHome) {

        super(context);
        mIsHome = isHome;
        init(context);
    }

    /**
     * Must run after mIsHome is assigned, because the icon and title are chosen from it. Both
     * buttons report to this dialog's onClick, and the two views are looked up in the inflated
     * layout.
     */
    private void init(Context context) {
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.favorite_dialog_validate), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
        setIcon(mIsHome ? R.drawable.ico_maison : R.drawable.ico_travail);
        setTitle(mIsHome ? R.string.favorite_item_home : R.string.favorite_item_work);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_address_form,
                null);
        setView(view);
        mEditText = (EditText) view.findViewById(R.id.address);
        mLoader = (LinearLayout) view.findViewById(R.id.loader_dialogaddress);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as hidden, so one call from
     * INVISIBLE makes the loader VISIBLE.
     */
    public void toggleLoader() {
        if (mLoader.getVisibility() == View.VISIBLE) {
            mLoader.setVisibility(View.GONE);
        } else {
            mLoader.setVisibility(View.VISIBLE);
        }
    }

    public void setError(String error) {
        mEditText.setError(error);
    }

    /**
     * Takes a string resource id and resolves it through the dialog's context before putting it on
     * the field.
     */
    public void setError(int error) {
        mEditText.setError(getContext().getText(error));
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
