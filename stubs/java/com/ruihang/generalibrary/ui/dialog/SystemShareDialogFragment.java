// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// shares a text through the system's own share sheet (ACTION_SEND chooser).
package com.ruihang.generalibrary.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/** Shown like a dialog, it opens the system chooser with the text and removes itself at once. */
public class SystemShareDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "share_title";
    private static final String ARG_TEXT = "share_text";

    public static SystemShareDialogFragment newInstance(String title, String text) {
        SystemShareDialogFragment fragment = new SystemShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (savedInstanceState == null) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, args.getString(ARG_TITLE));
            send.putExtra(Intent.EXTRA_TEXT, args.getString(ARG_TEXT));
            startActivity(Intent.createChooser(send, args.getString(ARG_TITLE)));
        }
        dismissAllowingStateLoss();
    }
}
