/*
 * Renders InviteMessage entries as rows with a doctor name, avatar, type label, time and status
 * text, plus a confirm button that only one status shows. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindItem, and bindItem casts to InviteHolder, so the adapter must
 * only receive holders it created itself. InviteHolder routes confirm-button taps, row taps and
 * long presses to three callbacks on an optional OnInviteClickListener, each given a row position.
 * The message list is held by reference and may be null, in which case the adapter reports no
 * items.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;

import java.util.List;

public class InviteMessageAdapter extends RecyclerView.Adapter {
    private List<InviteMessage> messages;
    private LayoutInflater inflater;
    private Context context;

    public InviteMessageAdapter(Context context, List<InviteMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    public InviteHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params from the XML
        // without adding the view; RecyclerView attaches it itself.
        return new InviteHolder(inflater.inflate(R.layout.row_invite_message, parent,
                false));
    }


    public void reset() {

    }

    public void bindItem(InviteHolder holder, int position) {
        InviteMessage message = messages.get(position);
        // A time of zero or less is shown as the current moment, so the row always displays some
        // time string.
        if (message.getTime() > 0) {
            holder.timeText.setText(DateUtils.formatDateTime(message.getTime()));
        } else {
            holder.timeText.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
        }
        if (!TextUtils.isEmpty(message.getDoctorName())) {
            holder.doctorNameText.setText(message.getDoctorName());
        } else {
            holder.doctorNameText.setText("医生");
        }
        if (!TextUtils.isEmpty(message.getDoctorAvatar())) {
            // The avatar URL is the doctor-specific prefix from AttachmentUtil followed by the
            // stored avatar path. The default doctor icon is the loading placeholder, and it is
            // also set directly when there is no avatar.
            String url = AttachmentUtil.getHeaderUrl(message.getDoctorID()) + message.getDoctorAvatar();
            ImageLoader.loadImageWithPlaceholder(context, url, holder.avatarImage, 0.1f
                    ,context.getResources().getDrawable(R.drawable.doctor_default_icon));
        } else {
            holder.avatarImage.setImageResource(R.drawable.doctor_default_icon);
        }
        // Only types 1 and 2 set the label; any other value leaves whatever text the view already
        // holds.
        if (message.getType() > 0) {
            if (message.getType() == 1) {
                holder.typeText.setText("关注");
            } else if (message.getType() == 2) {
                holder.typeText.setText("签约");
            }
        }
        // Status text and view visibility are updated only when the message has a doctor chat ID;
        // otherwise the row keeps the visibility left by its previous binding.
        if (!TextUtils.isEmpty(message.getDoctorChatID())) {
            switch (message.getStatus()) {
                // Only the doctor-invite status shows the confirm button and hides the time and
                // the unread layout. Every other listed status hides the button and shows the
                // time. An unlisted status changes nothing.
                case InviteMessage.STATUS_DOCTOR_INVITE:
                    holder.confirmButton.setVisibility(View.VISIBLE);
                    holder.timeText.setVisibility(View.GONE);
                    holder.unreadLayout.setVisibility(View.GONE);
                    holder.reasonText.setText("向你发出申请");
                    break;
                case InviteMessage.STATUS_PATIENT_INVITE:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("等待医生同意");
                    break;
                case InviteMessage.STATUS_DOCTOR_ARGEED:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("医生已同意");
                    break;
                case InviteMessage.STATUS_PATIENT_REFUSED:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("已取消关注");
                    break;
                case InviteMessage.STATUS_DOCTOR_REFUSED:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("医生已取消关注");
                    break;
                case InviteMessage.STATUS_PATIENT_ARGEED:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("已与医生建立联系");
                    break;
                case InviteMessage.STATUS_PATIENT_DELETE:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("已取消关注");
                    break;
                case InviteMessage.STATUS_DOCTOR_DELETE:
                    holder.confirmButton.setVisibility(View.GONE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.reasonText.setText("医生已取消签约");
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InviteHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class InviteHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView doctorNameText, unreadBadgeText, typeText, timeText, reasonText;
        private Button confirmButton;
        private ImageView avatarImage;
        private RelativeLayout unreadLayout;

        public InviteHolder(View itemView) {
            super(itemView);
            doctorNameText = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            unreadBadgeText = (TextView) itemView.findViewById(R.id.unread_msg_number);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            confirmButton = (Button) itemView.findViewById(R.id.bt_confirm);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            unreadLayout = (RelativeLayout) itemView.findViewById(R.id.rl_unread_msg);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_imageview);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The confirm button gets its own listener, so its taps reach onClick with the
            // button's id rather than the row's.
            confirmButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by the clicked view's id: the confirm button maps to onConfirmClick, and
            // any other view (here the row itself) maps to onItemClick.
            switch (v.getId()) {
                case R.id.bt_confirm:
                    if (listener != null) {
                        listener.onConfirmClick(getAdapterPosition());
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }


        @Override
        public boolean onLongClick(View v) {
            // Returns true, consuming the long press, only when a listener exists; without one the
            // press is left unconsumed.
            if (listener != null) {
                listener.onItemLongClick(getPosition());
                return true;
            }
            return false;
        }
    }

    private OnInviteClickListener listener;

    public void setListener(OnInviteClickListener listener) {
        this.listener = listener;
    }

    public interface OnInviteClickListener {
        void onConfirmClick(int position);

        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
