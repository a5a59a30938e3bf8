/*
 * Placeholder page shown in place of content that needs a registered user. It displays a message
 * chosen by the caller and a button that opens the authentication flow through the authentication
 * manager. Callers supply the message through createArguments, and onViewCreated reads that bundle
 * back.
 */
package com.selreto.partnersdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;

public class NotAuthenticatedFragment extends Fragment
{
    private static final String ARGUMENT_MESSAGE_RES_ID = "message_res_id";

    /**
     * Builds the bundle this fragment expects as its arguments; the stored value is a string
     * resource id for the message.
     */
    public static Bundle createArguments(int authenticationMessageResId)
    {
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_MESSAGE_RES_ID, authenticationMessageResId);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.selreto_fragment_not_authenticated, container, false);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is used without a null check, so the fragment has to be created with a
        // bundle from createArguments; a missing key reads as 0.
        int authenticationMessageResId = getArguments().getInt(ARGUMENT_MESSAGE_RES_ID);

        // Zero means no message was given, and the text from the layout is kept.
        if (authenticationMessageResId != 0)
        {
            TextView authenticationMessageView = (TextView)view.findViewById(R.id.authentication_message);
            authenticationMessageView.setText(authenticationMessageResId);
        }

        View button = view.findViewById(R.id.authentication_button);


        button.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Selreto.get(getContext()).getAuthenticationManager().openAuthentication(NotAuthenticatedFragment.this, -1);
            }
        });
    }
}
