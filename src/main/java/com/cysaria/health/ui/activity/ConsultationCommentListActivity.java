/*
 * Shows the comment thread of the consultation passed in the "consultation" intent extra and lets
 * the user post text, camera photos or picked pictures, paging older comments in with pull-down
 * refresh. onCreate reads the extra, wires the input menu, the list and a touch listener, requests
 * the first page, then registers a local broadcast receiver that reloads from page 1. Loading and
 * submitting go through PhotoRecordPresenter, and the SettingsView callbacks here (showPage,
 * appendPage, appendMessage, onMessageSent and the error hooks) update the list. The busy flag,
 * set before a photo submit or via setBusy, blocks both back paths; pageIndex, pageCount and
 * loadingMore are shared by the refresh listener, the receiver and the page callbacks.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.adapter.ConsultationCommentAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationComment;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.data.NotificationHelper;
import com.cysaria.health.data.TextHelper;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter2.PhotoRecordPresenter;
import com.cysaria.health.view.SettingsView;
import com.cysaria.health.widget.chatInputMenu.ChatExtendMenu;
import com.cysaria.health.widget.chatInputMenu.ChatInputMenu;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConsultationCommentListActivity extends BaseActivity implements SettingsView,ChatExtendMenu.OnItemClickListener {

    protected InputMethodManager inputMethodManager2;
    protected ChatInputMenu chatInputMenu;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ConsultationCommentAdapter commentAdapter;
    /**
     * The adapter holds this same list, so each change here is followed by a notify call on
     * commentAdapter.
     */
    private List<ConsultationComment> comments = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private TwinklingRefreshLayout refreshLayout;
    private RelativeLayout bottomLayout;
    /**
     * Target file for the camera app; read back in onActivityResult under request code 10.
     */
    private File photoFile;
    /**
     * While true, back(View) and onBackPressed do nothing; set in onActivityResult before a photo
     * submit and cleared by the result and failure callbacks.
     */
    private boolean busy;
    private ConsultationMessage consultation;
    private BroadcastReceiver commentReceiver;
    /**
     * The three arrays are parallel: index i of each describes one extend-menu item, and the
     * attachTypes value comes back as itemId in onItemClick. addAttachMenuItems loops on
     * attachTitles.length, so the arrays must stay the same length.
     */
    protected int[] attachTitles = {R.string.attach_take_pic, R.string.attach_picture};
    protected int[] attachIcons = {R.drawable.chat_takepic_selector, R.drawable.chat_image_selector};
    protected int[] attachTypes = {1, 2};
    /**
     * 1-based page number sent to the presenter; when it is 1, showPage and appendPage clear the
     * list before adding. pageCount is taken from the latest response.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    private boolean firstLoad = true;
    /**
     * True for a pull-down refresh and false for the first load or a broadcast reload; it is
     * passed to the presenter and picks the toast in showLoadError.
     */
    private boolean loadingMore = false;

    /**
     * 发送消息
     */
    private void sendMessage(String content) {
        // Called from onMessageSent, so it only runs after the presenter reports the comment as
        // sent.
        ConsultationMessage message = buildMessage(content);
        AgoraManager.getInstance().sendConsultationMessage(message);
    }

    /**
     * 转换  聊天消息实体
     */
    private ConsultationMessage buildMessage(String content) {
        final HealthUser mTmeHealthUser = App.getInstance().getLoginInfo();
        int messageType;
        // The literal content "photo" gives message type 12; any other content gives 11.
        if (content.equals("photo")) {
            messageType = 12;
        } else {
            messageType = 11;

        }
        // Doctor fields come from the consultation extra and sender fields from the logged-in
        // user; the timestamp is taken at build time.
        return new ConsultationMessage(consultation.getConsultationID(),consultation.getConsultationProcessID() ,
                consultation.getConsultationTitle(), content,
                consultation.getDoctorID(), consultation.getDoctorChatID(),
                consultation.getDoctorAvatar(), consultation.getDoctorName(),
                mTmeHealthUser.getId(), mTmeHealthUser.getChatId(),
                mTmeHealthUser.getRealName(), mTmeHealthUser.getHeadPhotoId(),
                101, messageType,
                0, System.currentTimeMillis()
        );
    }

    private void registerRefreshReceiver() {
        commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A reload starts again from page 1 with loadingMore false, so showPage replaces
                // the list and a failure shows the "already latest" toast instead of "no more
                // data".
                loadingMore = false;
                pageIndex = 1;
                loadCommentPage();
            }
        };

        // Registered on the local broadcast manager; onDestroy unregisters it.
        getLocalBroadcastManager().registerReceiver(commentReceiver, new IntentFilter("consultation_list"));
    }

    private boolean readConsultationExtra() {
        consultation = getIntent().getParcelableExtra("consultation");
        // loadCommentPage checks the ID again before any request is made.
        if (consultation == null || TextUtils.isEmpty(consultation.getConsultationID())) {
            finish();
        }

        return consultation != null;
    }

    private void initInputMenu() {
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        chatInputMenu = (ChatInputMenu) findViewById(R.id.input_menu);
        titleView = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.tempfrag_swiperefresh);
        // Overscroll and load-more are off; only the pull-down gesture, which loads older pages,
        // is used.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableLoadmore(false);
        addAttachMenuItems();
        chatInputMenu.showPrimaryMenu();
        chatInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendText(String content) {
                // Whitespace-only text gives an empty-content toast. Text is submitted with a null
                // path list; photo submits in onActivityResult pass null content.
                if (content != null && !TextUtils.isEmpty(content.trim())) {
                    ((PhotoRecordPresenter) presenter).submit(ConsultationCommentListActivity.this, consultation.getConsultationID(), content, null);
                } else {
                    ToastUtil.showToastText("内容不能为空");
                }
            }
        });
        inputMethodManager2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initCommentList() {
        // Opening the thread stops the chat session's sound and cancels notifications.
        ChatManager.getInstance().getChatSession().stopSound();

        NotificationHelper.cancelNotifications(this);

        // For consultation status 104 the input bar is hidden, so no new comments can be posted.
        if (consultation.getConsultationStatus() == 104) {
            bottomLayout.setVisibility(View.GONE);
        }

        titleView.setText(consultation.getDoctorName());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Avatar URL for the adapter: the header URL for the doctor's ID with the doctor's avatar
        // appended.
        String consultationTitleHeaderUrl = AttachmentUtil.getHeaderUrl(this.consultation.getDoctorID()) + this.consultation.getDoctorAvatar();
        commentAdapter = new ConsultationCommentAdapter(this, consultationTitleHeaderUrl, comments);
        commentAdapter.setListener(new ConsultationCommentAdapter.CommentListener() {
            @Override
            public void onImageClick(String url) {
                // The picture viewer gets a one-element list and starts at position 0.
                Intent intent = new Intent(ConsultationCommentListActivity.this, ShowPictureActivity.class);
                ArrayList<String> photosUrl = new ArrayList<>();
                photosUrl.add(url);
                intent.putStringArrayListExtra("photosUrl", photosUrl);
                intent.putExtra("position", 0);
                startActivity(intent);
            }

            @Override
            public void onMedicationGuideClick(String medicationGuide) {
                MobclickAgent.onEvent(ConsultationCommentListActivity.this, "my_medical_guide");
                Intent intent = new Intent(ConsultationCommentListActivity.this, MedicationGuideDetailActivity.class);
                intent.putExtra("MedicationGuide", medicationGuide);
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);

        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingMore = true;
                    // The index only advances when there is more than one page. Example: pageCount
                    // 1 leaves pageIndex at 1, so the request reloads page 1 and showPage replaces
                    // the list; pageCount 3 with pageIndex 1 requests page 2.
                    if (pageCount > 1 && pageIndex <= pageCount + 1)
                        pageIndex++;
                    loadCommentPage();
                } else {
                    // Without a network no request is made; the refresh animation is just ended.
                    ConsultationCommentListActivity.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    private void initTouchListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the extend menu; returning false leaves scrolling
                // and clicks to the list itself.
                chatInputMenu.hideExtendMenu();
                return false;
            }
        });
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void markAsRead() {
        //去除未读标识
        Intent i = new Intent("make_unread_as_read");
        // Local broadcast so other screens can drop their unread marker.
        getLocalBroadcastManager().sendBroadcast(i);
    }

    @Override
    public void onSendFailed() {
        busy = false;
        chatInputMenu.clearCachedImage();
    }

    @Override
    public void hideLoading() {
        // Acts only on the first call: hides the list and clears firstLoad. showError makes the
        // list visible again.
        if (firstLoad) {
            recyclerView.setVisibility(View.GONE);
            firstLoad = false;
        }
    }

    @Override
    public void onItemClick(int itemId, View view) {
        // itemId is a value from attachTypes: 1 opens the camera after permissions are granted, 2
        // hands the picker to chatInputMenu.
        switch (itemId) {
            case 1:
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is the current time in milliseconds plus ".jpg" in the
                        // photo cache directory.
                        photoFile = new File(AppCacheDir.getPhotoCacheDir(getApplicationContext()), System.currentTimeMillis() + ".jpg");
                        if (photoFile.getParent() == null) {
                            photoFile.mkdirs();
                        }
                        // The camera app writes through a FileProvider URI, which needs the write
                        // grant added below; the result comes back with request code 10.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), Constants.FILE_PROVIDER_AUTHORITY, photoFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, 10);
                    }
                }, "拍照需要相机、储存空间权限", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 2:
                chatInputMenu.setRecyclerViewInflate(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPage(PageConsultationComment pageConsultationComment) {
        busy = false;
        pageCount = pageConsultationComment.getPageCount();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // Page 1 replaces the list; other pages are added to the existing comments.
        if (pageIndex == 1) {
            comments.clear();
        }
        List<ConsultationComment> commentList = new ArrayList<>();
        List<ConsultationRequestComment> consultationRequestComments = pageConsultationComment.getList();
        for (int i = 0; i < pageConsultationComment.getList().size(); i++) {
            commentList.add(new ConsultationComment(consultationRequestComments.get(i)));
        }
        comments.addAll(commentList);
        // The whole list is re-sorted after the new items are added, then the view scrolls to the
        // last position.
        TextHelper.sortByCreateTime(comments);
        commentAdapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
    }

    @Override
    public void appendMessage(ConsultationRequestComment consultationRequestComment) {
        // A single new comment goes at the end of the list, and the view scrolls to it.
        ConsultationComment c = new ConsultationComment(consultationRequestComment);
        comments.add(comments.size(), c);
        commentAdapter.notifyItemInserted(comments.size());
        layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
    }

    @Override
    public void onMessageSent(String content) {
        // The content is forwarded as a consultation message, then the send state is reset.
        sendMessage(content);
        // Clears busy and the cached image after the message is forwarded.
        busy = false;
        chatInputMenu.clearCachedImage();
    }

    @Override
    public void setSendEnabled(boolean enabled) {


    }

    @Override
    public void showError() {
        // Posted to the UI thread because it touches views, so it can be called from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                busy = false;
                recyclerView.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void appendPage(PageConsultationComment pageConsultationComment) {
        busy = false;
        pageCount = pageConsultationComment.getPageCount();
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (pageIndex == 1) {
            comments.clear();
        }
        List<ConsultationComment> commentList = new ArrayList<>();
        List<ConsultationRequestComment> consultationRequestComments = pageConsultationComment.getList();
        for (int i = 0; i < pageConsultationComment.getList().size(); i++) {
            commentList.add(new ConsultationComment(consultationRequestComments.get(i)));
        }

        TextHelper.sortByCreateTime(commentList);
        comments.addAll(0, commentList);
        commentAdapter.notifyDataSetChanged();
        // Scrolls to the first comment that was shown before the insert. Example: 20 older
        // comments inserted means position 20, which is where the previous first item now sits.
        layoutManager.scrollToPositionWithOffset(commentList.size(), 0);
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void back(View view) {
        // Ignored while a submit is busy.
        if (!busy) {
            finish();
        }
    }

    @Override
    public void showLoadError() {
        busy = false;
        // Both refresh animations end, whichever one started the load.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(), "请打开网络");
        }

        // A failed reload with comments already shown gives "already latest", and nothing if the
        // list is empty; a failed pull-down gives "no more data". The network toast can appear as
        // well.
        if (!loadingMore) {
            if (comments != null && comments.size() > 0) {
                ToastUtil.showToast(getApplicationContext(), "已是最新数据");
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "没有更多数据");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Overriding newPresenter replaces the presenter; every call site casts it to
        // PhotoRecordPresenter, so a replacement must be one.
        return newPresenter();
    }

    @Override
    public void showPhotoFailure() {
        busy = false;
        ToastUtil.showToast(this, "网络异常，发送图片失败");
        chatInputMenu.clearCachedImage();
    }

    protected PhotoRecordPresenter newPresenter() {
        return new PhotoRecordPresenter();
    }

    public void loadCommentPage() {
        // With an empty consultation ID no request is made, and no callback follows.
        if (!TextUtils.isEmpty(consultation.getConsultationID())) {
            ((PhotoRecordPresenter) presenter).loadRecordPage(consultation.getConsultationID(), pageIndex, loadingMore);
        }

    }

    protected void addAttachMenuItems() {
        for (int i = 0; i < attachTitles.length; i++) {
            chatInputMenu.addExtendItem(attachTitles[i], attachIcons[i], attachTypes[i], this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 carries the chosen paths in the "PHOTOS" string list; a null or empty
        // list submits nothing.
        if (12 == requestCode && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("PHOTOS");
            if (paths != null && paths.size() > 0) {
                busy = true;
                ((PhotoRecordPresenter) presenter).submit(ConsultationCommentListActivity.this, consultation.getConsultationID(), null, paths);
            }
        } else if (10 == requestCode && resultCode == RESULT_OK) {
            // If the camera returned without writing the file, a retry toast is shown and nothing
            // is sent.
            if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                busy = true;
                List<String> paths = new ArrayList<>();
                paths.add(photoFile.getAbsolutePath());
                ((PhotoRecordPresenter) presenter).submit(ConsultationCommentListActivity.this, consultation.getConsultationID(), null, paths);
            } else {
                ToastUtil.showToast(getApplicationContext(), "请重试");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same busy guard as back(View).
        if (!busy) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_comment_list);
        // The order matters: initCommentList uses bottomLayout, titleView and refreshLayout set in
        // initInputMenu, and initTouchListener needs the recyclerView assigned in initCommentList.
        if (readConsultationExtra()) {
            createPermissionRequest();
            initInputMenu();
            initCommentList();
            initTouchListener();
            loadCommentPage();
            registerRefreshReceiver();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is null when onCreate finished early without registering it.
        if (commentReceiver != null) {
            getLocalBroadcastManager().unregisterReceiver(commentReceiver);
        }
        // Clears Glide's in-memory image cache when the screen is destroyed.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }
}
