/*
 * Drives an InviteView through an InvitePresenter model: listing invite messages, replying to one,
 * deleting one by doctor id and handling a refusal. The request methods make a view call up front,
 * then map the model's SimpleCallback or ListCallback outcome onto view events. Every callback
 * checks view for null, so late results are dropped when no view is set. deleteInvite is
 * fire-and-forget and reports nothing back.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.InvitePresenter;
import com.cysaria.health.view.InviteView;

import java.util.List;

public class InviteMessagePresenter extends BasePresenter<InviteView, InvitePresenter> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * inviteMessage is final so the callback can pass the same object to onFriendAdded once the
     * reply completes.
     */
    public void acceptInvite(final InviteMessage inviteMessage) {
        if (view != null) {
            view.hideLoading();
        }
        model.sendInviteReply(inviteMessage, new SimpleCallback() {
            @Override
            public void onComplete() {
                if (view != null) {
                    view.onFriendAdded(inviteMessage);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.onSendFailed();
                }
            }
        });
    }

    public void deleteInvite(String doctorId) {
        model.deleteInviteById(doctorId);
    }

    /**
     * On success the view reports the doctor as followed. On failure it stays listed and the
     * refuse-failed message is shown.
     */
    public void refuseInvite(final InviteMessage inviteMessage) {
        if (view != null) {
            view.hideLoading();
        }
        // The model receives only the doctor id from the message. The message object itself is
        // kept for the view callbacks.
        model.loadDoctorName(inviteMessage.getDoctorID(), new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    view.onDoctorFollowed(inviteMessage);
                    view.showError();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.onInviteSendFailed();
                    view.showError();
                }
            }
        });
    }

    protected InvitePresenter newModel() {
        return new InvitePresenter();
    }

    public void loadInviteMessages() {
        if (view != null) {
            view.hideLoading();
        }
        // onLoaded shows the list and onComplete asks the view to update message state. Progress
        // reports are ignored.
        model.getInviteMessageList(new ListCallback<InviteMessage>() {
            @Override
            public void onProgress(int value, int maxValue) {

            }

            @Override
            public void onLoaded(List<InviteMessage> data) {
                super.onLoaded(data);
                if (view != null) {
                    view.showInvites(data);
                    view.showError();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.updateMessageState();
                    view.showError();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.onMessagesLoaded();
                    view.showError();
                }
            }
        });
    }
}
