package com.meltatia.user.global;

/**
 * Shared constants; the role, type and page-size values must match what the server expects.
 */
public interface Constant {
    String APP_ID = "YOUR_WECHAT_APP_ID";
    String API_HOST = "https://app-host.example/v1/"; //线上接口
    String TEST_API_HOST = "https://app-host.example/v1/"; //测试接口
    String IMAGE_HOST = "https://app-host.example/";

    int COLLECT_ADVISORY_TYPE = 1;  //咨询收藏类型

    int COLLECT_ARTICLE_TYPE = 2; //文章收藏类型

    int PAGE_SIZE = 20; //分页条数

    int ARTICLE_TXT_TYPE = 0; //文本文章

    int ARTICLE_AUDIO_TYPE = 1; //音频文章

    int ARTICLE_VIDEO_TYPE = 2; //视频文章

    int USER_ROLE_ID = 0; //用户角色ID

    int KE_FU_ROLE_ID = 10; //客服角色ID

    int DOCTOR_ROLE_ID = 20; //医生角色ID

    int KE_FU_ID = 2; //客服ID

    int RECOMMEND = 1; //文章推荐

    int REMARK_ARTICLE_TYPE = 1;  //文章评论类别

    int REMARK_DOCTOR_TYPE = 2;  //医生评论类别

    int KEFU_ADVISORY = 1; //客服咨询

    int DOCTOR_ADVISORY = 2;//医生咨询

    boolean TRUE = true;

}
