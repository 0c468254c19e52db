/*
 * Binds a list of UserEvaluationVO evaluations to rows of row_comment_ratingbar, each showing the
 * comment text, the formatted creation time, a star score, the author name and an avatar. Empty
 * fields get fixed text or the default user icon instead. RecyclerView reaches createHolder and
 * bindHolder through onCreateViewHolder and onBindViewHolder. getItemCount trims the list to ten
 * rows unless limited is true. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.widget.ratingbar.RatingBar;
import com.cysaria.ksoap.client.health.entity.UserEvaluationVO;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<UserEvaluationVO> comments;

    /**
     * When false, getItemCount returns at most 10 rows; when true, every comment in the list is
     * shown.
     */
    private boolean limited;


    public CommentAdapter(Context context, List<UserEvaluationVO> comments, boolean limited) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
        this.limited = limited;
    }


    public CommentHolder createHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's layout params be resolved against
        // the RecyclerView without adding the view to it yet.
        return new CommentHolder(inflater.inflate(R.layout.row_comment_ratingbar, parent, false));
    }


    public void bindHolder(CommentHolder holder, int position) {

        UserEvaluationVO evaluation = comments.get(position);

        String con = evaluation.getContent();
        String time = "";
        if (!TextUtils.isEmpty(con)) {
            holder.content.setText(con);
        } else {
            // Empty or null content shows a fixed notice, so a recycled holder never keeps the
            // previous row's text.
            holder.content.setText("该用户没有填写评论！");
        }

        if (evaluation.getCreateTime() != null) {
            time = DateUtils.formatDate(evaluation.getCreateTime());
            holder.time.setText(time);
        } else {
            // Clearing the time explicitly matters because holders are reused and would otherwise
            // show another comment's date.
            holder.time.setText("");
        }
        // Scores that are null, zero or negative fall back to 5; for example, a score of 3.5 shows
        // 3.5 stars and a score of 0 shows 5.
        float rating = 5;
        if (evaluation.getScore() != null && evaluation.getScore() > 0F) {
            rating = evaluation.getScore();
            holder.ratingBar.setStar(rating);
        } else {
            holder.ratingBar.setStar(rating);
        }

        if (!TextUtils.isEmpty(evaluation.getCreateUserName())) {
            holder.username.setText(evaluation.getCreateUserName());
        } else {
            holder.username.setText("匿名用户");
        }

        // 头像
        if (!TextUtils.isEmpty(evaluation.getCreateUserPhotoId())) {
            // The avatar URL is Constants.imageUrl with the photo id appended; the default user
            // icon is passed to the loader along with it.
            String avatarUrl = Constants.imageUrl + evaluation.getCreateUserPhotoId();
            // 加载图片
            ImageLoader.loadRoundedImage( context, avatarUrl, holder.avatar, 5, 0.3F, R.drawable.user_default_icon);
        } else {
            // Setting the default icon here resets a recycled holder that may still show another
            // user's avatar.
            holder.avatar.setImageResource(R.drawable.user_default_icon);
        }
    }


    @Override
    public int getItemCount() {
        int count = comments.size();
        // For example, with limited false, 11 or more comments give 10 rows and 7 comments give 7;
        // with limited true, 25 comments give 25.
        if (!limited && count >= 11) {
            return 10;
        }
        return count;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates CommentHolder instances.
        bindHolder((CommentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * Looks up the five child views once by id so that each bind only sets their contents.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        private RatingBar ratingBar;

        private ImageView avatar;

        private TextView username;

        private TextView time;

        private TextView content;

        public CommentHolder(View itemView) {
            super(itemView);

            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            avatar = (ImageView) itemView.findViewById(R.id.img_photo);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
