/*
 * Shows up to four web-link shortcuts from a HomeListItem, each with an image and a name, plus a
 * more link to a government-center page. setData fills four fixed slots from the start of the link
 * list and stores the item, and onClick reads that stored item again, so a tap opens whatever link
 * sits at the tapped slot's index. Link slots open H5NormalActivity with the link's name and link
 * value as extras, while the more link opens GovernmentCenterActivity with the item's sub URL.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.ui.activities.GovernmentCenterActivity;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.List;

public class GovMentHolder extends BaseAbsHolder<HomeListItem> implements View.OnClickListener {

    @BindView(R.id.item_more)
    protected CustomFontTextView itemMore;

    @BindView(R.id.li_1)
    protected LinearLayout li_1;

    @BindView(R.id.li_2)
    protected LinearLayout li_2;

    @BindView(R.id.li_3)
    protected LinearLayout li_3;

    @BindView(R.id.li_4)
    protected LinearLayout li_4;

    @BindView(R.id.img_1)
    protected ImageView img_1;

    @BindView(R.id.item_title_1)
    protected CustomFontTextView item_title_1;

    @BindView(R.id.img_2)
    protected ImageView img_2;

    @BindView(R.id.item_title_2)
    protected CustomFontTextView item_title_2;

    @BindView(R.id.img_3)
    protected ImageView img_3;

    @BindView(R.id.item_title_3)
    protected CustomFontTextView item_title_3;

    @BindView(R.id.img_4)
    protected ImageView img_4;

    @BindView(R.id.item_title_4)
    protected CustomFontTextView item_title_4;



    /**
     * Item from the last setData call; onClick does nothing while it is null.
     */
    private HomeListItem item;

    public GovMentHolder(Context context, View itemView) {
        super(context, itemView);
        // The four slots and the more link share this listener and are told apart by view id in
        // onClick.
        itemView.setOnClickListener(this);
        li_1.setOnClickListener(this);
        li_2.setOnClickListener(this);
        li_3.setOnClickListener(this);
        li_4.setOnClickListener(this);
        itemMore.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind creates GovMentHolder_ViewBinding, which fills the @BindView fields
        // from itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem object) {
        // With a null item or an empty link list nothing below runs, so every view keeps the state
        // it had before.
        this.item = object;
        // Slots fill in order, and slot n is filled only when the list has at least n links. For
        // example, three links fill li_1 to li_3 and hide li_4.
        if (object != null && ListUtils.isListValued(object.getLinkItemList()) && object.getLinkItemList().size() >= 1 ) {
            // Slots 2 to 4 start as INVISIBLE rather than GONE, so unused slots still take up
            // their space in the layout.
            li_1.setVisibility(View.VISIBLE);
            li_2.setVisibility(View.INVISIBLE);
            li_3.setVisibility(View.INVISIBLE);
            li_4.setVisibility(View.INVISIBLE);
            // Each slot's image is loaded through the same GlideUtil request into that slot's own
            // ImageView.
            GlideUtil.getGlideWith11CircleCenterCrop(context, object.getLinkItemList().get(0).getImage()).into(img_1);
            item_title_1.setText(object.getLinkItemList().get(0).getName());

            if (object.getLinkItemList().size() >= 2){
                li_2.setVisibility(View.VISIBLE);
                GlideUtil.getGlideWith11CircleCenterCrop(context, object.getLinkItemList().get(1).getImage()).into(img_2);
                item_title_2.setText(object.getLinkItemList().get(1).getName());

                if (object.getLinkItemList().size() >= 3){
                    li_3.setVisibility(View.VISIBLE);
                    GlideUtil.getGlideWith11CircleCenterCrop(context, object.getLinkItemList().get(2).getImage()).into(img_3);
                    item_title_3.setText(object.getLinkItemList().get(2).getName());

                    if (object.getLinkItemList().size() >= 4){
                        li_4.setVisibility(View.VISIBLE);
                        GlideUtil.getGlideWith11CircleCenterCrop(context, object.getLinkItemList().get(3).getImage()).into(img_4);
                        item_title_4.setText(object.getLinkItemList().get(3).getName());
                        if (object.getLinkItemList().size() > 4){
                            itemMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Reached whenever at least one link exists, so the more link shows for one link as
            // well as for five.
            itemMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(item != null){
            List<LinkItem> linkItemList = item.getLinkItemList();
            // Each slot re-checks the list size before indexing, so slot n reads index n-1 only
            // when it exists; for example, li_3 needs a size above 2 and opens element 2.
            if(v.getId() == R.id.li_1){
                if(ListUtils.isListValued(linkItemList) && linkItemList.size() > 0){
                    // Extras ex_title and ex_html carry the link's name and link value to
                    // H5NormalActivity.
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_title", linkItemList.get(0).getName());
                    intent.putExtra("ex_html", linkItemList.get(0).getLink());
                    context.startActivity(intent);
                }
            }else if(v.getId() == R.id.li_2){
                if(ListUtils.isListValued(linkItemList) && linkItemList.size() > 1){
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_title", linkItemList.get(1).getName());
                    intent.putExtra("ex_html", linkItemList.get(1).getLink());
                    context.startActivity(intent);
                }
            }else if(v.getId() == R.id.li_3){
                if(ListUtils.isListValued(linkItemList) && linkItemList.size() > 2){
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_title", linkItemList.get(2).getName());
                    intent.putExtra("ex_html", linkItemList.get(2).getLink());
                    context.startActivity(intent);
                }
            }else if(v.getId() == R.id.li_4){
                if(ListUtils.isListValued(linkItemList) && linkItemList.size() > 3){
                    Intent intent = new Intent(context, H5NormalActivity.class);
                    intent.putExtra("ex_title", linkItemList.get(3).getName());
                    intent.putExtra("ex_html", linkItemList.get(3).getLink());
                    context.startActivity(intent);
                }
            }else if(v.getId() == R.id.item_more){
                // The more link needs no list check and passes the item's sub URL under the
                // GOV_CENTER_URL extra.
                Intent intent = new Intent(context, GovernmentCenterActivity.class);
                intent.putExtra("GOV_CENTER_URL", item.getSubUrl());
                context.startActivity(intent);
            }
        }
    }
}
