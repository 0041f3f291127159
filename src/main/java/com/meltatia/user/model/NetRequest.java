/*
 * A single shared gateway that turns AppApiService calls into subscriptions and reports each
 * response to a BaseCallbackWrapper. Most public methods build one Retrofit Observable and pass it
 * to netRequest. netRequest runs it on the io scheduler, delivers on the Android main thread, and
 * routes the response by its status field to onSuccess, userNotLoginState or onFailure, followed
 * by onComplete. advisoryDetailsApi instead concatenates three calls and uses mergeNetRequest,
 * which hands successive responses to successive callbacks. Each method returns the Disposable so
 * the caller can cancel. The service is read from BaseApplication, so the application instance
 * must exist before getInstance is first called.
 */
package com.meltatia.user.model;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.model.BaseNetRequest;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.global.Constant;
import com.meltatia.user.http.AppApiService;
import com.meltatia.user.ui.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络请求，内部使用
 * 即门面模式，控制器与模型的门面
 * */
public final class NetRequest implements BaseNetRequest {
    /**
     * Set once by getInstance and never reset in this class.
     */
    private static NetRequest mInstance;
    /**
     * Holds the same service object as BaseApplication's mApiService, read once in the
     * constructor; it is public, so callers can also reach the raw endpoints.
     */
    public AppApiService mApiService;

    private NetRequest() {
        mApiService = BaseApplication.getInstance().mApiService;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static NetRequest getInstance() {
        if (null == mInstance) {
            synchronized (NetRequest.class) {
                if (null == mInstance) {
                    mInstance = new NetRequest();
                }
            }
        }
        return mInstance;
    }

    public Disposable loginApi(Map<String, String> loginMap, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.loginApi(loginMap), callback);
    }

