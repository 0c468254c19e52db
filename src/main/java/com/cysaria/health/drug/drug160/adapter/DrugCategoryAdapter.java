/*
 * Shows a list of second-level drug categories. Each row holds the category name, a tag strip of
 * its third-level entries and a divider. The adapter keeps the list it was given, or the one
 * passed to setCategories, and reads it by position both when binding and when a click arrives, so
 * the list must not change without a notify call. Row clicks and tag clicks go through the
 * optional CategoryListener; with no listener set, clicks do nothing.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.common.entity.TvItemInfo;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.widget.tagview.TagContainerLayout;
import com.cysaria.health.drug.common.widget.tagview.TagView;
import com.cysaria.health.drug.drug160.entity.category.DrugSecondCategory;
import com.cysaria.health.drug.drug160.entity.category.DrugThirdCategory;

import java.util.List;

/**
 * 药品分类数据适配器
 */
public class DrugCategoryAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so binding is never reached for a null
     * list.
     */
    private List<DrugSecondCategory> categories;
    private LayoutInflater inflater;
    private CategoryListener listener;

    public DrugCategoryAdapter(Context context, List<DrugSecondCategory> categories) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the clicked category from either click target of a row; it is called only while a
     * listener is set through setListener.
     */
    public interface CategoryListener {
        void onSecondCategoryClick(DrugSecondCategory category);

        void onThirdCategoryClick(DrugThirdCategory category);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    private void bindName(CategoryViewHolder holder, String name) {
        // Null and empty names both show as an empty string, and the text is always set, so a
        // recycled row does not keep the previous category's name.
        name = TextUtils.isEmpty(name) ? "" : name;
        holder.categoryName.setText(name);
    }

    private void bindTags(CategoryViewHolder holder, List<TvItemInfo> infos) {
        // An empty or null tag list clears the container instead of leaving the tags of whatever
        // category this recycled row showed before.
        if (infos != null && infos.size() > 0) {
            holder.tagContainer.setTags(infos);
        } else {
            holder.tagContainer.clearTags();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = createCategoryViewHolder(parent, viewType);
        return viewHolder;
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.row_drug_second_category;
        View itemView = inflater.inflate(layoutId, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one row from categories at position; the holder's click handlers read the same list by
     * adapter position, so both must see the same indexes.
     */
    public void bindViewHolder(CategoryViewHolder holder, int position) {
        DrugSecondCategory item = categories.get(position);
        // 分类名称
        String categoryName = item.getName();
        bindName(holder, categoryName);
        // 绑定三级分类
        List<TvItemInfo> infos = item.getDrugThirdCategoryList();
        bindTags(holder, infos);
        // 最后一项不显示下划线
        boolean isLastItem = position == categories.size() - 1;
        // With 3 categories only position 2 equals size - 1 and hides its divider; positions 0 and
        // 1 keep theirs.
        holder.divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the backing list and redraws every row; clicks after this resolve against the new
     * list.
     */
    public void setCategories(List<DrugSecondCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private View categoryLayout;
        private TextView categoryName;
        private TagContainerLayout tagContainer;
        private View divider;

        /**
         * Views are looked up and listeners attached once per holder, so they survive recycling
         * and resolve the current row by adapter position at click time.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryLayout = itemView.findViewById(R.id.layout_category_name);
            categoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
            tagContainer = (TagContainerLayout) itemView.findViewById(R.id.tag_container);
            divider = itemView.findViewById(R.id.view_line);
            bindListeners();
        }

        private void bindListeners() {
            categoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // NO_POSITION means the holder is no longer tied to a row, for example
                        // during removal, so the click is dropped rather than indexing the list
                        // with -1.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DrugSecondCategory category = categories.get(position);
                        listener.onSecondCategoryClick(category);
                    }
                }
            });

            tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                }

                // The row's adapter position picks the second-level category, and the tapped tag's
                // index then picks the entry from that category's getSub_menu list.
                @Override
                public void onTagClickWithData(int position, Object tag) {
                    if (listener != null) {
                        int secondCategoryPosition = getAdapterPosition();
                        if (secondCategoryPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DrugSecondCategory secondCategory = categories.get(secondCategoryPosition);
                        List<DrugThirdCategory> thirdCategories = secondCategory.getSub_menu();
                        // A null or empty sub-menu list, or a null entry at that index, ends the
                        // click without a callback.
                        if (thirdCategories != null && thirdCategories.size() > 0) {
                            DrugThirdCategory category = thirdCategories.get(position);
                            if (category != null) {
                                listener.onThirdCategoryClick(category);
                            }
                        }
                    }
                }

                @Override
                public void onTagLongClick(int position, Object tag) {

                }
            });
        }
    }
}
