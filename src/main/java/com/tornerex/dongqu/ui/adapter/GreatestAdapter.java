/*
 * Feeds a mixed home-page list of IListShowData rows. Each item's getDataViewType picks a row
 * kind, onCreateViewHolder inflates the matching layout and builds its holder, and the base
 * adapter binds it. The listeners, activity, fragment and pairs are kept in fields and handed to a
 * holder only when that holder is created, so their setters must run before rows are first laid
 * out. Lifecycle calls go to one LittleLifeManager, which collects life objects through addLife.
 * Data can be appended, replaced wholesale, or replaced from an index onward with matching range
 * notifications.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.util.LittleLifeManager;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeAnchorEntranceHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeAnchorHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeBannerHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeExpressHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeHotVideoHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeTopNewsListHolder;
import com.tornerex.dongqu.ui.adapter.holder.Hour24TitleHolder;
import com.tornerex.dongqu.ui.adapter.holder.News24Holder;
import com.tornerex.dongqu.ui.adapter.holder.News24VideoHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GreatestAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>>{

    /**
     * Row kinds returned by each item's getDataViewType; any value not handled in
     * onCreateViewHolder falls to its default branch and is shown as a News24Holder row.
     */
    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_EXPRESS = 2;
    public static final int VIEWTYPE_LIVE = 3;
    public static final int VIEWTYPE_POPULAR = 4;
    public static final int VIEWTYPE_NEWS_24 = 5;
    public static final int VIEWTYPE_TITLE_24_CONTINUE = 6;
    public static final int VIEWTYPE_TITLE_24 = 7;
    public static final int VIEWTYPE_LUZHOU_NEWS = 8;
    public static final int VIEWTYPE_TOP1_NEWS = 9;
    public static final int VIEWTYPE_TOP2_NEWS = 10;
    public static final int VIEWTYPE_TOP3_NEWS = 11;
    public static final int VIEWTYPE_SPECIAL = 12;//专题
    public static final int VIEWTYPE_ANCHORS = 13;//网络红人+商城+电台
    public static final int VIEWTYPE_COMME_ENTRY = 14;//普通的入口icon
    public static final int VIEWTYPE_VIDEO = 15;
    private OnItemInternalClick bannerActiveClick;
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Created once in the constructor and shared by all rows, so the lifecycle forwarders below
     * never see it null.
     */
    private LittleLifeManager littleLifeManager;
    private HomeLiveHolder.OnLivePlayingListener playingListener;
    private News24VideoHolder.OnMuteChangeListener muteChangeListener;
    private News24VideoHolder.NewsItemClickListener newsItemClickListener;
    private News24VideoHolder.OnPlayerFullClickListener fullClickListener;
    /**
     * Given to every holder created after setPairs; a holder built earlier keeps the list
     * reference it was passed.
     */
    private ArrayList<Pair<String, String>> pairs;
    private HomeSpecialHolder.OnSpecialSelectMoreListener specialListener;
    private HomeAnchorHolder.OnAnchorSelectMoreListener anchorListener;
    private HomeAnchorHolder.OnAnchorSelectItemListener itemListener;
    private HomeAnchorEntranceHolder.OnEntranceClickListener entranceClickListener;
    private HomeEntryHolder.OnEntryClickListener entryClickListener;
    private HomeHotVideoHolder.OnHotVideoSelectListener hotVideoListener;
    private HomeExpressHolder.OnExpressClickListener expressListener;
    public void setFullClickListener(News24VideoHolder.OnPlayerFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setPlayingListener(HomeLiveHolder.OnLivePlayingListener playingListener){
        this.playingListener = playingListener;
    }
    public void setMuteChangeListener(News24VideoHolder.OnMuteChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setNewsItemClickListener(News24VideoHolder.NewsItemClickListener newsItemClickListener) {
        this.newsItemClickListener = newsItemClickListener;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Only the fragment and the live-playing listener come in here; every other listener must be
     * set through its setter before rows are created.
     */
    public GreatestAdapter(Context context, List datas,BaseFragment fragment,HomeLiveHolder.OnLivePlayingListener playingListener){
        super(context,datas);
        this.fragment = fragment;
        this.playingListener = playingListener;
        littleLifeManager = new LittleLifeManager();
    }


    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case assigns this, so the setActivity, setFragment and setPairs calls after the
        // switch always have a holder.
        BaseAbsHolder baseAbsHolder = null;
        View v;
        switch(viewType){
            case VIEWTYPE_COMME_ENTRY:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_entry,parent,false);
                baseAbsHolder = new HomeEntryHolder(context,v,entryClickListener);
                // Only entry, hot-video and special rows get the adapter itself as their internal
                // click target.
                baseAbsHolder.setInternalClick(this);
                break;
            case VIEWTYPE_ANCHORS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_anchor_radio_goods,parent,false);
                baseAbsHolder = new HomeAnchorEntranceHolder(context,v,entranceClickListener);
                break;
            case VIEWTYPE_BANNER:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_banner,parent,false);
                // Banner rows get no listener at creation.
                baseAbsHolder = new HomeBannerHolder(context,v);


                break;
            case VIEWTYPE_EXPRESS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_express,parent,false);
                baseAbsHolder = new HomeExpressHolder(context,v,expressListener);

                break;
            case VIEWTYPE_LIVE:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_live,parent,false);
                // Live rows also take the mute and full-screen listeners, so those setters must
                // run before the first live row is created.
                baseAbsHolder = new HomeLiveHolder(context,v,fragment,playingListener);
                ((HomeLiveHolder)baseAbsHolder).setMuteChangeListener(muteChangeListener);
                ((HomeLiveHolder)baseAbsHolder).setFullClickListener(fullClickListener);
                break;
            case VIEWTYPE_POPULAR:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_hot_video,parent,false);
                baseAbsHolder = new HomeHotVideoHolder(context,v,hotVideoListener);
                baseAbsHolder.setInternalClick(this);
                break;

            case VIEWTYPE_TITLE_24:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_title_24,parent,false);
                // Both 24-hour title kinds use Hour24TitleHolder and differ only in layout:
                // item_title_24 here, item_title_24_c for the continuation title.
                baseAbsHolder = new Hour24TitleHolder(context,v);
                break;

            case VIEWTYPE_TITLE_24_CONTINUE:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_title_24_c,parent,false);
                baseAbsHolder = new Hour24TitleHolder(context,v);
                break;

            case VIEWTYPE_NEWS_24:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_news_24_cl,parent,false);

                baseAbsHolder = new News24Holder(context,v);
                break;

            case VIEWTYPE_LUZHOU_NEWS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_news_24_cl,parent,false);

                // Same layout and holder as VIEWTYPE_NEWS_24 and as the default branch.
                baseAbsHolder = new News24Holder(context,v);
                break;

            case VIEWTYPE_TOP1_NEWS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.top_news_list,parent,false);

                // The three top-news kinds share one layout and pass their rank, 1, 2 or 3, as the
                // last argument.
                baseAbsHolder = new HomeTopNewsListHolder(context,v,1);
                break;
            case VIEWTYPE_TOP2_NEWS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.top_news_list,parent,false);

                baseAbsHolder = new HomeTopNewsListHolder(context,v,2);
                break;
            case VIEWTYPE_TOP3_NEWS:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.top_news_list,parent,false);

                baseAbsHolder = new HomeTopNewsListHolder(context,v,3);
                break;

            case VIEWTYPE_SPECIAL:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_home_hot_video,parent,false);
                baseAbsHolder = new HomeSpecialHolder(context,v,specialListener);
                baseAbsHolder.setInternalClick(this);
                break;
            case VIEWTYPE_VIDEO:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_24_video,parent,false);
                baseAbsHolder = new News24VideoHolder(context,v);
                ((News24VideoHolder)baseAbsHolder).setListener(newsItemClickListener);
                ((News24VideoHolder)baseAbsHolder).setMuteChangeListener(muteChangeListener);
                ((News24VideoHolder)baseAbsHolder).setFullClickListener(fullClickListener);
                break;
            default:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_news_24_cl,parent,false);

                baseAbsHolder = new News24Holder(context,v);
                break;

        }
        // Shared context goes to every holder, whichever branch built it, after the switch.
        baseAbsHolder.setActivity(activity);
        baseAbsHolder.setFragment(fragment);
        baseAbsHolder.setPairs(pairs);
        return baseAbsHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // The row kind comes from the data item, so an item's type must match one of the VIEWTYPE
        // constants to get its own holder.
        return data.get(position).getDataViewType();
    }


    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the last position gets item mode -11 and every other row gets 0. With 8 items,
        // position 7 gets -11 and positions 0 to 6 get 0.
        holder.setItemMode( (position==getItemCount()-1)?-11:0);
    }

    @Override
    public void onResume(){
        // The three lifecycle calls are passed through unchanged to the shared manager.
        littleLifeManager.onResume();
    }
    @Override
    public void onPause(){
        littleLifeManager.onPause();
    }
    @Override
    public void onDestory(){
        littleLifeManager.onDestory();
    }

    @Override
    protected void addLife(IAndroidLittleLife life){
        // Registers a life object with the shared manager so it receives the forwarded resume,
        // pause and destroy calls.
        littleLifeManager.addLifeInf(life);
    }

    public void setActiveClick(final OnItemInternalClick click){
        // Only stored here; other code reads it back through getActiveClick.
        this.bannerActiveClick = click;
    }

    public OnItemInternalClick getActiveClick(){
        return bannerActiveClick;
    }

    @Override
    public GreatestAdapter setItemInternalClick(OnItemInternalClick internalClick) {
        // Returns this so callers can chain further setup on the adapter.
        super.setItemInternalClick(internalClick);
        return this;
    }

    @Override
    public void addDatas(List<IListShowData> datas) {
        super.addDatas(datas);
    }

    public List<IListShowData> getData() {
        // Returns the adapter's own backing list field, so changes made through it skip change
        // notifications.
        return this.data;
    }

    /**
     * Replaces everything from index from onward with datas, and null or empty datas changes
     * nothing. A negative from appends only when replaceSame is true, and from at or past the end
     * appends. Example: with 10 items, from 4 and 3 new items, the list becomes 7 items (4 kept
     * plus 3 new): (4, 3) is notified as changed and the 3 rows after them as removed.
     */
    public void resetDatasFroms(int from, List<? extends IListShowData> datas, boolean replaceSame){
        if(datas==null||datas.size()==0) return ;
        if(from<0){
            if(replaceSame){
                addDatass(datas);
            }
            return;
        }

        // The old count is read before the list is changed, because every notification below is
        // given in old positions.
        int dataLength = getItemCount();

        if(from<dataLength){
            // Keeps the first from items; the new items are then added after them.
            data = data.subList(0,from);
            data.addAll(datas);
            // Rows that exist both before and after the change are refreshed in place. Example:
            // with 10 items, from 4 and 8 new items, (4, 6) is changed and (10, 2) is inserted.
            notifyItemRangeChanged(from,Math.min(dataLength-from,datas.size()));
            if (datas.size() > dataLength - from) {
                notifyItemRangeInserted(dataLength, datas.size() - (dataLength - from));
            } else if (datas.size() < dataLength - from) {
                notifyItemRangeRemoved(from + datas.size(), dataLength - from - datas.size());
            }
        }else{
            addDatass(datas );
        }

    }

    public void addDatass(List<? extends IListShowData> datas) {
        // With no backing list yet, a new list is made and a full refresh is sent, but only if the
        // new list ended up non-empty.
        if(data ==null){
            data = new ArrayList<>();
            data.addAll(datas);
            if(data.size()>0){
                notifyDataSetChanged();
            }
        }else if(datas!=null&&datas.size()>0){
            // The start of the inserted range is the count before the append, clamped to 0 if
            // negative.
            int positionStart = getItemCount();

            if(positionStart<0){
                positionStart=0;
            }

            data.addAll(datas);

            // Only the appended range, starting at the old count, is notified as inserted. Example:
            // 5 items plus 3 new gives range (5, 3).
            notifyItemRangeInserted(positionStart,datas.size());
        }
    }

    /**
     * Clears and refills the existing list in place, then redraws the whole list rather than
     * giving ranges.
     */
    public void setDatass(List<? extends IListShowData> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public void setSpecialListener(HomeSpecialHolder.OnSpecialSelectMoreListener specialListener) {
        this.specialListener = specialListener;
    }

    public void setAnchorListener(HomeAnchorHolder.OnAnchorSelectMoreListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    public void setAnchorItemListener(HomeAnchorHolder.OnAnchorSelectItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setEntranceClickListener(HomeAnchorEntranceHolder.OnEntranceClickListener entranceClickListener) {
        this.entranceClickListener = entranceClickListener;
    }

    public void setEntryClickListener(HomeEntryHolder.OnEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }

    public void setHotVideoListener(HomeHotVideoHolder.OnHotVideoSelectListener hotVideoListener) {
        this.hotVideoListener = hotVideoListener;
    }

    public void setExpressListener(HomeExpressHolder.OnExpressClickListener expressListener) {
        this.expressListener = expressListener;
    }
}
