/*
 * Loads the data for the question-details screen, handles its actions and hands every result to
 * AdvisoryDetailsDelegate. The arguments id, type and replyId, read in initRequestParam, key every
 * request: a combined request for the doctor, question and answers, a paged request for related
 * questions, and the follow-up, rating, follow and collect actions. On success, each action either
 * fetches the affected data again (answers after a follow-up, the question after a rating) or
 * updates local state and the matching view (follow and collect). Most requests store their
 * disposable in mDisposable, replacing the one held before.
 */
package com.meltatia.user.ui.advisory;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.core.base.view.imagewatcher.CustomDotIndexProvider;
import com.core.base.view.imagewatcher.CustomLoadingUIProvider;
import com.core.base.view.imagewatcher.GlideSimpleLoader;
import com.core.base.view.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryEntity;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;

import java.util.List;

/**
 * The type parameter ties this fragment to the delegate above; viewDelegate is that delegate, and
 * it receives every result.
 */
public class AdvisoryDetailsFragment extends NetworkListViewFragment<AdvisoryDetailsDelegate> {
    private int id;
    private int type;
    /**
     * replyId keys both the combined detail request and the related-list request.
     */
    public int replyId;

    private ImageWatcherHelper iwHelper;
    /**
     * Null until the doctor callback runs; follow and both follow callbacks read it and update it.
     */
    private DoctorEntity mDoctorItem;

    @Override
    public void initData() {
        // Set before super.initData so the base class sees the value during its setup.
        setRegisterLoadSir(false);
        super.initData();
    }

    @Override
    protected void initRequestParam() {
        // Missing arguments fall back to 0.
        id = getArguments().getInt("id", 0);
        type = getArguments().getInt("type", 0);
        replyId = getArguments().getInt("replyId", 0);
    }

