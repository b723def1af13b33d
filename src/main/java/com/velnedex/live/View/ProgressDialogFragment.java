/*
 * Shows a spinning (indeterminate) progress dialog. The message is kept in the fragment's argument
 * Bundle, so a re-created dialog reads it back. newInstance stores the message, onCreateDialog
 * reads it, and setMessage updates both the Bundle and any dialog already on screen.
 */
package com.velnedex.live.View;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 加载中对话框
 */
public class ProgressDialogFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(KEY_MESSAGE));
        dialog.setIndeterminate(true);
        return dialog;
    }

    public void setMessage(String message) {
        // The Bundle is updated first so a later re-creation shows the new text. getArguments() is
        // non-null only when the instance was built by newInstance.
        getArguments().putString(KEY_MESSAGE, message);
        if (getDialog() != null) {
            ((ProgressDialog) getDialog()).setMessage(message);
        }
    }
}
