/*
 * Receives the whole drug category response, or a failure signal that carries no detail.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.drug160.retrofit.response.DrugCategoryResponse;

public interface CategoryCallback extends BaseView{
    void setCategories(DrugCategoryResponse categories);
    void onFailure();
}
