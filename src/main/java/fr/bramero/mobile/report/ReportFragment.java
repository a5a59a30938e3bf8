package fr.bramero.mobile.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.fragments.LineFragment;
import com.lansavo.ratp.fragments.StationFragment;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.ViewUtils;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineEditText;
import com.lansavo.ratp.views.ParisineTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment used to display the report form.
 */

public class ReportFragment extends RatpFragment implements View.OnClickListener, ReportContract.View {
    public static final String TAG = ReportFragment.class.getSimpleName();

    /**
     * Request code matched in onActivityResult to recognise the image picker result.
     */
    private static final int IMAGE_REQUEST_CODE = 55;

    private ViewSwitcher mAddPhotoSwitcher;
    private ParisineTextView mAddPhotoLabel;
    private ParisineButton mAddPhoto;
    private ParisineTextView mPhotoName;
    private ImageView mDeletePhoto;
    private ParisineTextView mReportObjectLabel;
    private Spinner mReportObject;
    private ParisineEditText mReportPrecision;
    private ParisineTextView mReportPlaceLabel;
    private RadioGroup mReportPlace;
    private ParisineEditText mReportLocation;
    private ParisineButton mSendButton;

    private ViewSwitcher mAdditionalFields;
    private ParisineTextView mReportStationLabel;
    private ParisineTextView mReportStation;
    private ParisineTextView mReportSpaceLabel;
    private Spinner mReportSpace;
    private ParisineTextView mReportLineLabel;
    private ParisineTextView mReportLine;
    private ParisineTextView mReportDirectionLabel;
    private Spinner mReportDirection;
    private ParisineTextView mReportNearestStationLabel;
    private Spinner mReportNearestStation;
    private ParisineTextView mReportLocationLabel;

    private OnFragmentInteractionListener mListener;

    private boolean isFirstOptionSelected = false;
    private boolean isSecondOptionSelected = false;
    private boolean isFromCamera;

    private Line mSelectedLine;

    private ArrayAdapter<String> mStationSpinnerAdapter;
    private ArrayAdapter<String> mDirectionSpinnerAdapter;

    private ReportPresenter mPresenter;

