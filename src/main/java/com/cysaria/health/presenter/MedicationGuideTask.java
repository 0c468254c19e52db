/*
 * Loads a medication guide, a goods template with its drug list, in the background. When asked, it
 * first copies the guide into the current user's templates. It then checks stock for each drug and
 * hands the guide to the caller on the main thread. The template detail feeds MedicationGuide,
 * whose medications drive a synchronous drug-list request; the stock counts in that reply mark
 * entries unavailable. syncDrugGuide records each successful copy in KeyValueService, and that
 * record stops a second copy of the same guide.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.dao.KeyValueService;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

public class MedicationGuideTask extends BaseModel {
    /**
     * guideMedicationCount is only compared with 2, and only that value allows the copy.
     */
    public void getMedicationGuide(final String guideId, final int guideMedicationCount,
                                   final ObjectCallback<MedicationGuide> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<MedicationGuide>() {
            @Override
            public void subscribe(ObservableEmitter<MedicationGuide> emitter) throws IOException {
                // A guide needs a template header and at least one goods entry. Otherwise an empty
                // MedicationGuide is emitted, and the caller gets onComplete instead of onSuccess.
                GoodsTemplateDetail detail = App.getInstance().getService().getGoodsTemplateDetail(guideId);
                if (detail != null && detail.getUserGoodsTemplate() != null
                        && detail.getGoodsInfoList() != null
                        && detail.getGoodsInfoList().size() > 0) {
                    KeyValueService service = new KeyValueService();
                    // An empty stored value for guideId means no earlier copy succeeded. A
                    // successful sync writes "true" under that key, so later calls with the same
                    // guideId skip the copy.
                    if (guideMedicationCount == 2 && TextUtils.isEmpty(service.getValue(guideId))) {
                        syncDrugGuide(guideId, detail, service);
                    }
                    // The guide is built after any sync, so it sees the detail as syncDrugGuide
                    // left it. That means goods entries with cleared ids and the new template id,
                    // and a header set to the current user.
                    MedicationGuide guide = new MedicationGuide(detail);
                    if (guide.getMedicationList() != null && guide.getMedicationList().size() > 0) {
                        List<Medication> medications = guide.getMedicationList();
                        // Every id is followed by a comma. For example, drugs 12 and 40 give
                        // "12,40," with the trailing comma kept.
                        String drugIds = "";
                        boolean otcExists = false;
                        boolean prescriptionExists = false;
                        for (Medication medication : medications) {
                            if (medication.isPrescription()) {
                                prescriptionExists = true;
                            } else {
                                otcExists = true;
                            }
                            drugIds += medication.getDrugID() + ",";
                        }
                        // A guide is mixed only when it holds at least one prescription drug and
                        // at least one other drug.
                        if (otcExists && prescriptionExists) {
                            guide.setMixDrug(true);
                        }

                        // Page 1 with a page size equal to the number of medications lets one
                        // response cover all of them. execute runs the request synchronously on
                        // this io thread, and an IOException from it reaches onError.
                        DrugListResponse response = Drug160ApiManager.getInstance()
                                .getDrugListSynchronization(1, medications.size(),
                                        null, drugIds, null, null, null).execute().body();
                        // mark medications that are out of stock
                        for (Drug drug : response.getData().getList()) {
                            // A store count of 0 or below marks the matching medication and the
                            // whole guide unavailable. Ids are compared with equals, and the break
                            // stops at the first medication with that id.
                            if (drug.getStore_count() <= 0) {
                                for (Medication medication : medications) {
                                    if (medication.getDrugID().equals(drug.getGoods_id())) {
                                        medication.setAvailable(false);
                                        guide.setAvailable(false);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    emitter.onNext(guide);
                } else {
                    emitter.onNext(new MedicationGuide());
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MedicationGuide>() {
                    @Override
                    public void onNext(MedicationGuide t) {
                        handleGuide(t);
                    }

                    private void handleGuide(MedicationGuide guide) {
                        // A guide counts as loaded only when it has an id. The empty guide emitted
                        // for missing detail goes to onComplete, not onFail.
                        if (guide != null && !TextUtils.isEmpty(guide.getId())) {
                            callback.onSuccess(guide);
                        } else {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the service calls, the drug request, or a null response
                        // body land here.
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Copies the template and its goods entries into the current user's templates. The service
     * signals success with a string containing "success:" followed by the new id. For example,
     * "success:88" splits into "" and "88", which gives newGuideId "88".
     */
    private void syncDrugGuide(String guideId, GoodsTemplateDetail detail, KeyValueService service) {
        UserGoodsTemplate temp = detail.getUserGoodsTemplate();
        // The copy is owned by, and shared for, the logged-in user, and its type is goods_drug.
        temp.setUserId(App.getInstance().getLoginInfo().getId());
        temp.setShareFor(App.getInstance().getLoginInfo().getId());
        temp.setTemplateType("goods_drug");
        temp.setTemplateDesc(detail.getUserGoodsTemplate().getTemplateDesc());
        temp.setTitle(detail.getUserGoodsTemplate().getTitle());
        temp.setAttach(detail.getUserGoodsTemplate().getAttach());
        temp.setAttachmentId(detail.getUserGoodsTemplate().getAttachmentId());
        String response = App.getInstance().getService().saveUserGoodsTemplate(temp);
        boolean success = false;
        if (!TextUtils.isEmpty(response) && response.contains("success:")) {
            String newGuideId = response.split("success:")[1];
            if (!TextUtils.isEmpty(newGuideId)) {
                success = true;
                String msg = "";
                // Each goods entry is saved with its id cleared and its template id pointing at
                // the new copy.
                for (TemplateGoodsInfo medication : detail.getGoodsInfoList()) {
                    medication.setId(null);
                    medication.setTemplateId(newGuideId);
                    msg = App.getInstance().getService().saveGoodsInfo(medication);
                    if (TextUtils.isEmpty(msg) || !msg.contains("success:")) {
                        // When an entry fails to save, the copied template is deleted. The loop
                        // stops only if that delete reports success; otherwise it keeps saving the
                        // remaining entries with success already false.
                        success = false;
                        // remove the copied template again
                        msg = App.getInstance().getService().deleteUserGoodsTemplate(newGuideId);
                        if (!TextUtils.isEmpty(msg) && msg.contains("success:")) {
                            break;
                        }
                    }
                }
                // Both keys are written only when every entry saved. guideId maps to "true" to
                // mark the source as copied, and newGuideId maps back to its source guideId.
                if (success) {
                    service.putValue(guideId, "true");
                    service.putValue(newGuideId, guideId);
                }
            }
        }
    }
}
