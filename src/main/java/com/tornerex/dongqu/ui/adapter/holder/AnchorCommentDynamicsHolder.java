/*
 * Binds one anchor post into a reused row. setData stores the item and picks one layout: a video
 * block, a single picture, or a grid of up to six pictures. It then shows the like state. The
 * stored item is shared by every click handler and by the like request's callback, which flips the
 * like locally only after the server answers. Click methods open the anchor's page, pass a picture
 * URL to the listener, or start the video player.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.AnchorHomePageActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An anchor's post: avatar and name (opening the anchor's page), time, text, one picture, up to six
 * in a grid, or a video; the like count, which a tap toggles on the server.
 */
public class AnchorCommentDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {

    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_home_dynamics_coverImg)
    protected CustomEXImageView oneImage;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;

    /**
     * Set by setData and read by every click handler; it is null until the first bind, and the
     * handlers check for that.
     */
    protected ADynamicsItem item;

    public AnchorCommentDynamicsHolder(Context context, View itemView) {
        super(context, itemView);
        // tvUp is used right after super(), so the base constructor must already have bound the
        // views.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upClick();
            }
        });
    }

    @Override
    public void setData(ADynamicsItem data) {
        item = data;
        // Null or empty strings become "", so a reused row never keeps the previous post's text.
        name.setText(TextUtils.isEmpty(data.getAnchorName()) ? "" : data.getAnchorName());
        // getPubTime only decides whether a time shows. The relative time itself is computed by
        // DateUtils.getDataDate from the whole item.
        time.setText(TextUtils.isEmpty(data.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(data)));
        intro.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
        if (!TextUtils.isEmpty(data.getAnchorAvatar())) {
            GlideUtil.getGlideWithAvatorDef(context, data.getAnchorAvatar()).transform(new GlideCircleTransform(context)).into(img);
        } else {
            // Clearing the drawable stops a recycled row from showing another anchor's avatar.
            img.setImageDrawable(null);
        }
        showUp();
        // The RecyclerView picture list is always hidden; pictures go to the single view or the
        // six-cell grid instead.
        pic_list.setVisibility(View.GONE);
        List<ImageUr> images = data.getImages();
        // A null image list counts as zero pictures, so no picture view is shown for it.
        int count = images == null ? 0 : images.size();
        // A video URL wins over pictures: with a video, the single picture and the grid below are
        // hidden whatever the count is.
        boolean video = !TextUtils.isEmpty(data.getVideoUrl());
        video_rl.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            load(data.getCoverImage(), coverImage);
        }
        singleTemp.setVisibility(!video && count == 1 ? View.VISIBLE : View.GONE);
        if (oneImage != null) {
            oneImage.setVisibility(!video && count == 1 ? View.VISIBLE : View.GONE);
            if (!video && count == 1) {
                load(images.get(0).getImageUrl(), oneImage);
            }
        }
        four_ll.setVisibility(!video && count > 1 ? View.VISIBLE : View.GONE);
        // Cells past the picture count become INVISIBLE, not GONE, so they keep their place. For
        // example, count 4 fills cells 1–4 and leaves 5 and 6 as blank space. No more than six
        // pictures are ever shown.
        CustomEXImageView[] grid = {img1, img2, img3, img4, img5, img6};
        for (int i = 0; i < grid.length; i++) {
            grid[i].setVisibility(!video && count > 1 && i < count ? View.VISIBLE : View.INVISIBLE);
            if (!video && count > 1 && i < count) {
                load(images.get(i).getImageUrl(), grid[i]);
            }
        }
        ((View) img4.getParent()).setVisibility(count > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the cover, the single picture and the grid cells. An empty URL clears the view, so
     * a recycled row drops its old picture.
     */
    private void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.getGlideWithLarge169DefNotFit(context, url).into(view);
        } else {
            view.setImageDrawable(null);
        }
    }

    private void showUp() {
        // Reads the stored item, so it runs only after item is set: from setData, and again after
        // a successful like.
        tvUp.setText("赞 " + item.getCountDigg());
        tvUp.setSelected(item.isDigg());
    }

    /** Likes the post, or takes the like back. */
    private void upClick() {
        // An unbound row ignores the tap. Without a logged-in user the login screen opens and no
        // request is sent.
        FUsers user = UserManager.getInstance().getUser();
        if (item == null) {
            return;
        }
        if (user == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Captured so the callback updates the post that was tapped, even if the row has been
        // rebound to another post before the answer arrives.
        final ADynamicsItem liked = item;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", liked.getDynamicId());
        params.put("userId", user.getUserId());
        // The same parameters are sent whether liking or unliking; only the local state decides
        // which way the count moves.
        params.put("fType", 1);
        params.put("token", user.getToken());
        // The request owner is the fragment's owner name, else the activity's, else the context's
        // string form.
        String owner = fragment != null ? fragment.getOwnerName() : activity != null ? activity.getOwnerName() : String.valueOf(context);
        NetUtils.getNetAdapter().doUpForDynamics(owner, params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                // Flips the like and moves the count the matching way. For example, 5 and not
                // liked becomes 6 and liked; 6 and liked becomes 5 and not liked.
                liked.setDigg(!liked.isDigg());
                liked.setCountDigg(liked.getCountDigg() + (liked.isDigg() ? 1 : -1));
                // Redraws only if this row still holds the same post. The updated object shows its
                // new state when it is bound again.
                if (liked == item) {
                    showUp();
                }
            }
        });
    }

    /**
     * Opens the anchor's page: their dynamics (the post carries no address of their columns).
     */
    public void homePageClick(View v) {
        // Without an anchor id there is no page to open, so the tap is ignored.
        if (item == null || TextUtils.isEmpty(item.getAnchorId())) {
            return;
        }
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        intent.putExtra("ex_title", item.getAnchorName());
        intent.putExtra("ex_id", item.getAnchorId());
        context.startActivity(intent);
    }

    @OnClick({R.id.item_anchor_home_dynamics_coverImg, R.id.item_anchor_home_single})
    public void onlyImgClick(View v) {
        // When the post has a video, a tap on the picture plays it; otherwise the first picture
        // goes to the listener.
        if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
            playClick(v);
        } else {
            showImage(0);
        }
    }

    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View v) {
        // The player needs an Activity, so with any other context the tap does nothing. The row's
        // adapter position is passed along.
        if (item != null && !TextUtils.isEmpty(item.getVideoUrl()) && context instanceof Activity) {
            SkipUtil.skipToVideoPlayWithCover((Activity) context, item.getVideoUrl(), 0, getAdapterPosition(), item.getCoverImage());
        }
    }

    public void imgClick(View v) {
        showImage(v == img1 ? 0 : v == img2 ? 1 : v == img4 ? 3 : 4);
    }

    protected void showImage(int index) {
        // A URL is passed only when a listener is set and the index is inside the list, so a tap
        // on an empty cell does nothing.
        if (listener != null && item != null && item.getImages() != null && index < item.getImages().size()) {
            listener.onClick(item.getImages().get(index).getImageUrl());
        }
    }
}
