/*
 * Tab with two entries that open the same consultation list screen and differ only in the
 * process_type extra they send.
 */
package com.cysaria.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.MySpecialConsultationActivity;

/**
 * Tab 1: the entries to the user's consultations, running (process type 2) and finished (3).
 */
public class ConsultFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        view.findViewById(R.id.tv_running_consult).setOnClickListener(this);
        view.findViewById(R.id.tv_finished_consult).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MySpecialConsultationActivity.class);
        // Only the two views registered in onCreateView call this, so any id other than the
        // running entry counts as finished: running sends 2, finished sends 3.
        intent.putExtra("process_type", v.getId() == R.id.tv_running_consult ? 2 : 3);
        startActivity(intent);
    }
}
