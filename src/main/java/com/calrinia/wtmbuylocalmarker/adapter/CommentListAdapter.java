/*
 * Shows a list of CommentDetailList entries as item_comment_list rows with the commenter account,
 * text, time, star rating and avatar. For member comments the avatar comes from the member image,
 * and for any other comment type it comes from the provider image, with a default resource as the
 * fallback. mode is read only when a row is first inflated, so it has to be set before the list is
 * first drawn.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.Comments;
import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {


    /**
     * Must be non-null, because getCount calls size() on it directly.
     */
    private List<CommentDetailList> comments;

    // 为 1 时显示 modeView
    private int mode = 0;

    public CommentListAdapter(List<CommentDetailList> comments) {
        this.comments = comments;
    }

    /**
     * Affects only rows inflated after the call, since the mode view's visibility is set once at
     * inflation and is not touched when a row is rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        CommentViewHolder holder = null;

        if (convertView == null) {

            holder = new CommentViewHolder(this);

            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_list, null);
            holder.nameText = (TextView) view.findViewById(R.id.nameText);
            holder.contentText = (TextView) view.findViewById(R.id.contentText);
            holder.timeText = (TextView) view.findViewById(R.id.commentTimeText);
            holder.modeView = view.findViewById(R.id.modeText);
            holder.avatarImage = (ImageView) view.findViewById(R.id.avatar);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

            // Sets visibility only here and only to VISIBLE, so any mode other than 1 leaves the
            // view at its layout default.
            if (mode == 1) {
                holder.modeView.setVisibility(View.VISIBLE);
            }

            convertView = view;
            convertView.setTag(holder);

        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        CommentDetailList comment = comments.get(i);

        holder.nameText.setText(comment.getFromMemberAccount());
        holder.contentText.setText(comment.getContent());
        holder.timeText.setText(comment.getCreateTime());
        holder.ratingBar.setRating(comment.getEvaluate());// 评分

        // 显示头像
        String memberImg = null;
        // equals is called on getCommemtType, so that value must be non-null for every comment. A
        // type equal to Comments.MEMBER_COMMENT's value picks getMemberImg, and every other value
        // picks getProviderImg.
        if (comment.getCommemtType().equals(Comments.MEMBER_COMMENT.getComments())) {
            // 用户评论，显示用户头像
            memberImg = comment.getMemberImg();
        } else {
            // 否则显示服务商头像
            memberImg = comment.getProviderImg();
        }
        // An empty path sets the default avatar explicitly, so a recycled row never keeps the
        // previous comment's avatar. A non-empty path loads with the same default as its
        // placeholder.
        if (TextUtils.isEmpty(memberImg)) {
            holder.avatarImage.setImageResource(R.mipmap.default_comment_avatar);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithPlaceholder(holder.avatarImage, memberImg, R.mipmap.default_comment_avatar);
        }

        return convertView;
    }
}
