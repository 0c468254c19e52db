/*
 * Hosts two shopping-cart fragments in a ViewPager linked to a tab segment, one fragment per cart
 * type (101 and 102). It opens on the page picked by the "witch_cart" intent extra. onCreate sets
 * the layout before initTabs because initTabs looks up the tab segment and the pager by id. Both
 * back paths ask every fragment to sync its cart before the activity's own back handling runs.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.cysaria.health.common.adapter.FragmentsPagerAdapter;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.ui.fragments.ShoppingCartFragment;

public class DrugShoppingCartActivity extends BaseActivity<BaseView, BasePresenter> {
    /**
     * Filled only by initTabs. The back handlers check it for null, so a back press before
     * initTabs does not fail.
     */
    private ShoppingCartFragment fragments[];

    public void initTabs() {
        String tabTitles[] = new String[]{"常规药OTC",
                "处方药"};

        ShoppingCartFragment frag1 = new ShoppingCartFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment reads its cart type from its arguments bundle; frag2 gets 102 the same
        // way.
        bundle1.putInt("cart_type", 101);
        frag1.setArguments(bundle1);

        ShoppingCartFragment frag2 = new ShoppingCartFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("cart_type", 102);
        frag2.setArguments(bundle2);

        fragments = new ShoppingCartFragment[]{frag1, frag2};

        QMUITabSegment tabSegment = (QMUITabSegment) findViewById(R.id.tab_segment);
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.orange_main));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter is given the same array the back handlers walk, so the pages shown are the
        // fragments that get synced.
        viewPager.setAdapter(new FragmentsPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));

        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("常规药OTC");

        tabSegment.addTab(tab1);
        tabSegment.addTab(new QMUITabSegment.Tab("处方药"));

        tabSegment.setHasIndicator(true);
        tabSegment.setMode(1);
        // Binding after both tabs exist keeps tab indexes 0 and 1 in step with the pager's two
        // pages.
        tabSegment.setupWithViewPager(viewPager, false);

        // Mapping: 102 selects page 1, while 101 or a missing extra selects page 0. Any other
        // value leaves the pager on its current page.
        int witchCart = getIntent().getIntExtra("witch_cart", 101);
        switch (witchCart) {
            case 101:
                viewPager.setCurrentItem(0);
                break;
            case 102:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void initData() {

    }

    public void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_shopping_cart);
        initTabs();
        initData();
        initListeners();
    }

    @Override
    public void back() {
        if (fragments != null) {
            for (ShoppingCartFragment fragment : fragments) {
                if (fragment != null) {
                    // Every non-null fragment syncs before super.back(), in array order.
                    fragment.syncCart();
                }
            }
        }
        super.back();
    }

    @Override
    public void onBackPressed() {
        if (fragments != null) {
            for (ShoppingCartFragment fragment : fragments) {
                if (fragment != null) {
                    // Hardware back gets the same sync as the title-bar back path.
                    fragment.syncCart();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen only coordinates its fragments.
        return null;
    }
}
