/*
 * Hosts the home, login and sign-up fragments in one container and switches between them by a tag
 * kept in mCurrentFragmentTag. That tag is saved and restored so recreation shows the same screen.
 * The home fragment's buttons and the back key change the tag and call displayFragment. A finished
 * login or sign-up reports the account name and type through setAccountAuthenticatorResult and
 * closes the activity. The activity listens for the MERGE_DONE event from creation to destruction,
 * and that event also closes it.
 */
package fr.bramero.mobile.maratp.activity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lansavo.ratp.AccountActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;
import com.lansavo.ratp.util.EventBus;

import fr.bramero.mobile.maratp.fragment.MaRatpHomeFragment;
import fr.bramero.mobile.maratp.fragment.MaRatpLoginFragment;
import fr.bramero.mobile.maratp.fragment.MaRatpSignUpFragment;

public class MaRatpActivity extends AccountAuthenticatorActivity implements
        MaRatpHomeFragment.MaRatpHomeFragmentListener,
        MaRatpSignUpFragment.OnMaRatpSignUpFragmentListener,
        MaRatpLoginFragment.OnMaRatpLoginFragmentListener,
        EventBus.EventBusListener{

    public static final String INTENT_SESSION_EXPIRED = "sessionexpired";
    public static final String SHOULD_LAUNCH_ACCOUNT_ACTIVITY_AFTER_CONNECT = "ShouldLaunchAccountActivityAfterConnect";
    public static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG";
    public static final int USER_REGISTER_OK = 1;

    private String mCurrentFragmentTag;
    private String mAccountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus stops calling onEvent once the
        // activity is destroyed.
        MaRatpEventManager.getInstance().eventBus.registerForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
        // Default account type; an intent extra under the same key replaces it only when that
        // extra is non-null.
        mAccountType = "com.lansavo.ratp.authenticator";

        final Intent beginIntent = getIntent();
        if (beginIntent != null) {
            if (beginIntent.hasExtra("com.lansavo.ratp.authenticator") && beginIntent.getStringExtra("com.lansavo.ratp.authenticator") != null) {
                mAccountType = getIntent().getStringExtra("com.lansavo.ratp.authenticator");
            }

            boolean isSessionExpired = beginIntent.getBooleanExtra(INTENT_SESSION_EXPIRED, false);
            if (isSessionExpired) {
                toastSessionExpired();
            }
        }

        mCurrentFragmentTag = MaRatpHomeFragment.TAG;

        // Restoring state
        if(savedInstanceState != null){
            // After recreation the fragment manager has usually kept the fragment with this tag,
            // so displayFragment takes its show branch instead of building a new one.
            mCurrentFragmentTag = savedInstanceState.getString(CURRENT_FRAGMENT_TAG,
                    MaRatpHomeFragment.TAG);
        }

        displayFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_FRAGMENT_TAG, mCurrentFragmentTag);
    }

    @Override
    protected void onDestroy() {
        MaRatpEventManager.getInstance().eventBus.unregisterForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean isHandled;

        switch (item.getItemId()) {
            case android.R.id.home:

                // With an empty back stack the default handling applies,
                // else we can just pop current fragment from back stack
                if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    isHandled = super.onOptionsItemSelected(item);
                }else{
                    getSupportFragmentManager().popBackStack();
                    isHandled = true;
                }
                break;
            default:
                isHandled = false;
                break;
        }

        return isHandled;
    }

    @Override
    protected void onMenuClic(){
        // Do nothing
    }

    @Override
    public int getView() {
        return 0;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    private void displayFragment() {


        FragmentManager fm = getSupportFragmentManager();
        // A fragment with this tag that is still attached is reused; replaced fragments are gone,
        // so revisiting a screen builds a new instance and sets the title again.
        Fragment fragment = fm.findFragmentByTag(mCurrentFragmentTag);

        if (fragment == null) {

            boolean addToBackStack = true;

            // MAIN FRAGMENT
            if (mCurrentFragmentTag.equals(MaRatpHomeFragment.TAG)) {
                mCustomActionBar.setTitle(R.string.account_bar_title);
                fragment = MaRatpHomeFragment.newInstance(this);
                addToBackStack = false;
            } else if(mCurrentFragmentTag.equals(MaRatpSignUpFragment.TAG)){
                mCustomActionBar.setTitle(R.string.maratp_signup_actionbar_title);
                fragment = MaRatpSignUpFragment.newInstance(mAccountType);
                addToBackStack = false;
            } else if(mCurrentFragmentTag.equals(MaRatpLoginFragment.TAG)){
                mCustomActionBar.setTitle(R.string.maratp_login_actionbar_title);
                fragment = new MaRatpLoginFragment();
                addToBackStack = false;
            }

            // An unknown tag leaves fragment null, so nothing is committed and the container keeps
            // its current content.
            if (fragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.ratp_activity_main_container, fragment,
                        mCurrentFragmentTag);
                if (addToBackStack) {
                    ft.addToBackStack(null);
                }
                ft.commit();
            }
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(fragment);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Navigation depends on which fragment fills the container, not on mCurrentFragmentTag.
        // Login and sign-up return to home, home closes the activity, and any other case
        // (including an empty container) does nothing.
        Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.ratp_activity_main_container);
        if (activeFragment instanceof MaRatpHomeFragment) {
            finish();
        } else if(activeFragment instanceof MaRatpLoginFragment){
            mCurrentFragmentTag = MaRatpHomeFragment.TAG;
            displayFragment();
        } else if(activeFragment instanceof MaRatpSignUpFragment){
            mCurrentFragmentTag = MaRatpHomeFragment.TAG;
            displayFragment();
        }
    }

    /**************************************
     * MaRatpHomeFragmentListener
     *************************************/
    @Override
    public void onCreateClicked() {
        mCurrentFragmentTag = MaRatpSignUpFragment.TAG;
        displayFragment();
    }

    @Override
    public void onLoginClicked() {
        mCurrentFragmentTag = MaRatpLoginFragment.TAG;
        displayFragment();
    }

    /**************************************
     * MaRatpLoginFragmentListener
     *************************************/
    @Override
    public void onUserConnected(String username,String accountType) {
        // The login field ids are looked up on the activity, so this expects the login fragment's
        // views to be present when it is called.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.findViewById(R.id.maratp_login_email).getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.findViewById(R.id.maratp_login_password).getWindowToken(), 0);

        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        setAccountAuthenticatorResult(intent.getExtras());
        // Unlike the sign-up path, this one broadcasts "AccountConnected" and never calls
        // setResult.
        sendBroadcast(new Intent("AccountConnected"));
        finish();
    }

    /**************************************
     * OnMaRatpSignUpFragmentListener
     *************************************/

    @Override
    public void onNewUserConnected(String email, String accountType) {
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        setAccountAuthenticatorResult(intent.getExtras());
        // The same intent carrying the account name and type is also returned as the RESULT_OK
        // result.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**************************************
     * EventBusListener
     *************************************/

    @Override
    public void onEvent() {
        // The event may arrive off the main thread, so closing is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeActivityAfterConnection();
            }
        });
    }

    private void toastSessionExpired() {
        Toast.makeText(this, R.string.account_session_expired, Toast.LENGTH_LONG).show();
    }

    protected void closeActivityAfterConnection() {
        sendBroadcast(new Intent("UserInfoUpdated"));
        // The flag is read from the intent that launched this activity. The account screen opens
        // only when that intent set it to true, and the activity finishes in every case.
        if (getIntent().getBooleanExtra(SHOULD_LAUNCH_ACCOUNT_ACTIVITY_AFTER_CONNECT, false)) {
            final Intent intent = new Intent(this, AccountActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
