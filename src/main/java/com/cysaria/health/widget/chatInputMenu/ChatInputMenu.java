/*
 * Chat input bar that combines a primary text-entry menu with an expandable grid of extra actions.
 * After inflation, callers add grid entries with addExtendItem and then call showPrimaryMenu. That
 * call inflates the primary menu once, wires its callbacks and binds the grid's adapter. From then
 * on, More reveals the grid after hiding the keyboard, a tap on the text field or a send hides it,
 * and sent text goes on to the ChatInputMenuListener. The class also opens a one-photo gallery
 * picker behind a storage permission request and can clear the image cache directory.
 */
package com.cysaria.health.widget.chatInputMenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cysaria.health.R;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * menu in chat
 */
public class ChatInputMenu extends LinearLayout {
    FrameLayout primaryContainer;
    protected ChatPrimaryMenuBase primaryMenu;
    protected FrameLayout extendContainer;
    protected ChatExtendMenu extendMenu;
    protected LayoutInflater inflater;


    /**
     * Set once showPrimaryMenu has finished; later calls then return early, so the primary menu is
     * never added to its container twice.
     */
    private boolean initialized;
    private Context context;

    private ChatInputMenuListener listener;

    /**
     * Tied to the thread that constructs the view; used to post the delayed reveal of the
     * extension grid.
     */
    private Handler handler = new Handler();

    public ChatInputMenu(Context context) {
        super(context);
        init(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * Only looks up the views inflated from the layout; the primary menu is created later, in
     * showPrimaryMenu.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_chat_input_menu, this);
        primaryContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        extendContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
        extendMenu = (ChatExtendMenu) findViewById(R.id.extend_menu);

    }

    /**
     * Needs showPrimaryMenu to have run first, because primaryMenu stays null until then.
     */
    private void hideKeyboard() {
        primaryMenu.hideKeyboard();
    }

    /**
     * initialize menu
     */
    @SuppressLint("InflateParams")
    public void showPrimaryMenu() {
        if (initialized) {
            return;
        }

        // Keeps a primaryMenu that is already assigned (the field is protected); otherwise
        // inflates the default layout and casts it to ChatPrimaryMenu.
        if (primaryMenu == null) {
            primaryMenu = (ChatPrimaryMenu) inflater.inflate(R.layout.layout_chat_primary_menu_change, null);
        }

        primaryContainer.addView(primaryMenu);

        // The grid's adapter is bound here, so it starts with the entries added before this call.
        bindPrimaryMenuListener();
        extendMenu.bindAdapter();

        initialized = true;
    }

    /**
     * @param itemId       label string resource ID
     * @param drawableId   icon ID
     * @param label        item ID passed to the click listener
     * @param itemListener item clickListener
     */

    public void addExtendItem(@StringRes int itemId, @DrawableRes int drawableId, int label, ChatExtendMenu.OnItemClickListener itemListener) {
        // Passes the arguments unchanged and in the same order to ChatExtendMenu.addItem(labelId,
        // drawableId, itemId, listener). The first is a string resource and the third is the id
        // reported on click.
        extendMenu.addItem(itemId, drawableId, label, itemListener);
    }


    // Deletes the cache directory, if it exists.
    public void clearCachedImage() {
        File file = AppCacheDir.getCacheDirectory(context);
        if (file != null && file.exists()) {
            AppPathManager.deleteRecursively(file);
        }
    }

    protected void bindPrimaryMenuListener() {
        // Maps primary menu events onto this view: More opens the grid, a tap on the text field
        // closes it, and sent text goes to the outer listener, which may be unset.
        primaryMenu.setChatPrimaryMenuListener(new ChatPrimaryMenuBase.ChatPrimaryMenuListener() {

            @Override
            public void onMoreClick() {
                showExtendMenu();
            }

            @Override
            public void onSendText(String content) {
                if (listener != null) {
                    listener.onSendText(content);
                }
            }

            @Override
            public void onInputClick() {
                hideExtendMenu();
            }
        });
    }


    protected void showExtendMenu() {
        // Acts only while the container is GONE, so repeated More taps while the grid is open
        // change nothing.
        if (extendContainer.getVisibility() == GONE) {
            hideKeyboard();
            // Shows the grid 50 ms after the keyboard hide request rather than at once, which
            // gives the keyboard time to start closing first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extendContainer.setVisibility(VISIBLE);
                    extendMenu.setVisibility(VISIBLE);
                }
            }, 50);
        }
    }


    /**
     * Hides the grid and its container, then lets the primary menu reset. Like hideKeyboard it
     * uses primaryMenu, so showPrimaryMenu must have run first.
     */
    public void hideExtendMenu() {
        extendMenu.setVisibility(GONE);
        extendContainer.setVisibility(GONE);
        primaryMenu.reset();
    }


    public ChatPrimaryMenuBase getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }


    /**
     * Requests read access to external storage. When access is granted it opens the gallery to
     * pick a single JPEG image with request code 12; when access is refused it shows a toast
     * instead.
     */
    public void setRecyclerViewInflate(final Activity activity) {
        new PermissionRequest(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer() {
            public void handlePermissionResult(Boolean result) {
                if (result) {
                    GalleryConfig config = new GalleryConfig.Build()
                            .limitPickPhoto(1)
                            .singlePhoto(false)
                            .hintOfPick("最多选择1张相片")
                            .filterMimeTypes(new String[]{"image/jpeg"})
                            .build();
                    GalleryActivity.openActivity(activity, 12, config);
                } else {
                    ToastUtil.showToastText("打开相册需要储存空间权限");
                }
            }

            // The raw Consumer receives the result as Object and casts it to Boolean, so the
            // permission observable must emit Booleans.
            @Override
            public void accept(Object o) {
                handlePermissionResult((Boolean) o);
            }
        });
    }



    public interface ChatInputMenuListener {

        void onSendText(String content);
    }

}
