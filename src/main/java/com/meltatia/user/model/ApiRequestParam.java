/*
 * Builds the JSON strings sent as request parameters and converts between those strings and maps.
 * Each named builder lays out fixed key/value rows in an Object[][], filling in page sizes and the
 * role and flag constants. It hands the rows to requestParam, which forwards them to twoArrToJson
 * to produce one JSON object string. toMap turns such a string into the Map<String, String> shape
 * that AppApiService's map parameters take, and toJson goes the other way. The getParameter
 * overloads build a HashMap from parallel key and value arrays.
 */
package com.meltatia.user.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltatia.user.global.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * api Json 请求参数包装
 * 传入参数的时候不要传空的值
 */
public class ApiRequestParam {

    /*
     * 帐号登录
     * */
    public static String accountLoginParam(int login_type, String username, String password) {
        // Each row is {key, value}; the int login_type stays a JSON number while the strings stay
        // strings.
        Object[][] paramsObjs = {{"login_type", login_type}, {"username", username},
                {"password", password}};
        return requestParam(paramsObjs);
    }

    /*
     * 短信登录
     * */
    public static String smsLoginParam(int login_type, String phone, String smsCode) {
        Object[][] paramsObjs = {{"login_type", login_type}, {"phone", phone},
                {"code", smsCode}};
        return requestParam(paramsObjs);
    }

    /*
     * 微信登录
     * */
    public static String wxLoginParam(int login_type, String access_token) {
        // The token is sent under the key code, the same key smsLoginParam uses for the SMS code.
        Object[][] paramsObjs = {{"login_type", login_type}, {"code", access_token}};
        return requestParam(paramsObjs);
    }


    /*
     * 首页 推荐医生
     * */
    public static String homeRecommendDoctorParam() {
        // Uses a literal page size of 5 rather than Constant.PAGE_SIZE (20), and the role row
        // carries DOCTOR_ROLE_ID, which is 20.
        Object[][] paramsObjs = {{"page_size", 5}, {"role", Constant.DOCTOR_ROLE_ID}, {"doctor_recommend", 1}};
        return requestParam(paramsObjs);
    }

