/*
 * Shows one doctor's profile page. The intent supplies a "doctor" string and an optional average
 * rating, and each onResume and each pull-to-refresh asks DoctorInfoPresenter for the doctor's
 * counts and details. The DoctorScheduleView callbacks implemented here fill the views. showDoctor
 * stores the Doctor that the click handlers need, so those handlers do nothing until it has run.
 * Follow state comes from the chat helper's contact map, which is reread before each load and
 * after each follow change and is keyed by doctor id. Clicks open the sharing, tipping,
 * consultation, family-doctor and comment-list screens, or toggle following through the presenter.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.CommentAdapter;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.manager.ShareManager;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.data.DisplayUtils;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.presenter2.DoctorInfoPresenter;
import com.cysaria.health.view.DoctorScheduleView;
import com.cysaria.health.data.NumberUtils;
import com.cysaria.health.widget.AutoNewlineLayout;
import com.cysaria.health.widget.ratingbar.RatingBar;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.UserEvaluationVO;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 医生详情
 */
public class DoctorDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DoctorScheduleView {

    /**
     * avatarView shows the doctor photo, or a male or female default picked by gender; starView is
     * the follow icon, and its background switches between the followed and not-followed
     * drawables.
     */
    private ImageView avatarView, starView; //头像
    private TextView nameView, laboratoryView, describeView; //标题、实验室、介绍
    private TextView postView; //职称
    private TextView hospitalView; //医院
    private LinearLayout skillsLayout; //擅长
    private AutoNewlineLayout skillTagLayout; //擅长标签
    private TextView consultationCountView, commentCountView, rewardCountView; //服务人数、评论人数、打赏人数
    /**
     * showDoctor enables the image-text and video buttons and writes their prices, but only for
     * the consultation types found in the doctor's catalog list.
     */
    private TextView imgTextButton, videoButton, concernButton; //图文咨询、视频咨询、关注
    private RatingBar ratingBar; //星级
    private TextView scoreView; //评分
    /**
     * Stays null until showDoctor runs; click handlers check it before use.
     */
    private Doctor doctor; //远程数据
    private CommentAdapter commentAdapter;
    private List<UserEvaluationVO> comments = new ArrayList<>(); //最新评论
    /**
     * Raw "doctor" intent extra, passed unchanged to both presenter loads and to
     * FamilyDoctorActivity; DoctorSearchActivity fills it with a doctor id.
     */
    private String doctorJson;
    private ScrollView scrollView;
    private RelativeLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Ids of followed users mapped to their User, taken from the chat helper's contact map;
     * showDoctor and onConcernUpdated test whether doctor.getId() is a key.
     */
    private Map<String, User> concernedIds = new HashMap<>();
    /**
     * Limits the view switch in hideLoading to its first call.
     */
    private boolean firstLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The ((DoctorInfoPresenter) presenter) casts in this class depend on this returning a
     * DoctorInfoPresenter.
     */
    protected DoctorInfoPresenter newPresenter() {
        return new DoctorInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // This looks up and wires the views. It must follow setContentView and precede
        // setScrollListener, which reads scrollView.
        initViews();
        setScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the data and follow state each time the
        // page returns to the foreground, for example after the tipping or consultation screen
        // closes.
        loadDoctorData();
    }

