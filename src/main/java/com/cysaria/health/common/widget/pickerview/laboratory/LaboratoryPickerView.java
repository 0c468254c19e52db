/*
 * Two-column department picker: the left list shows root departments loaded from RegionRepository.
 * Tapping a root fills the right list with its children, which are fetched once and then served
 * from the LaboratoryViewData cache. Tapping a right-hand entry hands it to the listener given to
 * setPickerItemListener. Construction runs in this order: inflate, initViews, setupViews (which
 * also loads data and preselects a root), then setupEvents. The repository is closed when the view
 * leaves its window.
 */
package com.cysaria.health.common.widget.pickerview.laboratory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cysaria.health.common.db.assets.RegionRepository;
import com.cysaria.health.common.R;
import com.cysaria.health.common.adapter.ItemPickerAdapter;
import com.cysaria.health.common.listener.PickerListener;
import com.cysaria.health.common.entity.TvItemInfo;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LaboratoryPickerView extends RelativeLayout {
    private Context mContext;
    /**
     * 父级科室分类 recyclerView
     */
    private RecyclerView mParentRecyclerView;
    /**
     * 子级科室分类 recyclerView
     */
    private RecyclerView mSubLevelRecyclerView;
    /**
     * 父级科室分类的adapter
     */
    private ItemPickerAdapter mParentAdapter;
    /**
     * 子级科室分类的adapter
     */
    private ItemPickerAdapter mSubLevelAdapter;
    /**
     * Backing lists handed to the two adapters; they are changed in place and followed by
     * notifyDataSetChanged, so they must not be reassigned.
     */
    private List<TvItemInfo> mParentLaboratoryList = new ArrayList<>();
    private List<TvItemInfo> mSubLevelLaboratoryList = new ArrayList<>();
    private RegionRepository mLaboratoryDao;
    private PickerListener mPickerItemListener;
    /**
     * Created in setData; holds the per-root child cache that handleParentItemClick reads and
     * fills.
     */
    private LaboratoryViewData mLaboratoryViewData;

    public LaboratoryPickerView(Context context) {
        this(context, null);
    }

    public LaboratoryPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflation constructors always use the default layout; only the constructor taking
     * isCategoryFirst can select the alternate layout and row styles.
     */
    public LaboratoryPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, false);
    }

    /**
     * @param context
     * @param isCategoryFirst 为true时使用另一套布局样式
     */
    public LaboratoryPickerView(Context context, boolean isCategoryFirst) {
        super(context, null);
        init(context, isCategoryFirst);
    }

    /**
     * Fetched on first use and kept for the view's lifetime; onDetachedFromWindow closes it
     * through this same reference.
     */
    private RegionRepository getLaboratoryDao() {
        if (mLaboratoryDao == null) {
            mLaboratoryDao = RegionRepository.getInstance();
        }
        return mLaboratoryDao;
    }

    /**
     * Shows the children of the tapped root. The first tap on an id queries the repository and
     * stores the result in the cache, and later taps on that id reuse the stored list.
     */
    private void handleParentItemClick(Laboratory laboratory) {
        int id = laboratory.getId();
        Map<Integer, List<Laboratory>> sublevelLaboratoryMap = mLaboratoryViewData.getSublevelLaboratoryMap();
        if (sublevelLaboratoryMap.containsKey(id)) { //判断是否已经有缓存的数据（数据库只查出一次，之后是从缓存取的）
            updateSubLevelView(sublevelLaboratoryMap.get(id));
        } else {
            List<Laboratory> subLevelList = getLaboratoryDao().listLaboratoriesByParent(laboratory.getId());
            List<Laboratory> laboratories;
            // A root with no children is shown as a one-item list containing itself, so the right
            // column is not left empty and that root can still be picked as the result.
            if (subLevelList.size() == 0) {
                laboratories = new ArrayList<>();
                laboratories.add(laboratory);
                mLaboratoryViewData.saveSublevelLaboratoryList(id, laboratories);    //缓存数据
                updateSubLevelView(laboratories);
            } else {
                laboratories = subLevelList;
                mLaboratoryViewData.saveSublevelLaboratoryList(id, laboratories);    //缓存数据
                updateSubLevelView(laboratories);
            }
        }
    }

    /**
     * Order matters: the recycler views must be found before setupViews attaches adapters to them,
     * and setupEvents needs the adapters that setupViews creates.
     */
    private void init(Context context, boolean isCategoryFirst) {
        mContext = context;
        if (isCategoryFirst) {
            LayoutInflater.from(mContext).inflate(R.layout.widget_laboratory_picker_view_2, this);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.widget_laboratory_picker_view, this);
        }
        initViews();
        setupViews(isCategoryFirst);
        setupEvents();
    }

    private void initViews() {
        mParentRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_parent);
        mSubLevelRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_sublevel);
    }

    /**
     * Runs from setupViews once both adapters exist; initChecked is sized to the root count before
     * the refresh.
     */
    private void setData() {
        List<Laboratory> parentList = getLaboratoryDao().listRootLaboratories();
        mLaboratoryViewData = new LaboratoryViewData(parentList);
        mParentLaboratoryList.addAll(parentList);
        mParentAdapter.initChecked(mParentLaboratoryList.size());
        mParentAdapter.notifyDataSetChanged();
        // Preselects the children of the second root entry (index 1), so the repository must
        // return at least two roots or get throws IndexOutOfBoundsException. This runs before
        // setupEvents, so no listener fires for it.
        handleParentItemClick(parentList.get(1));
    }

    private PickerListener setParentPickerItemListener() {
        return new PickerListener() {
            @Override
            public void onAreaPicker(Object Info) {
            }

            @Override
            public void onLaboratoryPicker(Object info) {
                // Left-column taps only refresh the right column; onAreaPicker is ignored by both
                // internal listeners.
                handleParentItemClick((Laboratory) info);
            }
        };
    }

    private PickerListener setSublevelPickerItemListener() {
        return new PickerListener() {
            @Override
            public void onAreaPicker(Object Info) {
            }

            @Override
            public void onLaboratoryPicker(Object info) {
                // Right-column taps are the picker's result and go to the outside listener.
                returnResult((Laboratory) info);
            }
        };
    }

    private void setupEvents() {
        mParentAdapter.setItemPickerListen(setParentPickerItemListener());
        mSubLevelAdapter.setItemPickerListen(setSublevelPickerItemListener());
    }

    private void setupViews(boolean isCategoryFirst) {
        if (isCategoryFirst) {
            mParentAdapter = new ItemPickerAdapter(mContext, mParentLaboratoryList, R.layout.row_category_first_view, true);
            mSubLevelAdapter = new ItemPickerAdapter(mContext, mSubLevelLaboratoryList, R.layout.row_white_text_view_2, false);
        } else {
            mParentAdapter = new ItemPickerAdapter(mContext, mParentLaboratoryList, R.layout.row_gray_text_view, true);
            mSubLevelAdapter = new ItemPickerAdapter(mContext, mSubLevelLaboratoryList, R.layout.row_white_text_view, false);
        }
        mParentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSubLevelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSubLevelRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 3));
        mParentRecyclerView.setAdapter(mParentAdapter);
        mSubLevelRecyclerView.setAdapter(mSubLevelAdapter);
        // Loads data last so both adapters are attached before notifyDataSetChanged and the first
        // child lookup.
        setData();
    }

    /**
     * Copies into the adapter's own list, so clearing it never empties the list cached in
     * LaboratoryViewData.
     */
    private void updateSubLevelView(List<Laboratory> laboratories) {
        mSubLevelLaboratoryList.clear();
        mSubLevelLaboratoryList.addAll(laboratories);
        mSubLevelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {  //在view 从Window分离的时候释放科室数据访问资源
        super.onDetachedFromWindow();
        getLaboratoryDao().close();
    }

    /**
     * Does nothing until setPickerItemListener has been called with a non-null listener.
     */
    public void returnResult(Laboratory laboratory) {
        if (mPickerItemListener != null) {
            mPickerItemListener.onLaboratoryPicker(laboratory);
        }
    }

    public void setPickerItemListener(PickerListener pickerItemListener) {
        mPickerItemListener = pickerItemListener;
    }

}
