/*
 * View contract for the drug store screen that adds nothing to BaseView; WPDrugStoreActivity
 * implements it.
 */
package com.cysaria.health.drug.drugWP.view;

import com.cysaria.health.common.mvp.BaseView;

public interface DrugStoreView extends BaseView {
}
