/*
 * Shows a swipe-to-refresh list of invite messages and keeps it current by reloading through the
 * presenter on resume, on pull-down, on matching local broadcasts and after each send attempt. The
 * messages list is the same object handed to the adapter, so showInvites and deleteMessage change
 * it in place and then notify the adapter. Row clicks open a doctor detail screen or are routed by
 * status, and long presses ask for confirmation before deleting. Views are bound in onViewCreated
 * before any callback uses them, and the local receiver registered there is removed in onDestroy.
 */
package com.cysaria.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.adapter.InviteMessageAdapter;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DeleteDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.presenter2.InviteMessagePresenter;
import com.cysaria.health.view.InviteView;
import com.cysaria.health.ui.activity.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:顯示消息列表的Fragment
 */
public class FamilyDoctorMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, InviteView {
    /** 消息RecycleView */
    private RecyclerView recyclerView;
    /** 消息列表下拉刷新布局 */
    private SwipeRefreshLayout refreshLayout;
    /** 消息列表适配器 */
    private InviteMessageAdapter adapter;
    /** 无数据时的提示文字 */
    private TextView noDataText;
    /**
     * Only ever hidden, in the finally block of sendInvite.
     */
    private RelativeLayout loadingLayout;
    /** 无数据时的显示布局 */
    private RelativeLayout noDataLayout;
    /** 消息列表 */
    private List<InviteMessage> messages = new ArrayList<>();
    /** 消息廣播接收器 */
    private BroadcastReceiver receiver;
    /** 未讀消息的统计监听 */
    private UnreadCountListener countListener;
    /**
     * 未讀消息数
     */
    private int unreadCount = 0;


