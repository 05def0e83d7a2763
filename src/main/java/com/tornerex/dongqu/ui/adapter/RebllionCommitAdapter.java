/*
 * Shows the chosen LocalMedia in a grid with one extra cell past the end that serves as the add
 * tile. Every cell uses the same foot holder, and a cell with no media item is drawn as the add
 * tile. Delete buttons show only while edting is true. A delete removes the item from the shared
 * list in place and then reports that list to RemainListSize. The constructor and setData both
 * replace a null list with an empty one.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.adapter.holder.RebllionCommitFootHolder;
import com.tornerex.dongqu.ui.adapter.holder.RebllionCommitHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The media chosen for a post, in a grid, with an add tile as the last cell. A tap on any cell goes
 * to the item click (the screen tells the add tile by position); a long press goes to the long
 * click; in editing mode each media cell shows a delete button, and a removal hands the remaining
 * list to RemainListSize.
 */
public class RebllionCommitAdapter extends BaseHolderAbsAdapter<LocalMedia, RebllionCommitHolder> {

    /**
     * Called after each removal. It receives the adapter's live list, not a copy.
     */
    public interface RemainListSize {
        void getRemainListSize(List<LocalMedia> list);
    }

    private RemainListSize remainListSize;
    private OnItemInternalClick onLongItemClick;
    /**
     * While true, media cells show their delete button. setEdting changes it and rebinds every
     * cell.
     */
    private boolean edting;

    public RebllionCommitAdapter(Context context, List<LocalMedia> data) {
        super(context, data == null ? new ArrayList<LocalMedia>() : data);
    }

    @Override
    public RebllionCommitAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public RebllionCommitAdapter setRemainListSize(RemainListSize remainListSize) {
        this.remainListSize = remainListSize;
        return this;
    }

    public void setOnLongItemClick(OnItemInternalClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
    }

    public void setEdting(boolean edting) {
        this.edting = edting;
        notifyDataSetChanged();
    }

    /** The very list the adapter shows (not a copy). */
    public List<LocalMedia> getEqualDatas() {
        return data;
    }

    @Override
    public void setData(List<LocalMedia> list) {
        super.setData(list == null ? new ArrayList<LocalMedia>() : list);
    }

    @Override
    public int getItemCount() {
        // One more than the media count. Example: two pictures give three cells, with positions 0
        // and 1 for media and 2 for the add tile.
        return (data == null ? 0 : data.size()) + 1;
    }

    @Override
    public RebllionCommitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and one holder class serve both media cells and the add cell; the cast in
        // onBindViewHolder depends on this.
        return new RebllionCommitFootHolder(context, LayoutInflater.from(context).inflate(R.layout.item_rebllion_commit_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final RebllionCommitHolder holder, int position) {
        RebllionCommitFootHolder h = (RebllionCommitFootHolder) holder;
        LocalMedia media = getItem(position);
        if (media == null) {
            // A recycled holder may have shown media before, so the image, the delete button and
            // the duration label are all reset here.
            h.img.setImageResource(R.drawable.ic_add);
            h.del_iv.setVisibility(View.GONE);
            h.duration_cv.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(new File(media.getPath())).centerCrop().placeholder(R.drawable.ph_img).into(h.img);
            h.del_iv.setVisibility(edting ? View.VISIBLE : View.GONE);
            // Only a type that pictureToVideo maps to 2 counts as video and shows the duration
            // label.
            boolean video = PictureMimeType.pictureToVideo(media.getPictureType()) == 2;
            h.duration_cv.setVisibility(video ? View.VISIBLE : View.GONE);
            // The duration is in milliseconds. Example: 125000 gives 125 seconds, shown as 02:05.
            // The text is also set for pictures, where it stays hidden.
            long seconds = media.getDuration() / 1000;
            h.duration_cv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the add tile take this same path; the receiver has to tell it apart by
                // its position, which equals the media count.
                onItemInternalClick(holder.itemView, v, holder.getAdapterPosition());
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongItemClick != null) {
                    onLongItemClick.onItemInternalClick(holder.itemView, v, holder.getAdapterPosition());
                }
                // The long press is consumed even when no listener is set.
                return true;
            }
        });
        h.del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check drops the add tile's position and NO_POSITION (-1), which
                // RecyclerView reports for a holder no longer in the list.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < data.size()) {
                    data.remove(pos);
                    // Only the removed cell is animated out. The remaining cells read their new
                    // positions through getAdapterPosition when next tapped.
                    notifyItemRemoved(pos);
                    if (remainListSize != null) {
                        remainListSize.getRemainListSize(data);
                    }
                }
            }
        });
    }
}
