/*
 * Loads a paged list of live items and then a paged list of retrospect items, adding a section
 * title before each and handing one combined list to a caller's callback. getLiveList starts a
 * load. getLiving and getRetrospect then chain further page requests until at least lastShowCount
 * entries have been gathered, or until a source runs out. The page counters, the page totals,
 * isGeting and isContinue are all shared by the two fetch paths. setLiving and setRetrospect
 * supply the two sources, and a refresh rewinds both to their first page.
 */
package com.tornerex.dongqu.ui.utils;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.fragment.BaseGeneraFragment;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListGetOriginalHelper {

    /**
     * Error codes passed to the caller's onError: a load already in progress, no living column,
     * and no retrospect column.
     */
    public static final int ERROR_NO_GETTING = 20001;
    public static final int ERROR_NO_TODAY = 200001;
    public static final int ERROR_NO_YESTERDAY = 200002;

    private FocusColumn living, retrospect;
    /**
     * A page index of -1 means no page has been loaded yet, so the next request asks for page 0.
     * The totals hold the server's page count from the latest response.
     */
    private int livingPage = -1, retrospectPage = -1, livingTotal, retrospectTotal;
    private String livingStr, retrospectStr;
    /**
     * isGeting is true from the start of a load until the last request of its chain ends.
     * isContinue marks that onSuc has just chained another request, so the coming onEnd must not
     * finish the load.
     */
    private boolean isGeting;
    private boolean isContinue;
    private boolean hasAddFirtTitle;
    /**
     * String form of the owning fragment or activity, sent as the first argument of every page
     * request.
     */
    private final String ownerName;

    private boolean hasAddSecTitle;


    public LiveListGetOriginalHelper(BaseGeneraFragment fragment, String livingStr, String retrospectStr) {
        ownerName = "" + fragment;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    public LiveListGetOriginalHelper(BaseActivity activity, String livingStr, String retrospectStr) {
        ownerName = "" + activity;
        this.livingStr = livingStr;
        this.retrospectStr = retrospectStr;
    }

    /**
     * @return -1:already getting; 0:no get more; 1:get living; 2:get yestoday
     */
    public int getLiveList(int lastShowCount, boolean isRefresh, AbsListNetCallback<IListShowData> callback) {
        // A second call while a load runs gets an immediate error and end on its callback, and the
        // running load is left untouched.
        if (isGeting) {
            if (callback != null) {
                callback.onError(null, "this is in gettting", ERROR_NO_GETTING);
                callback.onEnd();
            }
            return -1;
        }
        isGeting = true;
        // A refresh rewinds both sources to page -1, so the living title is added again and both
        // lists load from their first page.
        if (isRefresh) {
            reset();
        }
        // Live items always come first. Retrospect is fetched directly only when there is no
        // living column; otherwise it is reached by chaining from getLiving once living is
        // exhausted.
        if (living != null && !isLivingGetedAll()) {
            JLog.e("will getliving");
            getLiving(lastShowCount, null, callback);
            return 1;
        } else if (isLivingGetedAll()) {
            return 0;
        } else {
            getRetrospect(lastShowCount, null, callback);
            return 2;
        }
    }

    /**
     * lis carries the entries gathered by earlier requests in the same chain, and is null on the
     * first request. When there is no living column, those entries are still delivered before the
     * error.
     */
    private void getLiving(final int lastShownCount, final List<IListShowData> lis, final AbsListNetCallback<IListShowData> callback) {
        if (living == null) {
            if (callback != null) {
                if (lis != null)
                    callback.onSuc(lis);
                callback.onError(null, "no living date", LiveListGetOriginalHelper.ERROR_NO_TODAY);
                callback.onEnd();
                isGeting = false;
            }
            return;
        }
        // The index passed with the callback (livingPage + 1) comes back as calledIndex and is
        // stored as the loaded page in onSuc.
        NetUtils.getNetAdapter().getLiveListPage(ownerName, this.living.getChannelUrl(), this.livingPage + 1, new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, livingPage + 1) {
            private ArrayList<IListShowData> list;

            @Override
            public void onSuc(List<LiveItem> super_list) {
                livingPage = this.calledIndex;
                livingTotal = getPageResponse().getData().getPageAll();
                // The adjustment argument is -1 once the living title has been added and 0
                // otherwise, so it reflects whether the title row is in the list.
                final int totalSize = ListUtils.getTotalSize(lis, list, hasAddFirtTitle ? -1 : 0);
                // Example: lastShownCount 25 and 20 entries gathered, so the chain keeps going. It
                // fetches the next living page, or switches to retrospect if the living total has
                // been reached.
                if (lastShownCount > 0 && lastShownCount > totalSize) {
                    isContinue = true;
                    if (isLivingGetedAll()) {
                        if (lis != null) {
                            lis.addAll(list);
                            getRetrospect(lastShownCount, lis, callback);
                        } else {
                            getRetrospect(lastShownCount, list, callback);
                        }
                    } else {
                        if (lis != null) {
                            lis.addAll(list);
                            JLog.e("will getliving " + this);
                            getLiving(lastShownCount, lis, callback);
                        } else {
                            JLog.e("will getliving  " + this);
                            getLiving(lastShownCount, list, callback);
                        }
                    }
                } else {
                    if (lis != null) {
                        lis.addAll(list);
                        callback.onSuc(lis);
                    } else {
                        callback.onSuc(list);
                    }
                }
            }

            @Override
            public List<LiveItem> doInBackground(List<LiveItem> sup_list) {
                list = new ArrayList<>();
                JLog.e("called index is " + calledIndex + " hase add " + hasAddFirtTitle + "   " + this);
                if (ListUtils.isListValued(sup_list)) {
                    // The title is added on page 0, or on a later page if no title has been added
                    // since the last reset.
                    if (calledIndex == 0 || !hasAddFirtTitle) {
                        Titles firstTitle = new Titles();
                        firstTitle.setTitle(livingStr);
                        firstTitle.setViewType(8);
                        hasAddFirtTitle = true;
                        list.add(firstTitle);
                    }
                    for (int i = 0; i < sup_list.size(); i++) {
                        LiveItem li = sup_list.get(i);
                        if (li != null) {
                            li.setViewType(4);
                            li.setLiving(true);
                            list.add(li);
                        }
                    }
                }
                return super.doInBackground(sup_list);
            }

            @Override
            public void onError(Throwable throwable, String msg, int err_Code) {
                // Entries gathered by earlier requests in the chain are delivered before the error
                // is reported, so they are not lost.
                if (lis != null) {
                    callback.onSuc(lis);
                }
                callback.onError(throwable, msg, err_Code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("in living end is continue=" + isContinue);
                // When this request chained another one, it only clears the flag. The chained
                // request's onEnd then releases isGeting and ends the caller's callback.
                if (isContinue) {
                    isContinue = false;
                } else {
                    isGeting = false;
                    callback.onEnd();
                }
            }
        });
    }

    private void getRetrospect(final int lastShownCount, final List<IListShowData> list, final AbsListNetCallback<IListShowData> callback) {
        if (retrospect == null) {
            if (callback != null) {
                if (list != null) {
                    callback.onSuc(list);
                }
                callback.onError(null, "no retrospect date", LiveListGetOriginalHelper.ERROR_NO_YESTERDAY);
                callback.onEnd();
                isGeting = false;
            }
            return;
        }

        NetUtils.getNetAdapter().getLiveListPage(ownerName, this.retrospect.getChannelUrl(), this.retrospectPage + 1, new AbsListNetCallback<LiveItem>(ListTypeUtils.NewsItem(), callback, retrospectPage + 1) {

            private ArrayList<IListShowData> lis;

            @Override
            public void onSuc(List<LiveItem> super_list) {
                retrospectPage = this.calledIndex;
                retrospectTotal = getPageResponse().getData().getPageAll();
                // The adjustment is -2 on the first retrospect page, which carries a title, and -1
                // on later pages.
                final int totalSize = ListUtils.getTotalSize(lis, list, this.calledIndex == 0 ? -2 : -1);
                // Unlike the living path, the chain stops once the retrospect pages are exhausted,
                // even if fewer than lastShownCount entries were gathered.
                if (!isRetrospectDayGetedAll() && lastShownCount > 0 && lastShownCount > totalSize) {
                    isContinue = true;
                    if (list != null) {
                        list.addAll(lis);
                        getRetrospect(lastShownCount, list, callback);
                    } else {
                        getRetrospect(lastShownCount, lis, callback);
                    }
                } else {
                    if (list != null) {
                        list.addAll(lis);
                        callback.onSuc(list);
                    } else {
                        callback.onSuc(lis);
                    }
                }
            }

            @Override
            public List<LiveItem> doInBackground(List<LiveItem> sup_list) {
                lis = new ArrayList<>();
                if (ListUtils.isListValued(sup_list)) {
                    // The retrospect title is added only with page 0.
                    if (this.calledIndex == 0) {
                        Titles secondTitle = new Titles();
                        secondTitle.setTitle(retrospectStr);
                        secondTitle.setViewType(8);
                        hasAddFirtTitle = true;
                        lis.add(secondTitle);
                    }
                    for (int i = 0; i < sup_list.size(); i++) {
                        LiveItem li = sup_list.get(i);
                        if (li != null) {
                            li.setViewType(4);
                            lis.add(li);
                        }
                    }
                }
                return super.doInBackground(sup_list);
            }

            @Override
            public void onError(Throwable throwable, String msg, int err_Code) {
                if (list != null) {
                    callback.onSuc(list);
                }
                callback.onError(throwable, msg, err_Code);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("in retrospect end is continue=" + isContinue);
                if (isContinue) {
                    isContinue = false;
                } else {
                    isGeting = false;
                    callback.onEnd();
                }
            }
        });
    }

    private boolean isLivingGetedAll() {
        // Example: with 3 pages in total, loading page index 1 gives 3 <= 2, which is false.
        // Loading index 2 gives 3 <= 3, which is true.
        return livingPage >= 0 && livingTotal <= livingPage + 1;
    }

    private boolean isRetrospectDayGetedAll() {
        return retrospectPage >= 0 && retrospectTotal <= retrospectPage + 1;
    }

    private void reset() {
        resetLiving();
        resetRetrospect();
        this.isContinue = false;
    }

    private void resetLiving() {
        JLog.e("resetLiving called");
        livingTotal = 0;
        livingPage = -1;
        hasAddFirtTitle = false;
    }

    private void resetRetrospect() {
        retrospectTotal = 0;
        retrospectPage = -1;
    }

    public void setLiving(FocusColumn living) {
        // Paging restarts only when a different instance is given, since the check compares
        // references. Setting the same column again keeps the current page position.
        if (this.living != living)
            resetLiving();
        this.living = living;
    }

    public void setRetrospect(FocusColumn retrospect) {
        if (this.retrospect != retrospect)
            resetRetrospect();
        this.retrospect = retrospect;
    }

    public boolean hasGetAll() {
        // A source that is not set counts as fully loaded.
        return (living == null || isLivingGetedAll()) && (retrospect == null || isRetrospectDayGetedAll());
    }

    public boolean hasValuedDate() {
        return living != null || retrospect != null;
    }

}
