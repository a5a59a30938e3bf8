/*
 * Shows the contact form, prefilled from the signed-in user when the account is not anonymous, and
 * leaves field handling to a presenter. onCreate builds the model and presenter, and onCreateView
 * then binds every label and input of the inflated layout to that presenter before asking it to
 * refresh, so the presenter must exist before any view is created. Adding an attachment goes from
 * a presenter callback to a system content picker, and the returned content URI is resolved to a
 * display name before the presenter stores both. The host activity must implement the listener
 * interface declared here.
 */
package fr.bramero.mobile.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineEditText;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.contact.form.FormAttachement;

public class ContactFormFragment extends RatpFragment implements ContactFormPresenter.FormAttachementListener {

    /**
     * Equal to the class's simple name; the host activity compares the last segment of a requested
     * URI against it to pick this screen.
     */
    public static final String TAG = ContactFormFragment.class.getSimpleName();

    /**
     * Marks the picker result in onActivityResult; results carrying any other request code are
     * ignored there.
     */
    private static final int PICK_FILE_REQUEST = 42;

    private ParisineButton mAddFile;
    private ViewSwitcher mSwitcher;
    private OnFragmentInteractionListener mListener;
    private ContactFormPresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to the listener, so a host that does not implement it fails here at
        // attach time rather than at first use.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContactFormModel model = new ContactFormModel(getContext());
        MaRatpUser maRatpUser = MaRatpUser.getMaRatpUser(getContext());
        // Prefill happens only for a known, non-anonymous user; otherwise the model starts with
        // empty fields. The civility code is turned by the model into a title string or null.
        if (maRatpUser != null && !maRatpUser.is_anonymous_user) {
            model.surname = maRatpUser.lastname;
            model.firstname = maRatpUser.firstname;
            model.title = model.convertTitleFromMaRATPUserCivility(getContext(), maRatpUser.civility);
            model.mail = maRatpUser.email;
        }
        // The fragment is passed both as the first argument and as the FormAttachementListener
        // that receives add-attachment clicks.
        mPresenter = new ContactFormPresenter(this, model, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_contact_form, container, false);

        // Each field follows the same pattern: find its label and input in the inflated view, then
        // hand both to the matching presenter init method.
        final ParisineTextView messageObjectLabel = (ParisineTextView)rootView.findViewById(R.id.message_object_label);
        final Spinner messageObjectSpinner = (Spinner)rootView.findViewById(R.id.message_object_spinner);
        mPresenter.initMessageObject(messageObjectLabel, messageObjectSpinner);

        final ParisineTextView surnameLabel = (ParisineTextView)rootView.findViewById(R.id.surname_label);
        final ParisineEditText surnameEditText = (ParisineEditText)rootView.findViewById(R.id.surname_edittext);
        mPresenter.initSurname(surnameLabel, surnameEditText);

        final ParisineTextView firstnameLabel = (ParisineTextView)rootView.findViewById(R.id.firstname_label);
        final ParisineEditText firstnameEditText = (ParisineEditText)rootView.findViewById(R.id.firstname_edittext);
        mPresenter.initFirstname(firstnameLabel, firstnameEditText);

        final ParisineTextView titleLabel = (ParisineTextView)rootView.findViewById(R.id.contact_form_title_label);
        final Spinner titleSpinner = (Spinner)rootView.findViewById(R.id.contact_form_title_spinner);
        mPresenter.initTitle(titleLabel, titleSpinner);

        final ParisineTextView mailLabel = (ParisineTextView)rootView.findViewById(R.id.mail_label);
        final ParisineEditText mailEditText = (ParisineEditText)rootView.findViewById(R.id.mail_edit_text);
        mPresenter.initMail(mailLabel, mailEditText);
        // setInputType replaces any earlier input type, so after the presenter has bound the field
        // the mail input uses the email text variation regardless of the layout.
        mailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        final ParisineTextView telephoneLabel = (ParisineTextView)rootView.findViewById(R.id.telephone_label);
        final ParisineEditText telephoneEditText = (ParisineEditText)rootView.findViewById(R.id.telephone_edittext);
        mPresenter.initTelephone(telephoneLabel, telephoneEditText);

        final ParisineTextView dateBirthLabel = (ParisineTextView)rootView.findViewById(R.id.date_birth_label);
        final DatePicker dateBirthPicker = (DatePicker)rootView.findViewById(R.id.date_birth_picker);
        mPresenter.initDateBirth(dateBirthLabel, dateBirthPicker);

        final ParisineTextView postcodeLabel = (ParisineTextView)rootView.findViewById(R.id.postcode_label);
        final ParisineEditText postcodeEditText = (ParisineEditText)rootView.findViewById(R.id.postcode_edittext);
        mPresenter.initPostcode(postcodeLabel, postcodeEditText);