    /**
     * Reference to hold the activity hosting this fragment, as our implementation requires the activity to implement
     * the required listener interface.
     *
     * @param context The context of the calling activity.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host must implement the listener, otherwise attaching fails immediately.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Store the presenter that will handle our fragment logic and communicate with the underlying layers when
     * interaction events are fired.
     *
     * @param savedInstanceState State of the hosting activity, if any.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new ReportPresenter(this);
    }

    /**
     * Mandatory method that is called to display the view that is linked to the fragment.
     *
     * @param inflater           Inflater instance passed to the fragment (from the system on most of the time).
     * @param container          Parent view the UI will be attached to once it is inflated.
     * @param savedInstanceState Bundle that may or may not contain some informations we stored earlier.
     * @return The view that is linked to the fragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report, container, false);
        initView(root);
        initEvents();
        return root;
    }

    /**
     * Called when the fragment is visible; enables the drawer indicator and the home button.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Get a reference to the parent activity
        final Activity activity = getActivity();
        if (activity != null) {
            getDrawerToggle().setDrawerIndicatorEnabled(true);
            ((ReportActivity) activity).displayHomeButton();
        }
    }

    /**
     * Hides the keyboard when the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Get a reference to the parent activity
        final Activity activity = getActivity();
        if (activity != null) {
            // Hides the keyboard so it does not stay open over the next screen.
            ViewUtils.hideKeyboard(activity);
        }
    }

    /**
     * Clean memory if needed before the fragment call the destructor.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter = null;
    }

    /**
     * Private method to initialize our fragment view: looks up the views once and keeps references to them.
     *
     * @param root View we are using as root view for our fragment.
     */
    private void initView(final View root) {
        mAddPhotoSwitcher = (ViewSwitcher) root.findViewById(R.id.add_photo_switcher);
        mAddPhotoLabel = (ParisineTextView) root.findViewById(R.id.report_add_photo_label);
        mAddPhoto = (ParisineButton) root.findViewById(R.id.add_photo);
        mPhotoName = (ParisineTextView) root.findViewById(R.id.report_attachment_name);
        mDeletePhoto = (ImageView) root.findViewById(R.id.report_delete_attachment);
        mReportObjectLabel = (ParisineTextView) root.findViewById(R.id.report_object_label);
        mReportObject = (Spinner) root.findViewById(R.id.report_object_spinner);
        initSimpleAdapter(mReportObject, getResources().getStringArray(R.array.report_object_options));
        mReportPrecision = (ParisineEditText) root.findViewById(R.id.report_precision);
        mReportPlaceLabel = (ParisineTextView) root.findViewById(R.id.report_place_label);
        mReportPlace = (RadioGroup) root.findViewById(R.id.report_place);

        mAdditionalFields = (ViewSwitcher) root.findViewById(R.id.report_additional_fields);
        mReportStationLabel = (ParisineTextView) root.findViewById(R.id.report_station_label);
        mReportStation = (ParisineTextView) root.findViewById(R.id.report_station);
        mReportSpaceLabel = (ParisineTextView) root.findViewById(R.id.report_space_label);
        mReportSpace = (Spinner) root.findViewById(R.id.report_space);
        initSimpleAdapter(mReportSpace, getResources().getStringArray(R.array.report_space_options));

        mReportLineLabel = (ParisineTextView) root.findViewById(R.id.report_line_label);
        mReportLine = (ParisineTextView) root.findViewById(R.id.report_line);
        mReportDirectionLabel = (ParisineTextView) root.findViewById(R.id.report_direction_label);
        mReportDirection = (Spinner) root.findViewById(R.id.report_direction);
        mReportNearestStationLabel = (ParisineTextView) root.findViewById(R.id.report_nearest_station_label);
        mReportNearestStation = (Spinner) root.findViewById(R.id.report_nearest_station);

        initDirectionAndStationSpinners();

        // Refill the line field and spinners for a line chosen before the view was recreated.
        Line selectedLine = mSelectedLine;
        mSelectedLine = null;
        updateViewWithLine(selectedLine);

        mReportLocationLabel = (ParisineTextView) root.findViewById(R.id.report_location_label);
        mReportLocation = (ParisineEditText) root.findViewById(R.id.report_location);
        mSendButton = (ParisineButton) root.findViewById(R.id.report_send_button);

        // Update photo UI with data coming from state
        Context ctx = getContext();
        // The presenter is created in onCreate and only dropped in onDetach, so a photo chosen
        // before the view was destroyed is shown again here.
        Uri photoUri = mPresenter.getSelectedImageUri();
        if (ctx != null && photoUri != null) {
            setPhoto(mPresenter.getFileNameFromUri(ctx, photoUri, isFromCamera));
        }
    }

