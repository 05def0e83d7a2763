/*
 * Holder for a row of three text links, each of which opens a different activity when tapped; it
 * never reads the bound data item. ButterKnife fills the three views in initInject. setData
 * attaches the click listeners, so binding the row again replaces the earlier listeners instead of
 * adding new ones.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.activities.LiveOriginalActivity;
import com.tornerex.dongqu.ui.activities.ShortMoreActivity;
import com.tornerex.dongqu.ui.activities.TvActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.util.IListShowData;

public class BobaoHolder extends BaseAbsHolder<IListShowData> {


    @BindView(R.id.tv_1)
    protected TextView tv_1;
    @BindView(R.id.tv_2)
    protected TextView tv_2;
    @BindView(R.id.tv_3)
    protected TextView tv_3;

    /**
     * Kept so the click listeners can build intents and start activities.
     */
    private Context context;

    public BobaoHolder(Context context, View view) {
        super(context, view);
        this.context = context;
    }



    @Override
    protected void initInject() {
        // Fills the @BindView fields from views inside itemView.
        ButterKnife.bind(this,itemView);
    }


    @Override
    public void setData(IListShowData data) {
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,TvActivity.class);
                // The play URL is read from HomeFragment when the tap happens, so the TV screen
                // gets the value current at click time under the extra key ex_url.
                intent.putExtra("ex_url", HomeFragment.getPlayUrl());
                context.startActivity(intent);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ShortMoreActivity.class);
                context.startActivity(intent);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,LiveOriginalActivity.class);
                context.startActivity(intent);
            }
        });
    }

}
