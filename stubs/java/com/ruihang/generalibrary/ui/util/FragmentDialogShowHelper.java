// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// shows a dialog fragment once, also after the host saved its state.
package com.ruihang.generalibrary.ui.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class FragmentDialogShowHelper {

    /**
     * Adds the dialog under tag unless it, or another fragment with that tag, is already there.
     * Returns true when it was added.
     */
    public boolean show(FragmentManager manager, DialogFragment dialog, String tag) {
        if (manager == null || dialog == null || dialog.isAdded() || manager.findFragmentByTag(tag) != null) {
            return false;
        }
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        return true;
    }
}