    /*
    * 初始化视图
    * */
    private void initViews() {
        doctorJson = getIntent().getStringExtra("doctor");
        float average = getIntent().getFloatExtra("average", 0);
        // finish() only schedules the close, so the rest of initViews still runs and binds every
        // view even when the extra is empty.
        if (TextUtils.isEmpty(doctorJson)) finish();
        describeView = (TextView) findViewById(R.id.tv_describe);
        scoreView = (TextView) findViewById(R.id.tv_score);
        scrollView = (ScrollView) findViewById(R.id.sv_doctor_detail);
        laboratoryView = (TextView) findViewById(R.id.tv_laboratory);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        // With nested scrolling off, the comment list moves with the outer ScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        rewardCountView = (TextView) findViewById(R.id.tv_bonus_num);
        commentCountView = (TextView) findViewById(R.id.tv_comment_num);
        consultationCountView = (TextView) findViewById(R.id.tv_consultation_num);
        RelativeLayout concernLayout = (RelativeLayout) findViewById(R.id.ll_concern);

        // The adapter shares this list, so showComments refills it in place rather than
        // replacing it.
        commentAdapter = new CommentAdapter(this, comments, false);
        recyclerView.setAdapter(commentAdapter);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        RelativeLayout nodataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        // Its visibility is set only here; showEmpty and showComments toggle emptyLayout and the
        // comment block instead.
        nodataLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_nodata)).setText(getString(R.string.not_user_evaluation));
        TextView commentMoreView = (TextView) findViewById(R.id.tv_comment_more);
        concernButton = (TextView) findViewById(R.id.bt_concern);
        avatarView = (ImageView) findViewById(R.id.img_photo);
        starView = (ImageView) findViewById(R.id.iv_star);
        nameView = (TextView) findViewById(R.id.tv_name);
        postView = (TextView) findViewById(R.id.tv_post);
        imgTextButton = (TextView) findViewById(R.id.tv_img_text);
        videoButton = (TextView) findViewById(R.id.tv_video);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        findViewById(R.id.rl_share).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        commentMoreView.setOnClickListener(this);
        concernLayout.setOnClickListener(this);
        imgTextButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        findViewById(R.id.rl_family_doctor).setOnClickListener(this);
        findViewById(R.id.ll_gift).setOnClickListener(this);

        // The 5-star average is doubled into a 10-point score and truncated to one decimal, e.g.
        // 4.37 gives 8.74, shown as "8.7". Without the extra the default 0 takes the else branch,
        // which shows five stars and 暂无.
        if (average > 0) {
            ratingBar.setStar(average);
            double multiply2 = DecimalMath.multiply(average, 2);
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            String format = df.format(multiply2);
            scoreView.setText("" + format);
        } else {
            ratingBar.setStar(5.0F);
            scoreView.setText("暂无");
        }

        skillsLayout = (LinearLayout) findViewById(R.id.ll_skills);
        skillTagLayout = (AutoNewlineLayout) findViewById(R.id.tagGroup);
    }

    private void setScrollListener() {
        // Scrolls the page to y = 20 pixels when it opens.
        scrollView.smoothScrollTo(0, 20);
        if (scrollView != null) {
            (scrollView.getViewTreeObserver()).addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(scrollView.getScaleY() <= 1);
                    }
                }
            });
        }
    }

    /*
    * 加载数据
    * */
    private void loadDoctorData() {
        // Refreshed before the requests so showDoctor can mark the doctor as followed or
        // not.
        concernedIds = ChatManager.getInstance().getChatHelper().getContactMap();
        //加载医生信息
        if (NetworkUtils.isConnected()) {
            ((DoctorInfoPresenter) presenter).loadDoctorCounts(doctorJson);
            ((DoctorInfoPresenter) presenter).loadDoctor(doctorJson);
        } else ToastUtil.showToast(this, "网络错误");
    }

    /*
    * 关注状态
    * */
    private void refreshConcernState() {
        //重新关注状态
        if (concernedIds != null) {
            concernedIds.clear();
        }
        concernedIds.putAll(ChatManager.getInstance().getChatHelper().getContactMap());
        // The map is refreshed even before showDoctor runs, but the button text and icon change
        // only once a doctor with an id is stored.
        if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
            boolean concerned = concernedIds.containsKey(doctor.getId());
            concernButton.setText(concerned ? "已关注" : "关注");
            starView.setBackgroundResource(concerned ? R.drawable.icon_concern : R.drawable.icon_concern_default);
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Only on the first call does it show the loading layout and hide the page; showError
        // reverses both.
        if (firstLoad) {
            findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            firstLoad = false;
        }
    }

    @Override
    public void showDoctor(Doctor doctor) {
        // Stored before any field is checked, so the click handlers get the doctor even when some
        // of its fields are empty.
        this.doctor = doctor;
        // Each text is set only when non-empty, so a missing value leaves what the layout or an
        // earlier load showed.
        if (!TextUtils.isEmpty(doctor.getRealName()))
            nameView.setText(doctor.getRealName());
        if (!TextUtils.isEmpty(doctor.getPost()))
            postView.setText(doctor.getPost());
        if (!TextUtils.isEmpty(doctor.getHospitalName()))
            hospitalView.setText(doctor.getHospitalName());
        // Same follow display as refreshConcernState, but using the map read at the start of the
        // last loadDoctorData.
        if (!TextUtils.isEmpty(doctor.getId())) {
            boolean concerned = concernedIds.containsKey(doctor.getId());
            concernButton.setText(concerned ? "已关注" : "关注");
            starView.setBackgroundResource(concerned ? R.drawable.icon_concern : R.drawable.icon_concern_default);
        }
        if (!TextUtils.isEmpty(doctor.getDescription()))
            describeView.setText(doctor.getDescription());

        if (doctor.getLaboratory() != null && !TextUtils.isEmpty(doctor.getLaboratory().getName())) {
            laboratoryView.setText(doctor.getLaboratory().getName());
        }

        // A catalog whose type matches IMAGE or VEDIO enables that button and writes its price
        // after the R.string.next_line break, rendered by Html.fromHtml; e.g. expenses 30 gives
        // "(￥30/次)". An image catalog with null or zero expenses shows ￥0. If a type appears
        // twice, the later catalog's text wins.
        if (doctor.getConsultationCatalogList() != null && doctor.getConsultationCatalogList().size() > 0) {
            for (ConsultationCatalog catalog : doctor.getConsultationCatalogList()) {
                if (catalog.getConsultationType().equals(ConsultationType.Type.IMAGE.toString())) {
                    imgTextButton.setEnabled(true);
                    if (catalog.getExpenses() != null && catalog.getExpenses() > 0) {
                        imgTextButton.setText(Html.fromHtml("图文" + getString(R.string.next_line) + "(￥" + catalog.getExpenses() + "/次)"));
                    } else {
                        imgTextButton.setText(Html.fromHtml("图文" + getString(R.string.next_line) + "(￥0/次)"));
                    }
                }
                if (catalog.getConsultationType().equals(ConsultationType.Type.VEDIO.toString())) {
                    videoButton.setEnabled(true);
                    videoButton.setText(Html.fromHtml("视频" + getString(R.string.next_line) + "(￥" + catalog.getExpenses() + "/次)"));
                }
            }
        }

        if (!TextUtils.isEmpty(doctor.getAvatar())) {
            // The gender drawable also serves as the fallback image if the avatar URL fails.
            ImageLoader.loadImageWithFallback(this, avatarView, doctor.getAvatar(), doctor.getGender() ? R.drawable.icon_doctor_default_avatar_male : R.drawable.icon_doctor_default_avatar_female);
        } else {
            if (doctor.getGender())
                ImageLoader.loadResourceImage(this, avatarView, R.drawable.icon_doctor_default_avatar_male);
            else
                ImageLoader.loadResourceImage(this, avatarView, R.drawable.icon_doctor_default_avatar_female);
        }

        // Any non-empty "clearUnread" extra makes this send a local make_hx_unread_as_read
        // broadcast carrying the doctor id as already_read.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("clearUnread"))) {
            Intent intent = new Intent("make_hx_unread_as_read");
            intent.putExtra("already_read", doctor.getId());
            getLocalBroadcastManager().sendBroadcast(intent);
        }

        // Replaces the rating from the intent. The doubled score is cut as a string, not rounded:
        // 4.37 gives "8.74", whose first three characters are "8.7", while 5.0 gives "10.0", which
        // contains "10." and keeps four characters.
        if (doctor.getAvgScore() != null && doctor.getAvgScore() > 0) {
            ratingBar.setStar(doctor.getAvgScore());
            String multiply2 = String.valueOf(NumberUtils.multiply(doctor.getAvgScore(), 2));
            if (multiply2.contains("10.")) {
                scoreView.setText(multiply2.substring(0, 4));
            } else {
                scoreView.setText(multiply2.substring(0, 3));
            }
        }

        // Cleared first so a reload from onResume or refresh does not append the skills twice.
        skillTagLayout.removeAllViews();
        List<String> skills = this.doctor.getSkills();
        if (skills != null && skills.size() > 0) {
            skillsLayout.setVisibility(View.VISIBLE);
            int padding5 = DisplayUtils.dpToPx(5);
            for (String skill : skills) {
                TextView textView = new TextView(this);
                textView.setText(skill);
                textView.setPadding(padding5, padding5, padding5, padding5);
                textView.setBackgroundResource(R.drawable.bg_gray_shape);
                skillTagLayout.addView(textView);
            }
        } else {
            skillsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComments(PageUserEvaluation page) {
        findViewById(R.id.ll_comment).setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Refilled in place because commentAdapter holds this same list; the new page replaces the
        // old comments rather than adding to them.
        comments.clear();
        comments.addAll(page.getList());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCounts(String json) {
        // Parses only the text after the first "success:" marker, reading the userEvaluationCount,
        // consultationCount and rewardCount keys; e.g. "success:<map>" gives index 1 = "<map>".
        Map<String, String> numMap = SerialiseHelper.getNumMap(json.split("success:")[1]);
        if (numMap != null && !numMap.isEmpty()) {
            commentCountView.setText(numMap.get("userEvaluationCount"));
            consultationCountView.setText(numMap.get("consultationCount"));
            rewardCountView.setText(numMap.get("rewardCount"));
        } else {
            // A null or empty map shows zeros, as resetCounts does.
            consultationCountView.setText("0");
            commentCountView.setText("0");
            rewardCountView.setText("0");
        }
    }

    @Override
    public void showError() {
        findViewById(R.id.rl_loading).setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Besides the offline branch of onRefresh, this is the only place in this class that stops
        // the refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onConcernUpdated() {
        // Posted to the UI thread, so the view updates run there whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A local refrushDoctor broadcast goes out first; then the map is reread, and the
                // toast reports follow or unfollow by whether the id is now a key.
                getLocalBroadcastManager().sendBroadcast(new Intent("refrushDoctor"));
                //重新关注状态
                refreshConcernState();
                ToastUtil.showToast(getApplicationContext(), concernedIds.containsKey(doctor.getId()) ? "关注成功" : "取消关注");
            }
        });
    }

    @Override
    public void showConnectFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.connect_failuer_toast));
            }
        });
    }

    @Override
    public void showFailure() {
        ToastUtil.showToast(this, getString(R.string.failure));
    }

    @Override
    public void showEmpty() {
        findViewById(R.id.ll_comment).setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetCounts() {
        consultationCountView.setText("0");
        commentCountView.setText("0");
        rewardCountView.setText("0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                //分享
                if (doctor != null) {
                    ShareManager.getInstance().shareDoctor(doctor, this);
                }
                break;

            case R.id.ll_gift:
                //打赏
                if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
                    Intent intent = new Intent(this, TipDoctorActivity.class);
                    intent.putExtra("doctor_id", doctor.getId());
                    startActivity(intent);
                }
                break;

            case R.id.ll_concern: //关注
                // Following is toggled through the presenter; the button and icon change only in
                // onConcernUpdated or on the next load.
                if (doctor != null && !TextUtils.isEmpty(doctor.getId())) ((DoctorInfoPresenter) presenter).updateDoctor(doctor);
                break;

            case R.id.tv_img_text:
                //图文咨询
                MobclickAgent.onEvent(this, "text_img_advisory");
                // The type string becomes the "catalog" extra; startConsultation ignores the click
                // until a doctor with a chat ID is loaded.
                startConsultation(ConsultationType.Type.IMAGE.toString());
                break;
            case R.id.tv_video:
                //视频咨询
                MobclickAgent.onEvent(this, "video_advisory");
                startConsultation(ConsultationType.Type.VEDIO.toString());
                break;
            case R.id.rl_family_doctor:
                //签约家庭医生
                if (doctor != null && !TextUtils.isEmpty(doctor.getChatID())) {
                    Intent intent = new Intent(this, FamilyDoctorActivity.class);
                    intent.putExtra("doctor", doctorJson);
                    startActivity(intent);
                }
                break;

            case R.id.tv_comment_more:
                //更多评论
                if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
                    Intent intent = new Intent(this, DoctorCommentListActivity.class);
                    intent.putExtra("doctorid", doctor.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * When offline, the spinner stops at once; when online, loadDoctorData runs the same loads as
     * onResume.
     */
    @Override
    public void onRefresh() {
        //下拉加载
        if (NetworkUtils.isConnected()) loadDoctorData();
        else refreshLayout.setRefreshing(false);
    }

    /*
    * 发起会话
    * */
    private void startConsultation(String type) {
        if (doctor == null || TextUtils.isEmpty(doctor.getChatID())) return;

        Intent intent = new Intent(this, CreateConsultActivity.class);
        // Sends the loaded Doctor serialised to JSON, not the intent's original string.
        intent.putExtra("doctor", SerialiseHelper.toJson(doctor));
        intent.putExtra("catalog", type);
        startActivity(intent);
    }

}
