/*
 * Shows a list of images as thumbnails, at most nine of them, and opens a full-screen preview of
 * the whole set, starting at the tapped image.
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
import com.tornerex.dongqu.ui.adapter.holder.HomePicHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePicAdapter extends BaseHolderAbsAdapter<ImageUr,HomePicHolder> {

    public HomePicAdapter(Context context, List<ImageUr> list) {
        super(context, list);
    }

    @Override
    public HomePicHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item= LayoutInflater.from(context).inflate(R.layout.home_anchor_pic_item,viewGroup,false);
        HomePicHolder holder=new HomePicHolder(context,item);
        return holder ;
    }

    @Override
    public int getItemCount() {
        // Caps the visible cells at nine; with 12 images, only the first nine appear.
        if (data.size()>9){
            return 9;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(HomePicHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The preview is built from the whole data list, not just the nine cells shown, each path
        // being the image URL appended to a fixed host prefix, and it opens at the tapped
        // position. With 12 images, tapping the third cell starts the preview at index 2 of all
        // 12.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> images=new ArrayList<>();
                for(ImageUr i :data){
                    LocalMedia media = new LocalMedia();
                    media.setPath("http://file.example/"+i.getImageUrl());
                    images.add(media);
                }
                Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("previewSelectList", (Serializable) images);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }
}
