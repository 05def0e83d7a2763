// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// a part of a screen (a list row, a banner) that follows the host's resume/pause/destroy.
package com.ruihang.generalibrary.ui.util;

public interface IAndroidLittleLife {

    int LIFE_MODE_NONE = 0;
    int LIFE_MODE_RESUMED = 1;
    int LIFE_MODE_PAUSED = 2;
    int LIFE_MODE_DESTROYED = 3;

    /** The host resumed. A negative result takes this item out of its LittleLifeManager. */
    int onIResume();

    /** The host paused. A negative result takes this item out of its LittleLifeManager. */
    int onIPause();

    /** The host is destroyed; the manager drops every item after this call. */
    int onIDestory();

    /** Set by LittleLifeManager when the item is added to it or leaves it. */
    void setHasInManager(boolean flag);

    boolean hasInManager();

    /** The host's current state (one of LIFE_MODE_*), told when added and on every change. */
    void setLifeMode(int lifemode);
}
