/*
 * Lays out ImageUr pictures in item_pic cells and opens the picture library's external preview
 * when one is tapped. Each tap rebuilds the full preview list from the current data, so the
 * preview holds every picture and starts at the tapped one.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.ui.adapter.holder.PicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in a grid; a tap opens the preview of all of them at that picture.
 */
public class PicAdapter extends BaseHolderAbsAdapter<ImageUr, PicHolder> {

    public PicAdapter(Context context, List<ImageUr> list) {
        super(context, list);
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(context, LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each picture's relative path gets a fixed base address prefix. The entries keep
                // the order of data, so an index here matches the adapter position.
                List<LocalMedia> images = new ArrayList<>();
                for (ImageUr i : data) {
                    LocalMedia media = new LocalMedia();
                    media.setPath("http://file.example/" + i.getImageUrl());
                    images.add(media);
                }
                Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                intent.putExtra("type", 1);
                // The list goes in as a Serializable extra; the ArrayList built above implements
                // that interface.
                intent.putExtra("previewSelectList", (Serializable) images);
                // The position is taken at tap time, so it matches the index in the list just
                // built.
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }
}
