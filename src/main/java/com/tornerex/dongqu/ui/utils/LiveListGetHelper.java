package com.tornerex.dongqu.ui.utils;

import com.ruihang.generalibrary.ui.fragment.BaseGeneraFragment;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.ui.adapter.LiveHomeAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

/**
 * The living and retrospect columns as one list for the live tab of the home page. It pages as
 * LiveListGetOriginalHelper does; its section titles are the titled rows with a "more" link to the
 * whole live page (LiveOriginalActivity).
 */
public class LiveListGetHelper extends LiveListGetOriginalHelper {

    public LiveListGetHelper(BaseGeneraFragment fragment, String livingStr, String retrospectStr) {
        super(fragment, livingStr, retrospectStr);
    }

    @Override
    public int getLiveList(int lastShowCount, boolean isRefresh, final AbsListNetCallback<IListShowData> callback) {
        return super.getLiveList(lastShowCount, isRefresh, new AbsListNetCallback<IListShowData>(null) {
            @Override
            public void onSuc(List<IListShowData> list) {
                for (IListShowData data : list) {
                    if (data instanceof Titles) {
                        ((Titles) data).setViewType(LiveHomeAdapter.VIEWTYPE_TITLE);
                    }
                }
                callback.onSuc(list);
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                callback.onError(ex, msg, code);
            }

            @Override
            public void onEnd() {
                callback.onEnd();
            }
        });
    }
}
