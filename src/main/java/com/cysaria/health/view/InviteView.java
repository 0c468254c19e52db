package com.cysaria.health.view;

import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.address.listener.AddressCallback;

import java.util.List;

/**
 * Invites can be listed all at once or added and removed singly. As an AddressCallback,
 * implementers also supply that interface's methods.
 */
public interface InviteView extends BaseView, AddressCallback{
    void showError30();

    void showInvites(List<InviteMessage> inviteMessages);

    void removeInvite(InviteMessage inviteMessage);

    void showLoading20();

    void hideLoading11();

    void showInvite(InviteMessage inviteMessage);
}
