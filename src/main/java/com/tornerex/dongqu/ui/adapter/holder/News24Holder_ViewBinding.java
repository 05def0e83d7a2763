/*
 * Connects the News24Holder fields to the views of the row layout. The constructor looks up each
 * view by id and stores it in the holder. unbind clears the same fields so the holder stops
 * referencing the views. Click handling is not set up here, because the holder registers itself on
 * the row in its own constructor. A binding may be unbound only once.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

/**
 * Holds the holder it bound. unbind sets this to null, which is how a second unbind call is
 * detected.
 */
public class News24Holder_ViewBinding implements Unbinder {
    private News24Holder target;

    /**
     * The source view must contain every id looked up below. findRequiredView throws instead of
     * leaving a field null, and the typed lookups also throw if a view has a different class.
     */
    @UiThread
    public News24Holder_ViewBinding(News24Holder target, View source) {
        this.target = target;

        // The three root layouts of the no-picture, big-picture and normal variants are all bound,
        // because setData switches between them on every bind.
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", ConstraintLayout.class);
        // Lines, dots and dividers are bound as plain View, because setData only changes their
        // visibility.
        target.dot = Utils.findRequiredView(source, R.id.item_news_dot, "field 'dot'");
        target.topLine = Utils.findRequiredView(source, R.id.item_news_line_top, "field 'topLine'");
        target.bottomLine = Utils.findRequiredView(source, R.id.item_news_line_bottom, "field 'bottomLine'");
        target.divider = Utils.findRequiredView(source, R.id.item_news_divider, "field 'divider'");
        target.img = Utils.findRequiredViewAsType(source, R.id.item_news_image, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'title'", CustomFontTextView.class);
        target.readviews = Utils.findRequiredViewAsType(source, R.id.item_news_views, "field 'readviews'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_news_24_time, "field 'time'", CustomFontTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_news_date, "field 'date'", CustomFontTextView.class);
        target.liveTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_tag, "field 'liveTag'", CustomFontTextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.item_news_tag, "field 'tag'", CustomFontTextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.item_news_24_length, "field 'length'", CustomFontTextView.class);
        // The media icons are bound as ImageView, because setData replaces their image resource
        // for voice and play items.
        target.media = Utils.findRequiredViewAsType(source, R.id.item_news_24_media, "field 'media'", ImageView.class);
        target.itemBigLayout = Utils.findRequiredViewAsType(source, R.id.item_big_news, "field 'itemBigLayout'", LinearLayout.class);
        target.bigDot = Utils.findRequiredView(source, R.id.item_news_big_dot, "field 'bigDot'");
        target.bigTopLine = Utils.findRequiredView(source, R.id.item_news_line_big_top, "field 'bigTopLine'");
        target.bigBottomLine = Utils.findRequiredView(source, R.id.item_news_line_big_bottom, "field 'bigBottomLine'");
        target.bigImg = Utils.findRequiredViewAsType(source, R.id.item_news_big_image, "field 'bigImg'", CustomEXImageView.class);
        target.bigNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_big_title, "field 'bigNewsTitle'", CustomFontTextView.class);
        target.bigNewsDate = Utils.findRequiredViewAsType(source, R.id.item_news_big_date, "field 'bigNewsDate'", CustomFontTextView.class);
        target.bigNewsViews = Utils.findRequiredViewAsType(source, R.id.item_news_big_views, "field 'bigNewsViews'", CustomFontTextView.class);
        target.bigMedia = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_media, "field 'bigMedia'", ImageView.class);
        target.liveBigTag = Utils.findRequiredViewAsType(source, R.id.item_news_mode_big_tag, "field 'liveBigTag'", CustomFontTextView.class);
        target.bigLength = Utils.findRequiredViewAsType(source, R.id.item_news_24_big_length, "field 'bigLength'", CustomFontTextView.class);
        target.bigDivider = Utils.findRequiredView(source, R.id.item_news_big_divider, "field 'bigDivider'");
        // The no-picture layout binds only its own divider, title, date and views fields. It has
        // no image, tag or media views.
        target.li_nopic = Utils.findRequiredViewAsType(source, R.id.li_nopic, "field 'li_nopic'", LinearLayout.class);
        target.item_news_divider_nopic = Utils.findRequiredView(source, R.id.item_news_divider_nopic, "field 'item_news_divider_nopic'");
        target.item_news_title_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_title_nopic, "field 'item_news_title_nopic'", CustomFontTextView.class);
        target.item_news_date_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_date_nopic, "field 'item_news_date_nopic'", CustomFontTextView.class);
        target.item_news_views_nopic = Utils.findRequiredViewAsType(source, R.id.item_news_views_nopic, "field 'item_news_views_nopic'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        News24Holder target = this.target;
        // A second call finds target already null and throws, so callers must unbind each binding
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared. The holder's own row listener is removed
        // separately in onDestory.
        target.normalLayout = null;
        target.dot = null;
        target.topLine = null;
        target.bottomLine = null;
        target.divider = null;
        target.img = null;
        target.title = null;
        target.readviews = null;
        target.time = null;
        target.date = null;
        target.liveTag = null;
        target.tag = null;
        target.length = null;
        target.media = null;
        target.itemBigLayout = null;
        target.bigDot = null;
        target.bigTopLine = null;
        target.bigBottomLine = null;
        target.bigImg = null;
        target.bigNewsTitle = null;
        target.bigNewsDate = null;
        target.bigNewsViews = null;
        target.bigMedia = null;
        target.liveBigTag = null;
        target.bigLength = null;
        target.bigDivider = null;
        target.li_nopic = null;
        target.item_news_divider_nopic = null;
        target.item_news_title_nopic = null;
        target.item_news_date_nopic = null;
        target.item_news_views_nopic = null;
    }
}
