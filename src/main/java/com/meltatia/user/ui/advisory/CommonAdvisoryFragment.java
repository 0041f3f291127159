/*
 * Runs the image-and-text consultation. It reads the target reply id and cost from its JSON
 * argument, loads that doctor and a banner ad, uploads each picked image and submits the question.
 * Uploads can finish in any order, so each returned URL is stored by local path, and imagePath is
 * rebuilt from selectList, which the delegate's image grid shares. A question to the
 * customer-service id goes straight to addQuestion; any other reply id goes through
 * PayWayFragment. Every request replaces mDisposable, so it holds only the latest one.
 */
package com.meltatia.user.ui.advisory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.entity.AdvisoryEntity;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.pay.PayWayFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通图文问诊
 */
public class CommonAdvisoryFragment extends NetworkSingleFragment<CommonAdvisoryDelegate> {

    private String mJson;
    /**
     * Id of the doctor or customer service being addressed; Constant.KE_FU_ID selects the
     * customer-service path in getType and submitQuestion.
     */
    private int mReplyId;
    private List<LocalMedia> selectList;
    private String cost;
    /**
     * Comma-joined URLs sent with the question; only uploads that have finished by submit time are
     * included.
     */
    private String imagePath = "";
    /**
     * Uploaded URL of each picked file, by its local path.
     */
    private Map<String, String> mImageUrls = new HashMap<>();

    @Override
    public void initData() {
        mJson = getArguments().getString("json", "");
        mReplyId = JsonUtil.getMsgInt(mJson, "reply_id");
        cost = JsonUtil.getMsg(mJson, "doctor_cost1");
        selectList = new ArrayList<>();
        // The arguments are read and selectList is created before super.initData, so anything it
        // runs sees them already set.
        super.initData();
    }

    @Override
    protected void initRequestParam() {
        mDisposable = NetRequest.getInstance().userItemApi(mReplyId, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("医生信息", t.toString());
                setViewData(t, DoctorEntity.class);
            }
        });
    }

    @Override
    public void requestNetData() {
        NetRequest.getInstance().adListApi("图文问诊页", new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("图文问诊Banner", t.toString());
                // Only the first ad is used; an empty list leaves the banner untouched.
                List<AdEntity> adList = JsonUtil.getResult(t.toString(), AdEntity.class).getResultData();
                if (adList.size() > 0) {
                    viewDelegate.setBannerData(adList.get(0));
                }
            }
        });
    }

    @Override
    protected Class<CommonAdvisoryDelegate> getDelegateClass() {
        return CommonAdvisoryDelegate.class;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        // Request code 1 is the image picker.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 1) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Example: picking two images adds both to selectList, starts two uploads and
                // refreshes the grid twice, each time using the compressed path when the picker
                // made one.
                for (LocalMedia media : list) {
                    selectList.add(media);
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    // Each picked image is uploaded on its own.
                    viewDelegate.updateImageAdapter(selectList, path);
                }
            }
        }
    }

    public int getType() {
        if (mReplyId == Constant.KE_FU_ID) {
            //在线客服
            return Constant.KEFU_ADVISORY;
        } else {
            return Constant.DOCTOR_ADVISORY;
        }
    }

    /**
     * 上传文件路径
     */
    public void uploadImage(File file, boolean isImage) {
        mDisposable = NetRequest.getInstance().uploadFile(file, isImage, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                String data = JsonUtil.getMsg(t.toString(), "data");
                // Stored under the File's path, which setImagePath looks up using each media's
                // compressed or original path.
                mImageUrls.put(file.getPath(), JsonUtil.getMsg(data, "url"));
                setImagePath();
                MyLog.e("上传图片信息", imagePath);
            }
        });
    }

    public void deleteImagePath(int position) {
        // Empty means no upload has finished, so there is no URL list to rebuild.
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }
        // The grid has already dropped the image at position, so its URL is left out.
        setImagePath();
        MyLog.e("上传的图片url", imagePath);
    }

    /**
     * The URLs of the uploaded images that the grid shows, in its order, whatever order the uploads
     * finished in. Keeps a trailing comma: "u1,u2,", or "" with none.
     */
    private void setImagePath() {
        imagePath = "";
        for (LocalMedia media : selectList) {
            // URLs of removed images stay in mImageUrls but are skipped here, because only images
            // still in selectList are looked up.
            String url = mImageUrls.get(media.isCompressed() ? media.getCompressPath() : media.getPath());
            imagePath += url == null ? "" : url + ",";
        }
    }

    public static CommonAdvisoryFragment newInstance(String json) {
        CommonAdvisoryFragment instance = new CommonAdvisoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        instance.setArguments(bundle);
        return instance;
    }

    public void submitQuestion(String content) {
        if (StringUtils.isEmpty(content)) {
            UIUtils.showToastSafe("问题内容不能为空");
            return;
        }
        // getType gives the customer-service or doctor type from mReplyId, and cost is the
        // doctor_cost1 value read in initData.
        String json = ApiRequestParam.addQuestionParam(getType(), mReplyId, content, imagePath, cost);
        if (mReplyId == Constant.KE_FU_ID) {
            addQuestion(json);
        } else {
            // Any reply id other than the customer-service one goes to payment with the prepared
            // question JSON instead of being posted here.
            start(PayWayFragment.newInstance(1, json));
        }
    }

    /**
     * 添加问题
     */
    private void addQuestion(String json) {
        mDisposable = NetRequest.getInstance().addQuestionApi(ApiRequestParam.toMap(json), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("添加数据返回信息", t.toString());
                AdvisoryEntity item = JsonUtil.getResult(t.toString(), AdvisoryEntity.class).getResultData();
                // The question returned by the server supplies the type, id and replyId for the
                // details screen.
                start(AdvisoryDetailsFragment.newInstance(item.type, item.id, item.replyId));
            }
        });
    }

    public void follow(DoctorEntity item) {
        // Picks the request from the local follow flag. The flag flips only after the server
        // reports success. Until the doctor info has arrived there is nothing to follow.
        if (item == null) {
            return;
        }
        if (item.isFollow) {
            deleteFollow(item);
        } else {
            addFollow(item);
        }
    }

    /**
     * 添加关注
     */
    private void addFollow(DoctorEntity item) {
        // On success, the same item is updated and handed back to the delegate, so the delegate's
        // mItem stays the object that was followed.
        mDisposable = NetRequest.getInstance().addFollowApi(item.id, 1, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                item.isFollow = true;
                viewDelegate.setFollowView(item);
            }
        });
    }

    /**
     * 取消添加关注
     */
    private void deleteFollow(DoctorEntity item) {
        // Mirrors addFollow, clearing isFollow once the server confirms.
        mDisposable = NetRequest.getInstance().deleteFollowApi(item.id, 0, 1, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                item.isFollow = false;
                viewDelegate.setFollowView(item);
            }
        });
    }
}
