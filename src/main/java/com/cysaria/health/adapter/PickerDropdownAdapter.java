/*
 * Supplies a dropdown menu whose titles come from items: index 0 opens a LaboratoryPickerView and
 * index 1 an AreaPickerView. A choice in either picker is forwarded to the PickerListener
 * registered with setPickerItemListener. Departments go through onLaboratoryPicker and areas
 * through onAreaPicker. The bottom margin is 140 dp for every index except 1, the area picker,
 * which gets none.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cysaria.health.common.listener.PickerListener;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.area.AreaPickerView;
import com.cysaria.health.common.widget.pickerview.laboratory.LaboratoryPickerView;
import com.cysaria.health.libs.dropdown.adapter.MenuAdapter;
import com.cysaria.health.libs.dropdown.util.DensityUtil;

public class PickerDropdownAdapter implements MenuAdapter {
	
	private final Context context;
	private String[] items;
    private PickerListener pickerListener;
	
	public PickerDropdownAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

    /**
	 * 创建地区选择器
	 */
	private View createAreaPicker() {
        // Declared final so the anonymous callback can read the picker's selected area.
        final AreaPickerView picker = new AreaPickerView(context);
        picker.setCallBack(new AreaPickerView.CallBack() {

            @Override
            public void onPicker(Area province, Area city, Area county) {
                // The area is read back from the picker rather than from the three callback
                // arguments; a null selection returns early with nothing reported.
                Area area = picker.getSelectArea();
                if(area == null){
                    return;
                }
                if(pickerListener != null){
                    pickerListener.onAreaPicker(area);
                }
            }
        });
        return picker;
    }

	/**
	 * 创建科室选择器
	 */
	private View createLaboratoryPicker() {
		LaboratoryPickerView picker = new LaboratoryPickerView(context);
        picker.setPickerItemListener(new PickerListener() {
            @Override
            public void onAreaPicker(Object object) {

            }
            @Override
            public void onLaboratoryPicker(Object object) {
                // The chosen object is passed on untouched, so the receiver must cast it to the
                // type the picker produces.
                if(pickerListener != null){
                    pickerListener.onLaboratoryPicker(object);
                }
            }
        });
		return picker;
	}

	@Override
	public int getMenuCount() {
		return items.length;
	}

	@Override
	public View getView(int index, FrameLayout parentView) {
		// The existing child at index is returned only for indexes other than 0 and 1, which
		// always get a newly built picker.
		View view = parentView.getChildAt(index);
		switch (index) {
			case 0:
				view = createLaboratoryPicker();
				break;
            case 1:
                view = createAreaPicker();
                break;
		}
		return view;
	}

	@Override
	public String getMenuTitle(int index) {
		return items[index];
	}

	@Override
	public int getBottomMargin(int index) {
		// For example, index 1 gives 0 px so the area picker needs no bottom margin, while index 0
		// or any other index gives 140 dp converted to pixels.
		int margin;
		switch (index) {
			case 0:
				margin = DensityUtil.dp2px(context, 140);
				break;
            case 1:
                margin = 0;
                break;
			default:
				margin = DensityUtil.dp2px(context, 140);
				break;
		}
		return margin;
	}

    public void setPickerItemListener(PickerListener pickerListener) {
        // Must be set before the user picks, since choices made while it is null are dropped.
        this.pickerListener = pickerListener;
    }
}
