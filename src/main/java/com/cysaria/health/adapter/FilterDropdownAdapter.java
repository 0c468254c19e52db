/*
 * Builds the content of a four-menu dropdown filter, taking titles from items and creating a fresh
 * SingleListView per menu index. Index 0 lists consultation types, 1 order statuses, 2 the
 * patients returned by PatientService and 3 chat users merged from ChatManager. Each list reports
 * a selection through the ActionListener set by setPickerItemListener, using a different callback
 * per menu. Those callbacks are onItemDeleted with a ConsultationType.Type, onItemEdited with the
 * position, onItemSelected with a Patient and onItemChanged with a user id and real name.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.cysaria.health.adapter.callback.ActionListener;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.Dictionary;
import com.cysaria.health.libs.dropdown.adapter.MenuAdapter;
import com.cysaria.health.libs.dropdown.util.DensityUtil;
import com.cysaria.health.widget.doubleGrid.SingleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDropdownAdapter implements MenuAdapter {
	
	private final Context context;
	private String[] items;
    /**
     * Null until setPickerItemListener is called; every list ignores clicks while it is null.
     */
    private ActionListener listener;
	
	public FilterDropdownAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

    /**
	 * 创建普通列表，点击时回传位置
	 */
	private View createListView(List<String> names) {
        SingleListView listView = new SingleListView(context);
        listView.setItems(context, names);
        listView.setOnClick(new SingleListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Empty entries are not reported; otherwise the raw position into the status list
                // is passed on.
                if(!TextUtils.isEmpty(names.get(position)) && listener != null){
                    listener.onItemEdited(position);
                }
            }
        });
		return listView;
	}
	/**
	 * 创建咨询类型
	 */
	private View createConsultationView(List<String> names) {
		SingleListView listView = new SingleListView(context);
		listView.setItems(context, names);
		listView.setOnClick(new SingleListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if(!TextUtils.isEmpty(names.get(position)) && listener != null){
					ConsultationType.Type type;

					// Position 0 maps to IMAGE and any other position to VEDIO; for example,
					// tapping the second entry reports VEDIO.
					if(position == 0)
						type = ConsultationType.Type.IMAGE;
					else
						type = ConsultationType.Type.VEDIO;
					listener.onItemDeleted(type);
				}
			}
		});
		return listView;
	}
	/**
	 * 创建就诊人列表
	 */
	private View createPatientView(final List<String> names, final List<Patient> patients) {
		SingleListView singleListView = new SingleListView(context);
		singleListView.setItems(context, names);
		singleListView.setOnClick(new SingleListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// A patient whose real name is empty cannot be selected, because the empty-name
				// check runs first.
				if(!TextUtils.isEmpty(names.get(position)) && listener != null){
                    listener.onItemSelected(patients.get(position));
				}
			}
		});
		return singleListView;
	}


	/**
	 * 创建用户列表
	 */
	private View createUserView() {

		// Contacts are added first and ChatManager users second, so for a key present in both maps
		// the second entry wins.
		final Map<String, User> users = new HashMap<String, User>();
		users.putAll(ChatManager.getInstance().getChatHelper().getContactList());
		users.putAll(ChatManager.getInstance().getUsers());

		SingleListView singleListView = new SingleListView(context);
		singleListView.setUserMap(context, users);
		singleListView.setOnClick(new SingleListView.OnUserClickListener() {
			@Override
			public void onUserClick(String userName) {
				// The clicked user name is used as the map key; names not in the merged map are
				// ignored.
				if(users.containsKey(userName) && listener != null){
					listener.onItemChanged(users.get(userName).getId(), users.get(userName).getRealName());
				}
			}
		});
		return singleListView;
	}

	@Override
	public int getMenuCount() {
		return items.length;
	}

	@Override
	public View getView(int index, FrameLayout parentView) {
		// The existing child at index is returned only for an index outside 0 to 3; indexes 0 to 3
		// always get a newly built view.
		View view = parentView.getChildAt(index);
		switch (index) {
			case 0:
				List<String> typeNames = new ArrayList<>();
				// Copying into a new ArrayList keeps the list built from the Dictionary array
				// apart from the array itself.
				typeNames.addAll(Arrays.asList(Dictionary.consultTypes));
				view = createConsultationView(typeNames);
				break;
			case 1:
				List<String> statusNames = new ArrayList<>();
				statusNames.addAll(Arrays.asList(Dictionary.orderStatuses));
				view = createListView(statusNames);
				break;

			case 2:
				List<Patient> patients = new PatientService().getPatients();

				List<String> positionNames = new ArrayList<String>();
				// Collects display names in the same order as patients so that a list position
				// indexes both lists.
				for (Patient patient : patients) {
					positionNames.add(patient.getRealName());
				}
				view = createPatientView(positionNames, patients);
				break;

			case 3:
				view = createUserView();
                break;
		}
		return view;
	}

	@Override
	public String getMenuTitle(int index) {
		// Titles come straight from items, so index must be below items.length.
		return items[index];
	}

	@Override
	public int getBottomMargin(int index) {
		// Every menu gets the same bottom margin of 140 dp converted to pixels for the current
		// screen density.
		return DensityUtil.dp2px(context, 140);
	}

    public void setPickerItemListener(ActionListener listener) {
        this.listener = listener;
    }
}