    /*
     * 首页 推荐文章
     * */
    public static String homeRecommendArticleParam() {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"recommend", Constant.RECOMMEND}};
        return requestParam(paramsObjs);
    }

    /*
     * 首页 推荐问诊
     * */
    public static String homeAdvisoryParam() {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"is_answer_sign", 1}, {"is_temp_reply", 1}};
        return requestParam(paramsObjs);
    }


    /*
     * 关注列表、用户收藏文章列表
     * */
    public static String articleListParam(int post_type) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"post_type", post_type}};
        return requestParam(paramsObjs);
    }

    /*
     * 排序分类文章列表
     * */
    public static String sortArticleListParam(int tag_id) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"tag_id", tag_id}};
        return requestParam(paramsObjs);
    }

    /*
     * 搜索咨询
     * */
    public static String searchAdvisoryParam(String searchText) {
        // Same flags as homeAdvisoryParam plus the search text under q; a null searchText makes
        // JSONObject.put drop the q key rather than send a null.
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"q", searchText}, {"is_answer_sign", 1},
                {"is_temp_reply", 1}};
        return requestParam(paramsObjs);
    }

    /*
     * 搜索医生
     * */
    public static String searchDoctorParam(String searchText) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"q", searchText}, {"role", Constant.DOCTOR_ROLE_ID}};
        return requestParam(paramsObjs);
    }

    /*
     * 搜索文章
     * */
    public static String searchArticleListParam(String searchText) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"q", searchText}};
        return requestParam(paramsObjs);
    }

    /*
     * 找医生
     * */
    public static String doctorListParam() {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"role", Constant.DOCTOR_ROLE_ID}};
        return requestParam(paramsObjs);
    }

    /*
     * 已回复用户问诊记录
     * */
    public static String userAdvisoryParam(int user_id) {
        // status2 is fixed at 1 here, as in relateAdvisoryParam and doctorAdvisoryListParam.
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"user_id", user_id}, {"status2", 1}};
        return requestParam(paramsObjs);
    }

    /*
     * 关联问题列表
     * */
    public static String relateAdvisoryParam(int reply_id) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"reply_id", reply_id}, {"is_answer_sign", 1},
                {"status2", 1}};
        return requestParam(paramsObjs);
    }

    /*
     * 提问请求参数
     * */
    public static String addQuestionParam(int type, int reply_id, String content, String images,
                                          String cost) {
        // images and cost pass through as strings, so cost reaches the JSON as a string such as
        // "9.9", unlike the numeric doctor_cost1 in addAdvisoryParam.
        Object[][] paramsObjs = {{"type", type}, {"reply_id", reply_id}, {"content", content},
                {"images", images}, {"cost", cost}};
        return requestParam(paramsObjs);
    }

    /*
     * 追问参数
     * */
    public static String traceQuestionParam(int type, int top_id, int reply_id, String content) {
        Object[][] paramsObjs = {{"type", type}, {"top_id", top_id}, {"reply_id", reply_id},
                {"content", content}};
        return requestParam(paramsObjs);
    }


    /*
     * 医生详情
     * */
    public static String doctorItemParam(int id) {
        Object[][] paramsObjs = {{"id", id}};
        return requestParam(paramsObjs);
    }

    /*
     * 点评评论
     * */
    public static String remarkParam(int page_size, int type, int target_id) {
        // Unlike most builders, the page size here comes from the caller.
        Object[][] paramsObjs = {{"page_size", page_size}, {"type", type}, {"target_id", target_id}};
        return requestParam(paramsObjs);
    }


    /*
     * 医生主页问诊
     * */
    public static String doctorAdvisoryListParam(int type, int doctor_id) {
        // The doctor's id is sent under reply_id, the same key relateAdvisoryParam and
        // addQuestionParam use, with a literal page size of 5.
        Object[][] paramsObjs = {{"page_size", 5}, {"type", type}, {"reply_id", doctor_id}, {"status2", 1}};
        return requestParam(paramsObjs);
    }

    /*
     * 医生主页文章
     * */
    public static String doctorArticleListParam(int post_type, int doctor_id) {
        // Here the doctor's id goes under doctor_id instead.
        Object[][] paramsObjs = {{"page_size", 5}, {"post_type", post_type}, {"doctor_id", doctor_id}};
        return requestParam(paramsObjs);
    }

    /*
     * 咨询医生参数
     * */
    public static String addAdvisoryParam(int reply_id, double doctor_cost1) {
        // doctor_cost1 becomes a JSON number; a NaN or infinite value makes JSONObject.put throw,
        // and twoArrToJson then returns an empty string.
        Object[][] paramsObjs = {{"reply_id", reply_id}, {"doctor_cost1", doctor_cost1}};
        return requestParam(paramsObjs);
    }

    /*
     * 推荐文章
     * */
    public static String relatedArticleParam(int doctor_id, int post_type) {
        Object[][] paramsObjs = {{"page_size", 5}, {"doctor_id", doctor_id}, {"post_type", post_type}};
        return requestParam(paramsObjs);
    }

    /*
     * 电话、视频预约列表
     * */
    public static String yyAdvisoryParam(int user_id, int type) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"user_id", user_id}, {"type", type}};
        return requestParam(paramsObjs);
    }

    /*
     * 用户预约列表
     * */
    public static String yyListParam(int user_id) {
        Object[][] paramsObjs = {{"page_size", Constant.PAGE_SIZE}, {"user_id", user_id}};
        return requestParam(paramsObjs);
    }

    /*
     * 设置请求参数值
     */
    public static String requestParam(Object[][] paramsObjs) {
        // This is the entry point for every builder above, and it only forwards to twoArrToJson.
        return twoArrToJson(paramsObjs);
    }

    /*
     * Object[][] To json String
     */
    public static String twoArrToJson(Object[][] objs) {
        // Rows are read in order, so a repeated key keeps the value from its last row.
        JSONObject jObj = new JSONObject();
        try {
            for (int i = 0; i < objs.length; i++) {
                Object[] obj = objs[i];
                // String.valueOf lets a non-string key work, so an Integer 5 becomes the key "5".
                // A row with fewer than two elements throws ArrayIndexOutOfBoundsException, which
                // the catch below turns into an empty result.
                String key = String.valueOf(obj[0]);
                jObj.put(key, obj[1]);
            }
            // For example, {{"page_size", 20}, {"tag_id", 3}} yields an object holding page_size
            // 20 and tag_id 3.
            return jObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a NaN number or a short row, is only printed, and the caller gets
        // "" rather than partial JSON.
        return "";
    }


    /*
        * 设置请求参数的值
        */
    public static Map<String, Object> getParameter(String[] keyArray, Object[] valueArray) {
        // Returns null rather than an empty map when either array is null or empty. The loop runs
        // over keyArray's length, so valueArray must be at least that long or indexing throws, and
        // any extra values are ignored.
        if ((keyArray != null) && (keyArray.length > 0) && (valueArray != null) && (valueArray.length > 0)) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < keyArray.length; i++) {
                // HashMap keeps no order, and a duplicate key keeps its last value.
                map.put(keyArray[i], valueArray[i]);
            }
            return map;
        }
        return null;
    }

    /*
     * 设置请求参数的值
     */
    public static Map<String, Integer> getParameter(String[] keyArray, int[] valueArray) {
        // Follows the same rules as the Object overload, with each int boxed into an Integer.
        if ((keyArray != null) && (keyArray.length > 0) && (valueArray != null) && (valueArray.length > 0)) {
            Map<String, Integer> map = new HashMap<>();
            for (int i = 0; i < keyArray.length; i++) {
                map.put(keyArray[i], valueArray[i]);
            }
            return map;
        }
        return null;
    }

    /*
     * gson String To Map
     */
    public static Map<String, String> toMap(String json) {
        // Gson reads JSON numbers and booleans into strings here, so homeAdvisoryParam's output
        // becomes page_size "20" and is_answer_sign "1". A nested object or array value throws. An
        // empty string, which twoArrToJson returns on failure, yields null.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * The inverse of toMap: values are written as JSON strings, so a page of "2" stays a string
     * rather than becoming the number 2.
     */
    public static String toJson(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
