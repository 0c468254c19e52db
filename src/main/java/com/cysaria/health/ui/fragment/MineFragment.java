/*
 * A "mine" profile screen that shows the user's name and avatar and opens a different activity for
 * each row it lists. refreshUserInfo reloads userInfo from PrefsStore on every resume, and onClick
 * and onHiddenChanged then read that snapshot. Three rows first require a real name, birthday and
 * sex, and send the user to UserInfoActivity when any is missing. When the fragment is shown and a
 * user id is present, a chain of highlight guides may run family → sign → medication guide.
 * Without a user id, it switches the host back to its home tab and opens login.
 */
package com.cysaria.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.presenter2.UserInfoPresenter;
import com.cysaria.health.view.BlankView;
import com.cysaria.health.drug.drug160.ui.activity.DrugCouponListActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderListActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugShoppingCartActivity;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.ConcernedDoctorsActivity;
import com.cysaria.health.ui.activity.FamilyDoctorListActivity;
import com.cysaria.health.ui.activity.GetHumanEmrDataActivity;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.MedicationGuideListActivity;
import com.cysaria.health.ui.activity.PersonManagerActivity;
import com.cysaria.health.ui.activity.SettingsActivity;
import com.cysaria.health.ui.activity.SnapshotTypeActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;
import com.cysaria.health.ui.activity.appointment.AppointmentRecordsActivity;
import com.cysaria.health.widget.dialog.QrCodeDialog;
import com.cysaria.health.widget.highlight.HighlightGuide;
import com.cysaria.ksoap.client.health.entity.HealthUser;

public class MineFragment extends BaseFragment implements View.OnClickListener, BlankView {
    private ImageView        personalIcon;
    private TextView         userNameText;
    /**
     * Snapshot of the stored login taken by the most recent refreshUserInfo; it is null until the
     * first onResume.
     */
    private HealthUser       userInfo;
    /**
     * Set to true once an avatar URL has been loaded, and never cleared here; when true, the QR
     * dialog is refreshed before each show.
     */
    private boolean          isLoader  = false;
    /**
     * Created on the first QR click and reused for later clicks.
     */
    private QrCodeDialog     qrDialog;

    private void initViews(View view) {
        ((NestedScrollView)view.findViewById(R.id.nestedScrollView)).smoothScrollTo(0,20);
        RelativeLayout qrcodeLayout   = (RelativeLayout) view.findViewById(R.id.rl_qrcode);
        RelativeLayout reportLayout     = (RelativeLayout) view.findViewById(R.id.rl_report);
        RelativeLayout imgLayout      = (RelativeLayout) view.findViewById(R.id.rl_img);
        RelativeLayout personDbLayout = (RelativeLayout) view.findViewById(R.id.person_db);
        RelativeLayout snapshotLayout = (RelativeLayout)view.findViewById(R.id.rl_mine_snapshot);
        RelativeLayout signLayout     = (RelativeLayout)view.findViewById(R.id.rl_mine_sign);
        RelativeLayout consernLayout  = (RelativeLayout) view.findViewById(R.id.rl_consern);
        RelativeLayout set            = (RelativeLayout) view.findViewById(R.id.set);
        RelativeLayout orderLayout    = (RelativeLayout) view.findViewById(R.id.rl_mine_order);
        RelativeLayout shoppingLayout = (RelativeLayout) view.findViewById(R.id.rl_mine_shop_cart);
        RelativeLayout guideLayout    = (RelativeLayout) view.findViewById(R.id.rl_medication_guide);
        RelativeLayout couponLayout   = (RelativeLayout) view.findViewById(R.id.rl_coupon);

        personalIcon = (ImageView) view.findViewById(R.id.iv_personal_icon);
        userNameText = (TextView) view.findViewById(R.id.user_name);
        // Placeholder name from the app's login info; refreshUserInfo in onResume may replace it
        // with the stored real name.
        userNameText.setText(App.getInstance().getLoginInfo().getName());
        //预约记录
        view.findViewById(R.id.rl_appointment_record).setOnClickListener(this);

        // Every row shares this fragment as its listener, and onClick dispatches on the view id,
        // so a new row needs both a registration here and a case there.
        imgLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        qrcodeLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        personDbLayout.setOnClickListener(this);
        snapshotLayout.setOnClickListener(this);
        set.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        consernLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        shoppingLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
    }
    private void showFamilyTip() {
        final View view =getView();
        if(view!=null){
            // Posting to the row's queue delays the guide until after the pending layout pass, so
            // the row has its position when it is highlighted.
            view.findViewById(R.id.person_db).post(new Runnable() {
                @Override
                public void run() {
                    HighlightGuide instance = new HighlightGuide();
                    instance.show(getActivity(), getView().findViewById(R.id.person_db),
                            getResources().getDrawable(R.drawable.family),
                            getResources().getDrawable(R.drawable.arrow_right_down), HighlightGuide.SHAPE_RECT,
                            10,80,
                            2, false, true,new
                            PickerEvents() {
                                @Override
                                public void onPicker(int position) {
                                    // Picking in this first guide moves on to the sign-row guide.
                                    showSignTip();
                                }

                            });
                }
            });
        }
    }

