/*
 * Lets the user pick a province, then a city, then optionally a county, using three tabs over one
 * shared list. Province rows are loaded at construction. Cities and counties are fetched from the
 * region repository when first needed and cached by parent code in AreaPickerViewData. A tapped
 * row is routed by mCurrentSelect: it records the choice, clears any deeper choices and moves the
 * list to the next level. Confirm passes province, city and county to the callback once at least a
 * province and a city are set.
 */
package com.cysaria.health.common.widget.pickerview.area;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.db.assets.RegionRepository;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;

import java.util.List;
import java.util.Map;

public class AreaPickerView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private RegionRepository mAreaDao;
    private AreaAdapter mAdapter;
    private AreaPickerViewData areaPickerViewData;
    /**
     * Levels stored in mCurrentSelect; the level decides how a tapped row is handled.
     */
    private final int SELECT_PROVINCE = 1;
    private final int SELECT_CITY = 2;
    private final int SELECT_COUNTY = 3;
    private int mCurrentSelect = SELECT_PROVINCE;
    private RecyclerView mRecyclerView;
    private TextView mProvinceTv;
    private TextView mCityTv;
    private TextView mCountyTv;
    private TextView mConfirm;
    private CallBack mCallBack;
    /**
     * Current choices. Choosing a higher level nulls the ones below it, so changing the province
     * drops the city and county picked under the old one.
     */
    private Area mProvinceArea;
    private Area mCityArea;
    private Area mCountyArea;

    public AreaPickerView(Context context) {
        this(context, null);
    }

    public AreaPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fetches the shared repository lazily and keeps it for later lookups.
     */
    private RegionRepository getAreaDao() {
        if (mAreaDao == null)
            mAreaDao = RegionRepository.getInstance();
        return mAreaDao;
    }

    /**
     * Records the city, drops any county from the previous city and switches the list to that
     * city's counties.
     */
    private void handleClickCityArea(Area cityArea) {
        mCityArea = cityArea;
        mCountyArea = null;
        mCityTv.setText(cityArea.getName());
        mCountyTv.setText("");
        setColor(mProvinceTv, Color.parseColor("#ffffff"));
        setColor(mCityTv, Color.parseColor("#efeff5"));
        setColor(mCountyTv, Color.parseColor("#ffffff"));
        showCountyView();
        mCurrentSelect = SELECT_COUNTY;
    }

    /**
     * A county is the last level, so the list stays as it is and only the highlight moves; a
     * further tap replaces the county.
     */
    private void handleClickCounyArea(Area countyArea) {
        mCountyArea = countyArea;
        mCountyTv.setText(countyArea.getName());
        setColor(mProvinceTv, Color.parseColor("#ffffff"));
        setColor(mCityTv, Color.parseColor("#ffffff"));
        setColor(mCountyTv, Color.parseColor("#efeff5"));
        mAdapter.update(countyArea.getCode());
        mCurrentSelect = SELECT_COUNTY;
    }

    /**
     * Records the province, clears the city and county and their labels, and switches the list to
     * this province's cities. For example, tapping a province after a full pick leaves only the
     * province set.
     */
    private void handleClickProvinceArea(Area provinceArea) {
        mProvinceArea = provinceArea;
        mCityArea = null;
        mCountyArea = null;
        mProvinceTv.setText(provinceArea.getName());
        setColor(mProvinceTv, Color.parseColor("#efeff5"));
        setColor(mCityTv, Color.parseColor("#ffffff"));
        setColor(mCountyTv, Color.parseColor("#ffffff"));
        mCityTv.setText("");
        mCountyTv.setText("");
        showCityView();
        mCurrentSelect = SELECT_CITY;
    }

    /**
     * The adapter shows one level at a time, so mCurrentSelect decides what kind of area the
     * tapped row is.
     */
    private void handleItemClick(Area area) {
        switch (mCurrentSelect) {
            case SELECT_PROVINCE:
                handleClickProvinceArea(area);
                break;
            case SELECT_CITY:
                handleClickCityArea(area);
                break;
            case SELECT_COUNTY:
                handleClickCounyArea(area);
                break;
        }
    }

    /**
     * Order matters: the views must be found before setupViews builds the adapter, and setupEvents
     * registers its listener on that adapter, so it must come last.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.widget_area_picker_view, this);
        initViews();
        setupViews();
        setupEvents();
    }

    /**
     * AreaPickerViewData turns a null result into an empty list.
     */
    private void initProvinceData() {
        List<Area> provinceList = getAreaDao().listRootAreas();
        areaPickerViewData = new AreaPickerViewData(provinceList);
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mProvinceTv = (TextView) findViewById(R.id.tv_province);
        mConfirm = (TextView) findViewById(R.id.btn_confirm);
        mCityTv = (TextView) findViewById(R.id.tv_city);
        mCountyTv = (TextView) findViewById(R.id.tv_couny);
    }

    private void setColor(TextView textView, int color) {
        textView.setBackgroundColor(color);
    }

    private void setupEvents() {
        mProvinceTv.setOnClickListener(this);
        mCityTv.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mCountyTv.setOnClickListener(this);
        mAdapter.setItemPickerListen(new PickerEvents() {
            @Override
            public void onPicker(Object data) {
                Area area = (Area) data;
                handleItemClick(area);
            }
        });
    }

    /**
     * Returns false and leaves the list untouched when no province is chosen; the city tab handler
     * relies on this to stay on the current tab.
     */
    private boolean showCityView() {
        boolean success = false;
        if (mProvinceArea != null) {
            int provinceCode = mProvinceArea.getCode();
            // This is the live map held by areaPickerViewData, so a list saved just below is
            // visible through cityAreaMap.get.
            Map<Integer, List<Area>> cityAreaMap = areaPickerViewData.getCityAreaMap();
            if (!cityAreaMap.containsKey(provinceCode)) {
                // Loaded only on a cache miss, so each province's cities are queried once for the
                // life of this picker.
                List<Area> cityAreaList = getAreaDao().listAreasByParent(provinceCode);
                areaPickerViewData.saveCityAreaList(provinceCode, cityAreaList);
            }
            // Re-highlights the city already chosen when returning to this tab, or highlights
            // nothing (-1) when none is chosen.
            int selectCityCode = mCityArea != null ? mCityArea.getCode() : -1;
            mAdapter.reset(cityAreaMap.get(provinceCode), selectCityCode);
            success = true;
        }
        return success;
    }

    /**
     * Mirrors showCityView one level down, keyed by city code; returns false when no city is
     * chosen.
     */
    private boolean showCountyView() {
        boolean success = false;
        if (mCityArea != null) {
            int cityCode = mCityArea.getCode();
            Map<Integer, List<Area>> countyMap = areaPickerViewData.getCountyAreaMap();
            if (!countyMap.containsKey(cityCode)) {
                List<Area> countyAreaList = getAreaDao().listAreasByParent(cityCode);
                areaPickerViewData.saveCounyAreaList(cityCode, countyAreaList);
            }
            int selectCounyCode = mCountyArea != null ? mCountyArea.getCode() : -1;
            mAdapter.reset(countyMap.get(cityCode), selectCounyCode);
            success = true;
        }
        return success;
    }

    private void showProvinceView() {
        int selectProvinceCode = mProvinceArea != null ? mProvinceArea.getCode() : -1;
        mAdapter.reset(areaPickerViewData.getProvinceAreaList(), selectProvinceCode);
    }


    /**
     * Returns the deepest level chosen: the county, else the city, else the province, or null if
     * nothing is picked.
     */
    public Area getSelectArea() {
        return mCountyArea != null ? mCountyArea : mCityArea != null ? mCityArea : mProvinceArea;
    }

    /**
     * Tab taps only change which level the list shows and keep all choices. The city and county
     * tabs do nothing until their parent level is chosen.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.tv_province) {
            showProvinceView();
            setColor(mProvinceTv, Color.parseColor("#efeff5"));
            setColor(mCityTv, Color.parseColor("#ffffff"));
            setColor(mCountyTv, Color.parseColor("#ffffff"));
            mCurrentSelect = SELECT_PROVINCE;
        } else if (id == R.id.tv_city) {
            if (showCityView()) {
                setColor(mProvinceTv, Color.parseColor("#ffffff"));
                setColor(mCityTv, Color.parseColor("#efeff5"));
                setColor(mCountyTv, Color.parseColor("#ffffff"));
                mCurrentSelect = SELECT_CITY;
            }
        } else if (id == R.id.tv_couny) {
            if (showCountyView()) {
                setColor(mProvinceTv, Color.parseColor("#ffffff"));
                setColor(mCityTv, Color.parseColor("#ffffff"));
                setColor(mCountyTv, Color.parseColor("#efeff5"));
                mCurrentSelect = SELECT_COUNTY;
            }
        } else if (id == R.id.btn_confirm) {
            // The county is optional, so the callback may receive a null county. The province and
            // city are required; without them a toast asks the user to choose them.
            if (mProvinceArea == null || mCityArea == null) {
                ToastUtil.showToast(getContext(), "请选择省市");
            } else {
                mCallBack.onPicker(mProvinceArea, mCityArea, mCountyArea);
            }

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the repository when the view leaves the window.
        getAreaDao().close();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Builds the list starting on provinces; a GridLayoutManager with one span lays rows out as a
     * single vertical column.
     */
    public void setupViews() {
        initProvinceData();
        mAdapter = new AreaAdapter(mContext, areaPickerViewData.getProvinceAreaList());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Receives the confirmed choice; couny may be null.
     */
    public interface CallBack {
        void onPicker(Area province, Area city, Area couny);
    }
}
