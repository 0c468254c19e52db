package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;

import java.util.List;

/**
 * Lists consultation message summaries with doctor name, avatar, latest content, time and an
 * unread badge.
 */
public class ConsultationMessageAdapter extends RecyclerView.Adapter<ConsultationMessageAdapter.MessageViewHolder> {

    private List<ConsultationMessage> messages;
    private LayoutInflater inflater;
    private Context context;
    private MessageListener listener;

    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView statusText;
        private TextView unreadCountText;
        private TextView doctorNameText;
        private TextView contentText;
        private RelativeLayout unreadLayout;
        private ImageView avatarImage;

        public MessageViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            unreadCountText = (TextView) itemView.findViewById(R.id.unread_msg_number);
            doctorNameText = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            unreadLayout = (RelativeLayout) itemView.findViewById(R.id.rl_unread_msg);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_imageview);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(getPosition());
                return true;
            }else {
                return false;
            }
        }
    }

    public ConsultationMessageAdapter(Context context, List<ConsultationMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Text is set only for the type and status pairs handled below, and only when the doctor name
     * or comment content is non-empty. Any other case leaves the content view unchanged.
     */
    private void bindMessageText(ConsultationMessage message, MessageViewHolder holder) {
        // Type 1 is a status change, keyed by status 101 to 104. Types 11, 12 and 13 are text,
        // image and medication-guide comments. The last two show a fixed tag instead of the
        // content.
        switch (message.getConsultationType()) {
            case ConsultationMessage.TYPE_CONSULTAION: // consultation status change
                switch (message.getConsultationStatus()) {
                    case ConsultationMessage.STATUS_DOCTOR_ARGEED: {//被接诊了
                        if(!TextUtils.isEmpty(message.getDoctorName())) {
                            holder.contentText.setText(message.getDoctorName()+"接受了咨询");
                        }
                        break;
                    }
                    case ConsultationMessage.STATUS_DOCTOR_REFUSED: {//被取消了
                        if(!TextUtils.isEmpty(message.getDoctorName())) {
                            holder.contentText.setText(message.getDoctorName()+"取消了你的咨询请求");
                        }
                        break;
                    }
                    case ConsultationMessage.STATUS_DOCTOR_APPLY_FOR_COMPLETE: {//尚未完成
                        if(!TextUtils.isEmpty(message.getDoctorName())) {
                            holder.contentText.setText(message.getDoctorName()+"的咨询即将完成");
                        }
                        break;
                    }
                    case ConsultationMessage.STATUS_DOCTOR_COMPLETED: {//已完成
                        if(!TextUtils.isEmpty(message.getDoctorName())) {
                            holder.contentText.setText(message.getDoctorName()+"已作出诊断建议");
                        }
                        break;
                    }
                }
                break;
            case ConsultationMessage.TYPE_COMMENT_CONTENT_TEXT: //Text
               if(!TextUtils.isEmpty(message.getConsultationCommentContent())) {
                   // Only the content is checked here, so the doctor name is prefixed as returned.
                   holder.contentText.setText(message.getDoctorName()+": "+message.getConsultationCommentContent());
               }
                break;
            case ConsultationMessage.TYPE_COMMENT_CONTENT_IMAGE: //Image
                if(!TextUtils.isEmpty(message.getConsultationCommentContent())) {
                    holder.contentText.setText(message.getDoctorName()+": [图片]");
                }
                break;
            case ConsultationMessage.TYPE_COMMENT_CONTENT_MEDICATION_GUIDE:
                if(!TextUtils.isEmpty(message.getConsultationCommentContent())) {
                    holder.contentText.setText(message.getDoctorName()+": [用药指南]");
                }
                break;
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.row_consultation_message, parent, false));
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ConsultationMessage message = messages.get(position);
        bindMessageText(message, holder);
        if (!TextUtils.isEmpty(message.getDoctorAvatar())) {
            // The avatar URL is the header base for the doctor's id with the avatar name appended.
            String imageUrl = AttachmentUtil.getHeaderUrl(message.getDoctorID()) + message.getDoctorAvatar();
            ImageLoader.loadImageWithPlaceholder(
                    context, imageUrl, holder.avatarImage, 0.1f, context.getResources().getDrawable(R.drawable.doctor_default_icon));
        } else {
            holder.avatarImage.setImageResource(R.drawable.doctor_default_icon);
        }

        // A time of zero or less is shown as the current time.
        if (message.getTime() > 0) {
            holder.statusText.setText(DateUtils.formatTimestamp(message.getTime()));
        } else {
            holder.statusText.setText(DateUtils.formatTimestamp(System.currentTimeMillis()));
        }

        if (!TextUtils.isEmpty(message.getDoctorName())) {
            // The doctor suffix is appended only when the name does not already contain it, so it
            // never appears twice.
            if (message.getDoctorName().contains("医生")) {
                holder.doctorNameText.setText(message.getDoctorName());
            } else {
                holder.doctorNameText.setText(message.getDoctorName()+"医生");
            }
        } else {
            holder.doctorNameText.setText("医生");
        }

        if (message.getUnreadCount() > 0) {
            holder.unreadLayout.setVisibility(View.VISIBLE);
            // Counts from 1 to 99 are shown as numbers, and anything above 99 is shown as "..".
            if (message.getUnreadCount() <= 99) {
                holder.unreadCountText.setText(""+message.getUnreadCount());
            }else {
                holder.unreadCountText.setText("..");
            }
        } else {
            holder.unreadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    public interface MessageListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
