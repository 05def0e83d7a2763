// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the base of the app's fragments (support Fragment); the app's BaseFragment adds the rest.
package com.ruihang.generalibrary.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseGeneraFragment extends Fragment {
}
