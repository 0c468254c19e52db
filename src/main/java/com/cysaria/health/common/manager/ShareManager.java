/*
 * Builds share links for adverts and doctors and opens the UMeng share panel for the six listed
 * platforms. Both methods turn an entity into a UMWeb with a title, optional thumbnail and
 * description, then hand it to a ShareAction bound to the calling Activity. Only advert shares
 * attach a listener: when a share starts, a background RxJava job reports it to the client, and
 * cancelling the share clears the shared CompositeDisposable that holds these jobs.
 */
package com.cysaria.health.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysaria.health.common.R;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ShareManager {
    private static ShareManager instance;
    /**
     * Created only inside the guarded block of getInstance, so it is non-null once an instance
     * exists; it is shared by every advert share.
     */
    private static io.reactivex.disposables.CompositeDisposable disposables;

    private ShareManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock on later calls, and the inner
     * test stops two racing threads from each building an instance.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                    disposables = new io.reactivex.disposables.CompositeDisposable();
                }
            }
        }
        return instance;
    }

    /**
     * A null advert does nothing and no panel opens. An empty title or description is replaced by
     * a single space, and a thumbnail is attached only when the image URL is non-empty.
     */
    public void shareAdvertise(Advertise advertise, Activity activity) {

        if (advertise != null) {
            // Final because the anonymous listener reads it later to report the share.
            final String id = advertise.getId();
            String url = NullSafe.stringOrEmpty(advertise.getContentURL());
            String title = advertise.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = " ";
            }

            String imageUrl = advertise.getImgURL();

            String des = advertise.getDescription();
            if (TextUtils.isEmpty(des)) {
                des = " ";
            }

            // The share tracking parameter is joined with '?', unlike shareDoctor, whose base URL
            // already carries a query and joins with '&'.
            UMWeb  umWeb = new UMWeb(url + "?share_from=web");
            umWeb.setTitle(title);
            if (!TextUtils.isEmpty(imageUrl)) {
                umWeb.setThumb(new UMImage(activity, imageUrl));
            }
            umWeb.setDescription(des);


            new ShareAction(activity)
                    .withMedia(umWeb)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Report the share to the server in the background
                            disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(io.reactivex.ObservableEmitter<Object> e) {
                                    // Runs on the IO scheduler, so the network report stays off
                                    // the calling thread; a thrown exception reaches doOnError and
                                    // the empty error consumer below.
                                    GlobalApplication.getInstance().getClient().recordShare(id, "news_info");
                                }
                            })
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            ToastUtil.showToastText("统计失败");
                                        }
                                    })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .delay(10L, TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) {
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // Already reported by doOnError above.
                                        }
                                    }));
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // clear disposes every pending report in the shared composite,
                            // including reports from earlier advert shares still in flight.
                            disposables.clear();
                        }
                    })
                    .open();

        }
    }

    /**
     * The doctor is dereferenced at once, so null is not accepted. No callback is set here, so
     * doctor shares are not reported.
     */
    public void shareDoctor(Doctor doctor, Activity activity) {
        String doctorId = doctor.getId();
        String highPriceDetailUrl = "http://share.example:8221/health/doctor/doctorBeShared?id=" + doctorId;
        String name = doctor.getRealName();
        String title = name + "医生";

        String imageUrl = null;
        if (!TextUtils.isEmpty(doctor.getAvatar())) {
            imageUrl = doctor.getAvatar();
        }

        String post = doctor.getPost();
        if (TextUtils.isEmpty(post)) {
            post = " ";
        }
        // The post and the laboratory name are separated by a tab. With post "Chief", laboratory
        // "Cardiology" and hospital "City", the description built below is
        // "Chief\tCardiology\nCity"; with no laboratory it is "Chief\nCity".
        String postAndDepartment = doctor.getLaboratory() != null ? post + "\t" + doctor.getLaboratory().getName() : post;
        String hospital = doctor.getHospitalName();
        if (TextUtils.isEmpty(hospital)) {
            hospital = " ";
        }
        String den = postAndDepartment + "\n" + hospital;

        final UMWeb umWeb = new UMWeb(highPriceDetailUrl + "&share_from=web");
        umWeb.setTitle(title);
        if (!TextUtils.isEmpty(imageUrl)) {
            umWeb.setThumb(new UMImage(activity, imageUrl));
        } else {
            // Falls back to the bundled logo drawable when the doctor has no avatar, so the card
            // always has a thumbnail.
            umWeb.setThumb(new UMImage(activity, R.drawable.icon_logo_white_inside));
        }
        umWeb.setDescription(den);


        new ShareAction(activity)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .open();
    }
}
