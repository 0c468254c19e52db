package com.cysaria.health.bean;

/**
 * Function: 显示在会话列表的消息信息接口
 */
public interface Message {
    /**
     * 此ConversationMessage的状态。
     */
    int getStatus();

    /**
     * 消息类型
     */
    int getType();

    /**
     * 这条ConversationMessage的时间戳。
     */
    long getTime();

    /**
     * 出接会诊医生ID
     */
    String getDoctorChatID();

    /**
     * 出接会诊医生名称
     */
    String getDoctorName();

    /**
     * 出接会诊医生头像
     */
    String getDoctorAvatar();

    /**
     * 患者或医生名称
     */
    String getPatientName();

    /**
     *  功能描述:会诊消息未读数
     */
    int getUnreadCount();

    /**
     * 会诊消息类型
     */
    int getConsultationType();

    /**
     * 会诊状态
     */
    int getConsultationStatus();

    /**
     * 医生点评留言
     */
    String getConsultationCommentContent();
}
