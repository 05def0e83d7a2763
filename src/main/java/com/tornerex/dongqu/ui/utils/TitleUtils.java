package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tornerex.dongqu.R;

/**
 * Fills the title bar that the screens include (layout title_top): the back arrow closes the
 * screen; by default the logo shows and the title text is hidden.
 */
public class TitleUtils {

    private final View back;
    private final View logoLayout;
    private final TextView title;
    private final TextView topic;

    public TitleUtils(final Activity activity) {
        back = activity.findViewById(R.id.title_top_back);
        logoLayout = activity.findViewById(R.id.title_top_logo_layout);
        title = (TextView) activity.findViewById(R.id.title_top_title);
        topic = (TextView) activity.findViewById(R.id.title_top_edit_topic);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Shows the text as the title in place of the logo.
     */
    public TitleUtils useAndSetTxTitle(CharSequence text) {
        if (title != null) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
        setLogo(false);
        return this;
    }

    public TitleUtils useAndSetTxTitle(int textRes) {
        if (title != null) {
            useAndSetTxTitle(title.getContext().getText(textRes));
        }
        return this;
    }

    public TitleUtils setBackVisible(boolean visible) {
        if (back != null) {
            back.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TitleUtils setLogo(boolean visible) {
        if (logoLayout != null) {
            logoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Shows the button at the right of the bar with the given background, text color and text.
     */
    public TitleUtils setTopicEnable(int backgroundRes, int textColorRes, int textRes, View.OnClickListener listener) {
        if (topic != null) {
            topic.setVisibility(View.VISIBLE);
            topic.setBackgroundResource(backgroundRes);
            topic.setTextColor(ContextCompat.getColor(topic.getContext(), textColorRes));
            topic.setText(textRes);
            topic.setOnClickListener(listener);
        }
        return this;
    }
}
