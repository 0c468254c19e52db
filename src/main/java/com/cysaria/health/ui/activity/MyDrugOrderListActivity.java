/*
 * Shows the user's drug orders in five tabs. Each tab is a MyDrugOrderListFragment created with
 * its own three int arguments and held by a ViewPager that is linked to a tab strip. onCreate
 * first checks the login state, which may send the user to MainActivity, and then builds the
 * views, the fragments and the pager in that order. Pause and resume are reported to
 * MobclickAgent.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.MessagePagerAdapter;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.data.DisplayUtils;
import com.cysaria.health.ui.fragment.MyDrugOrderListFragment;

public class MyDrugOrderListActivity extends BaseActivity {
    private Fragment[] fragments;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Titles are matched to fragments by index: titles[i] labels fragments[i] in
     * MessagePagerAdapter.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "已收货"};

    private void initViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.layout_tab);
        tabStrip.setTextSize(DisplayUtils.dpToPx(15));
    }

    /**
     * 初始化导航
     */
    private void initFragments() {
        // Each tab gets its own combination of three int arguments. Changing the order here also
        // changes which title each tab shows.
        fragments = new Fragment[]{
                MyDrugOrderListFragment.newInstance(-1, -1, -1),
                MyDrugOrderListFragment.newInstance(0, 0, -1)
                , MyDrugOrderListFragment.newInstance(-1, 1, 0)
                , MyDrugOrderListFragment.newInstance(1, 1, 1)
                , MyDrugOrderListFragment.newInstance(2, -1, -1)
        };

    }

    /**
     * 处理界面
     */
    private void setupViewPager() {
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // Converts 4 dp into pixels for the current screen density before using it as the gap
        // between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, this.getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // Called after the adapter is set, because the tab strip builds its tabs from the pager's
        // adapter.
        tabStrip.setViewPager(viewPager);

    }

    /**
     * The empty body does not call super, so nothing is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void back(View v) {
        finish();
    }


    /**
     * 登录状态为 -1 时返回首页
     */
    private void redirectIfStateLost() {
        // Only a login state of -1 leads to a redirect; every other value leaves the screen as it
        // is.
        switch (AppStateManager.getInstance().getLoginState()) {
            case -1:
                redirectToHome();
                break;
            default:
        }
    }

    protected void redirectToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the extra key_home_action = 1 to MainActivity and then finishes, so this screen
        // is not left on the back stack.
        intent.putExtra("key_home_action", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirectIfStateLost();
        setContentView(R.layout.activity_myorder_list);
        initViews();
        initFragments();
        setupViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so that MobclickAgent sees each time this screen enters and leaves
        // the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
