/*
 * Shows the contact home screen with two buttons. One opens a web FAQ page through an external
 * viewer; the other asks the host activity, through OnFragmentInteractionListener, to switch to
 * the phone contact screen. The host must implement that listener, which is checked when the
 * fragment attaches, and the listener is cleared when it detaches. Each click first tags an
 * analytics event through GATracker before acting.
 */
package fr.bramero.mobile.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.util.GATracker;

/**
 * Activities that contain this fragment must implement the
 * {@link ContactMainFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ContactMainFragment extends RatpFragment implements View.OnClickListener {

    public static final String TAG = ContactMainFragment.class.getSimpleName();

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than on a later click if the host cannot receive interaction
        // events.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contact_main, container, false);

        rootView.findViewById(R.id.faq_button).setOnClickListener(this);
        rootView.findViewById(R.id.contact_us_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, restoring the drawer indicator and the home button;
        // the cast requires the host to be a ContactActivity.
        getDrawerToggle().setDrawerIndicatorEnabled(true);
        ((ContactActivity) getActivity()).displayHomeButton();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id other than the two buttons is ignored.
        switch (v.getId()) {
            case R.id.faq_button:
                displayFAQ();

                break;
            case R.id.contact_us_button:
                displayPhoneContactFragment();
                break;
            default:
                break;
        }
    }

    private void displayFAQ() {
        GATracker.tagEvent(getContext(), "contact", "Contact_action_FAQ", "Clic sur \"Foire aux questions\"");
        String url = "https://www.bramero.fr/questions";
        // ACTION_VIEW with a web URI lets the system pick an app able to show the page, outside
        // this application.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void displayPhoneContactFragment() {
        GATracker.tagEvent(getContext(), "contact", "Contact_action_Contact", "Clic sur \"Contactez-nous\"");
        // Internal URI telling the activity which fragment to display
        Uri uri = Uri.parse("ratp://fragment/" + ContactPhoneFragment.TAG);
        // The host reads the URI path, which ends with the target fragment's TAG, to decide which
        // fragment to display.
        mListener.onFragmentInteraction(uri);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives a URI that names the destination the host should show.
         */
        void onFragmentInteraction(Uri uri);
    }

}