    /**
     * Second step of the guide chain; picking moves on to showShareTip.
     */
    private void showSignTip(){
        HighlightGuide instance = new HighlightGuide();
        instance.show(getActivity(), getView().findViewById(R.id.rl_mine_sign),
                getResources().getDrawable(R.drawable.attention),
                getResources().getDrawable(R.drawable.arrow_right_down), HighlightGuide.SHAPE_RECT,
                0,-150,
                2, false, true,new
                        PickerEvents() {
                    @Override
                    public void onPicker(int position) {
                        showShareTip();
                    }

                });
    }
    private void showShareTip() {
        // The first-start flag is written only when the chain reaches this last step; its
        // PickerEvents overrides nothing, so the chain ends here.
        PrefsStore.setFirstStartMine(getActivity(), true);
        HighlightGuide instance = new HighlightGuide();
        instance.show(getActivity(), getView().findViewById(R.id.rl_medication_guide),
                getResources().getDrawable(R.drawable.medical_share),
                getResources().getDrawable(R.drawable.arrow_right_down), HighlightGuide.SHAPE_RECT,
                0,-150,
                2, false, false, new PickerEvents());

    }
    /**
     * Prefers the stored real name and falls back to the app login name when the record is missing
     * or the name is empty.
     */
    private void refreshUserInfo() {
        userInfo = PrefsStore.getLogin(getActivity());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRealName())) {
            userNameText.setText(userInfo.getRealName());
        } else {
            userNameText.setText(App.getInstance().getLoginInfo().getName());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadPhotoId())) {
            // The avatar URL is Constants.imageUrl followed by the photo id, so photo id "p1"
            // becomes imageUrl + "p1".
            String headUrl = Constants.imageUrl + userInfo.getHeadPhotoId();
            ImageLoader.loadRoundedImage(getActivity(), headUrl, personalIcon, 5, 0.3f, R.drawable.user_default_icon);
            isLoader = true;
        } else {
            // Without a photo id the default icon is set directly, and isLoader keeps any earlier
            // value.
            personalIcon.setImageResource(R.drawable.user_default_icon);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    protected UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onClick(View view) {
        // Each case builds its own intent, so this variable carries nothing between cases.
        Intent toIntent = null;
        switch (view.getId()) {
            case R.id.rl_img:
                toIntent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(toIntent);
                break;
            case R.id.set:
                toIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_qrcode:
                // The identity check needs a non-empty real name (TextUtils.isEmpty also treats
                // null as empty), a birthday and a sex; if any is missing it shows a toast, opens
                // the profile editor and returns before the dialog.
                if (TextUtils.isEmpty(userInfo.getRealName()) || userInfo.getBirthday() == null || userInfo.getSex() == null) {
                    ToastUtil.showToastText("请完善身份信息");
                    toIntent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(toIntent);
                    return;
                }
                if (qrDialog == null) {
                    qrDialog = new QrCodeDialog(getActivity());
                }
                // Refreshes only after an avatar has been loaded, then shows the cached dialog.
                if (isLoader) {
                    qrDialog.refresh();
                }
                qrDialog.show();
                break;
            case R.id.person_db:
                // Same identity gate as the QR row, guarding the person manager.
                if (TextUtils.isEmpty(userInfo.getRealName()) || userInfo.getBirthday() == null || userInfo.getSex() == null) {
                    ToastUtil.showToastText("请完善身份信息");
                    toIntent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(toIntent);
                    return;
                }
                toIntent = new Intent(getActivity(), PersonManagerActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_mine_snapshot:
                // Same identity gate; on success the user's id goes to the EMR screen under the
                // "person" extra.
                if (TextUtils.isEmpty(userInfo.getRealName()) || userInfo.getBirthday() == null || userInfo.getSex() == null) {
                    ToastUtil.showToastText("请完善身份信息");
                    toIntent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(toIntent);
                    return;
                }
                toIntent = new Intent(getActivity(), GetHumanEmrDataActivity.class);
                toIntent.putExtra("person",userInfo.getId());
                startActivity(toIntent);
                break;
            case R.id.rl_report:
                toIntent = new Intent(getActivity(), SnapshotTypeActivity.class);
                // Tells the snapshot-type screen to keep its title bar visible.
                toIntent.putExtra("isHiddenTitleBar",false);
                startActivity(toIntent);
                break;
            case R.id.rl_appointment_record:
                //预约记录
                toIntent = new Intent(getActivity(), AppointmentRecordsActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_consern://关注的医生
                toIntent = new Intent(getActivity(), ConcernedDoctorsActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_mine_sign://我家的医生
                toIntent = new Intent(getActivity(), FamilyDoctorListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_medication_guide://用药指南
                toIntent = new Intent(getActivity(), MedicationGuideListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_mine_shop_cart://购物车
                toIntent = new Intent(getActivity(), DrugShoppingCartActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_mine_order://购药记录
                toIntent = new Intent(getActivity(), DrugOrderListActivity.class);
                startActivity(toIntent);
                break;
            case R.id.rl_coupon://我的优惠券
                toIntent = new Intent(getActivity(), DrugCouponListActivity.class);
                startActivity(toIntent);
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Runs when the fragment's hidden state flips, not on its first attach, so the tip and login
     * checks apply only when switching to this tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Uses the userInfo from the last onResume; a record with a non-empty id counts as
            // logged in.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
                Boolean[] flags = PrefsStore.getFirstStartFlags(getActivity());
                // The guide chain starts only while the third stored first-start flag is false.
                if(!flags[2]){
                    showFamilyTip();
                }
            } else {
                ((MainActivity) (getActivity())).showHomeTab();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Reloads on every resume so that edits made in UserInfoActivity show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
