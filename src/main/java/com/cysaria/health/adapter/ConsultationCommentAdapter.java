/*
 * Renders a consultation chat as a RecyclerView list in which each ConsultationComment becomes a
 * sent row (type 0) or a received doctor row (type 1). onBindViewHolder fills one row in three
 * steps: an optional time label, a body that is plain text, a medication-guide card or an image,
 * and an avatar chosen by row type. A body starting with "MedicationGuide" carries JSON after that
 * prefix, which is parsed with the adapter's single Gson into a card; it falls back to the raw
 * text if parsing fails. Clicks on the image bubble or the card are passed by position to the
 * CommentListener set through setListener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationComment;
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.MedicationGuideMessageView;
import com.cysaria.health.widget.imageview.BubbleImageView;

import java.util.Date;
import java.util.List;

/**
 * Holders read the outer context while they are built, so they can only be created after the
 * constructor has stored it, which onCreateViewHolder guarantees.
 */
public class ConsultationCommentAdapter extends RecyclerView.Adapter<ConsultationCommentAdapter.CommentViewHolder> {

    /**
     * The caller's list is kept by reference; each item's getType() must be 0 or 1, since that
     * value picks both the layout and the avatar.
     */
    private List<ConsultationComment> comments;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Used as a complete URL for received rows, unlike the user's avatar, which is built from
     * Constants.imageUrl plus an id.
     */
    private String doctorAvatarUrl;

    /**
     * Null until setListener is called; both click paths check it and do nothing while it is
     * unset.
     */
    private CommentListener listener;

    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView contentText;
        private TextView timeText;
        private ImageView avatarImage;
        private BubbleImageView imageBubble;

