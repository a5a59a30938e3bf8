/*
 * Shows a single description string in an HtmlTextView. The string is passed in the fragment's
 * arguments built by createArguments, read once in onCreate and set on the view after the layout
 * is inflated.
 */
package com.selreto.partnersdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.HtmlTextView;

public class DescriptionFragment extends Fragment {
    private static final String ARGUMENT_DESCRIPTION = "description";

    /**
     * Callers must set these arguments on the fragment before it is created, because onCreate
     * reads them without a null check.
     */
    public static Bundle createArguments(String description) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_DESCRIPTION, description);
        return arguments;
    }

    private String description;
    private HtmlTextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key gives a null description, which is then passed as is to the view's
        // setText.
        description = getArguments().getString(ARGUMENT_DESCRIPTION);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_description, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        descriptionView = (HtmlTextView) view.findViewById(R.id.description);

        // Runs here because the view reference only exists after inflation.
        update();
    }

    private void update() {
        descriptionView.setText(description);
    }
}
