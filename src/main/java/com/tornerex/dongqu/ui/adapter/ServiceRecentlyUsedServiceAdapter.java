/*
 * Shows ServiceDataBean entries as rows with an icon loaded through Glide and a name, and passes a
 * tapped row's bean to an optional OnServiceItemClickListener. The list arrives later through
 * setData. The context used for image loading is captured from the parent in onCreateViewHolder,
 * so binding depends on a holder having been created first.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ServiceDataBean;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.List;

public class ServiceRecentlyUsedServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ServiceDataBean> dataList;
    private Context ctx;
    private OnServiceItemClickListener serviceItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for image loading in onBindViewHolder, and overwritten with the parent's context
        // each time a holder is created.
        ctx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_item, parent, false);
        return new RecentlyServiceViewHolder(view);
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh; a non-null list is
     * kept as the same reference, so later changes the caller makes to it show after the next
     * notify.
     */
    public void setData(List<ServiceDataBean> beans) {
        if (beans != null) {
            this.dataList = beans;

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceDataBean info = dataList.get(position);
        RecentlyServiceViewHolder recentlyHolder = (RecentlyServiceViewHolder) holder;
        GlideUtil.getGlid(ctx,info.getCommIcon()).into(recentlyHolder.serviceIcon);
        recentlyHolder.serviceName.setText(info.getCommName());
        // The click listener is set again on each bind, so a recycled row reports the bean it now
        // shows; with no listener registered, taps do nothing.
        recentlyHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemClickListener != null) {
                    serviceItemClickListener.onServiceItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Falls back to zero rows whenever ListUtils.isListValued rejects the list, and
        // onBindViewHolder is only asked for positions below the count returned here.
        if (ListUtils.isListValued(dataList)) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the clickable row container, the name text and the icon, each looked up once per
     * inflated service_list_item view.
     */
    static class RecentlyServiceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        CustomFontTextView serviceName;
        ImageView serviceIcon;

        public RecentlyServiceViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.service_layout);
            serviceName = itemView.findViewById(R.id.service_name);
            serviceIcon = itemView.findViewById(R.id.service_icon);
        }
    }


    public void setServiceItemClickListener(OnServiceItemClickListener listener) {
        this.serviceItemClickListener = listener;
    }

    public interface OnServiceItemClickListener {
        void onServiceItemClick(ServiceDataBean serviceBean);
    }
}
