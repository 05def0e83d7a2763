/*
 * Recycler holder that shows an FCityState as a name and a round image, and reports taps on the
 * whole item to the internal click callback. setData stores the item. onClick then puts it on
 * itemView as a tag under adapter_item_data_key and calls the callback with the current adapter
 * position. The receiver can read the bound item back from the view it receives.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class BumenFrgHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener{

  @BindView(R.id.iv_pic)
  protected CustomEXImageView iv_pic;
  @BindView(R.id.tv_name)
  protected CustomFontTextView tv_name;
  private Context context;
  private FCityState mFCityState;
  private boolean isAct;
  private int type;

  public BumenFrgHolder(Context context, View view) {
    super(context, view);
    // The whole item view is the click target, so a tap anywhere in the row reaches onClick.
    view.setOnClickListener(this);
    this.context=context;
  }

  public void setAct(boolean act) {
    isAct = act;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(FCityState data) {
    this.mFCityState = data;

    // An empty name clears the text, and an empty image URL shows the default icon.
    if(!TextUtils.isEmpty(data.getInstitutionName())){
      tv_name.setText(data.getInstitutionName());
    }else{
      tv_name.setText("");
    }
    if(!TextUtils.isEmpty(data.getInstitutionImage())){

      // Both the memory and disk caches are skipped, so each bind fetches the image again. The
      // default icon shows while it loads and if it fails, and the result is cropped to a circle.
      GlideUtil.getGlid(context, data.getInstitutionImage())
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .error(R.mipmap.icon_def_1_1)
              .placeholder(R.mipmap.icon_def_1_1)
              .transform(new GlideCircleTransform(context))
              .into(iv_pic);
    }else{
      // Resets a recycled view to the default icon so it does not keep the previous item's image.
      iv_pic.setImageResource(R.mipmap.icon_def_1_1);
    }
  }

  @Override
  public void onClick(View v) {
    if (internalClick != null) {
      // The tag is set right before the callback, so it always holds the item from the latest
      // setData.
      itemView.setTag(R.id.adapter_item_data_key, mFCityState);
      internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
    }
  }
}