        final ParisineTextView countryLabel = (ParisineTextView)rootView.findViewById(R.id.country_label);
        final ParisineEditText countryEditText = (ParisineEditText)rootView.findViewById(R.id.country_edittext);
        mPresenter.initCountry(countryLabel, countryEditText);

        final ParisineTextView navigoPassNumberLabel = (ParisineTextView)rootView.findViewById(R.id.navigo_pass_number_label);
        final ParisineEditText navigoPassNumberEditText = (ParisineEditText)rootView.findViewById(R.id.navigo_pass_number_edittext);
        mPresenter.initNavigoPassNumber(navigoPassNumberLabel, navigoPassNumberEditText);

        final ParisineTextView messageSubjectLabel = (ParisineTextView)rootView.findViewById(R.id.contact_form_message_subject_label);
        final Spinner messageSubjectSpinner = (Spinner)rootView.findViewById(R.id.contact_form_message_subject_spinner);
        mPresenter.initMessageSubject(messageSubjectLabel, messageSubjectSpinner);

        final ParisineTextView messageAccompanyingLabel = (ParisineTextView)rootView.findViewById(R.id.message_accompanying_label);
        final ParisineEditText messageAccompanyingEditText = (ParisineEditText)rootView.findViewById(R.id.message_accompanying_edittext);
        mPresenter.initMessageAccompanying(messageAccompanyingLabel, messageAccompanyingEditText);

        final Switch techInfosSwitch = (Switch)rootView.findViewById(R.id.tech_infos_switch);
        mPresenter.initTechInfosSwitch(techInfosSwitch);

        final ParisineButton addFileButton = (ParisineButton) rootView.findViewById(R.id.addfile_button);
        final ViewSwitcher addFileSwitcher = (ViewSwitcher) rootView.findViewById(R.id.addfile_switcher);
        final ParisineTextView addedFileName = (ParisineTextView) rootView.findViewById(R.id.addfile_text);
        final ImageView deleteAddedFile = (ImageView) rootView.findViewById(R.id.logo_delete_attachment);
        // The attachment area needs four views together: the add button, a view switcher, the file
        // name text and the delete icon.
        mPresenter.initAttachement(addFileButton, addFileSwitcher, addedFileName, deleteAddedFile);

        final ParisineButton sendButton = (ParisineButton) rootView.findViewById(R.id.send_button);
        mPresenter.initSendButton(sendButton);

        // Runs only after every init call, so all views are already bound to the presenter when
        // the screen is refreshed.
        mPresenter.updateUI();
        return rootView;
    }


    /**
     * Implemented by the host activity, which receives a URI whose last path segment names the
     * next screen to show.
     */
    public static interface OnFragmentInteractionListener {

        public void onFragmentInteraction(final Uri uri);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Replaces the drawer icon with a back arrow; the home button then reaches the activity,
        // which pops the back stack or falls back to its parent.
        getDrawerToggle().setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    @Override
    public void onAddAttachmentClicked(FormAttachement attachement) {
        GATracker.tagEvent(getActivity(), "Contact", "Contact_action_Contact_Formulaire_Ajout_PJ",
                "Clic sur \"Ajouter une pièce-jointe\"");

        // The picker is limited to image MIME types, and its result comes back to onActivityResult
        // under PICK_FILE_REQUEST.
        Intent pickFile = new Intent(Intent.ACTION_GET_CONTENT);
        pickFile.setType("image/*");
        startActivityForResult(pickFile, PICK_FILE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this fragment's own request is handled; a cancelled pick
        // returns RESULT_CANCELED and does nothing.
        if(requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK) {
            if(data != null && data.getData() != null) {
                String fileName = null;
                Uri fileUri = null;
                Cursor returnCursor = null;
                try {
                    fileUri = data.getData();
                    if(fileUri != null) {
                        // The provider is queried for the URI's metadata, and the first row's
                        // DISPLAY_NAME column gives the file name. If the cursor is null or has no
                        // rows, fileName stays null.
                        returnCursor = getContext().getContentResolver().query(fileUri, null, null, null, null);
                        if (returnCursor != null) {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (returnCursor.moveToFirst()) {
                                fileName = returnCursor.getString(nameIndex);
                                Log.d(TAG, "file name: " + fileName);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    // Any failure while querying is logged and leaves fileName null, so the error
                    // toast below is shown.
                    Log.e(TAG, "error: " + e.getMessage(), e);
                }
                finally {
                    // The cursor is closed on every path, including after an exception.
                    if(returnCursor != null) {
                        returnCursor.close();
                    }
                }

                // An attachment is stored only with both a URI and a non-empty name; for example a
                // provider returning an empty display name leads to the toast and no attachment.
                if(fileUri == null || TextUtils.isEmpty(fileName)) {
                    Toast.makeText(getContext(), getString(R.string.contact_form_error_addfile), Toast.LENGTH_SHORT).show();
                }
                else {
                    mPresenter.setAttachement(fileUri, fileName);
                }
            }
        }
    }
}
