/*
 * Shows the user's reservation records in a list built on a refresh-and-load-more base activity.
 * This class supplies only the parts that vary: the title bar, the loader class behind the data,
 * the adapter whose holders fill each row, and the text shown for an empty list. Each row holder
 * copies the hospital name, reservation date and real name of one ReservationInfo into the item
 * layout.
 */
package com.cysaria.health.ui.activity.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.adapter.BaseRecyclerAdapter;
import com.cysaria.health.common.adapter.BaseViewHolder;
import com.cysaria.health.common.ui.activities.BaseRefreshAndLoadMoreListActivity;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.d.reservation.ReservationListLoader;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;

import java.util.List;

/**
 * 我的预约记录
 */
public class AppointmentRecordsActivity extends BaseRefreshAndLoadMoreListActivity<ReservationInfo,
        AppointmentRecordsActivity.RecordHolder, ReservationListLoader> {

    @Override
    protected void initTitleBar(NormalTitleBar titleBar) {
        titleBar.setTitle("预约记录");
        // The left part of the title bar acts as back and closes the screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected Class<ReservationListLoader> getModelClass() {
        return ReservationListLoader.class;
    }

    @Override
    protected BaseRecyclerAdapter<ReservationInfo, RecordHolder> createAdapter() {
        return new BaseRecyclerAdapter<ReservationInfo, RecordHolder>() {
            @Override
            public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself; items is
                // the adapter's list, handed to the holder along with the view.
                return new RecordHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_appointment_record, parent, false), items);
            }
        };
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无预约记录";
    }

    /**
     * Looks up the three text views once per inflated row, so binding a reused row only sets text.
     */
    static class RecordHolder extends BaseViewHolder<ReservationInfo> {

        private final TextView hospital, date, name;

        RecordHolder(View rootView, List<ReservationInfo> items) {
            super(rootView, items);
            hospital = (TextView) rootView.findViewById(R.id.tv_hospital_name);
            date = (TextView) rootView.findViewById(R.id.tv_reservation_date);
            name = (TextView) rootView.findViewById(R.id.tv_real_name);
        }

        @Override
        protected void bind(ReservationInfo data) {
            hospital.setText(data.getHospitalName());
            date.setText(data.getReservationDate());
            name.setText(data.getRealName());
        }
    }
}
