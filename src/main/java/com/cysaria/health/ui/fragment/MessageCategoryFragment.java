package com.cysaria.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.adapter.ConsultationMessageAdapter;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.presenter2.ConsultationPresenter2;
import com.cysaria.health.ui.activity.ConsultationCommentListActivity;
import com.cysaria.health.view.MessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2: the family-doctor invitations (a FamilyDoctorMessageFragment) above the consultation
 * inbox; both unread counts go to the host's badge.
 */
public class MessageCategoryFragment extends BaseFragment<MessageListView, ConsultationPresenter2>
        implements MessageListView, FamilyDoctorMessageFragment.UnreadCountListener {

    public interface UnreadCountListener {
        void onUnreadCountChanged(int nRecipe, int consultationNumber, int mainUnreadCount);
    }

    private UnreadCountListener countListener;
    private FamilyDoctorMessageFragment familyDoctorMessageFragment;
    private ConsultationMessageAdapter adapter;
    private final List<ConsultationMessage> messages = new ArrayList<>();
    private int inviteUnread;
    private int consultationUnread;
    /** A consultation message that arrives while the tab lives (ChatManager's broadcast) reloads the inbox. */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadConsultationMessages();
        }
    };

    public void setCountListener(UnreadCountListener listener) {
        this.countListener = listener;
    }

    @Override
    protected ConsultationPresenter2 createPresenter() {
        return new ConsultationPresenter2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        familyDoctorMessageFragment = new FamilyDoctorMessageFragment();
        familyDoctorMessageFragment.setUnreadCountListener(this);
        getChildFragmentManager().beginTransaction().add(R.id.fl_family_message, familyDoctorMessageFragment).commit();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_consultation_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConsultationMessageAdapter(getActivity(), messages);
        adapter.setListener(new ConsultationMessageAdapter.MessageListener() {
            @Override
            public void onItemClick(int position) {
                ConsultationMessage message = messages.get(position);
                presenter.markRead(message.getConsultationID());
                startActivity(new Intent(getActivity(), ConsultationCommentListActivity.class).putExtra("consultation", message));
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        getLocalBroadcastManager().registerReceiver(messageReceiver, new IntentFilter("consultation_list"));
    }

    @Override
    public void onDestroyView() {
        getLocalBroadcastManager().unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadConsultationMessages();
    }

    /** After a logout: the lists of the user who left go. */
    public void refreshChildren() {
        if (familyDoctorMessageFragment != null) {
            familyDoctorMessageFragment.clearMessages();
        }
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        inviteUnread = 0;
        consultationUnread = 0;
        notifyCount();
    }

    @Override
    public void onUnreadCountChanged(int count) {
        inviteUnread = count;
        notifyCount();
    }

    private void notifyCount() {
        if (countListener != null) {
            countListener.onUnreadCountChanged(0, consultationUnread, inviteUnread);
        }
    }

    @Override
    public void showMessages(List<ConsultationMessage> consultationMessages) {
        messages.clear();
        messages.addAll(consultationMessages);
        adapter.notifyDataSetChanged();
        consultationUnread = 0;
        for (ConsultationMessage message : messages) {
            consultationUnread += message.getUnreadCount();
        }
        notifyCount();
    }

    @Override
    public void showMessagesEnd() {
    }

    /** No stored consultation messages (or none readable). */
    @Override
    public void showMessagesFailure() {
        showMessages(new ArrayList<ConsultationMessage>());
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }
}
