/*
 * Shows a titled alert dialog whose body is an expandable list filled by ConfigurationAdapter,
 * with a single OK button that only closes it.
 */
package com.lansavo.ratp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ConfigurationAdapter;

public class ConfigurationDialog extends AlertDialog {

    public ConfigurationDialog(Context context) {
        super(context);
        this.setView(initView(context));
        // A null listener still closes the dialog, because AlertDialog buttons dismiss it on click
        // by default.
        this.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
        this.setTitle("Configuration actuelle");
    }

    /**
     * Called from the constructor before the dialog is shown; inflated with no parent because
     * setView attaches the view afterwards.
     */
    public View initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_popup_configuration, null);
        ExpandableListView list = (ExpandableListView) v.findViewById(R.id.config_list);
        list.setAdapter(new ConfigurationAdapter(context));
        return v;
    }

}
