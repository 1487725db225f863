package com.mirario.stuwork.secondclass.constant;

/**
 * 自定义缓存名称字符串
 *
 */
public interface CacheConstant {
    /**
     * 学生签到活动
     */
    String STUDENT_SIGNIN_ACT = "student:signin:act";

    /**
     * 学生签到二维码前缀
     */
    String STUDENT_SIGNIN_QRCODE = "student:signin::qrcode:";

}