        private MedicationGuideMessageView medicationGuideView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.img_avatar);
            imageBubble = (BubbleImageView) itemView.findViewById(R.id.layout_imageView);
            RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) imageBubble.getLayoutParams();
            // The bubble is a quarter of the screen width with a fixed 1.78 aspect ratio. For
            // example, a width of 1080 px gives 270 px wide and 270 × 1.78 = 480.6, truncated to
            // 480 px tall.
            imageViewLayoutParams.width = (int) (((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth()/4f);
            imageViewLayoutParams.height = (int)(imageViewLayoutParams.width * 1.78f);

            imageBubble.setLayoutParams(imageViewLayoutParams);
            imageBubble.setOnClickListener(this);
            medicationGuideView = (MedicationGuideMessageView) itemView.findViewById(R.id.view_medication_guide_message);
            medicationGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The prefix is stripped and the rest parsed again on click rather than
                        // cached; any exception (bad JSON, null guide) is caught and dropped, so
                        // the click has no effect.
                        String messageContent = comments.get(getAdapterPosition()).getCommentContent();
                        String medicationGuideJsonString = null;
                        try {
                            // "MedicationGuide" is 15 characters, so "MedicationGuide{...}" yields
                            // "{...}".
                            medicationGuideJsonString = messageContent.substring("MedicationGuide".length(), messageContent.length());
                            com.cysaria.health.bean.shopping.MedicationGuide guide = gson.fromJson(medicationGuideJsonString,
                                    MedicationGuide.class);
                            listener.onMedicationGuideClick(guide.getId());
                        } catch (Exception e) {
                        }

                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_imageView://图片
                    if (listener != null) {
                        // Passes the raw attachment id, which is either a local path or a server
                        // id, not the URL built in onBindViewHolder.
                        listener.onImageClick(comments.get(getPosition()).getAttachmentId());
                    }
                    break;
            }

        }
    }

    /**
     * Created once in the constructor and shared by the bind path and the click path.
     */
    private Gson gson;

    public ConsultationCommentAdapter(Context context, String doctorAvatarUrl, List<ConsultationComment> comments) {
        this.comments = comments;
        this.context = context;
        this.doctorAvatarUrl = doctorAvatarUrl;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    /**
     * Returns true only when parsing yields a non-null guide and the card is filled; on an
     * exception or a null result it returns false and leaves the card's visibility untouched for
     * the caller to handle.
     */
    private boolean bindMedicationGuide(CommentViewHolder holder, String medicationGuideJsonString) {
        boolean bindSuccess = false;
        try {
            com.cysaria.health.bean.shopping.MedicationGuide guide = gson.fromJson(medicationGuideJsonString,
                    MedicationGuide.class);
            if (guide != null) {
                holder.medicationGuideView.setVisibility(View.VISIBLE);
                holder.medicationGuideView.setMedicationGuideName(guide.getTitle());
                holder.medicationGuideView.setMedicationGuideMark(guide.getMark());
                holder.medicationGuideView.setMedicationPicture(guide.getMedicationPicture());
                bindSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bindSuccess;
    }

    /**
     * The first row shows its time whenever it has one. Later rows show theirs only if they are
     * more than a minute from the previous row. For example, 10:00:00 then 10:00:45 gives a 45000
     * ms gap, so the label is hidden; 10:01:30 gives 90000 ms, so it is shown. abs() makes the
     * order of the two times irrelevant, and a missing time on either row hides the label.
     */
    private void bindTime(CommentViewHolder holder, int position) {
        if (position == 0) {
            if (comments.get(0).getCreateTime() != null) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtils.formatDate(comments.get(0).getCreateTime()));
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        } else {
            Date newerTime = comments.get(position).getCreateTime();
            Date olderTime = comments.get(position - 1).getCreateTime();
            if (newerTime != null && olderTime != null) {
                long diff = Math.abs(newerTime.getTime() - olderTime.getTime());
                if (diff > 60 * 1000) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(DateUtils.formatDate(comments.get(position).getCreateTime()));
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder commentViewHolder = null;
        // viewType comes from getItemViewType, which is the comment's getType().
        switch (viewType) {
            case 0://发送内容
                commentViewHolder = new CommentViewHolder(
                        inflater.inflate(R.layout.row_sent_consultation_comment, parent, false));
                break;
            case 1://收到内容(医生)
                commentViewHolder = new CommentViewHolder(
                        inflater.inflate(R.layout.row_received_consultation_comment, parent, false));
                break;
        }
        return commentViewHolder;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        ConsultationComment comment = comments.get(position);
        bindTime(holder, position);
        // Every branch sets both contentText and the card's visibility, because recycled holders
        // keep whatever the previous row left.
        if (!TextUtils.isEmpty(comment.getCommentContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            if (comment.getCommentContent().startsWith("MedicationGuide")) {
                holder.contentText.setVisibility(View.GONE);
                String medicationGuideJsonString =
                        comment.getCommentContent().substring("MedicationGuide".length(),
                                comment.getCommentContent().length());
                boolean result = bindMedicationGuide(holder, medicationGuideJsonString);
                if (!result) {
                    // On a failed parse the full text, prefix included, is shown as plain content.
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(comment.getCommentContent());
                }
            } else {
                holder.contentText.setText(comment.getCommentContent());
                holder.medicationGuideView.setVisibility(View.GONE);
            }
        } else {
            holder.contentText.setVisibility(View.GONE);
            holder.medicationGuideView.setVisibility(View.GONE);
        }

        // An attachment hides the card even if it was just bound, so the image wins when a comment
        // has both.
        if (!TextUtils.isEmpty(comment.getAttachmentId())) {
            holder.imageBubble.setVisibility(View.VISIBLE);
            holder.medicationGuideView.setVisibility(View.GONE);
            String imageUrl;
            if (comment.getAttachmentId().contains("/")) { // new image
                imageUrl = "file://" + comment.getAttachmentId();
            } else { // already uploaded image
                imageUrl = Constants.imageUrl + comment.getAttachmentId();
            }
            Glide.with(context)
                    .load(imageUrl)
                    .into(holder.imageBubble);
        } else {
            holder.imageBubble.setVisibility(View.GONE);
        }

        // Type 0 rows show the logged-in user's head image and type 1 rows the doctor's avatar;
        // each loads with its own default icon as placeholder, or shows the icon directly when no
        // image is set.
        if (getItemViewType(position) == 0) {
            if (!TextUtils.isEmpty(App.getInstance().getLoginInfo().getHeadImgId())) {
                String headImgUrl = Constants.imageUrl + App.getInstance().getLoginInfo().getHeadImgId();
                ImageLoader.loadImageWithPlaceholder(context, headImgUrl, holder.avatarImage, 0.1f, context.getResources().getDrawable(R.drawable.user_default_icon));
            }else {
                holder.avatarImage.setImageResource(R.drawable.user_default_icon);
            }
        } else if (getItemViewType(position) == 1) {
            if (!TextUtils.isEmpty(doctorAvatarUrl)) {
                ImageLoader.loadImageWithPlaceholder(context, doctorAvatarUrl, holder.avatarImage, 0.1f, context.getResources().getDrawable(R.drawable.doctor_default_icon));
            }else {
                holder.avatarImage.setImageResource(R.drawable.doctor_default_icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comments.get(position).getType();
    }

    /**
     * Both callbacks receive raw data from the comment: a guide id parsed from the JSON, and the
     * unmodified attachment id.
     */
    public interface CommentListener {
        void onMedicationGuideClick(String medicationGuidId);
        void onImageClick(String url);
    }
}
