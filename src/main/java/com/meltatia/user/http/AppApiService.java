/*
 * Declares the app's HTTP endpoints for Retrofit. Each method gives an HTTP verb and a relative
 * path, and Retrofit builds the request from the annotated arguments and returns an
 * Observable<JsonObject> holding the response body as a Gson JsonObject. GET and DELETE calls put
 * their arguments in the query string or in the {id} path segment. The @FormUrlEncoded POST and
 * PUT calls send theirs as form fields, and the one @Multipart call sends a file part. NetRequest
 * takes the instance held by BaseApplication, wraps each call, subscribes on an io thread and
 * checks the status field of the returned object. Paths have no leading slash, so Retrofit appends
 * them to the base URL's path instead of replacing it.
 */
package com.meltatia.user.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppApiService {

    //登录接口
    @FormUrlEncoded
    @POST("user/login")
    Observable<JsonObject> loginApi(@FieldMap Map<String, String> loginMap);

    //文章列表
    @GET("article_post/list")
    Observable<JsonObject> articleListApi(@Query("page") int page, @QueryMap Map<String, String> articleMap);

    //文章详情
    @GET("article_post/item/{id}")
    Observable<JsonObject> articleItem(@Path("id") int id);

    //咨询列表
    @GET("question/list")
    Observable<JsonObject> advisoryListApi(@Query("page") int page, @QueryMap Map<String, String> map);

    //医生列表
    @GET("user/list")
    Observable<JsonObject> doctorListApi(@Query("page") int page, @QueryMap Map<String, String> doctorMap);

    //医生详情
    @GET("user/item/{id}")
    Observable<JsonObject> userItemApi(@Path("id") int id, @Query("is_user_follow_sign") int is_user_follow_sign);

    //问题回复详情
    @GET("question/answer/{id}")
    Observable<JsonObject> questionAnswer(@Path("id") int id);

    //文件上传
    @Multipart
    @POST("upload/file")
    Observable<JsonObject> uploadFileApi(@Part MultipartBody.Part file, @Query("is_image") boolean isImage);

    //客服咨询
    @FormUrlEncoded
    @POST("question/add")
    Observable<JsonObject> addQuestionApi(@FieldMap Map<String, String> questionMap);

    //问题服务详情
    @GET("question/item/{id}")
    Observable<JsonObject> advisoryItemApi(@Path("id") int id);

    //当前用户信息
    @GET("user/info")
    Observable<JsonObject> userInfoApi();

    //评价客服
    @FormUrlEncoded
    @PUT("question/update_score")
    Observable<JsonObject> advisoryScoreApi(@Field("id") int id, @Field("score") int score);

    //用户优惠券列表
    @GET("user_coupon/list")
    Observable<JsonObject> userCouponsApi(@Query("page") int page, @Query("page_size") int page_size, @Query("status") int status);

    //广告列表
    @GET("ad/list")
    Observable<JsonObject> adListApi(@Query("position") String position);

    //用户评论列表
    @GET("remark/list")
    Observable<JsonObject> remarkListApi(@Query("page") int page, @QueryMap Map<String, String> remarkMap);

    //添加用户评论
    @FormUrlEncoded
    @POST("remark/add")
    Observable<JsonObject> addRemarkApi(@Field("type") int type, @Field("target_id") int targetId, @Field("content") String content);

    //优惠券列表
    @GET("coupon/list")
    Observable<JsonObject> couponListApi(@Query("page") int page, @Query("page_size") int page_size);

    //抢优惠券
    @FormUrlEncoded
    @POST("user_coupon/add")
    Observable<JsonObject> getCouponsApi(@Field("coupon_id") int coupon_id);

    //关注列表
    @GET("user_follow/list")
    Observable<JsonObject> followListApi(@Query("page") int page, @Query("page_size") int pageSize, @Query("type") int type);

    //添加收藏
    @FormUrlEncoded
    @POST("user_collect/add")
    Observable<JsonObject> addCollectApi(@Field("target_id") int targetId, @Field("type") int type);

    //删除收藏
    @DELETE("user_collect/delete/{id}")
    Observable<JsonObject> deleteCollectApi(@Path("id") int id, @Query("type") int type);

    //添加关注
    @FormUrlEncoded
    @POST("user_follow/add")
    Observable<JsonObject> addFollowApi(@Field("target_id") int targetId, @Field("type") int type);

    //删除关注
    @DELETE("user_follow/delete/{id}")
    Observable<JsonObject> deleteFollowApi(@Path("id") int id, @Query("follow_type") int followType, @Query("type") int type);

    //收藏列表
    @GET("user_collect/list")
    Observable<JsonObject> collectListApi(@Query("page") int page, @Query("page_size") int page_size, @Query("type") int type);

    //修改头像
    @FormUrlEncoded
    @PUT("user/update_face")
    Observable<JsonObject> updateFaceApi(@Field("id") int userId, @Field("face") String face);

    //绑定手机号
    @GET("user/bind")
    Observable<JsonObject> bindPhoneApi(@Query("type") String type, @Query("type_value") String value, @Query("code") String smsCode);

    //添加预约
    @FormUrlEncoded
    @POST("appointment/add")
    Observable<JsonObject> appointmentApi(@FieldMap Map<String, String> appointmentMap);

    //订单列表
    @GET("appointment/list")
    Observable<JsonObject> appointmentListApi(@Query("page") int page, @QueryMap Map<String, String> appointmentMap);

    //修改预约状态
    @FormUrlEncoded
    @PUT("appointment/update_status")
    Observable<JsonObject> updateAppointmentApi(@Field("id") int id, @Field("status2") int status2);

    //登出
    @GET("user/logout")
    Observable<JsonObject> userLogout();

    //获取收货地址
    @GET("user_shipping_address/item")
    Observable<JsonObject> getAddressApi(@Query("id") int id);

    //保存收货地址
    @FormUrlEncoded
    @POST("user_shipping_address/update")
    Observable<JsonObject> addAddressApi(@Field("name") String name, @Field("phone") String phone,
                                         @Field("province") String province, @Field("city") String city,
                                         @Field("district") String district, @Field("address") String address, @Field("postal_code") String postal_code);

    //修改姓名
    @FormUrlEncoded
    @PUT("user/update_name")
    Observable<JsonObject> updateNameApi(@Field("id") int id, @Field("name") String name);

    //意见反馈
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<JsonObject> addFeedbackApi(@Field("id") int id, @Field("content") String content);

    //修改密码
    @FormUrlEncoded
    @PUT("user/update_my_password")
    Observable<JsonObject> updatePasswordApi(@Field("password") String password);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Observable<JsonObject> registerApi(@Field("phone") String phone, @Field("code") String code,@Field("password") String password);

    //忘记密码
    @FormUrlEncoded
    @POST("user/forget_password")
    Observable<JsonObject> forgetPasswordApi(@Field("phone") String phone, @Field("code") String code,@Field("password") String password);

    //系统消息
    @GET("message/list")
    Observable<JsonObject> messageListApi(@Query("page") int page, @Query("page_size") int page_size);

    //添加订单
    @FormUrlEncoded
    @POST("we_mch/unified_order_a")
    Observable<JsonObject> orderApi(@Field("type") int type, @Field("target_id") int targetId, @Field("doctor_id") int doctorId);

}