    @Override
    public void requestNetData() {
        // One call with three callbacks: doctor, question and answers, each given its own
        // response.
        mDisposable = NetRequest.getInstance().advisoryDetailsApi(replyId, id, new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject item) {
                        MyLog.e("医生信息", item.toString());
                        // follow() needs mDoctorItem, so the follow button does nothing until
                        // this callback has run.
                        mDoctorItem = JsonUtil.getResult(item.toString(), DoctorEntity.class).getResultData();
                        viewDelegate.setDoctorItem(mDoctorItem);
                    }
                },
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject item) {
                        MyLog.e("问题详情", item.toString());
                        AdvisoryEntity question = JsonUtil.getResult(item.toString(), AdvisoryEntity.class).getResultData();
                        viewDelegate.setAdvisoryQuestion(question);
                    }
                },
                new BaseCallbackWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject item) {
                        MyLog.e("问题答案", item.toString());
                        List<AdvisoryListEntity> answers = JsonUtil.getResult(item.toString(), AdvisoryListEntity.class).getResultData();
                        viewDelegate.setAdvisoryListQuestion(answers);
                    }
                });
    }

    @Override
    public void requestNetData(final int page) {
        // Related questions are fetched by replyId, one page at a time.
        String param = ApiRequestParam.relateAdvisoryParam(replyId);
        mDisposable = NetRequest.getInstance().advisoryListApi(page, ApiRequestParam.toMap(param), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("相关问答列表", item.toString());
                setAdapterData(page, item, AdvisoryListEntity.class);
                // The title is checked after the rows are in place, so a response with no related
                // rows drops the list title.
                viewDelegate.listHeadTitleView();
            }
        });
    }

    @Override
    protected Class<AdvisoryDetailsDelegate> getDelegateClass() {
        return AdvisoryDetailsDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Image viewer used by the delegate's thumbnail clicks; it is built in onCreate, before
        // any picture can be tapped.
        iwHelper = ImageWatcherHelper.with(mContext, new GlideSimpleLoader())
                .setTranslucentStatus(UIUtils.calcStatusBarHeight(getActivity()))
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());
    }

    /**
     * The argument keys match those read in initRequestParam; the parameters come in the order
     * type, id, replyId.
     */
    public static AdvisoryDetailsFragment newInstance(int type, int id, int replyId) {
        AdvisoryDetailsFragment fragment = new AdvisoryDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("replyId", replyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ImageWatcherHelper getHelper() {
        return iwHelper;
    }

    public void addAdvisory(String content) {
        // Empty content stops here with a toast, and no request is sent.
        if (StringUtils.isEmpty(content)) {
            UIUtils.showToastSafe("请输入追问内容");
            return;
        }
        // The follow-up is tied to the same type, question id and replyId as this screen.
        String param = ApiRequestParam.traceQuestionParam(type, id, replyId, content);
        mDisposable = NetRequest.getInstance().addQuestionApi(ApiRequestParam.toMap(param), new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                // Only the answer list is fetched again; the follow-up and rating headers keep
                // their state until the question itself reloads.
                advisoryAnswerRequest();
            }
        });
    }

    private void advisoryAnswerRequest() {
        mDisposable = NetRequest.getInstance().advisoryAnswerApi(id, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("问题答案", item.toString());
                List<AdvisoryListEntity> answers = JsonUtil.getResult(item.toString(), AdvisoryListEntity.class).getResultData();
                viewDelegate.setAdvisoryListQuestion(answers);
            }
        });
    }

    public void advisoryScore(int score) {
        // The score is sent for question id; on success the question is reloaded so that scoreView
        // shows the new score.
        mDisposable = NetRequest.getInstance().advisoryScoreApi(id, score, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                advisoryRequest();
            }
        });
    }

    private void advisoryRequest() {
        mDisposable = NetRequest.getInstance().advisoryItemApi(id, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("问题详情", item.toString());
                AdvisoryEntity question = JsonUtil.getResult(item.toString(), AdvisoryEntity.class).getResultData();
                viewDelegate.setAdvisoryQuestion(question);
            }
        });
    }

    public void follow() {
        // Picks remove or add from the current local state; that state only changes once the
        // server call succeeds. Until the doctor info has arrived there is nothing to follow.
        if (mDoctorItem == null) {
            return;
        }
        if (mDoctorItem.isFollow) {
            deleteFollowApi();
        } else {
            addFollowApi();
        }
    }


    /**
     * 删除关注
     */
    private void deleteFollowApi() {
        mDisposable = NetRequest.getInstance().deleteFollowApi(mDoctorItem.id, 0, 1, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("移除关注医生信息", item.toString());
                // The local flag changes only after the server succeeds, and the button text
                // follows it.
                mDoctorItem.isFollow = false;
                viewDelegate.setFollowView(mDoctorItem.isFollow);
            }
        });
    }

    /**
     * 添加关注医生
     */
    private void addFollowApi() {
        mDisposable = NetRequest.getInstance().addFollowApi(mDoctorItem.id, 1, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("关注医生信息", item.toString());
                mDoctorItem.isFollow = true;
                viewDelegate.setFollowView(mDoctorItem.isFollow);
            }
        });
    }

    /**
     * A status of 0 adds the question and any other value removes it; the delegate passes in the
     * collect flag of its current question.
     */
    public void collect(int id, int status) {
        if (status == 0) {
            addCollect(id);
        } else {
            deleteCollect(id);
        }
    }

    private void deleteCollect(int id) {
        NetRequest.getInstance().deleteCollectApi(id, Constant.COLLECT_ADVISORY_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("问题收藏", item.toString());
                // After removal the delegate's flag becomes 0, so the next tap adds the question
                // again.
                viewDelegate.setCollect(0);


            }
        });
    }

    private void addCollect(int id) {
        NetRequest.getInstance().addCollectApi(id, Constant.COLLECT_ADVISORY_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject item) {
                MyLog.e("问题收藏", item.toString());
                // After adding, the flag becomes 1, so the next tap removes the question.
                viewDelegate.setCollect(1);

            }
        });
    }
}
