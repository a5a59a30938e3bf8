/*
 * Displays a terms-of-use text passed in through the fragment's arguments. createArguments builds
 * the bundle, onCreate reads the string from it and onViewCreated binds it to the text view.
 */
package com.selreto.partnersdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.R;
import com.selreto.partnersdk.fragment.base.SelretoFragment;

public class OfferTOSFragment extends SelretoFragment
{
	private static final String ARGUMENT_TERM_OF_USE = "term_of_use";

	private String termOfUse;

	private TextView termOfUseView;

	public static Bundle createArguments(String termOfUse)
	{
		Bundle arguments = new Bundle();
		arguments.putString(ARGUMENT_TERM_OF_USE, termOfUse);
		return arguments;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getArguments is used without a null check, so the fragment needs a bundle from
		// createArguments; a missing key gives null text.
		termOfUse = getArguments().getString(ARGUMENT_TERM_OF_USE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.selreto_fragment_offer_tos, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		termOfUseView = (TextView)view.findViewById(R.id.term_of_use);

		update();
	}

	private void update()
	{
		termOfUseView.setText(termOfUse);
	}
}