    public Disposable articleListApi(int page, Map<String, String> param, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.articleListApi(page, param), callback);
    }

    public Disposable advisoryListApi(int page, Map<String, String> param, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.advisoryListApi(page, param), callback);
    }

    public Disposable doctorListApi(int page, Map<String, String> param, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.doctorListApi(page, param), callback);
    }


    public Disposable userItemApi(int doctor_id, BaseCallbackWrapper<JsonObject> callback) {
        // Always sends is_user_follow_sign as 1, as advisoryDetailsApi does too.
        return netRequest(mApiService.userItemApi(doctor_id, 1), callback);
    }

    public Disposable advisoryAnswerApi(int question_id, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.questionAnswer(question_id), callback);
    }

    public Disposable uploadFile(File file, boolean is_image, BaseCallbackWrapper<JsonObject> observer) {
        // The whole file is sent as one multipart part named filename, using the file's own name,
        // and is_image goes in the query string.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("filename", file.getName(), requestBody);
        return netRequest(mApiService.uploadFileApi(body, is_image), observer);
    }

    public Disposable addQuestionApi(Map<String, String> questionMap, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.addQuestionApi(questionMap), observer);
    }

    public Disposable userInfoApi(BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.userInfoApi(), observer);
    }

    /**
     * Chains three requests in order, as mergeNetRequest gives the callbacks out by arrival order,
     * so each response reaches the callback at its position; pass exactly three.
     */
    public Disposable advisoryDetailsApi(int doctor_id, int advisory_id, BaseCallbackWrapper<JsonObject>... observes) {
        // concatArray subscribes to each request only after the previous one completes, so the
        // three run one after another. If one fails, the later ones are never sent, and that
        // failure reaches the onError of the callback whose turn it was.
        Observable<JsonObject> orderObservable = Observable.concatArray(
                mApiService.userItemApi(doctor_id, 1),
                mApiService.advisoryItemApi(advisory_id),
                mApiService.questionAnswer(advisory_id)
        );
        return mergeNetRequest(orderObservable, observes);
    }

    public Disposable advisoryItemApi(int question_id, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.advisoryItemApi(question_id), callback);
    }

    public Disposable advisoryScoreApi(int question_id, int score, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.advisoryScoreApi(question_id, score), callback);
    }

    public Disposable userCouponsApi(int page, BaseCallbackWrapper<JsonObject> callback) {
        // Page size is fixed at Constant.PAGE_SIZE (20) and status at 0; only the page varies.
        return netRequest(mApiService.userCouponsApi(page, Constant.PAGE_SIZE, 0), callback);
    }

    public Disposable remarkListApi(int page, Map<String, String> param, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.remarkListApi(page, param), callback);
    }

    public Disposable addRemarkApi(int type,int target_id, String content, BaseCallbackWrapper<JsonObject> callback) {
        return netRequest(mApiService.addRemarkApi(type, target_id,content), callback);
    }

    public Disposable articleApi(int id, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.articleItem(id), observer);
    }

    public Disposable couponListApi(int page, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.couponListApi(page, Constant.PAGE_SIZE), observer);
    }

    public Disposable getCouponsApi(int coupon_id, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.getCouponsApi(coupon_id), observer);
    }

    public Disposable followListApi(int page, int type, BaseCallbackWrapper<JsonObject> observer) {
        // The page size is fixed at PAGE_SIZE, as in couponListApi and collectListApi.
        return netRequest(mApiService.followListApi(page, Constant.PAGE_SIZE, type), observer);
    }

    public Disposable addCollectApi(int target_id, int type, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.addCollectApi(target_id, type), observer);
    }

    public Disposable deleteCollectApi(int id, int type, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.deleteCollectApi(id, type), observer);
    }

    public Disposable addFollowApi(int target_id, int type, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.addFollowApi(target_id, type), observer);
    }

    public Disposable deleteFollowApi(int id, int follow_type, int type, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.deleteFollowApi(id, follow_type, type), observer);
    }

    public Disposable collectListApi(int page, int type, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.collectListApi(page, Constant.PAGE_SIZE, type), observer);
    }

    public Disposable updateFaceApi(int user_id, String path, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.updateFaceApi(user_id, path), observer);
    }

    public Disposable bindPhoneApi(String type, String type_value, String code, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.bindPhoneApi(type, type_value, code), observer);
    }

    public Disposable appointmentApi(Map<String, String> appointmentMap, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.appointmentApi(appointmentMap), observer);
    }

    public Disposable appointmentLisApi(int page, Map<String, String> param, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.appointmentListApi(page, param), observer);
    }

    public Disposable updateAppointmentApi(int id, int status, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.updateAppointmentApi(id, status), observer);
    }

    public Disposable adListApi(String position, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.adListApi(position), observer);
    }

    public Disposable outLoginApi(BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.userLogout(), observer);
    }

    public Disposable getAddressApi(int id, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.getAddressApi(id), observer);
    }

    public Disposable addAddressApi(String name, String phone, String province, String city, String district, String address, String postal_code, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.addAddressApi(name, phone, province, city, district, address, postal_code), observer);
    }

    public Disposable updateNameApi(int user_id, String name, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.updateNameApi(user_id, name), observer);
    }

    public Disposable addFeedbackApi(int user_id, String content, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.addFeedbackApi(user_id, content), observer);
    }

    public Disposable updatePasswordApi(String password, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.updatePasswordApi(password), observer);
    }

    public Disposable registerApi(String phone,String code, String password, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.registerApi(phone,code,password), observer);
    }

    public Disposable forgetPasswordApi(String phone,String code, String password, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.forgetPasswordApi(phone,code,password), observer);
    }

    public Disposable messageListApi(int page, int page_size, BaseCallbackWrapper<JsonObject> observer) {
        // Unlike the other list methods, here the caller picks page_size.
        return netRequest(mApiService.messageListApi(page, page_size), observer);
    }

    public Disposable orderApi(int type, int target_id, int doctor_id, BaseCallbackWrapper<JsonObject> observer) {
        return netRequest(mApiService.orderApi(type, target_id,doctor_id), observer);
    }

    @Override
    public Disposable netRequest(Observable observable, BaseCallbackWrapper<JsonObject> callback) {
        // The order of observeOn and subscribeOn does not matter here: the HTTP call runs on an io
        // thread and every callback runs on the main thread.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe((Consumer<JsonObject>) o -> {
                    // A status of 0 counts as success; the status is read through JsonUtil from
                    // the response's string form.
                    if (JsonUtil.getMsgInt(o.toString(), "status") == 0) {
                        callback.onSuccess(o);
                    } else if (JsonUtil.getMsgInt(o.toString(), "status") == -10) {
                        // A status of -10 is passed to userNotLoginState with LoginActivity; any
                        // other status goes to onFailure with the response's message field.
                        callback.userNotLoginState(LoginActivity.class);
                    } else {
                        callback.onFailure(JsonUtil.getMsg(o.toString(), "message"));
                    }
                    // onComplete follows each of the three status branches, but not the throwable
                    // branch below.
                    callback.onComplete();
                }, throwable -> {
                    // Transport and conversion errors land here, and so does any exception thrown
                    // inside the consumer above, including one from a callback method, since
                    // RxJava routes such throws to onError. Only the throwable's toString text is
                    // passed on.
                    callback.onError(throwable.toString());
                });
    }

    @Override
    public Disposable mergeNetRequest(Observable observable, BaseCallbackWrapper<JsonObject>... callbacks) {
        // 按结果到达顺序依次分发给对应的回调
        int[] count = {0};
        // count is a one-element array because a lambda can capture only effectively final locals.
        // It indexes the callback for the next response and is touched only on the main thread, in
        // emission order. callbacks needs one entry for each item the observable emits, or
        // indexing fails.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<JsonObject>) o -> {
                    if (JsonUtil.getMsgInt(o.toString(), "status") == 0) {
                        callbacks[count[0]].onSuccess(o);
                    } else if (JsonUtil.getMsgInt(o.toString(), "status") == -10) {
                        callbacks[count[0]].userNotLoginState(LoginActivity.class);
                    } else {
                        callbacks[count[0]].onFailure(JsonUtil.getMsg(o.toString(), "message"));
                    }
                    callbacks[count[0]].onComplete();

                    // The index is incremented after that response's callbacks have run, so the
                    // first response goes to callbacks[0], the second to callbacks[1] and the
                    // third to callbacks[2].
                    count[0] += 1;
                }, throwable ->  {
                    // count still points at the callback whose response was due, so the failing
                    // request's own callback gets onError, while earlier callbacks have already
                    // completed.
                    callbacks[count[0]].onError(throwable.toString());
                });
    }
}
