/*
 * Binds NewsItem entries to short-video cards that show a cover image, a title and a like count,
 * and reports a tapped card's position to an OnVideoClickListener. setData replaces the list with
 * a full refresh, and addData appends with a range-insert notice. updateData swaps the list
 * without any notice, so the caller must notify the adapter itself.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.ShortVideoHolder;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount and addData work before any data is set; setData and
     * updateData keep the caller's list by reference, and addData then appends into that same
     * list.
     */
    private List<NewsItem> dataList = new ArrayList<>();
    private Context context;
    private OnVideoClickListener listener;

    public interface OnVideoClickListener {
        public void OnVideoClick(int position);
    }

    public ShortVideoAdapter(Context context, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mRoot = LayoutInflater.from(context).inflate(R.layout.item_short_video, parent, false);
        return new ShortVideoHolder(mRoot);
    }

    public void setData(List<NewsItem> data) {
        if (data != null) {
            dataList = data;
        }
        notifyDataSetChanged();
    }

    public void addData(List<NewsItem> data) {

        // The old size marks where the new rows start: with 10 rows and 4 added, this notifies an
        // insert of 4 rows at position 10; a null argument notifies a zero-length range.
        int positionStart = getItemCount();

        if (data != null) {
            dataList.addAll(data);
        }

        notifyItemRangeInserted(positionStart, getItemCount() - positionStart);

    }

    /**
     * Replaces the list without notifying, so the RecyclerView keeps showing the old rows until
     * the caller triggers a refresh.
     */
    public void updateData(List<NewsItem> data) {

        if (data != null) {
            dataList = data;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The item supplies the view type, but onCreateViewHolder ignores it and always builds a
        // ShortVideoHolder.
        return dataList.get(position).getDataViewType();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final NewsItem data = dataList.get(position);
        ShortVideoHolder videoHolder = (ShortVideoHolder) holder;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        ViewGroup.LayoutParams layoutParams = videoHolder.img.getLayoutParams();

        // Sizes the cover as 16:9 within half the screen width minus 34dp: on a 1080-pixel screen
        // where 34dp is 102px, (1080 - 102) / 2 = 489, times 9 = 4401, divided by 16 = 275 pixels,
        // with integer division truncating at each step.
        layoutParams.height = ((width - UIUtils.dip2px(context, 34)) / 2) * 9 / 16;


        videoHolder.img.setLayoutParams(layoutParams);
        if (position == 0 || position == 1) {
            videoHolder.topDivider.setVisibility(View.VISIBLE);
        } else {
            videoHolder.topDivider.setVisibility(View.GONE);
        }
        videoHolder.topDivider.setVisibility(View.GONE);
        videoHolder.title.setText(TextUtils.isEmpty(data.getNewsTitle())?"":data.getNewsTitle());
        // With no image URL no load starts, so a recycled holder keeps whatever image it showed
        // before.
        if (!TextUtils.isEmpty(data.getNewsImage())){
            GlideUtil.getGlid(context, data.getNewsImage())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_def_16_9_s)
                    .error(R.mipmap.icon_def_16_9_s)
                    .into(videoHolder.img);
        }
        videoHolder.digg.setText(data.getCountDigg() + "");
        // The listener receives the bind-time position rather than the item, so the receiver must
        // index into the same list this adapter holds.
        videoHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnVideoClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
