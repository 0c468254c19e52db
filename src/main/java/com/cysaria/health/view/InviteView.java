package com.cysaria.health.view;

import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

/**
 * Doctors' invitations: the list, and the outcome of answering one (doctor followed, friend added,
 * or a failure).
 */
public interface InviteView extends BaseView {
    void updateMessageState();

    void showInvites(List<InviteMessage> inviteMessages);

    void onDoctorFollowed(InviteMessage inviteMessage);

    void onSendFailed();

    void onInviteSendFailed();

    void onFriendAdded(InviteMessage inviteMessage);

    void onMessagesLoaded();
}
