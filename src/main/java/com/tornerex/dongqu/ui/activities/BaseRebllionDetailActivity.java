/*
 * Base for the detail screens of a single post. It reads the FRebellion, the comment type and the
 * list position from the intent. It fills a header with the author, text, media and likes, and
 * pages the post's comments below it. Subclasses supply the layout, the intro view and the like
 * type, and the view fields are assigned through the binding of that layout. onCreate fills the
 * header with showPost and asks for the first comment page through onRefresh. Pages arrive in
 * onCommentGetListSuc, which appends them and keeps pageNo and the load-more state up to date.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.beans.DoUpEvent;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.adapter.CLCommentAdapter;
import com.tornerex.dongqu.ui.adapter.PicAdapter;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post ("ex_data", an FRebellion) with its pictures or video, its likes and its comments, paged
 * by 10. A like is sent to the server and told to the list it came from (DoUpEvent with
 * "do_up_pos"); comments go with the type "ex_comment_type". The views come from the subclass's
 * binding.
 */
public abstract class BaseRebllionDetailActivity extends BaseDetailActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * The number of comments asked for per request; load-more stays on while fewer than the total
     * have arrived.
     */
    private static final int PAGE_SIZE = 10;

    protected CanRefreshLayout refreshLayout;
    protected RecyclerView comment_list;
    protected CanRecyclerViewHeaderFooter footer;
    protected ProgressBar pb;
    protected View allLoaded;
    protected ViewGroup layFootNormal;
    protected View layFootEmpty;
    protected ImageView img;
    protected CustomFontTextView name;
    protected CustomFontTextView time;
    protected RecyclerView pic_list;
    protected ViewGroup video_rl;
    protected ImageView coverImage;
    protected View singleTemp;
    protected ImageView play;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    protected ViewGroup rl_type;
    protected CustomFontTextView tvUp;
    protected CustomFontTextView tvComment;
    protected LinearLayout llComment;
    protected CustomFontTextView address_cv;
    protected LinearLayout title_top_logo_layout;
    protected CustomFontTextView title_top_title;
    protected CustomFontTextView title_top_share;

    /**
     * The post on show. Subclasses may replace it with a fuller copy, and every handler reads it
     * at the time it is called.
     */
    protected FRebellion rebellion;
    /**
     * Taken from "ex_comment_type", or 4 when absent, and used both to fetch comments and to send
     * them.
     */
    protected int commentType;
    /**
     * The post's position in the list it came from, or -1 when absent. It only travels back in
     * DoUpEvent.
     */
    private int doUpPos;
    /**
     * The index of the next comment page to request; 0 means the next answer replaces the list.
     */
    private int pageNo;
    private final List<FComment> comments = new ArrayList<>();
    private CLCommentAdapter commentAdapter;

    /** The layout with the ids of the subclass's binding. */
    protected abstract int getLayoutRes();

    /** The text of the post, shown in the subclass's intro view. */
    protected abstract void showIntro(CharSequence text);

    /** fType of doUpForDynamics for this kind of post. */
    protected abstract int getUpType();

    @Override
    protected void initInject() {
        // Sets the content view from getLayoutRes and binds it, so the fields above exist before
        // onCreate uses them.
        initButterknifeBiner(getLayoutRes());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rebellion = (FRebellion) getIntent().getSerializableExtra("ex_data");
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        doUpPos = getIntent().getIntExtra("do_up_pos", -1);
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("详情");
        title_top_share.setVisibility(View.GONE);
        findViewById(R.id.title_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every handler below reads rebellion, so without a post the screen closes. Subclasses
        // that carry on in their own onCreate must check for this again.
        if (rebellion == null) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        setNewsId(rebellion.getInfoId());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until the first page shows that more comments exist.
        refreshLayout.setLoadMoreEnabled(false);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        // The comment list scrolls with the page instead of on its own.
        comment_list.setNestedScrollingEnabled(false);
        commentAdapter = new CLCommentAdapter(this, comments);
        commentAdapter.setItemInternalClick(replyClick);
        comment_list.setAdapter(commentAdapter);
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUp();
            }
        });
        // The header is drawn first from the intent's data, and then the first comment page is
        // requested.
        showPost();
        onRefresh();
    }

    /** Fills the header: author, text, media, address and the like count. */
    protected void showPost() {
        name.setText(TextUtils.isEmpty(rebellion.getUserName()) ? "" : rebellion.getUserName());
        time.setText(TextUtils.isEmpty(rebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(rebellion)));
        if (!TextUtils.isEmpty(rebellion.getUserAvator())) {
            GlideUtil.getGlid(this, rebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this)).into(img);
        }
        // The topic is shown in red followed by the text in dark grey, each left out when empty.
        // The subclass decides which view shows it.
        showIntro(Html.fromHtml("<font color=\"#E93D34\">" + (TextUtils.isEmpty(rebellion.getTopic()) ? "" : rebellion.getTopic())
                + "</font><font color=\"#222222\">" + (TextUtils.isEmpty(rebellion.getDiscloseText()) ? "" : rebellion.getDiscloseText()) + "</font>"));
        address_cv.setText(TextUtils.isEmpty(rebellion.getLocation()) ? "" : rebellion.getLocation());
        address_cv.setVisibility(TextUtils.isEmpty(rebellion.getLocation()) ? View.GONE : View.VISIBLE);
        llComment.setVisibility(View.GONE);
        List<ImageUr> images = rebellion.getDiscloseImage();
        // All media views are hidden first, so a later call with different media leaves no old
        // block showing.
        pic_list.setVisibility(View.GONE);
        four_ll.setVisibility(View.GONE);
        video_rl.setVisibility(View.GONE);
        // A video takes priority over any pictures: its cover shows with a play button. A single
        // picture uses the same block without the button, and exactly four pictures go to the
        // two-by-two cells. Any other count, such as 2, 3 or 5, fills a three-column grid.
        if (!TextUtils.isEmpty(rebellion.getDiscloseVideo())) {
            video_rl.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rebellion.getCoverImage())) {
                GlideUtil.getGlideWithLarge169Def(this, rebellion.getCoverImage()).into(coverImage);
            }
        } else if (ListUtils.isListValued(images) && images.size() == 1) {
            video_rl.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            GlideUtil.getGlideWithLarge169Def(this, images.get(0).getImageUrl()).into(coverImage);
        } else if (ListUtils.isListValued(images) && images.size() == 4) {
            four_ll.setVisibility(View.VISIBLE);
            // Pictures 0 to 3 go to img1, img2, img4 and img5. img3 and img6 are emptied so that
            // no earlier image stays there.
            CustomEXImageView[] cells = {img1, img2, img4, img5};
            for (int i = 0; i < 4; i++) {
                GlideUtil.loadImgWith11Def(this, images.get(i).getImageUrl(), cells[i]);
            }
            img3.setImageDrawable(null);
            img6.setImageDrawable(null);
        } else if (ListUtils.isListValued(images)) {
            pic_list.setVisibility(View.VISIBLE);
            pic_list.setLayoutManager(new GridLayoutManager(this, 3));
            pic_list.setNestedScrollingEnabled(false);
            pic_list.setAdapter(new PicAdapter(this, images));
        }
        showUp();
    }

    private void showUp() {
        Drawable drawable = getResources().getDrawable(rebellion.getIsDigg() ? R.mipmap.icon_compere_btn_press : R.mipmap.icon_compere_btn_normal);
        // A drawable needs bounds before it can be drawn beside the text, so its minimum size is
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvUp.setDrawables(drawable, null, null, null);
        tvUp.setTextColor(getResources().getColor(rebellion.getIsDigg() ? R.color.colorTxRedMain_ : R.color.colorOpinionSelectNo));
        // With zero likes the word "点赞" is shown instead of 0.
        tvUp.setText(rebellion.getCountDigg() > 0 ? String.valueOf(rebellion.getCountDigg()) : "点赞");
    }

    /** Toggles the like on the server (login needed); the list the post came from follows. */
    protected void doUp() {
        // A logged-out user is sent to log in, and nothing is sent to the server.
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        tvUp.setDrawableEnlarge();
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", rebellion.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", Integer.valueOf(getUpType()));
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // The local state changes only after the server reports success, so a
                        // failed call leaves the button as it was.
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        // The request toggles the like, so the new state is the opposite of the
                        // old one. Example: a post with 5 likes that the user has not liked
                        // becomes liked with 6, and pressing again takes it back to 5.
                        boolean digg = !rebellion.getIsDigg();
                        rebellion.setIsDigg(digg);
                        rebellion.setCountDigg(rebellion.getCountDigg() + (digg ? 1 : -1));
                        showUp();
                        if (digg) {
                            // addInvitation(9, false) runs only when a like is added, not when one
                            // is removed.
                            addInvitation(9, false);
                        }
                        // The list that opened this screen can update its row at doUpPos with the
                        // new state and count.
                        EventBus.getDefault().post(new DoUpEvent(doUpPos, digg, rebellion.getCountDigg()));
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh starts again at page 0, so its answer replaces the list.
        pageNo = 0;
        getCommentNews(rebellion.getInfoId(), commentType, PAGE_SIZE, pageNo);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one received; pageNo advances only in
        // onCommentGetListSuc.
        getCommentNews(rebellion.getInfoId(), commentType, PAGE_SIZE, pageNo);
    }

    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
        // Example: with 23 comments in all and pages of 10, pages 0, 1 and 2 bring 10, 10 and 3
        // comments, and load-more turns off once all 23 are held.
        if (pageNo == 0) {
            comments.clear();
        }
        if (list != null) {
            comments.addAll(list);
        }
        pageNo++;
        commentAdapter.notifyDataSetChanged();
        // Both indicators are stopped, because this call answers either a refresh or a load-more.
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        boolean more = comments.size() < totalCount;
        refreshLayout.setLoadMoreEnabled(more);
        showCommentCount(totalCount);
        // With no comments the empty footer shows. Otherwise the footer shows a progress bar while
        // more remain, and the all-loaded mark once they are all in.
        layFootEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        layFootNormal.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        pb.setVisibility(more ? View.VISIBLE : View.GONE);
        allLoaded.setVisibility(more ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCommentSendSuc(int totalCount) {
        // After a comment is sent, the list reloads from page 0 to include it.
        onRefresh();
    }

    protected void showCommentCount(int count) {
        // The count is also stored on the post, so a subclass that reloads the post can carry it
        // over.
        rebellion.setCountComment(count);
        tvComment.setText(count > 0 ? String.valueOf(count) : "评论");
    }

    private final OnItemInternalClick replyClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Positions outside the list, such as -1, are ignored; a valid position opens the
            // dialog as a reply to that comment.
            if (position >= 0 && position < comments.size()) {
                showCommentDialog(rebellion.getInfoId(), rebellion.getDiscloseTitle(), comments.get(position).getCommentId(), commentType);
            }
        }
    };

    public void commentClick(View v) {
        // A null comment id makes this a comment on the post itself.
        showCommentDialog(rebellion.getInfoId(), rebellion.getDiscloseTitle(), null, commentType);
    }

    public void playClick(View v) {
        // The video path is joined to a fixed file host, and playback resumes from the saved
        // position.
        SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.media.example/", rebellion.getDiscloseVideo()),
                rebellion.getPlayedPos(), -1, rebellion.getCoverImage());
    }

    /** The video plays; a lone picture opens in the preview. */
    public void onlyImgClick(View v) {
        if (!TextUtils.isEmpty(rebellion.getDiscloseVideo())) {
            playClick(v);
        } else if (ListUtils.isListValued(rebellion.getDiscloseImage())) {
            preview(0);
        }
    }

    /** The four-picture block: img1, img2, img4 and img5 are pictures 0 to 3. */
    public void imgClick(View v) {
        int id = v.getId();
        // Any id other than img1, img2 or img4 maps to picture 3.
        preview(id == R.id.item_anchor_dynamics_home_page_img1 ? 0 : id == R.id.item_anchor_dynamics_home_page_img2 ? 1
                : id == R.id.item_anchor_dynamics_home_page_img4 ? 2 : 3);
    }

    private void preview(int position) {
        List<LocalMedia> medias = new ArrayList<>();
        // Every picture goes into the preview with its full address, and position picks the one
        // shown first.
        for (ImageUr image : rebellion.getDiscloseImage()) {
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.linkUrls("http://file.media.example/", image.getImageUrl()));
            medias.add(media);
        }
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) medias);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SkipUtil.CODE_VIDEO_PLAY && data != null) {
            // Only a video-play result updates the saved position. RESULT_OK sets it back to 0;
            // any other result keeps the returned "ex_pos", with negative values raised to 0.
            rebellion.setPlayedPos(resultCode == RESULT_OK ? 0 : Math.max(0, data.getIntExtra("ex_pos", 0)));
        }
    }
}
