/*
 * Search screen with two states: an idle view of hot words and saved history, and a result view
 * for the current keyword. A search can start from the keyboard, the search button, a hot word or
 * a history row. It trims the word, puts it at the head of the history, switches to the result
 * view and asks for page 0 of the type chosen in the menu. Each request's callback keeps the word,
 * type and page it was made for, and drops an answer whose word or type no longer matches, so only
 * the latest search fills the list. Page 0 replaces the rows and puts a header first; later pages
 * are appended while pageAll says more exist.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.SearchKeyWords;
import com.tornerex.dongqu.beans.TopicItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.holder.BaseSearchReultHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchHistoryFootHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchHistoryHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchHotHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchMoreResultLiveHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchMoreResultTopicHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchResultTopicconHolder;
import com.tornerex.dongqu.ui.adapter.holder.SearchResultTopictiHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.KeyBoardUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索: hot words of the search column, the saved history, and the paged results of the type
 * chosen in the menu (新闻, 专题, 直播).
 */
public class SearchActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {
    /** Preference key of the history: a JSON list of SearchKeyWords, newest first. */
    public static final String HISTORY_KEY = "search_history";
    /**
     * Longest history kept; saving an 11th word drops the oldest one.
     */
    private static final int HISTORY_MAX = 10;
    /**
     * TYPE_NAMES and TYPES are parallel arrays: index 1 shows 专题 and sends "topic". typeIndex
     * indexes both, and the menu item ids equal these indexes.
     */
    private static final String[] TYPE_NAMES = {"新闻", "专题", "直播"};
    private static final String[] TYPES = {"news", "topic", "live"};
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_view_ll)
    protected LinearLayout view_ll;
    @BindView(R.id.search_history_rl)
    protected RelativeLayout histories_rl;
    @BindView(R.id.search_noresult_cv)
    protected CustomFontTextView no_result_tv;
    @BindView(R.id.search_history_list)
    protected RecyclerView search_history_list;
    @BindView(R.id.layout_result)
    protected LinearLayout result_ll;
    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;
    @BindView(R.id.search_hot_gl)
    protected RecyclerView hot_list;
    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;
    @BindView(R.id.tv_type_menu)
    protected TextView mSelectTv;

    private final Gson gson = new Gson();
    /**
     * The same list object is given to historyAdapter; it is edited in place and then passed back
     * through showHistory.
     */
    private List<SearchKeyWords> histories = new ArrayList<>();
    private BaseHolderAbsAdapter<SearchKeyWords, SearchHistoryHolder> historyAdapter;
    private BaseHolderAbsAdapter<SearchKeyWords, SearchHotHolder> hotAdapter;
    private ResultAdapter resultAdapter;

    private int typeIndex = 0;
    /**
     * Trimmed word of the last search. It stays empty until a search is made, so a refresh does
     * nothing before then.
     */
    private String keyword;
    /**
     * Zero-based page of the last accepted answer; pageAll is that answer's page count.
     */
    private int page = 0;
    private int pageAll = 0;
    /**
     * Built on first use and then reused.
     */
    private PopupMenu typeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadHistory();
        getHotWords();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    private void initViews() {
        mSelectTv.setText(TYPE_NAMES[typeIndex]);
        search_ct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        hotAdapter = new BaseHolderAbsAdapter<SearchKeyWords, SearchHotHolder>(this, new ArrayList<SearchKeyWords>()) {
            @Override
            public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
                SearchHotHolder holder = new SearchHotHolder(context, v);
                holder.setInternalClick(this);
                return holder;
            }
        };
        hotAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                SearchKeyWords word = hotAdapter.getItem(position);
                if (word != null) {
                    search(word.getKeywords());
                }
            }
        });
        // Hot words are laid out in three columns.
        hot_list.setLayoutManager(new GridLayoutManager(this, 3));
        hot_list.setAdapter(hotAdapter);

        // The last history row is the foot row: its word plus the button that clears the history.
        historyAdapter = new BaseHolderAbsAdapter<SearchKeyWords, SearchHistoryHolder>(this, histories) {
            @Override
            public int getItemViewType(int position) {
                // Whatever row is last becomes the foot row. With one saved word, that word
                // appears in the foot layout next to the clear button.
                return position == getItemCount() - 1 ? 1 : 0;
            }

            @Override
            public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                SearchHistoryHolder holder;
                if (viewType == 1) {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_search_history_foot, parent, false);
                    holder = new SearchHistoryFootHolder(context, v);
                    // The clear button is wired once, when the foot holder is created.
                    v.findViewById(R.id.item_search_history_clean).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearHistory();
                        }
                    });
                } else {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
                    holder = new SearchHistoryHolder(context, v);
                }
                holder.setInternalClick(this);
                return holder;
            }
        };
        historyAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                SearchKeyWords word = historyAdapter.getItem(position);
                if (word != null) {
                    search(word.getKeywords());
                }
            }
        });
        search_history_list.setLayoutManager(new LinearLayoutManager(this));
        search_history_list.setAdapter(historyAdapter);

        resultAdapter = new ResultAdapter(this);
        resultAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                IListShowData item = resultAdapter.getItem(position);
                // Only news rows open anything; topic, live and header rows do nothing here. The
                // pair "页面" = "搜索" is passed along as a parameter.
                if (item instanceof NewsItem) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("页面", "搜索");
                    // A false return means the item could not be opened, and a data-error toast is
                    // shown.
                    if (!SkipUtil.skipWithNewsItem(SearchActivity.this, (NewsItem) item, params)) {
                        toast("数据错误");
                    }
                }
            }
        });
        search_result_list.setLayoutManager(new LinearLayoutManager(this));
        search_result_list.setAdapter(resultAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is enabled once an accepted answer shows a further page.
        refreshLayout.setLoadMoreEnabled(false);
    }

    @OnClick({R.id.tv_type_menu, R.id.search_speak_ll, R.id.search_speak_iv, R.id.search_cancel})
    public void speakClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type_menu:
                showTypeMenu();
                break;
            case R.id.search_speak_ll:
            case R.id.search_speak_iv:
                // The search button searches whatever is in the box, the same as the keyboard's
                // search action.
                search(search_ct.getText().toString());
                break;
            case R.id.search_cancel:
                // The keyboard is closed before the screen finishes.
                KeyBoardUtils.closeKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    private void showTypeMenu() {
        if (typeMenu == null) {
            typeMenu = new PopupMenu(this, mSelectTv);
            for (int i = 0; i < TYPE_NAMES.length; i++) {
                // Each item's id and order equal its type index, so the click listener reads the
                // index straight from getItemId.
                typeMenu.getMenu().add(0, i, i, TYPE_NAMES[i]);
            }
            typeMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The id is the type index set when the menu was built.
                    typeIndex = item.getItemId();
                    mSelectTv.setText(TYPE_NAMES[typeIndex]);
                    // Results already shown are searched again in the new type.
                    if (result_ll.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(keyword)) {
                        search(keyword);
                    }
                    return true;
                }
            });
        }
        typeMenu.show();
    }

    /** Searches the word in the chosen type; an empty word is refused. */
    private void search(String word) {
        // Null counts as empty, and surrounding spaces are cut: "  abc " becomes "abc", while "
        // " is refused with a toast.
        String text = word == null ? "" : word.trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入搜索内容");
            return;
        }
        keyword = text;
        // The box is rewritten only when its text differs, as after tapping a hot word or a
        // history row, and the caret moves to the end.
        if (!text.equals(search_ct.getText().toString())) {
            search_ct.setText(text);
            search_ct.setSelection(text.length());
        }
        KeyBoardUtils.closeKeyboard(this);
        // The word is saved before any answer arrives, so a word with no results still enters the
        // history.
        saveHistory(text);
        view_ll.setVisibility(View.GONE);
        result_ll.setVisibility(View.VISIBLE);
        no_result.setVisibility(View.GONE);
        // Old results are cleared at once, so rows from the previous search never appear under the
        // new one.
        resultAdapter.clean();
        getResults(0);
    }

    @Override
    public void onRefresh() {
        // Before any search there is nothing to refresh, so only the spinner is stopped.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.refreshComplete();
            return;
        }
        getResults(0);
    }

    @Override
    public void onLoadMore() {
        // With pageAll 2 and page 0 this asks for page 1; at page 1 the check fails and load-more
        // is switched off.
        if (page + 1 < pageAll) {
            getResults(page + 1);
        } else {
            refreshLayout.loadMoreComplete();
            refreshLayout.setLoadMoreEnabled(false);
        }
    }

    private void getResults(final int index) {
        // The word and type are copied now so each callback stays tied to the request that made
        // it, whatever the user changes later.
        final String word = keyword;
        final int type = typeIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", word);
        // "type" carries the TYPES entry at the chosen index, and the matching item class tells
        // the callback how to parse rows: index 1 is topic, 2 is live, and anything else is news.
        params.put("type", TYPES[type]);
        params.put("page", index);
        params.put("size", PAGE_SIZE);
        AbsListNetCallback<? extends IListShowData> callback;
        if (type == 1) {
            callback = new ResultCallback<TopicItem>(TopicItem.class, word, type, index);
        } else if (type == 2) {
            callback = new ResultCallback<LiveItem>(LiveItem.class, word, type, index);
        } else {
            callback = new ResultCallback<NewsItem>(NewsItem.class, word, type, index);
        }
        NetUtils.getNetAdapter().search(getOwnerName(), params, callback);
    }

    private class ResultCallback<T extends IListShowData> extends AbsListNetCallback<T> {
        private final String word;
        private final int type;
        private final int index;

        ResultCallback(Class<T> cls, String word, int type, int index) {
            super(cls);
            this.word = word;
            this.type = type;
            this.index = index;
        }

        @Override
        public void onSuc(List<T> list) {
            // An answer for a word or type the user has left since is dropped.
            if (!word.equals(keyword) || type != typeIndex) {
                return;
            }
            // Without a page response the count is taken as 1, which keeps load-more off. page is
            // set only here, on success, so a failed load-more leaves it unchanged and the next
            // attempt asks for the same page.
            pageAll = getPageResponse() == null ? 1 : getPageResponse().getData().getPageAll();
            page = index;
            List<IListShowData> rows = new ArrayList<>();
            // Page 0 starts over: the list is cleared again, and a header such as “abc”的新闻结果 goes
            // first only when rows came back. An empty page 0 leaves the list empty and shows
            // no_result.
            if (index == 0) {
                resultAdapter.clean();
                if (ListUtils.isListValued(list)) {
                    rows.add(new ResultTitle("“" + word + "”的" + TYPE_NAMES[type] + "结果"));
                }
            }
            if (list != null) {
                rows.addAll(list);
            }
            resultAdapter.addDatas(rows);
            no_result.setVisibility(resultAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            // Same rule as onLoadMore: at page 1 of pageAll 3, one more page is still allowed.
            refreshLayout.setLoadMoreEnabled(page + 1 < pageAll);
        }

        @Override
        public void onError(Throwable ex, String msg) {
            toast(TextUtils.isEmpty(msg) ? "搜索失败" : msg);
            // An error keeps the rows already shown; the no-result text appears only when the list
            // is empty.
            if (resultAdapter.getItemCount() == 0) {
                no_result.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onEnd() {
            // Runs even after a stale answer is dropped, so the spinners always stop.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
    }

    /** Hot words from the home column of type 8 (kept in Cache by the home page). */
    private void getHotWords() {
        // Every cached column is scanned, and when several have type "8" the last one's address
        // wins. With none, no request is sent and the grid stays empty.
        String url = null;
        for (FocusColumn column : Cache.getInstance().getfChannels()) {
            if (column != null && "8".equals(column.getChannelType())) {
                url = column.getChannelUrl();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NetUtils.getNetAdapter().getSearchHotWords(getOwnerName(), url, new AbsListNetCallback<SearchKeyWords>(SearchKeyWords.class) {
            @Override
            public void onSuc(List<SearchKeyWords> list) {
                // An empty answer leaves the grid as it was.
                if (ListUtils.isListValued(list)) {
                    hotAdapter.setData(list);
                }
            }
        });
    }

    private void loadHistory() {
        // The stored value is the JSON written by saveHistory, or "" after clearHistory. Both a
        // blank value and a null parse leave histories empty.
        String json = (String) SharedPreferencesUtil.getParam(this, HISTORY_KEY, "");
        histories.clear();
        if (!TextUtils.isEmpty(json)) {
            List<SearchKeyWords> saved = gson.fromJson(json, new TypeToken<List<SearchKeyWords>>() {
            }.getType());
            if (saved != null) {
                histories.addAll(saved);
            }
        }
        showHistory();
    }

    /** Puts the word first, drops an earlier copy, keeps at most HISTORY_MAX words. */
    private void saveHistory(String word) {
        // Walks backward so that removing an entry does not shift the entries not yet checked.
        // Searching "b" with [a, b, c] gives [b, a, c].
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (word.equals(histories.get(i).getKeywords())) {
                histories.remove(i);
            }
        }
        SearchKeyWords item = new SearchKeyWords();
        item.setKeywords(word);
        histories.add(0, item);
        // Trims from the end, where the oldest words are.
        while (histories.size() > HISTORY_MAX) {
            histories.remove(histories.size() - 1);
        }
        // Written on every search, so the history survives a restart.
        SharedPreferencesUtil.setParam(this, HISTORY_KEY, gson.toJson(histories));
        showHistory();
    }

    private void clearHistory() {
        histories.clear();
        // An empty string is stored instead of an empty array; loadHistory treats it as no
        // history.
        SharedPreferencesUtil.setParam(this, HISTORY_KEY, "");
        showHistory();
    }

    private void showHistory() {
        // Called after every change, so the idle view stays in step with histories.
        historyAdapter.setData(histories);
        boolean has = !histories.isEmpty();
        histories_rl.setVisibility(has ? View.VISIBLE : View.GONE);
        search_history_list.setVisibility(has ? View.VISIBLE : View.GONE);
        // The no-history text shows exactly when the list is empty.
        no_result_tv.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From the results, back returns to the hot words and the history.
        if (result_ll.getVisibility() == View.VISIBLE) {
            // The results stay in the adapter; the next search clears them.
            result_ll.setVisibility(View.GONE);
            view_ll.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    /** The header row of the results. */
    private static class ResultTitle implements IListShowData {
        private final String title;

        ResultTitle(String title) {
            this.title = title;
        }

        @Override
        public int getDataViewType() {
            return ResultAdapter.TYPE_TITLE;
        }

        @Override
        public String getDataTitle() {
            return title;
        }
    }

    /** Results: a header row, then news rows by title, topic rows or live rows. */
    private static class ResultAdapter extends BaseHolderAbsAdapter<IListShowData, BaseSearchReultHolder<IListShowData>> {
        /**
         * View types shared by getItemViewType and onCreateViewHolder; TYPE_TITLE is also the
         * fallback.
         */
        static final int TYPE_TITLE = 1;
        static final int TYPE_NEWS = 2;
        static final int TYPE_TOPIC = 3;
        static final int TYPE_LIVE = 4;

        ResultAdapter(android.content.Context context) {
            super(context, new ArrayList<IListShowData>());
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is decided by the item's class. Anything that is not a topic, live or
            // news item, such as ResultTitle, is drawn as a header.
            IListShowData item = getItem(position);
            if (item instanceof TopicItem) {
                return TYPE_TOPIC;
            } else if (item instanceof LiveItem) {
                return TYPE_LIVE;
            } else if (item instanceof NewsItem) {
                return TYPE_NEWS;
            }
            return TYPE_TITLE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public BaseSearchReultHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A raw holder type lets one variable take each holder class; the unchecked conversion
            // is suppressed above.
            BaseSearchReultHolder holder;
            switch (viewType) {
                case TYPE_TOPIC:
                    holder = new SearchMoreResultTopicHolder(context, inflater.inflate(R.layout.item_search_result_topic, parent, false));
                    break;
                case TYPE_LIVE:
                    holder = new SearchMoreResultLiveHolder(context, inflater.inflate(R.layout.item_search_result_live, parent, false));
                    break;
                case TYPE_NEWS:
                    holder = new SearchResultTopicconHolder(context, inflater.inflate(R.layout.item_search_result_topic_content, parent, false));
                    break;
                default:
                    holder = new SearchResultTopictiHolder(context, inflater.inflate(R.layout.item_search_result_topic_title, parent, false));
                    break;
            }
            // Each holder reports clicks to this adapter, the same way the hot-word and history
            // adapters do.
            holder.setInternalClick(this);
            return holder;
        }
    }
}
