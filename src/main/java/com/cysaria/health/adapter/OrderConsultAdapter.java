/*
 * Adapts a list of ConsultationVo orders into rows showing the consultation, the doctor and the
 * order status. onBindViewHolder splits each item into its request, doctor info and process and
 * hands them to three bind methods. Each bind method writes every view it owns on every path,
 * falling back to placeholder text, so recycled rows never keep stale data. The showCompleted
 * flag, fixed at construction, switches the status area between a completed-list mode (timestamp
 * plus an evaluation panel) and an in-progress mode (status name, pay button, cancel mark). Row,
 * pay, comment and suggestion clicks are reported by position to the listener set through
 * setActionListener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationProcess;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.widget.imageview.RoundCornerTransform;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestProcess;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.util.List;

public class OrderConsultAdapter extends RecyclerView.Adapter<OrderConsultAdapter.OrderConsultViewHolder> {

    private List<ConsultationVo> items;
    private Context context;
    private LayoutInflater inflater;
    private OrderConsultListener actionListener;
    /**
     * Stays false with the two-argument constructor, giving the in-progress layout.
     */
    private boolean showCompleted;


    public OrderConsultAdapter(Context context, List<ConsultationVo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public OrderConsultAdapter(Context context, List<ConsultationVo> items, boolean showCompleted) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.showCompleted = showCompleted;
    }

    @Override
    public OrderConsultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OrderConsultViewHolder(inflater.inflate(R.layout.row_order_consult, viewGroup, false));
    }

    public void setActionListener(OrderConsultListener actionListener) {
        this.actionListener = actionListener;
    }

    public void onBindViewHolder(OrderConsultViewHolder holder, int position) {
        ConsultationVo item = items.get(position);
        // A null item is replaced by new empty entities; for a non-null item the getters may still
        // return null, which each bind method checks for.
        ConsultationRequest request = item != null ? item.getConsultationRequest() : new ConsultationRequest();
        UserAllInfo doctorInfo = item != null ? item.getUserAllInfoVO() : new UserAllInfo();
        ConsultationRequestProcess process = item != null ? item.getConsultationRequestProcess() : new ConsultationRequestProcess();
        bindConsultInfo(holder, request, item);
        bindDoctorInfo(holder, doctorInfo);
        bindStatus(holder, request, process, position);
    }

    /**
     * The title gets a full-width colon prefix. The type shows its name only when expenses are
     * above zero, otherwise a fixed free-consultation label, and the patient name is resolved
     * against the logged-in user.
     */
    private void bindConsultInfo(OrderConsultViewHolder holder, ConsultationRequest request, ConsultationVo vo) {
        if (request != null){
            if (!TextUtils.isEmpty(request.getTitle())) {// 咨询内容
                holder.consultTitleText.setText("：" + request.getTitle());
            } else {
                holder.consultTitleText.setText("：" + "咨询内容");
            }
            if (!TextUtils.isEmpty(request.getConsultationType())) {// 咨询类型
                // The consultation type string is wrapped in ConsultationType, which supplies the
                // display name.
                ConsultationType type = new ConsultationType(request.getConsultationType());
                if (request.getExpenses() > 0){
                    holder.typeText.setText(type.getName());
                }else {
                    holder.typeText.setText("免费义诊");
                }
            } else {
                holder.typeText.setText("无类型");
            }
            if (!TextUtils.isEmpty(request.getFromUserId())) {// 发起人
                // If the logged-in user started the consultation, their own login name is shown;
                // otherwise the name comes from the item's HumanInfo, with a generic patient label
                // when it is missing.
                if (request.getFromUserId().equals(App.getInstance().getLoginInfo().getUserId())){
                    holder.patientText.setText(App.getInstance().getLoginInfo().getName());
                }else {
                    HumanInfo humanInfo = vo.getHumanInfo();
                    if (humanInfo != null){
                        holder.patientText.setText(humanInfo.getName());
                    }else {
                        holder.patientText.setText("就诊人");
                    }
                }
            } else {
                holder.patientText.setText("就诊人");
            }
        }else {
            holder.consultTitleText.setText("无咨询内容");
            holder.typeText.setText("无类型");
            holder.patientText.setText("就诊人");
        }


    }

    /**
     * Name, photo, hospital and title each fall back independently to a placeholder when
     * doctorInfo is null or that field is empty.
     */
    private void bindDoctorInfo(OrderConsultViewHolder holder, UserAllInfo doctorInfo) {
        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getRealName())) {// 医生名字
            holder.doctorNameText.setText(doctorInfo.getRealName());
        } else {
            holder.doctorNameText.setText("医生(未实名)");
        }

        // 医生头像
        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getHeadImgId())) {
            // The photo URL is the per-user header path from AttachmentUtil followed by the head
            // image id, loaded with 15 px rounded corners and the default doctor icon.
            String photoUrl = AttachmentUtil.getHeaderUrl(doctorInfo.getId()) + doctorInfo.getHeadImgId();
            ImageLoader.loadRoundedImage(context, photoUrl, holder.photoImage, 15, 0.3f, R.drawable.doctor_default_icon);
        } else {
            holder.photoImage.setImageResource(R.drawable.doctor_default_icon);
            // The default icon is loaded again through Glide with the same 15 px
            // RoundCornerTransform, so the fallback matches the rounded look of loaded photos.
            Glide.with(context).load(Integer.valueOf(R.drawable.doctor_default_icon)).apply(new RequestOptions().transform(new RoundCornerTransform(15))).into(holder.photoImage);
        }
        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getUserHospitalName())) {// 医生所属医院
            holder.officeText.setText(doctorInfo.getUserHospitalName());
        } else {
            holder.officeText.setText("医院(未设置)");
        }

        // 医生职位
        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getPositionalTitles())) {
            holder.postText.setText(doctorInfo.getPositionalTitles());
        } else {
            holder.postText.setText("职位(未设置)");
        }
    }


    /**
     * The level code from EntityConverter is wrapped in ConsultationProcess, whose type drives the
     * buttons and the panel and whose name labels the status.
     */
    private void bindStatus(final OrderConsultViewHolder holder, ConsultationRequest request, ConsultationRequestProcess process, final int position) {
        if (process != null) {
            String addTime = DateUtils.formatDate(process.getCreateTime());
            int state = EntityConverter.getLevelCode(process);
            final ConsultationProcess consultation = new ConsultationProcess(state);
            // In completed mode the status text holds the creation time in grey and the pay button
            // is hidden; addTimeText and cancelImage are not touched on this path.
            if (showCompleted) {//已完成状态
                holder.statusButton.setVisibility(View.GONE);
                holder.statusTypeText.setTextColor(Color.parseColor("#787878"));
                if (!TextUtils.isEmpty(addTime)) {
                    holder.statusTypeText.setText(addTime);
                } else {
                    holder.statusTypeText.setText("时间");
                }
                // The evaluation panel appears only for COMPLETE. The comment button shows only
                // when isEvaluated is exactly 0, and is hidden when it is null or any other value.
                if (consultation.getType() == ConsultationProcess.Type.COMPLETE) {
                    holder.completeLayout.setVisibility(View.VISIBLE);
                    if (request.getIsEvaluated() != null) {
                        if (request.getIsEvaluated() == 0) {
                            holder.commentButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.commentButton.setVisibility(View.GONE);
                        }
                    } else {
                        holder.commentButton.setVisibility(View.GONE);
                    }
                    // Listeners are set again on every bind so they capture the position this
                    // holder currently shows.
                    holder.commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onCommentClick(position);
                        }
                    });
                    holder.suggestText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onSuggestClick(position);
                        }
                    });
                } else {
                    holder.completeLayout.setVisibility(View.GONE);
                }

            } else {

                // In-progress mode: only the PAY state shows the pay button, and its click checks
                // for a listener before reporting.
                if (consultation.getType() == ConsultationProcess.Type.PAY) {
                    holder.statusButton.setVisibility(View.VISIBLE);
                    holder.statusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null)
                                actionListener.onPayClick(position);
                        }
                    });
                } else {
                    holder.statusButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consultation.getName())) {
                    holder.statusTypeText.setText(consultation.getName());
                } else {
                    holder.statusTypeText.setText("状态");
                }
                // The cancel mark is shown only for the ERROR state.
                if (consultation.getType() == ConsultationProcess.Type.ERROR) {
                    holder.cancelImage.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelImage.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addTime)) {
                    holder.addTimeText.setText(addTime);
                } else {
                    holder.addTimeText.setText("时间");
                }
                // The evaluation panel is always hidden outside completed mode.
                holder.completeLayout.setVisibility(View.GONE);
            }
        } else {
            // With no process at all, every status view is reset to its default so a recycled row
            // carries nothing over.
            holder.addTimeText.setText("时间");
            holder.statusButton.setVisibility(View.GONE);
            holder.cancelImage.setVisibility(View.GONE);
            holder.statusTypeText.setText("状态");
            holder.completeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The list is read directly, so the one passed to the constructor must be non-null.
        return items.size();
    }

    public class OrderConsultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView statusTypeText;//状态类型
        private TextView consultTitleText;//咨询内容
        private TextView typeText;//咨询类型
        private TextView patientText;//就诊人
        private TextView addTimeText;//添加时间
        private TextView doctorNameText;//医生名字
        private TextView postText;//职位
        private TextView officeText;//所属医院
        private TextView suggestText;//诊断建议
        private TextView commentButton;
        private ImageView photoImage;//小图片
        private ImageView cancelImage;//取消图片;
        private LinearLayout completeLayout;//完成状态显示的
        private Button statusButton;


        public OrderConsultViewHolder(View itemView) {
            super(itemView);
            completeLayout = (LinearLayout) itemView.findViewById(R.id.ll_complete_show);
            doctorNameText = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            commentButton = (TextView) itemView.findViewById(R.id.tv_comment);
            suggestText = (TextView) itemView.findViewById(R.id.tv_complete_suggest);
            statusTypeText = (TextView) itemView.findViewById(R.id.tv_status_type);
            consultTitleText = (TextView) itemView.findViewById(R.id.tv_consult_title);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            postText = (TextView) itemView.findViewById(R.id.tv_post);
            officeText = (TextView) itemView.findViewById(R.id.tv_office);
            patientText = (TextView) itemView.findViewById(R.id.tv_patient);
            addTimeText = (TextView) itemView.findViewById(R.id.tv_add_time);
            photoImage = (ImageView) itemView.findViewById(R.id.img_photo);
            cancelImage = (ImageView) itemView.findViewById(R.id.img_cancel);
            statusButton = (Button) itemView.findViewById(R.id.bt_status);
            // The whole row reports onItemClick with its current position when a listener is set.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onItemClick(getPosition());
            }
        }
    }

    /**
     * Every callback receives only an adapter position; the caller maps it back to its own copy of
     * the items list.
     */
    public interface OrderConsultListener {
        void onItemClick(final int position);

        void onPayClick(final int position);

        void onCommentClick(final int position);

        void onSuggestClick(final int position);
    }

}
