package com.cysaria.health.view;

import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

/**
 * Invites can be listed all at once or added and removed singly.
 */
public interface InviteView extends BaseView {
    void updateMessageState();

    void showInvites(List<InviteMessage> inviteMessages);

    void removeInvite(InviteMessage inviteMessage);

    void onSendFailed();

    void onInviteSendFailed();

    void showInvite(InviteMessage inviteMessage);

    void onMessagesLoaded();
}