    /**
     * Initialize the Spinner with the given entries.
     *
     * @param spinner The Spinner to init
     * @param entries The String array that contains the entries
     */
    private void initSimpleAdapter(Spinner spinner, String[] entries) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_form, entries);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Assign click listeners to views.
     */
    private void initEvents() {
        mReportPlace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two flags are kept mutually exclusive. Child 0 holds the station fields and
                // child 1 the line fields. Any other checked id leaves the flags unchanged.
                if (checkedId == R.id.report_place_first_option) {
                    mAdditionalFields.setDisplayedChild(0);
                    mReportStation.requestFocus();

                    isFirstOptionSelected = true;
                    isSecondOptionSelected = false;
                } else if (checkedId == R.id.report_place_second_option) {
                    mAdditionalFields.setDisplayedChild(1);

                    isFirstOptionSelected = false;
                    isSecondOptionSelected = true;
                }

                // The location field only appears once a place is picked, and validateForm only
                // checks it in that case.
                mAdditionalFields.setVisibility(View.VISIBLE);

                mReportLocationLabel.setVisibility(View.VISIBLE);
                mReportLocation.setVisibility(View.VISIBLE);
            }
        });
        mAddPhoto.setOnClickListener(this);
        mDeletePhoto.setOnClickListener(this);
        mReportLine.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
        mReportStation.setOnClickListener(this);
    }

    /**
     * Provide the click listeners for the interactive views.
     *
     * @param v View that was clicked so we can identify the element to get the proper event's reaction.
     */
    @Override
    public void onClick(final View v) {
        final FragmentActivity activity = getActivity();

        switch (v.getId()) {
            case R.id.add_photo: {
                if (activity != null) {
                    mPresenter.checkPermissions(activity);
                }
                break;
            }
            case R.id.report_delete_attachment: {
                // Clears both the stored Uri and the attachment UI so validation sees no photo.
                mPresenter.setSelectedImageUri(null);
                setPhoto(null);
                break;
            }
            case R.id.report_station: {
                if (mListener != null) {
                    displayStationFragment();
                }
                break;
            }
            case R.id.report_line: {
                if (mListener != null) {
                    displayLineFragment();
                }
                break;
            }
            case R.id.report_send_button: {
                if (validateForm()) {
                    ReportModel model = createReportModel();

                    if (activity != null) {
                        // The flag selects which place fields go into the mail body. The form is
                        // sent only when a non-empty body comes back.
                        String mailBody = mPresenter.prepareMail(activity, model, isFirstOptionSelected);
                        Context context = getContext();

                        if (mailBody != null && !mailBody.isEmpty() && context != null) {
                            mPresenter.sendForm(context, activity, model, mailBody);
                        }
                    }
                }
                break;
            }
            default: {
                // Nothing to do for other views
            }
        }
    }

    private void displayLineFragment() {
        // Navigation goes through the host via a URI whose last segment is the target fragment
        // tag.
        final Uri uri = Uri.parse("ratp://fragment/" + LineFragment.TAG);
        mListener.onFragmentInteraction(uri);
    }

    private void displayStationFragment() {
        final Uri uri = Uri.parse("ratp://fragment/" + StationFragment.TAG);
        mListener.onFragmentInteraction(uri);
    }

    private ReportModel createReportModel() {
        // Stays null when the fragment is no longer attached to an activity.
        ReportModel model = null;
        FragmentActivity activity = getActivity();

        if (activity != null) {
            Resources ress = activity.getResources();
            model = new ReportModel(activity);
            model.attachmentUri = mPresenter.getSelectedImageUri();
            String selectedMailSubject = mReportObject.getSelectedItem()
                    .toString();

            // Matching is by text, so ReportModel.sMessageObjects must hold the same strings as
            // the spinner entries or no subject is set. Index 0 has no branch, so subjectOfMessage
            // keeps its initial value.
            if (selectedMailSubject.equals(ReportModel.sMessageObjects[1])) {
                model.subjectOfMessage = ress.getString(R.string.report_mail_subject_waste);
            }
            if (selectedMailSubject.equals(ReportModel.sMessageObjects[2])) {
                model.subjectOfMessage = ress.getString(R.string.report_mail_subject_stain);
            }
            if (selectedMailSubject.equals(ReportModel.sMessageObjects[3])) {
                model.subjectOfMessage = ress.getString(R.string.report_mail_subject_graffiti);
            }
            if (selectedMailSubject.equals(ReportModel.sMessageObjects[4])) {
                model.subjectOfMessage = ress.getString(R.string.report_mail_subject_other);
            }

            model.precision = mReportPrecision.getText().toString();
            model.informations = mReportLocation.getText().toString();

            // Station and space are filled only for the first option, and line, direction and
            // nearest station only for the second, matching the layout chosen in the mail body.
            if (isFirstOptionSelected) {
                model.station = mReportStation.getText().toString();

                String space = mReportSpace.getSelectedItem()
                        .toString();

                // Same text matching as the subject, against ReportModel.sSpace.
                if (space.equals(ReportModel.sSpace[1])) {
                    model.space = ress.getString(R.string.report_mail_space_corridor);
                }
                if (space.equals(ReportModel.sSpace[2])) {
                    model.space = ress.getString(R.string.report_mail_space_platform);
                }
                if (space.equals(ReportModel.sSpace[3])) {
                    model.space = ress.getString(R.string.report_mail_space_other);
                }
            } else {
                // Network and mode are derived only when a line has been selected.
                if (mSelectedLine != null) {
                    model.line = mSelectedLine;
                    mPresenter.generateNetworkAndMode(model);
                }

                model.direction = mReportDirection.getSelectedItem()
                        .toString();

                model.nearestStation = mReportNearestStation.getSelectedItem()
                        .toString();
            }
        }

        return model;
    }

    /**
     * Go through the fields and check all fields are correctly filled
     *
     * @return false if one of the field is not valid, true otherwise
     */
    private boolean validateForm() {
        // Every check runs, with no early return, so all invalid labels are marked in one pass.
        boolean isIncrementedFineLogic = true;

        // A photo is mandatory.
        if ((mPresenter.getSelectedImageUri() == null)) {
            setValid(mAddPhotoLabel, false);
            isIncrementedFineLogic = false;
        } else {
            setValid(mAddPhotoLabel, true);
        }

        if (mReportObject.getSelectedItem()
                .equals(getString(R.string.contact_form_spinner_default_value))) {
            setValid(mReportObjectLabel, false);
            isIncrementedFineLogic = false;
        } else {
            setValid(mReportObjectLabel, true);
        }

        // With no place chosen, only the place label is flagged; location, station and line fields
        // are not checked.
        if (!isFirstOptionSelected && !isSecondOptionSelected) {
            setValid(mReportPlaceLabel, false);
            isIncrementedFineLogic = false;
        } else {
            setValid(mReportPlaceLabel, true);

            if (mReportLocation.getText()
                    .toString()
                    .isEmpty()) {
                setValid(mReportLocationLabel, false);
                setValid(mReportLocation, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportLocationLabel, true);
                setValid(mReportLocation, true);
            }
        }

        // Station and space are required only for the first option, and line, direction and
        // nearest station only for the second.
        if (isFirstOptionSelected) {
            if (mReportStation.getText()
                    .toString()
                    .isEmpty()) {
                setValid(mReportStationLabel, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportStationLabel, true);
            }

            if (mReportSpace.getSelectedItem()
                    .equals(getString(R.string.contact_form_spinner_default_value))) {
                setValid(mReportSpaceLabel, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportSpaceLabel, true);
            }
        }

        if (isSecondOptionSelected) {
            if (mReportLine.getText()
                    .toString()
                    .isEmpty()) {
                setValid(mReportLineLabel, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportLineLabel, true);
            }

            if (mReportDirection.getSelectedItem()
                    .equals(getString(R.string.contact_form_spinner_default_value))) {
                setValid(mReportDirectionLabel, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportDirectionLabel, true);
            }

            if (mReportNearestStation.getSelectedItem()
                    .equals(getString(R.string.contact_form_spinner_default_value))) {
                setValid(mReportNearestStationLabel, false);
                isIncrementedFineLogic = false;
            } else {
                setValid(mReportNearestStationLabel, true);
            }
        }

        return isIncrementedFineLogic;
    }

    /**
     * Indicate that the field is valid or not
     *
     * @param view The View to check
     * @param flag Boolean indicating whether the field is valid or not
     */
    private void setValid(View view, boolean flag) {
        Context context = getContext();

        if (context != null) {
            // A valid flag only resets the text colour of labels. On edit texts only an error is
            // set; nothing here clears it.
            if (view instanceof ParisineTextView) {
                if (!flag) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.contact_form_field_error));
                } else {
                    ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.maratp_signup_cg));
                }
            }
            if (view instanceof ParisineEditText) {
                if (!flag) {
                    ((EditText) view).setError(getString(R.string.contact_form_error_mandatory_field));
                }
            }
        }
    }

    @Override
    public void showImagePicker(boolean isCameraAllowed) {
        Context context = getContext();

        if (context != null) {
            Intent intentChooser = mPresenter.pickFile(context, isCameraAllowed);
            // A null chooser means nothing is launched.
            if (intentChooser != null) {
                startActivityForResult(intentChooser, IMAGE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // No data or a capture action means the photo was taken with the camera
            boolean isFromCamera = data == null || data.getData() == null || (data.getAction() != null && data.getAction()
                    .equals(MediaStore.ACTION_IMAGE_CAPTURE));
            // Kept in a field so initView can rebuild the attachment name when the view is
            // recreated, since the file name lookup differs for camera and gallery Uris.
            this.isFromCamera = isFromCamera;

            if (isFromCamera) {
                mPresenter.setSelectedImageUri(mPresenter.getCameraFileUri());
            } else {
                mPresenter.setSelectedImageUri(data.getData());
            }

            Context context = getContext();
            if (mPresenter.getSelectedImageUri() != null && context != null) {
                // Photo has been chosen from gallery or by camera
                String filename = mPresenter.getFileNameFromUri(context, mPresenter.getSelectedImageUri(), isFromCamera);
                setPhoto(filename);
            }
        }
    }

    /**
     * Handle UI changes when the photo is set or removed
     *
     * @param name The name of the attached photo is there is one
     */
    private void setPhoto(String name) {
        // A null or empty name switches back to the add-photo button.
        if (name == null || name.isEmpty()) {
            mAddPhotoSwitcher.setDisplayedChild(0);
        } else {
            mPhotoName.setText(name);
            mAddPhotoSwitcher.setDisplayedChild(1);
        }
    }

    /**
     * Initialize the direction and station spinners and their adapters
     */
    private void initDirectionAndStationSpinners() {
        // Entries of the previous line are dropped before new adapters replace them.
        if (mDirectionSpinnerAdapter != null && mStationSpinnerAdapter != null) {
            mDirectionSpinnerAdapter.clear();
            mStationSpinnerAdapter.clear();
        }

        List<String> directionEntries = new ArrayList<>();
        List<String> stationEntries = new ArrayList<>();
        // Position 0 of both spinners is always the default placeholder. validateForm compares the
        // selected item to this same string, so leaving a spinner on it fails validation.
        directionEntries.add(getString(R.string.contact_form_spinner_default_value));
        stationEntries.add(getString(R.string.contact_form_spinner_default_value));
        Context context = getContext();

        if (context != null) {
            mDirectionSpinnerAdapter = new ArrayAdapter<>(context, R.layout.item_spinner_form, directionEntries);
            mDirectionSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mReportDirection.setAdapter(mDirectionSpinnerAdapter);
            // Direction and nearest station stay disabled until a line is chosen and its entries
            // are loaded.
            mReportDirection.setEnabled(false);

            mStationSpinnerAdapter = new ArrayAdapter<>(context, R.layout.item_spinner_form, stationEntries);
            mStationSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mReportNearestStation.setAdapter(mStationSpinnerAdapter);
            mReportNearestStation.setEnabled(false);
        }
    }

    /**
     * Handle when a line is selected
     *
     * @param line The selected Line
     */
    public void updateViewWithLine(Line line) {
        // Picking the same line again changes nothing, so the direction and station the user
        // already chose are kept.
        if (mSelectedLine == null || !mSelectedLine.equals(line)) {
            if (line != null && !line.getName()
                    .isEmpty()) {
                mSelectedLine = line;

                // The line name is split on "/" and trimmed: "X / Y" gives ["X", "Y"]. Every part
                // becomes a direction entry, but only the first two are shown on the line field. A
                // name without "/" gives a single entry.
                String[] names = line.getName()
                        .split("/");

                for (int i = 0; i < names.length; i++) {
                    names[i] = names[i].trim();
                }

                if (names.length > 1) {
                    mReportLine.setText(Html.fromHtml(names[0] + "<Br/>" + names[1]));
                } else {
                    mReportLine.setText(names[0]);
                }

                Context context = getContext();

                if (context != null) {
                    // getGroupOfLinesId() is unboxed here, so it must not be null.
                    Drawable icon = IconHelper.getLineIcon(context, line.getGroupOfLinesId().intValue(), line, IconManager.ICON_SIZE.LARGE);
                    mReportLine.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

                    // Spinners are reset before refilling, otherwise entries from an earlier line
                    // would pile up after the placeholder.
                    initDirectionAndStationSpinners();
                    updateDirectionListWithLine(names);
                    updateStationListWithLine(context, line);
                }
            }
        }
    }

    private void updateStationListWithLine(Context context, Line line) {
        DatabaseManager manager = DatabaseManager.getInstance(context);

        if (manager != null) {
            List<StopPlace> stopPlaceList = manager.getStopPlacesByLineId(line.getId());

            // Stops are appended after the placeholder. If no database manager is available, the
            // station spinner stays disabled with only the placeholder.
            for (StopPlace stopPlace : stopPlaceList) {
                mStationSpinnerAdapter.add(stopPlace.getName());
            }

            mReportNearestStation.setEnabled(true);
        }
    }

    private void updateDirectionListWithLine(String[] names) {
        mDirectionSpinnerAdapter.addAll(Arrays.asList(names));
        mReportDirection.setEnabled(true);
    }

    /**
     * Handle when a new station is selected
     *
     * @param stopPlace The selected station
     */
    public void updateStationField(StopPlace stopPlace) {
        // Fills the station field shown for the first place option; validateForm requires it to be
        // non-empty.
        mReportStation.setText(stopPlace.getName());
    }

    /**
     * This interface must be implemented by activities that contain this fragment to allow an interaction in this
     * fragment to be communicated to the interacting activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called when an interaction is requested through a URI.
         *
         * @param uri URI describing the requested interaction.
         */
        void onFragmentInteraction(final Uri uri);
    }
}
