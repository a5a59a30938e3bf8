/*
 * Form field for one optional attachment, shown through a ViewSwitcher: child 0 when nothing is
 * selected, child 1 with the file name once a file is chosen. setSelectedFile and
 * deleteSelectedFile change the stored URI and name, then refresh the view through updateUI.
 */
package fr.bramero.mobile.contact.form;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.logic.field.FormField;

public class FormAttachement extends FormField {

	private ViewSwitcher mSwitcher;
    private ParisineTextView mAttachmentName;
	private Uri mSelectedFileUri;
	private String mSelectedFileName;

	public FormAttachement(ViewSwitcher switcher,
            ParisineButton addAttachment,
            ParisineTextView attachmentName,
            ImageView deleteAttachment) {
		mSwitcher = switcher;
		mAttachmentName = attachmentName;
	}

	@Override
	public void updateUI() {
		super.updateUI();

		// Child 1 needs both name and URI; if either is null the switcher shows child 0, so
		// setSelectedFile(uri, null) still shows the empty state.
		if (mSelectedFileName != null && mSelectedFileUri != null) {
			mSwitcher.setDisplayedChild(1);
			mAttachmentName.setText(mSelectedFileName);
		} else {
			mSwitcher.setDisplayedChild(0);
		}
	}

	@Override
	protected boolean displayMandatoryStyle() {
		// Never shows the mandatory marker, so the attachment reads as optional.
		return false;
	}

	@Override
	protected void displayError() {

	}

	@Override
	protected void clearError() {

	}

	@Override
	public View getInput() {
		// Callers get the switcher container as the input view, not a text widget.
		return mSwitcher;
	}

	public Uri getSelectedFileUri() {
		return mSelectedFileUri;
	}

	public void deleteSelectedFile() {
		mSelectedFileUri = null;
		mSelectedFileName = null;
		updateUI();
	}

	public void setSelectedFile(Uri uri, String name) {
		mSelectedFileUri = uri;
		mSelectedFileName = name;
		updateUI();

	}
}
