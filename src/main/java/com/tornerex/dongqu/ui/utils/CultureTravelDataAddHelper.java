/*
 * Builds and updates one CultureTravelAdapter whose top holds header items such as a banner and
 * whose remainder, from upPos on, holds list data. Header items are inserted or replaced through
 * addOrRefresh, and freshOtherPos then shifts the stored positions of the other headers and upPos.
 * List data is added, reset or removed relative to upPos. Public methods lock syncObj, while
 * addOrRefresh and freshOtherPos also lock the helper itself.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jiongbull.jlog.JLog;
import com.tornerex.dongqu.ui.adapter.CultureTravelAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks adapter positions of the items above the list; -1 means not shown. Items from upPos on
 * are list data.
 */
public class CultureTravelDataAddHelper {

    private int bannerPos, expressPos, livePos, posularPos, spcialPos,anchorPos,upPos;
    private int news_1, news_2, news_3;
    private CultureTravelAdapter adapter;
    private Object syncObj;

    {
        // upPos is not set here and starts at 0; the init methods later set it to -1 with the
        // rest.
        bannerPos = expressPos = livePos = posularPos = spcialPos = news_1 = news_2 = news_3 = anchorPos = -1;
        syncObj = new Object();
    }

    private void initAdapter(Context context, List<IListShowData> datas) {
        adapter = new CultureTravelAdapter(context, datas);
        bannerPos = expressPos = livePos = posularPos = spcialPos = news_1 = news_2 = news_3 = anchorPos = upPos = -1;
    }

    private void initsAdapter(Context context, List<? extends IListShowData> datas) {
        adapter = new CultureTravelAdapter(context, datas);
        bannerPos = expressPos = livePos = posularPos = spcialPos = news_1 = news_2 = news_3 = anchorPos = upPos = -1;
    }

    private void initAdapter(@NonNull IListShowData data, Context context) {
        List<IListShowData> mData = new ArrayList<>();
        mData.add(data);
        adapter = new CultureTravelAdapter(context, mData);
        bannerPos = expressPos = livePos = posularPos = spcialPos = news_1 = news_2 = news_3 = anchorPos = upPos = -1;
    }

    /**
     * Creates an adapter with a null data list on the first call.
     */
    public CultureTravelAdapter getAdapter(Context context) {
        synchronized (syncObj) {
            if (adapter == null)
                initAdapter(context, null);
            return adapter;
        }
    }

    public void setBannerData(Context context, IListShowData banner) {
        if (banner == null)
            return;
        synchronized (syncObj) {
            // Mode 0 inserts at index 0 when no banner is shown; otherwise the banner is replaced
            // in place.
            bannerPos = addOrRefresh(context, 0, bannerPos, banner);
            freshOtherPos(1, bannerPos, 1);
        }
    }

    /**
     * Only mode 1, the banner, is handled; other modes are just logged.
     */
    public void setUpDatas(Context context, IListShowData data, int mode) {
        JLog.e("setUpDatas---mode-","--mode="+mode);
        switch (mode) {
            case 1:
                setBannerData(context, data);
                break;
        }
    }


    public void addOrSet24Datass(Context context, List<? extends IListShowData> datas, boolean isReset) {
        if (datas == null||datas.size()==0)
            return;
        synchronized (syncObj) {
            if (adapter == null)
                initsAdapter(context, datas);
            else {
                if (isReset) {
                    // Without a known start of list data everything is replaced; otherwise the
                    // items above upPos are kept.
                    if (upPos < 0)
                        adapter.setDatass(datas);
                    else
                        adapter.resetDatasFroms(upPos, datas, true);
                } else {
                    int pos = adapter.getItemCount();
                    adapter.addDatass(datas);
                    // Redraw the item that was last before the append.
                    if (pos>0)
                       adapter.notifyItemChanged(pos-1);
                }
            }
        }
    }


