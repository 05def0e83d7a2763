/*
 * Keeps one GreatestAdapter for a list made of single-row upper blocks followed by a 24-hour list.
 * Each block has an int field with its row, or -1 while it is absent. A setter inserts or
 * refreshes its block through addOrRefresh, then freshOtherPos shifts the rows of the blocks after
 * it and recomputes upPos, the row where the 24-hour list starts. addOrSet24Datass, remove24data
 * and cleanGreatestdata work on the rows from upPos on, or on all rows. The public methods lock
 * syncObj. getAdapter stores the fragment and listener that any adapter created later will
 * receive.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jiongbull.jlog.JLog;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.adapter.GreatestAdapter;
import com.tornerex.dongqu.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GreatestDataAddHelper {
    /**
     * Created on first need. Each init method replaces it and resets every block position and
     * upPos to -1.
     */
    private GreatestAdapter adapter;
    /**
     * Set only by getAdapter. If getAdapter has not run yet, an adapter built by a setter or by
     * addOrSet24Datass receives null here.
     */
    private BaseFragment fragment;
    private HomeLiveHolder.OnLivePlayingListener playingListener;
    /**
     * Number of upper-section rows, or -1 when there has been none. Rows of the 24-hour list
     * start at upPos.
     */
    private int upPos;
    /**
     * 首页数据
     */
    private int bannerPos = -1;
    /**
     * Like bannerPos, each of these fields holds its block's adapter row or -1. freshOtherPos
     * keeps them in step as other blocks are inserted or removed.
     */
    private int expressPos = -1;
    private int livePos = -1;
    private int posularPos = -1;
    //专题侧数据
    private int spcialPos = -1;
    //24小时头条数据
    private int news_1 = -1;
    private int news_2 = -1;
    private int news_3 = -1;
    //直播侧数据
    private int anchorPos = -1;
    private int entryPos = -1;
    /**
     * Monitor for every public change to the adapter and the position fields.
     */
    private Object syncObj = new Object();
    /**
     * getAdapter calls this with null datas, so the adapter starts without rows and every position
     * starts at -1.
     */
    private void initAdapter(Context context, List<IListShowData> datass,BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, datass, fragment, playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;
    }

    /**
     * Used when the 24-hour list arrives before any upper block. upPos stays -1, so getUpInsertPos
     * later puts the first block at row 0.
     */
    private void initsAdapter(Context context, List<? extends IListShowData> datass,BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, datass, fragment, playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;
     }
    /**
     * Wraps the first block in a one-row list, which is why addOrRefresh returns row 0 after
     * calling this.
     */
    private void initAdapter(@NonNull IListShowData datas, Context context, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        List<IListShowData> datass = new ArrayList<>();
        datass.add(datas);
        adapter = new GreatestAdapter(context, datass, fragment, playingListener);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;
        upPos = -1;

    }

    /**
     * Stores the fragment and listener before taking the lock, so they are in place for any
     * adapter built later. An existing adapter is returned unchanged.
     */
    public GreatestAdapter getAdapter(Context context,BaseFragment fragment,HomeLiveHolder.OnLivePlayingListener playingListener) {
        this.fragment = fragment;
        this.playingListener=playingListener;
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, null,fragment,this.playingListener);
             }
            return adapter;
         }
    }

    public void setBannerData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 0 always gives row 0. Example with no adapter: addOrRefresh builds it
            // and returns 0, and freshOtherPos(1) finds no later blocks. It sets upPos to 0 at the
            // anchor step and then adds one, so the 24-hour list starts at row 1.
            bannerPos = addOrRefresh(context, 0, bannerPos, dataItem);
            freshOtherPos(1, bannerPos, 1);

        }
    }

    public void setExpressData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // getUpInsertPos(1) gives the entry block's row if that block exists, else row 1.
            // freshOtherPos(2) then moves entry and every block after it.
            expressPos = addOrRefresh(context, 1, expressPos, dataItem);
            freshOtherPos(2, expressPos, 1);

        }
    }

    public void setLiveData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            livePos = addOrRefresh(context, 2, livePos, dataItem);
            // 下方数据更新
            if (livePos >= 0) {
                // freshOtherPos recomputes upPos during an insert, so this value is replaced by
                // the row after the last block it moved. Insert mode 2 takes the second headline's
                // row, or row 3.
                upPos = livePos;
                freshOtherPos(3, livePos, 1);
            }
        }

    }

    public void setPopularData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 3 takes the third headline's row if that block exists, else row 5.
            // freshOtherPos(4) then moves the third headline and the anchor.
            posularPos = addOrRefresh(context, 3, posularPos, dataItem);
            // 下方数据更新
            if (posularPos >= 0) {
                upPos = posularPos;
                freshOtherPos(4, posularPos, 1);
            }
        }

    }

    public void setSpecialData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 11 has no case in getUpInsertPos, so the block goes to row min(11,
            // upPos). Example: with upPos 4 it lands at row 4, right above the 24-hour list, and
            // freshOtherPos(12) raises upPos to 5.
            spcialPos = addOrRefresh(context, 11, spcialPos, dataItem);
            // 下方数据更新
            if (spcialPos >= 0) {
                upPos = spcialPos;
                freshOtherPos(12, spcialPos, 1);
            }
        }

    }

    public void addTop24DataTopOne(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Like the special block, mode 8 inserts at min(8, upPos), and freshOtherPos(9) only
            // raises upPos.
            news_1 = addOrRefresh(context, 8, news_1, dataItem);
            // 下方数据更新
            if (news_1 >= 0) {
                upPos = news_1;
                freshOtherPos(9, news_1, 1);
            }
        }

    }

    public void addTop24DataTopTwo(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 9 takes the popular block's row, or row 4. freshOtherPos(10) then moves
            // popular and every block after it.
            news_2 = addOrRefresh(context, 9, news_2, dataItem);
            // 下方数据更新
            if (news_2 >= 0) {
                upPos = news_2;
                freshOtherPos(10, news_2, 1);
            }
        }

    }

    public void addTop24DataTopThree(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 10 takes the anchor's row, or row 6. freshOtherPos(11) then moves the
            // anchor.
            news_3 = addOrRefresh(context, 10, news_3, dataItem);
            // 下方数据更新
            if (news_3 >= 0) {
                upPos = news_3;
                freshOtherPos(11, news_3, 1);
            }
        }

    }

    public void setAnchorData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 12 goes to min(12, upPos). freshOtherPos(13) only raises upPos.
            anchorPos = addOrRefresh(context, 12, anchorPos, dataItem);
            // 下方数据更新
            if (anchorPos >= 0) {
                upPos = anchorPos;
                freshOtherPos(13, anchorPos, 1);
            }
        }

    }

    public void setEntryData(Context context, IListShowData dataItem) {
        if (dataItem == null) {
            return;
        }
        synchronized (syncObj) {
            // Insert mode 13 takes the live block's row, or row 2. freshOtherPos(14) then moves
            // live and every block after it.
            entryPos = addOrRefresh(context, 13, entryPos, dataItem);
            // 下方数据更新
            if (entryPos >= 0) {
                upPos = entryPos;
                freshOtherPos(14, entryPos, 1);
            }
        }

    }

    public void setUpDatas(Context context, IListShowData dataItem, int mode) {
        JLog.e("setUpDatas---mode-", "--mode="+mode);
        // Each code is one more than the insert mode that addOrRefresh receives, for example
        // banner 1 → 0 and entry 14 → 13. Codes 0, 5 to 8 and any others are logged and ignored.
        switch (mode) {
            case 1:
                setBannerData(context, dataItem);
                break;
            case 2:
                setExpressData(context, dataItem);
                break;
            case 3:
                setLiveData(context, dataItem);
                break;
            case 4:
                setPopularData(context, dataItem);
                break;
            case 9:
                addTop24DataTopOne(context, dataItem);
                break;
            case 10:
                addTop24DataTopTwo(context, dataItem);
                break;
            case 11:
                addTop24DataTopThree(context, dataItem);
                break;
            case 12:
                setSpecialData(context, dataItem);
                break;
            case 13:
                setAnchorData(context, dataItem);
                break;
            case 14:
                setEntryData(context, dataItem);
                break;
        }

    }

    public void addOrSet24Datass(Context context, List<? extends IListShowData> datas, boolean set24Top) {
        // A null or empty list changes nothing and creates no adapter.
        if (datas == null || datas.size() == 0) {
            return;
        }
        JLog.e("poss banner= " + bannerPos + "  express=" + expressPos + "  live=" + livePos + "  popular=" + posularPos + "\n up=" + upPos);
        synchronized (syncObj) {
            if (adapter == null) {
                // With no adapter yet, this list becomes the whole content and upPos stays -1.
                initsAdapter(context, datas,fragment,this.playingListener);
            } else {
                if (set24Top) {
                    // When set24Top is true, the rows from upPos on are replaced, and the blocks
                    // above stay. With no upper blocks, every row is replaced.
                    if (upPos < 0) {
                        adapter.setDatass(datas);
                    } else {
                        adapter.resetDatasFroms(upPos, datas, true);
                    }
                } else {
                    // Appends a page. The row that was last before the append is notified again,
                    // for example 20 rows → row 19.
                    int count = adapter.getItemCount();
                    adapter.addDatass(datas);
                    if (count > 0) {
                        adapter.notifyItemChanged(count - 1);
                    }
                }
            }
        }
    }


    /**
     * Removes only the rows from upPos on. When there are no upper rows, everything is cleared.
     */
    public void remove24data() {
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            if (upPos >= 0) {
                // An upPos at or past the item count means there are no 24-hour rows to drop.
                if (upPos >= adapter.getItemCount()) {
                    return;
                } else {
                    adapter.removeFrom(upPos);
                }
            } else {
                adapter.clean();
            }
        }
    }
    public void cleanGreatestdata(){
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            // Nothing is removed when upPos is exactly the last row index. Otherwise every row
            // from 0 is removed, upper blocks included, and the position fields keep their values.
            if (upPos >= 0 && upPos == (adapter.getItemCount() - 1)) {
                return;
            }
            adapter.removeFrom(0);
        }
    }


    private int getUpInsertPos(int mode) {
        // Picks the row for a block shown for the first time. Mode 0, or an empty upper section,
        // gives row 0. Otherwise the switch runs on mode + 1, the setUpDatas code: a block takes
        // the row of the block after it in display order when that block is present, or else a
        // fixed row. Modes without a case get min(mode, upPos). Example: live (mode 2) with the
        // second headline at row 4 returns 4, and without it returns 3.
        if (mode == 0) {
            return mode;
        }
        if (upPos == -1) {
            return 0;
        }
        switch (mode + 1) {
            case 1:
                if (expressPos >= 0) {
                    return expressPos;
                }
                mode = 0;
                break;
            case 2:
                if (entryPos >= 0) {
                    return entryPos;
                }
                mode = 1;
                break;
            case 3:
                if (news_2 >= 0) {
                    return news_2;
                }
                mode = 3;
                break;
            case 4:
                if (news_3 >= 0) {
                    return news_3;
                }
                mode = 5;
                break;
            case 10:
                if (posularPos >= 0) {
                    return posularPos;
                }
                mode = 4;
                break;
            case 11:
                if (anchorPos >= 0) {
                    return anchorPos;
                }
                mode = 6;
                break;
            case 14:
                if (livePos >= 0) {
                    return livePos;
                }
                mode = 2;
                break;
            default:
                if (mode >= upPos) {
                    return upPos;
                }
                break;
        }
        return mode;

    }

    /**
     * 添加或刷新数据
     *
     * @param showData
     * @param mode
     */
    private synchronized int addOrRefresh(Context context, int mode, int pos, @NonNull IListShowData showData) {
        // Mode -1 leaves the stored position as it is, and no adapter is touched.
        if (mode == -1) {
            return pos;
        }
        if (adapter == null) {
            // With no adapter, it is built around this single item, so the block's row is 0.
            initAdapter(showData, context, fragment,playingListener);
            return 0;
        } else {
            if (pos == -1) {
                // A block not yet shown is inserted at the row chosen by getUpInsertPos, and the
                // row returned by addData becomes the stored position.
                pos = adapter.addData(showData, getUpInsertPos(mode));
            } else {
                // A block already shown is replaced at its row. A negative result from
                // setDataInPos keeps the old position.
                int dataPos = adapter.setDataInPos(showData, pos, false);
                if (dataPos >= 0) {
                    pos = dataPos;
                }
            }
            return pos;
        }


    }

    public void removeUpItem(int mode) {
        synchronized (syncObj) {
            // Takes the setUpDatas codes. Codes 0 and 5 to 8 match no block and pass -1 to
            // removeByPostion.
            if (adapter == null || mode < 0 || mode > 14) {
                return;
            }
            int pos = -1;
            switch (mode) {
                case 1:
                    pos = bannerPos;
                    break;
                case 2:
                    pos = expressPos;
                    break;
                case 3:
                    pos = livePos;
                    break;
                case 4:
                    pos = posularPos;
                    break;
                case 9:
                    pos = news_1;
                    break;
                case 10:
                    pos = news_2;
                    break;
                case 11:
                    pos = news_3;
                    break;
                case 12:
                    pos = spcialPos;
                    break;
                case 13:
                    pos = anchorPos;
                    break;
                case 14:
                    pos = entryPos;
                    break;
            }
            // Later blocks are moved up and upPos is stepped back only when the adapter reports a
            // removal.
            if (adapter.removeByPostion(pos)) {
                freshOtherPos(mode, pos, -1);
            }
        }

    }

    /**
     * 更新其他数据id
     * 处理方式  先找到upDates数据应该插入的地方 原地替换以前保存的位置，以前位置应该0,1,2,3,4
     * 变成id 1,2,3,4,5
     *
     * @param mode
     * @param pos
     * @param code >0 添加 否则删除
     */
    private synchronized void freshOtherPos(int mode, int pos, int code) {
        // No case breaks before 9, 12 and 13, so entering at a block's case runs every later case.
        // The chain order is express, entry, live, second headline, popular, third headline,
        // anchor. On add, each present block at or below pos moves down one row and becomes the
        // new pos, so the next block is compared with it. Example: banner inserted at 0 with
        // express at 0 and entry at 1 gives express 1, entry 2 and upPos 3. On removal, each
        // present later block is decremented, and code hands the value along to the field of the
        // block before it.
        boolean add = code > 0;
        switch (mode) {
            case 1: {
                if (!add) {
                    bannerPos = -1;
                }
                if (expressPos >= 0) {
                    if (add) {
                        expressPos = expressPos <= pos ? expressPos + 1 : expressPos;
                    } else {
                        expressPos--;
                        bannerPos = code;
                        code = expressPos;
                    }
                    pos = expressPos;
                }
            }

            case 2: {

                if (entryPos >= 0) {
                    if (add) {
                        entryPos = entryPos <= pos ? entryPos + 1 : entryPos;
                    } else {
                        entryPos--;
                        expressPos = code;
                        code = entryPos;
                    }
                    pos = entryPos;
                }
            }

            case 14: {

                if (livePos >= 0) {
                    if (add) {
                        livePos = livePos <= pos ? livePos + 1 : livePos;
                    } else {
                        livePos--;
                        entryPos = code;
                        code = livePos;
                    }
                    pos = livePos;

                }
            }

            case 3: {

                if (news_2 >= 0) {
                    if (add) {
                        news_2 = news_2 <= pos ? news_2 + 1 : news_2;
                    } else {
                        news_2--;
                        livePos = code;
                        code = news_2;
                    }
                    pos = news_2;
                }
            }
            case 10: {
                if (posularPos >= 0) {
                    if (add) {
                        posularPos = posularPos <= pos ? posularPos + 1 : posularPos;
                    } else {
                        posularPos--;
                        news_2 = code;
                        code = posularPos;
                    }
                    pos = posularPos;
                }
            }

            case 4: {
                if (news_3 >= 0) {
                    if (add) {
                        news_3 = news_3 <= pos ? news_3 + 1 : news_3;
                    } else {
                        news_3--;
                        posularPos = code;
                        code = news_3;
                    }
                    pos = news_3;
                }
            }

            case 11: {
                if (anchorPos >= 0) {
                    if (add) {
                        anchorPos = anchorPos <= pos ? anchorPos + 1 : anchorPos;
                    } else {
                        anchorPos--;
                        news_3 = code;
                        code = anchorPos;
                    }
                    pos = anchorPos;
                }
                // upPos takes the last row moved, or the inserted row if none moved. The case
                // below then steps it, so after an add it points just past the upper blocks.
                upPos = pos;
            }

            // The first 24-hour headline (9) and the special block (12) have no section after them
            // to move, as with the anchor block (13): only upPos moves, and a removed one is reset.
            case 9:
            case 12:
            case 13: {
                if (add) {
                    upPos++;
                } else {
                    if (mode == 13) {
                        anchorPos = -1;
                    } else if (mode == 9) {
                        news_1 = -1;
                    } else if (mode == 12) {
                        spcialPos = -1;
                    }
                    upPos--;
                }
                break;

            }
        }
        JLog.e("poss af banner= " + bannerPos + "  express=" + expressPos + "  live=" + livePos + "  popular=" + posularPos + "\n up=" + upPos + "  mode=" + mode);
    }

    public boolean hasDatas() {
        // False both before any adapter exists and after all its rows are removed.
        return adapter != null && adapter.getItemCount() > 0;
    }

    public void onDestory() {

    }
}
