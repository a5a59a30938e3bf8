/*
 * Shows a contact screen with three buttons: two place phone calls to fixed numbers and one asks
 * the hosting activity to open the contact form. The host is captured as an
 * OnFragmentInteractionListener in onAttach and released in onDetach, and the form request reaches
 * it as a URI. Each click first passes an event to GATracker, then either calls dial with the
 * button id or builds the form URI. Calls depend on Dialer reporting SIM support; otherwise only a
 * short toast appears.
 */
package fr.bramero.mobile.contact;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.util.GATracker;

import fr.bramero.mobile.tools.Dialer;
import fr.bramero.mobile.views.ContactImageTextButton;

/**
 * Activities that contain this fragment must implement the
 * {@link ContactPhoneFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ContactPhoneFragment extends RatpFragment implements View.OnClickListener {

    public static final String TAG = ContactPhoneFragment.class.getSimpleName();

    /**
     * Host activity set in onAttach and cleared in onDetach, so displayFormContactFragment must
     * only run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Passed unchanged to Dialer.dial; dial picks between the two numbers by the clicked button's
     * id.
     */
    private static final String CUSTOMER_SERVICE_PHONENUMBER = "3424";
    private static final String LOST_FOUND_DIVISION_PHONENUMBER = "3246";

    public ContactPhoneFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing at attach time means a host without the interface is caught as soon as the
            // fragment is added, not on the first form request.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_phone, container, false);

        // All three buttons share this fragment as click listener, and onClick tells them apart by
        // view id, so these ids must match its cases.
        ContactImageTextButton customerServiceBtn = (ContactImageTextButton) view.findViewById(R.id
                .customer_service_button);
        ContactImageTextButton lostFoundDivisionBtn = (ContactImageTextButton) view.findViewById(R.id
                .lost_found_division_button);
        ContactImageTextButton requestComplaint = (ContactImageTextButton) view.findViewById(R.id
                .request_complaint_button);

        customerServiceBtn.setOnClickListener(this);
        lostFoundDivisionBtn.setOnClickListener(this);
        requestComplaint.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar shows a back arrow instead of the drawer icon each
        // time this screen returns.
        getDrawerToggle().setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    @Override
    public void onClick(View view) {

        // Each branch reports the click to GATracker under the same "contact" category before
        // acting; unlisted ids are ignored.
        switch (view.getId()) {
            case R.id.customer_service_button:
                GATracker.tagEvent(getContext(),
                        "contact",
                        "Contact_action_Contact_ServiceClient",
                        "Clic sur \"Service Clientèle\"");
                dial(R.id.customer_service_button);

                break;
            case R.id.lost_found_division_button:
                GATracker.tagEvent(getContext(),
                        "contact",
                        "Contact_action_Contact_ObjetsTrouves",
                        "Clic sur \"Service objets trouvés\"");
                dial(R.id.lost_found_division_button);

                break;
            case R.id.request_complaint_button:
                GATracker.tagEvent(getContext(),
                        "contact",
                        "Contact_action_Contact_Formulaire",
                        "Clic sur \"Une question, une remarque\" (formulaire)");
                displayFormContactFragment();
                break;
            default:
                break;
        }
    }

    /**
     * The button id selects the number; the complaint id or any other id matches no case, and
     * nothing is dialled.
     */
    private void dial(@IdRes int whichDial) {
        // Without SIM support a short error toast is shown and no number is chosen.
        if (!Dialer.isSimSupport(getContext())) {
            Toast.makeText(getContext(), R.string.contact_error_msg_no_sim, Toast.LENGTH_SHORT)
                    .show();
        } else {
            switch (whichDial) {
                case R.id.customer_service_button:
                    Dialer.dial(getContext(), CUSTOMER_SERVICE_PHONENUMBER);
                    break;
                case R.id.lost_found_division_button:
                    Dialer.dial(getContext(), LOST_FOUND_DIVISION_PHONENUMBER);
                    break;
            }
        }
    }

    private void displayFormContactFragment() {
        Uri uri = Uri.parse("ratp://fragment/" + ContactFormFragment.TAG);
        mListener.onFragmentInteraction(uri);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