    /**
     * 删除一条邀请消息
     *
     * @param doctorId 医生ID
     * @param chatId   聊天人的聊天ID
     * @param position 消息位置
     */
    private void deleteMessage(final String doctorId, String chatId, final int position) {
        // Nothing is deleted unless the dialog is confirmed. The position is captured now, so it
        // must still point at the same entry in messages when onConfirm runs.
        new DeleteDialog(getActivity(), true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        ((InviteMessagePresenter) presenter).deleteInvite(doctorId);
                        // Removal is by index, so later rows shift up. For example, removing
                        // position 2 of 5 entries leaves 4, and the old position 3 becomes 2.
                        messages.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }).show();
    }

    /**
     * 处理邀请消息状态
     */
    private void handleInviteStatus(InviteMessage message) {
        // Statuses 11, 101 and 104 open the doctor detail screen, 12 and 102 go to
        // handlePendingInvite, and any other status is ignored.
        switch (message.getStatus()) {
            case 11:
                openDoctorDetail(message);
                break;
            case 101:
                openDoctorDetail(message);
                break;
            case 104:
                openDoctorDetail(message);
                break;
            case 12:
                handlePendingInvite(message);
                break;
            case 102:
                handlePendingInvite(message);
                break;
            default:
                break;
        }
    }

    /**
     * 处理待处理的消息
     */
    private void handlePendingInvite(InviteMessage message) {
    }

    /**
     * 打开医生详情页面
     */
    private void openDoctorDetail(InviteMessage message) {
        String doctorID = message.getDoctorID();
        Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
        // The detail screen gets the doctor ID under "doctor" plus a "clearUnread" marker extra.
        intent.putExtra("doctor", doctorID);
        intent.putExtra("clearUnread", "clearUnread");
        startActivity(intent);
    }


    /**
     * 检查此条消息的状态
     */
    private void checkInviteStatus(InviteMessage message) {
        if (CallManager.getInstance().isConnected() && message.getStatus() != 14 && message.getStatus() != 104
                && message.getStatus() != 101) {
        }
    }


    /**
     * 发送邀请消息并保存
     *
     * @param message 邀请消息实例
     */
    private void sendInvite(InviteMessage message) {
        // With no network the method returns before hideLoading, so the send, the save and the
        // finally-block reload are all skipped.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showToast(getActivity(), getString(R.string.network_unavailable));
            return;
        }

        // Shows the list and hides the empty-state layout before sending.
        hideLoading();

        try {
            // A null message, or one whose doctor chat ID is empty, gets the send_empty toast
            // instead of being sent.
            if (message != null && !TextUtils.isEmpty(message.getDoctorChatID())) {
                AgoraManager.getInstance().sendInviteMessage(message);

                //保存数据
                InviteMessageService inviteMessageService = new InviteMessageService();
                // The save only happens if sendInviteMessage returns without throwing.
                inviteMessageService.saveInviteMessage(message);

            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.send_empty));
            }
        } catch (Exception e) {
            // Any exception from sending or saving is printed and swallowed; the finally block
            // still runs.
            e.printStackTrace();
        } finally {
            // Runs after a send, a rejection or an exception alike: it stops the refresh spinner,
            // hides the loading layout and reloads the list.
            showError();
            loadingLayout.setVisibility(View.GONE);
            loadMessages();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFriendAdded(InviteMessage invite) {
        ToastUtil.showToast(getActivity(), "添加好友成功");
        // The invite carried by the friend-added callback is sent right after the toast.
        sendInvite(invite);
    }

    public void setUnreadCountListener(UnreadCountListener listener) {
        this.countListener = listener;
    }

    /**
     * Receives the count that showInvites and updateMessageState compute from the current list.
     */
    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    @Override
    public void showInvites(List<InviteMessage> messageList) {
        // The count is reset before rescanning, so it reflects only this batch of messages.
        unreadCount = 0;

        if (this.messages != null) {
            this.messages.clear();
        }

        // The adapter is reset before the new items are added to the shared list.
        adapter.reset();
        this.messages.addAll(messageList);
        // A full data-set notification is used because the whole list was replaced.
        adapter.notifyDataSetChanged();

        for (InviteMessage m : messages) {
            checkInviteStatus(m);
        }
        // No listener may have been set, so it is only called when present.
        if (countListener != null) {
            countListener.onUnreadCountChanged(unreadCount);
        }
    }

    @Override
    public void showError() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDoctorFollowed(InviteMessage message) {
        ToastUtil.showToast(getActivity(), "关注成功");
        // The "refrushDoctor" local broadcast goes out before the invite is sent.
        getLocalBroadcastManager().sendBroadcast(new Intent("refrushDoctor"));
        sendInvite(message);
    }

    @Override
    public void updateMessageState() {
        unreadCount = 0;

        // An empty list swaps the list for the no-data layout and sets its text. A non-empty list
        // rescans each message instead.
        if (messages != null && messages.size() > 0) {
            for (InviteMessage m : messages) {
                checkInviteStatus(m);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("还未收到消息哦");
        }
        if (countListener != null) {
            countListener.onUnreadCountChanged(unreadCount);
        }
    }

    public void clearMessages() {
        // Empties the shared list without calling any adapter notify method.
        messages.clear();
    }

    @Override
    public void onSendFailed() {
        // Reloads first so the list reflects stored state, then shows the failure toast.
        loadMessages();
        ToastUtil.showToast(getActivity(), getString(R.string.send_failure_please));
    }

    @Override
    public void onInviteSendFailed() {
        loadMessages();
        ToastUtil.showToast(getActivity(), getString(R.string.send_failure_please));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter casts elsewhere in this class rely on createMessagePresenter returning an
        // InviteMessagePresenter.
        return createMessagePresenter();
    }

    @Override
    public void onMessagesLoaded() {
        updateMessageState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is null if onViewCreated never ran. An IllegalArgumentException from
        // unregistering is caught and printed.
        if (receiver != null) {
            try {
                getLocalBroadcastManager().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the pull-down only stops the spinner, so the current list stays.
        if (NetworkUtils.isNetworkConnected()) {
            loadMessages();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes.
        loadMessages();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because initRecyclerView uses the recyclerView it binds. The
        // receiver is registered last, so a broadcast-triggered reload finds the views already
        // bound.
        initViews();
        initRecyclerView();
        registerMessageReceiver();
    }

    protected InviteMessagePresenter createMessagePresenter() {
        return new InviteMessagePresenter();
    }

    protected void initViews() {

        // getView() is usable here because this is called from onViewCreated.
        loadingLayout = (RelativeLayout) getView().findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) getView().findViewById(R.id.rl_nodata);
        noDataText = (TextView) getView().findViewById(R.id.tv_nodata);

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshLayout);

        //设置刷新时动画的颜色
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
    }

    /**
     * 初始化消息列表
     */
    private void initRecyclerView() {
        // The adapter is built on the same messages list object that this fragment mutates.
        adapter = new InviteMessageAdapter(getActivity(), messages);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 3));
        adapter.setListener(new InviteMessageAdapter.OnInviteClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Long press deletes by the row's doctor ID, after confirmation.
                deleteMessage(messages.get(position).getDoctorID(), messages.get(position).getDoctorChatID(), position);
            }

            @Override
            public void onItemClick(int position) {
                InviteMessage message = messages.get(position);
                // Type 1 messages always open the doctor detail; others are routed by status.
                if (message.getType() == 1) {
                    openDoctorDetail(message);
                } else {
                    handleInviteStatus(message);
                }
            }

            @Override
            public void onConfirmClick(int position) {
                InviteMessage message = messages.get(position);
                // Status is set to 12 before the presenter call. For type 1 the presenter is asked
                // to refuse the invite, otherwise to accept it.
                message.setStatus(12);
                if (message.getType() == 1) {
                    ((InviteMessagePresenter) presenter).refuseInvite(message);
                } else {
                    ((InviteMessagePresenter) presenter).acceptInvite(message);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 注册消息广播
     */
    private void registerMessageReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with a non-empty action triggers a reload. If it carries an
                // "already_read" ID, that message is first flagged through ChatManager.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    String alreadyReadMsgId = intent.getStringExtra("already_read");
                    if (!TextUtils.isEmpty(alreadyReadMsgId)) {
                        ChatManager.getInstance().setUnreadFlag(alreadyReadMsgId, true);
                    }
                    loadMessages();
                }
            }
        };
        // The receiver reacts to exactly these three local actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_msg");
        filter.addAction("make_hx_unread_as_read");
        filter.addAction("invite_message");
        getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    /**
     * Every reload in this class goes through here to the presenter.
     */
    private void loadMessages() {
        ((InviteMessagePresenter) presenter).loadInviteMessages();
    }
}
