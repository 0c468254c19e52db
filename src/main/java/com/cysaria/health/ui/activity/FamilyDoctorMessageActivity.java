/*
 * Lists the stored invite messages between the patient and doctors and handles a tap, a long-press
 * and the confirm button on each item. Messages load through the presenter on resume, on a swipe,
 * after a dialog is dismissed and on three local broadcast actions. showInvites refills the list
 * shared with the adapter, and onMessagesLoaded switches to the no-data layout when that list is
 * empty. When the presenter reports a friend added or a doctor followed, submitInviteMessage sends
 * the message through AgoraManager, saves it locally and reloads. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.cysaria.health.ui.activity;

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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.adapter.InviteMessageAdapter;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DeleteDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.presenter2.InviteMessagePresenter;
import com.cysaria.health.view.InviteView;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorMessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, InviteView {
    private InviteMessageAdapter adapter;
    /**
     * Shared with the adapter created in setupAdapter. showInvites clears and refills it in place.
     */
    private List<InviteMessage> messages = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout, noDataLayout;
    private TextView noDataText;
    private BroadcastReceiver receiver;
    /**
     * Read and cleared by hideLoading, so only the first load shows the full-screen loading
     * layout.
     */
    private boolean firstLoad = true;

    protected InviteMessagePresenter newPresenter() {
        return new InviteMessagePresenter();
    }

    protected void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();

        // setupAdapter uses the recyclerView that initViews looked up, so the two must run in this
        // order.
        setupAdapter();

        initReceiver();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void showDeleteDialog(final String doctorID, final int position) {
        DeleteDialog dialog = new DeleteDialog(this, true).setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // The item is removed locally first so the list updates at once. deleteInvite then
                // removes it through the presenter. position is the index captured at long-press
                // time.
                messages.remove(position);
                adapter.notifyItemRemoved(position);
                ((InviteMessagePresenter) presenter).deleteInvite(doctorID);
            }

            @Override
            public void onDismiss() {
                // On dismiss the list is reloaded from the stored data.
                loadMessages();
            }
        });
        dialog.show();
    }

    private void openByStatus(InviteMessage message) {
        // Statuses 11, 101 and 104 open the doctor detail directly. Statuses 12 and 102 open it
        // only when the doctor chat ID is set. Any other status does nothing.
        switch (message.getStatus()) {
            case 11:
                openDoctorDetail(message);
                break;
            case 12:
                openChatIfReady(message);
                break;
            case 101:
                openDoctorDetail(message);
                break;
            case 102:
                openChatIfReady(message);
                break;
            case 104:
                openDoctorDetail(message);
                break;
            default:
                break;
        }
    }

    private void openDoctorDetail(InviteMessage message) {
        String doctor = message.getDoctorID();
        Intent intent = new Intent(FamilyDoctorMessageActivity.this, DoctorDetailActivity.class);
        intent.putExtra("doctor", doctor);
        // The extra carries its own key as its value.
        intent.putExtra("clearUnread", "clearUnread");
        startActivity(intent);
    }

    private void openChatIfReady(InviteMessage message) {
        if (!TextUtils.isEmpty(message.getDoctorChatID())) {
            openDoctorDetail(message);
        }
    }

    /**
     * Runs on the UI thread. The message is sent and saved only when it is non-null and has a
     * doctor chat ID. The finally block clears both loading indicators and reloads, even after the
     * empty-message toast or an exception.
     */
    private void submitInviteMessage(InviteMessage message) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(this, getString(R.string.network_unavailable));
        } else {
            hideLoading();
            try {
                if (message == null || TextUtils.isEmpty(message.getDoctorChatID())) {
                    ToastUtil.showToast(this, getString(R.string.send_empty));
                } else {
                    AgoraManager.getInstance().sendInviteMessage(message);

                    // The save is reached only if sendInviteMessage returns without throwing.
                    InviteMessageService dao = new InviteMessageService();
                    dao.saveInviteMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                showError();
                loadingLayout.setVisibility(View.GONE);
                loadMessages();
            }
        }
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with a non-empty action triggers a reload. When it carries an
                // "already_read" doctor ID, that doctor's unread flag is set to true first.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    String doctorID = intent.getStringExtra("already_read");
                    if (!TextUtils.isEmpty(doctorID)) {
                        ChatManager.getInstance().setUnreadFlag(doctorID, true);
                    }

                    loadMessages();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // FamilyDoctorListActivity sends "receiver_msg" and FamilyDoctorRequestActivity sends
        // "invite_message", so their changes show up here.
        filter.addAction("receiver_msg");
        filter.addAction("make_hx_unread_as_read");
        filter.addAction("invite_message");
        getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    private void loadMessages() {
        ((InviteMessagePresenter) presenter).loadInviteMessages();
    }

    private void setupAdapter() {
        adapter = new InviteMessageAdapter(this, messages);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 3));
        adapter.setListener(new InviteMessageAdapter.OnInviteClickListener() {
            @Override
            public void onItemLongClick(int position) {
                InviteMessage message = messages.get(position);
                showDeleteDialog(message.getDoctorID(), position);
            }

            @Override
            public void onItemClick(int position) {
                InviteMessage message = messages.get(position);
                // Type 1 messages always open the doctor detail. Every other type goes through the
                // status switch.
                if (message.getType() == 1) {
                    openDoctorDetail(message);
                } else {
                    openByStatus(message);
                }
            }

            @Override
            public void onConfirmClick(int position) {
                InviteMessage message = messages.get(position);
                // The status is set on the in-memory item, and that same object is passed to the
                // presenter below.
                message.setStatus(12);
                String doctorID = message.getDoctorID();
                ChatManager.getInstance().setUnreadFlag(doctorID, true);
                // Type 1 goes to refuseInvite, and every other type goes to acceptInvite.
                if (message.getType() == 1) {
                    ((InviteMessagePresenter) presenter).refuseInvite(message);
                } else {
                    ((InviteMessagePresenter) presenter).acceptInvite(message);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    /**
     * The first load shows only the loading layout. Later loads re-show the refresh layout that
     * updateMessageState may have hidden. This method never starts the refresh spinner.
     */
    @Override
    public void hideLoading() {
        if (firstLoad) {
            firstLoad = false;
            loadingLayout.setVisibility(View.VISIBLE);
        } else refreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onInviteSendFailed() {
        loadMessages();
        ToastUtil.showToast(this, getString(R.string.send_failure_please));
    }

    @Override
    public void updateMessageState() {
        // An empty list hides the refresh layout and shows the no-data text. A non-empty list
        // leaves the layouts unchanged.
        if (messages == null || messages.size() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("还未收到消息哦");
        }
    }

    @Override
    public void onSendFailed() {
        loadMessages();
        ToastUtil.showToast(this, getString(R.string.send_failure_please));
    }

    @Override
    public void onMessagesLoaded() {
        updateMessageState();
    }

    @Override
    public void onFriendAdded(InviteMessage invite) {
        ToastUtil.showToast(this, "添加好友成功");
        submitInviteMessage(invite);
    }

    @Override
    public void showInvites(List<InviteMessage> invites) {
        // The shared list is emptied and refilled in place. adapter.reset runs between the two
        // steps, so the adapter's own state starts over before the notify.
        if (messages != null) messages.clear();
        adapter.reset();
        messages.addAll(invites);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError() {
        // Ends both the first-load layout and the swipe spinner. submitInviteMessage also calls
        // this to finish its loading state.
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDoctorFollowed(InviteMessage message) {
        ToastUtil.showToast(this, "关注成功");
        // Tells other screens listening for "refrushDoctor" that the followed doctors changed,
        // then sends the invite.
        getLocalBroadcastManager().sendBroadcast(new Intent("refrushDoctor"));
        submitInviteMessage(message);
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable()) loadMessages();
        else refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The IllegalArgumentException catch covers the case where the receiver is not registered
        // at unregister time.
        if (receiver != null) {
            try {
                getLocalBroadcastManager().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
