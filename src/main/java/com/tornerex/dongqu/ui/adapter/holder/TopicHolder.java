/*
 * Renders a list of topics as tags in a TagFlowLayout and tracks one selected topic by its id in
 * selectedId. setData copies the topics of a TopicListItem into the very list the tag adapter was
 * built over, then sets the adapter again so every tag is rebuilt. A tag tap stores the tapped
 * topic's id, makes the adapter redraw so only tags with that id show as selected, and then tells
 * the listener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.beans.TopicListItem;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic strip: every topic as a tag; a tap marks the tag and tells the listener which topic
 * (its id and the topic) was chosen. "#全部#" (id -1) is marked at first.
 */
public class TopicHolder extends BaseRebllionHolder {

    public interface OnTopicSelectListener {
        void OnTopicSelected(Integer id, TopicContent topic);
    }

    private TagFlowLayout flowLayout;
    private OnTopicSelectListener listener;
    /**
     * The adapter holds this same list object, so setData changes it in place with clear and
     * addAll instead of replacing it.
     */
    private List<TopicContent> topics = new ArrayList<>();
    private TagAdapter<TopicContent> tagAdapter;
    /**
     * Starts at -1, the id ApplyFragment gives its "#全部#" entry, so that tag is selected before
     * any tap.
     */
    private int selectedId = -1;

    public TopicHolder(Context context, View itemView, OnTopicSelectListener listener) {
        super(context, itemView);
        this.listener = listener;
        flowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
        tagAdapter = new TagAdapter<TopicContent>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent topic) {
                TextView tv = (TextView) LayoutInflater.from(TopicHolder.this.context).inflate(R.layout.flow_text, parent, false);
                tv.setText(topic.getTopicContent());
                // Selection is decided per tag by id, not by position, so it carries over a reload
                // as long as a topic with the same id is still in the list.
                tv.setSelected(topic.getId() == selectedId);
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent topic) {
                // The layout's own checked state follows the same id rule, so it agrees with the
                // drawn state after notifyDataChanged.
                return topic.getId() == selectedId;
            }
        };
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes topics directly because the adapter was built over this list.
                TopicContent topic = topics.get(position);
                selectedId = topic.getId();
                tagAdapter.notifyDataChanged();
                if (TopicHolder.this.listener != null) {
                    TopicHolder.this.listener.OnTopicSelected(topic.getId(), topic);
                }
                return true;
            }
        });
    }

    @Override
    public void setData(IListShowData data) {
        // Any other row type leaves the current tags as they are.
        if (!(data instanceof TopicListItem)) {
            return;
        }
        topics.clear();
        if (((TopicListItem) data).getTopicList() != null) {
            topics.addAll(((TopicListItem) data).getTopicList());
        }
        // Setting the adapter again, rather than only notifying it, makes the layout rebuild every
        // tag view from the refilled list.
        flowLayout.setAdapter(tagAdapter);
    }
}
