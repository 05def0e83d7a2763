/*
 * Shows one news video item: a title that, when tapped, logs an analytics click event and opens
 * the item, plus a player that gets a thumbnail and starts playing shortly after data is bound.
 * onCreateView must run before setVideoPlayerData, because that method writes to titleView without
 * a null check. The handler created in setVideoPlayerData is shared with onDestroyView, which
 * drops its pending start-up task. onPause, setVideoPlayerPause and onDestroyView all pause the
 * player when it exists.
 */
package com.tornerex.dongqu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频播放fragment
 */
public class PlaceholderFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private CustomFontTextView titleView;
    private BasePlayerView videoPlayer;
    private LinearLayout view;
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are looked up here; until then titleView and videoPlayer are null, which is
        // why the pause paths null-check the player.
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        videoPlayer = (BasePlayerView) rootView.findViewById(R.id.video_player);
        titleView = (CustomFontTextView) rootView.findViewById(R.id.video_title);
        return rootView;
    }

    public LinearLayout getLayoutView(){
        return view;
    }

    public BasePlayerView getVideoPlayer(){
        return videoPlayer;
    }

    public void setVideoPlayerPause(){
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onPause() {
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
        }
    }

    /**
     * A new handler is created on each setVideoPlayerData call, on the calling thread's looper. It
     * is kept in this field so onDestroyView can cancel the delayed start.
     */
    private Handler handler;
    public void setVideoPlayerData(final Activity ac, final NewsItem item){
        titleView.setText(item.getNewsTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String watchTitle = item.getNewsTitle();


                // These three base pairs (page: home, column: featured, position: popular videos)
                // are shared by the tracking call and the navigation map.
                ArrayList<Pair<String, String>> param = new ArrayList<>();
                Pair<String, String> channelPair = new Pair<>("页面", "首页");
                param.add(channelPair);

                Pair<String, String> resourceId = new Pair<>("栏目", "精选");
                param.add(resourceId);

                Pair<String, String> resourceTitle = new Pair<>("位置", "热门视频");
                param.add(resourceTitle);

                // Tracking gets a copy of the base pairs plus an action-type "click" pair. The
                // navigation map below is built from param alone, so it holds only the three base
                // entries, one per distinct key.
                ArrayList<Pair<String, String>> watchParam = new ArrayList<>();
                watchParam.addAll(param);

                Pair<String, String> json2 = new Pair<>("行为类型", "点击");
                watchParam.add(json2);

                GridsumWebDissector.getInstance().trackEvent(ac, "", watchTitle, "", 200, watchParam);

                HashMap<String, String> paramMap = new HashMap<>();
                for (Pair<String, String> value : param) {
                    paramMap.put(value.first, value.second);
                }
                SkipUtil.skipWithNewsItem(ac, item, paramMap);
            }
        });

        // Playback waits 200 ms; if the view is destroyed before then, onDestroyView removes this
        // pending runnable from the handler.
        handler = new Handler();
            if (videoPlayer != null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoPlayer != null && videoPlayer.getThumbImge() != null){
                            GlideUtil.getGlideWithLarge169DefNotFit(getContext(), item.getNewsImage())
                                    .into(videoPlayer.getThumbImge());
                        }
                            // With an empty or null media URL, only the thumbnail is loaded and
                            // nothing plays.
                            if (!TextUtils.isEmpty(item.getNewsMediaUrl())) {
                                videoPlayer.setUp(item.getNewsMediaUrl(), false,"");
                                videoPlayer.startPlay();
                            }
                    }
                }, 200);
            }
    }
}