    /**
     * Removes only the items from upPos on; nothing is removed when no item lies there.
     */
    public void remove24data() {
        synchronized (syncObj) {
            if (adapter == null||adapter.getItemCount()==0)
                return;
            // With upPos unset the whole adapter is cleaned, not only list data.
            if (upPos < 0)
                adapter.clean();
            else if (upPos >= adapter.getItemCount())
                return;
            else
                adapter.removeFrom(upPos);
        }
    }

    public void cleanGreatestdata() {
        synchronized (syncObj) {
            if (adapter == null||adapter.getItemCount()==0)
                return;
            // Everything from index 0 is removed unless upPos points at the last item.
            if (upPos < 0)
                adapter.removeFrom(0);
            else if (upPos==adapter.getItemCount()-1)
                return;
            else
                adapter.removeFrom(0);
        }
    }

    /**
     * Maps a header mode to an insert index: 0 stays 0, any mode goes to 0 when upPos is -1, and
     * no header goes below upPos; e.g. with upPos 3, mode 5 gives 3 and mode 2 gives 2.
     */
    private int getUpInsertPos(int pos) {
        if (pos == 0)
            return pos;
        if (upPos == -1)
            return 0;
        if (pos >= upPos)
            return upPos;
        return pos;
    }

    /**
     * Mode -1 leaves pos unchanged; a missing adapter is created holding just this item at 0; pos
     * -1 inserts, and a known pos is replaced, keeping the old pos if the adapter returns a
     * negative one.
     */
    private synchronized int addOrRefresh(Context context, int mode, int pos, @NonNull IListShowData data) {
        if (mode == -1)
            return pos;
        if (adapter == null) {
            initAdapter(data, context);
            return 0;
        } else if (pos == -1) {
            pos = adapter.addData(data,getUpInsertPos(mode));
        } else {
            int newpos = adapter.setDataInPos(data, pos,false);
            if (newpos >=0)
                pos = newpos;
        }
        return pos;
    }

    public void removeUpItem(int type) {
        synchronized (syncObj) {
            if (adapter == null || type < 0)
                return;
            int pos = -1;
            switch (type) {
                case 1:
                    pos = bannerPos;
                    break;
            }
            // Only type 1 maps to a stored position; other types pass -1.
            if (adapter.removeByPostion(pos))
                freshOtherPos(type, pos, -1);
        }
    }

    /**
     * The cases have no break, so mode 1 also runs cases 3, 2 and 4; upPos is set to the last
     * position the chain reaches and then moved by one in the direction of posAdd. Example: banner
     * added at 0 with no other header shown leaves live and express at -1, sets upPos to 0, then
     * 1.
     */
    private synchronized void freshOtherPos(int mode, int pos, int posAdd) {
        boolean isAdd = posAdd > 0 ? true : false;
        switch (mode) {
            case 1:
                if (!isAdd)
                    bannerPos = -1;
                if (livePos >= 0) {
                    if (isAdd) {
                        if (livePos <= pos)
                            livePos++;
                    } else {
                        livePos--;
                        bannerPos = posAdd;
                        posAdd = livePos;
                    }
                    pos = livePos;
                }
            case 3:
                if (expressPos >= 0) {
                    if (isAdd) {
                        if (expressPos <= pos)
                            expressPos++;
                    } else {
                        expressPos--;
                        livePos = posAdd;
                        posAdd = expressPos;
                    }
                    pos = expressPos;

                }
            case 2:
                if (livePos >= 0) {
                    if (isAdd) {
                        if (livePos <= pos)
                            livePos++;
                    } else {
                        livePos--;
                        expressPos = posAdd;
                        posAdd = livePos;
                    }
                    pos = livePos;
                }
                upPos = pos;
            case 4:
                if (!isAdd) {
                    posularPos = -1;
                    upPos--;
                }else{
                    upPos++;
                }
        }
    }

    public void onDestory() {

    }

    public boolean hasDatas() {
        // True only when an adapter exists and holds at least one item.
        return (adapter != null && adapter.getItemCount() > 0);
    }
}
