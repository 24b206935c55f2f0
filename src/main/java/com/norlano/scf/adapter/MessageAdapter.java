/*
 * Shows a list of messages, each with an image, a short date, a title, content and a "more"
 * marker. getView recycles rows through a holder kept in the view tag. Only messages that have a
 * non-empty URL get the marker and a clickable row, and a click reports the row position to the
 * activity's openMsgLink. The list can be swapped later through setMsgList.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.MessageActivity;
import com.norlano.scf.entity.Message;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Holds the holder of the most recent row only; it is reassigned on each getView call.
     */
    private MessageViewHolder viewHolder;
    private List<Message> msgList;
    private MessageActivity activity;
    /**
     * The message of the row being bound; the click listener does not read it, because it passes
     * only the position.
     */
    private Message msg;

    public MessageAdapter(List<Message> msgList, MessageActivity activity) {
        this.msgList = msgList;
        this.activity = activity;
    }

    /**
     * Replaces the reference only; nothing here notifies the ListView, so the new list appears
     * only after the caller triggers a refresh.
     */
    public void setMsgList(List<Message> msgList) {
        this.msgList = msgList;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so getView is not called while no list is set.
        return msgList != null ? msgList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives callers no item and no distinct id (getItemId is always 0); the activity works
        // from the position passed to openMsgLink.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_layout, parent, false);
            viewHolder = new MessageViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        // Reads by position from the current list; the list must still hold that index, which it
        // does when the count and the list stay in step.
        msg = msgList.get(position);
        // The same share logo shows while loading and when the image path fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + msg.getImagePath())
                .placeholder(R.drawable.logo_share)
                .error(R.drawable.logo_share)
                .into(viewHolder.itemMsgImg);
        // The creation time is formatted by DateUtils with a month-and-day pattern, so the year is
        // not shown.
        viewHolder.itemMsgDate.setText(DateUtils.formatDate(msg.getCreateTime(), "M月d日"));
        // String concatenation turns a null title or content into the text "null" instead of an
        // exception.
        viewHolder.itemMsgTitle.setText("" + msg.getTitle());
        viewHolder.itemMsgContent.setText("" + msg.getContent());
        // The whole row is clickable only when the message has a URL; the "more" marker appears in
        // the same case.
        if (StringUtils.isNotEmpty(msg.getUrl())) {
            viewHolder.itemMsgMore.setVisibility(View.VISIBLE);
            viewHolder.itemMsgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openMsgLink(position);
                }
            });
        } else {
            viewHolder.itemMsgMore.setVisibility(View.GONE);
            // recycled rows must not keep the previous item's link
            viewHolder.itemMsgLayout.setOnClickListener(null);
        }
        return convertView;
    }

    class MessageViewHolder {

        @Bind(R.id.item_msg_img)
        ImageView itemMsgImg;
        @Bind(R.id.item_msg_date)
        TextView itemMsgDate;
        @Bind(R.id.item_msg_title)
        TextView itemMsgTitle;
        @Bind(R.id.item_msg_content)
        TextView itemMsgContent;
        @Bind(R.id.item_msg_more)
        LinearLayout itemMsgMore;
        @Bind(R.id.item_msg_layout)
        LinearLayout itemMsgLayout;

        public MessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
