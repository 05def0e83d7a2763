/*
 * Binds NewsItem entries to the newer short-video card layout, showing a cover, a title and a like
 * count, and reports a tapped card's position to an OnVideoClickListener. setData replaces the
 * list and refreshes everything, and addData appends and notifies only the inserted range.
 * updateData swaps the list silently and leaves notification to the caller.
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
import com.tornerex.dongqu.ui.adapter.holder.ShortVideoNewHolder;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so appending works before any setData; setData and updateData adopt the
     * caller's list itself rather than copying it.
     */
    private List<NewsItem> dataList = new ArrayList<>();
    private Context context;
    private OnVideoClickListener listener;

    public interface OnVideoClickListener {
         void OnVideoClick(int position);
    }

    public ShortVideoNewAdapter(Context context, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public ShortVideoNewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mRoot = LayoutInflater.from(context).inflate(R.layout.item_short_new_video, parent, false);
        return new ShortVideoNewHolder(mRoot);
    }

    public void setData(List<NewsItem> data) {
        if (data != null) {
            dataList = data;
        }
        notifyDataSetChanged();
    }

    public void addData(List<NewsItem> data) {

        // The size before appending is where the inserted range begins: 6 existing rows plus 3 new
        // ones notify 3 insertions starting at position 6.
        int positionStart = getItemCount();

        if (data != null) {
            dataList.addAll(data);
        }

        notifyItemRangeInserted(positionStart, getItemCount() - positionStart);

    }

    /**
     * Changes the backing list without telling the RecyclerView, so the screen stays stale until
     * the caller calls a notify method.
     */
    public void updateData(List<NewsItem> data) {

        if (data != null) {
            dataList = data;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The per-item view type is reported, though every type is inflated as the same
        // ShortVideoNewHolder layout.
        return dataList.get(position).getDataViewType();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final NewsItem data = dataList.get(position);

        ShortVideoNewHolder newVideoHolder = (ShortVideoNewHolder) holder;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        ViewGroup.LayoutParams layoutParams = newVideoHolder.img.getLayoutParams();

        // Gives each cover a 16:9 height for half the screen width minus 20dp: at 1080 pixels with
        // 20dp as 60px, (1080 - 60) / 2 = 510, times 9 = 4590, divided by 16 = 286 pixels after
        // integer truncation.
        layoutParams.height = ((width - UIUtils.dip2px(context, 20)) / 2) * 9 / 16;


        newVideoHolder.img.setLayoutParams(layoutParams);

        newVideoHolder.title.setText(TextUtils.isEmpty(data.getNewsTitle())?"":data.getNewsTitle());
        // An empty URL skips loading entirely, so a recycled card can keep the previous item's
        // picture.
        if (!TextUtils.isEmpty(data.getNewsImage())){
            GlideUtil.getGlid(context, data.getNewsImage())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_def_16_9_s)
                    .error(R.mipmap.icon_def_16_9_s)
                    .into(newVideoHolder.img);
        }

        newVideoHolder.digg.setText(data.getCountDigg() + "");
        // The click reports the position captured at bind time, which the listener resolves
        // against the same list.
        newVideoHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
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
