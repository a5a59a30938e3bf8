/*
 * Shows the presentation carousel with tab indicators and two buttons, one to log in and one to
 * create an account. Their clicks go to a MaRatpHomeFragmentListener, and each is then recorded
 * through GATracker. The listener comes from newInstance, or from the host context if it is still
 * unset at attach time. onCreateView finds the pager and buttons, and onViewCreated then fills the
 * pager with a MaRatpHomeAdapter and binds the TabLayout to it, so the pager field must be set
 * first. onResume re-enables the drawer indicator and asks the host, cast to MaRatpActivity, to
 * show its home button.
 */
package fr.bramero.mobile.maratp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.ParisineButton;

import fr.bramero.mobile.maratp.activity.MaRatpActivity;
import fr.bramero.mobile.maratp.adapters.MaRatpHomeAdapter;

public class MaRatpHomeFragment extends RatpFragment implements View.OnClickListener {

    public static final String TAG = MaRatpHomeFragment.class.getSimpleName();

    /**
     * Callbacks the host uses to move on to the login or account-creation flow.
     */
    public interface MaRatpHomeFragmentListener {
        void onLoginClicked();
        void onCreateClicked();
    }

    /**
     * Null until setListener or onAttach provides one; while it is null, clicks do nothing and no
     * event is recorded.
     */
    private MaRatpHomeFragmentListener mListener;
    private ViewPager mPager;

    private ParisineButton mLoginButton;
    private ParisineButton mCreateButton;

    /**
     * The listener is kept only in a field. A fragment rebuilt by the system through the default
     * constructor takes it from its host when the host implements the listener.
     */
    public static MaRatpHomeFragment newInstance(MaRatpHomeFragmentListener pListener){
        MaRatpHomeFragment mMaRatpHomeFragment = new MaRatpHomeFragment();
        mMaRatpHomeFragment.setListener(pListener);
        return mMaRatpHomeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener is only taken from the host when none is set yet, so one passed to
        // newInstance takes precedence.
        if (mListener == null && context instanceof MaRatpHomeFragmentListener) {
            mListener = (MaRatpHomeFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maratp_home, container, false);

        mPager = (ViewPager) view.findViewById(R.id.maratp_presentation_pager);

        // bouton se connecter
        mLoginButton = (ParisineButton) view.findViewById(R.id.maratp_presentation_login_button);
        // Both buttons share this fragment as click listener, and onClick tells them apart by view
        // id.
        mLoginButton.setOnClickListener(this);

        // bouton je cree un compte
        mCreateButton = (ParisineButton) view.findViewById(R.id.maratp_presentation_create_button);
        mCreateButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialisation du tab layout avec le view pager

        Context ctx = getContext();
        // Without a context the pager gets no adapter, but the TabLayout is still bound to it
        // below.
        if(ctx!=null){
            mPager.setAdapter(new MaRatpHomeAdapter(ctx));
        }

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.maratp_presentation_tablayout);
        // setupWithViewPager creates one tab per adapter page, so three indicators come from the
        // adapter's three entries.
        tabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume so the drawer indicator is restored whenever this screen comes back
        // to the front.
        getDrawerToggle().setDrawerIndicatorEnabled(true);

        Activity ac = getActivity();
        // The cast means a host other than MaRatpActivity would throw ClassCastException here.
        if(ac!=null)
            ((MaRatpActivity) ac).displayHomeButton();
    }

    @Override
    public void onClick(View v){
        // Ids other than the two buttons fall through and are ignored.
        switch(v.getId()){
                // bouton se connecter
            case R.id.maratp_presentation_login_button:
                if(mListener!=null){
                    mListener.onLoginClicked();
                    // The event is recorded only after the listener has been notified, and never
                    // when no listener is set.
                    GATracker.tagEvent(getActivity(),
                            "mon compte maRATP-presentation",
                            "mon_compte_ma_RATP_presentation_action_connexion",
                            "Clic sur \"je me connecte\"");
                }
                break;
                // bouton je cree un compte
            case R.id.maratp_presentation_create_button:
                if(mListener!=null){
                    mListener.onCreateClicked();
                    GATracker.tagEvent(getActivity(),
                            "mon compte maRATP-presentation",
                            "mon_compte_ma_RATP_presentation_action_creation_compte",
                            "Clic sur \"Je cr\u00e9e un compte\"");
                }
                break;
        }
    }

    /**
     * Replaces any listener, including one taken from the host in onAttach.
     */
    public void setListener(MaRatpHomeFragmentListener pListener){
        mListener = pListener;
    }
}
