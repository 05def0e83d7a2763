// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// hands the host's lifecycle on to the items that registered with it.
package com.ruihang.generalibrary.ui.util;

import java.util.ArrayList;
import java.util.List;

public class LittleLifeManager {

    private final List<IAndroidLittleLife> lives = new ArrayList<>();
    private int lifeMode = IAndroidLittleLife.LIFE_MODE_NONE;

    /** Adds the item once; an item already in a manager is left where it is. */
    public void addLifeInf(IAndroidLittleLife life) {
        if (life == null || life.hasInManager()) {
            return;
        }
        lives.add(life);
        life.setHasInManager(true);
        life.setLifeMode(lifeMode);
    }

    private void removeLifeInf(IAndroidLittleLife life) {
        if (life != null && lives.remove(life)) {
            life.setHasInManager(false);
        }
    }

    public void onResume() {
        lifeMode = IAndroidLittleLife.LIFE_MODE_RESUMED;
        for (IAndroidLittleLife life : new ArrayList<>(lives)) {
            life.setLifeMode(lifeMode);
            if (life.onIResume() < 0) {
                removeLifeInf(life);
            }
        }
    }

    public void onPause() {
        lifeMode = IAndroidLittleLife.LIFE_MODE_PAUSED;
        for (IAndroidLittleLife life : new ArrayList<>(lives)) {
            life.setLifeMode(lifeMode);
            if (life.onIPause() < 0) {
                removeLifeInf(life);
            }
        }
    }

    public void onDestory() {
        lifeMode = IAndroidLittleLife.LIFE_MODE_DESTROYED;
        for (IAndroidLittleLife life : new ArrayList<>(lives)) {
            life.setLifeMode(lifeMode);
            life.onIDestory();
            life.setHasInManager(false);
        }
        lives.clear();
    }
}
