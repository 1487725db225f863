/*
 * Holds the shared constants of the second-class activity module: names of configuration settings,
 * dictionary codes for statuses, types, levels, limits and identities, display texts and cache-key
 * prefixes. Interface fields are implicitly public static final, so no instance is needed. The
 * codes are strings, so a value matches only its exact spelling: "1" and "01" differ, and one
 * string such as "1" means different things in different groups. Values do not follow workflow
 * order either: in the flow status group, waiting to apply is "2", launch auditing is "0" and
 * finished is "1".
 */
package com.mirario.stuwork.secondclass.constant;

public interface ActConstant {

    /**
     * These are names of configuration entries, not their values.
     */
    String TEMPLATE_FILE = "second_class_social_practice_template_file";

    String SWITCH_KEY = "second_class_social_practice_two_step_check_switch";

    String SPORT_TYPE_SWITCH_KEY = "second_class_sport_type_switch";
    String ACT_SPORT_TYPE_SWITCH_KEY = "second_class_act_sport_type_switch";

    String ACT_LEAVE_IS_APPROVE_KEY = "second_class_act_leave_is_approve";

    String GRADE_IMPORT_OR_ADD_IS_APPROVE_KEY = "second_class_grade_import_or_add_is_approve";

    String GRADE_IMPORT_CHECK_UNIQUENESS = "second_class_grade_import_check_uniqueness";

    String SPORT_TYPE_MULTIPLE_CHOICE_SWITCH = "second_class_sport_type_multiple_choice_switch";

    /**
     * The multiple-choice switch is encoded as "1"/"0", while the switches below use
     * "open"/"close", so a value from one family never equals the other family's constants.
     */
    String SPORT_TYPE_MULTIPLE_CHOICE_SWITCH_OPEN = "1";

    String SPORT_TYPE_MULTIPLE_CHOICE_SWITCH_CLOSE = "0";

    /**
     * The sport-type, activity sport-type and grade switch pairs share the same "open" and "close"
     * strings, so the value alone cannot show which switch it came from.
     */
    String SPORT_TYPE_SWITCH_OPEN = "open";

    String SPORT_TYPE_SWITCH_CLOSE = "close";

    String ACT_SPORT_TYPE_SWITCH_OPEN = "open";

    String ACT_SPORT_TYPE_SWITCH_CLOSE = "close";

    String ACT_GRADE_SWITCH_OPEN = "open";

    String ACT_GRADE_SWITCH_CLOSE = "close";

    /**
     * Yes/no flags from here on use "1" and "0", unlike the "open"/"close" switches above.
     */
    String ACT_TYPE_FILTER_YES = "1";
    String ACT_TYPE_FILTER_NO = "0";


    /**
     * flow_form 表单类型
     */
    /**
     * 流程表单代码
     */
    String FLOW_FORM_CODE = "act_flow_form";
    /**
     * 普通活动表单
     */
    String FLOW_FORM_NORMAL = "1";
    /**
     * 党组织共建表单
     */
    String FLOW_FORM_APPLY = "2";
    /**
     * 日常活动
     */
    String FLOW_FORM_DAILY = "3";
    /**
     * 社会实践
     */
    String FLOW_FORM_SOCIAL = "4";

    /***********************学生申请活动相关常量开始****************************/
    //学生申请活动类型
    /**
     * 申请类型
     */
    /**
     * 审批
     */
    String ACT_APPLY_TYPE_APPROVE = "01";
    /**
     * 分配限制
     */
    String ACT_APPLY_TYPE_LIMIT = "02";
    /**
     * 不允许申请
     */
    String ACT_APPLY_TYPE_DISABLED = "03";


    //报名状态
    /**
     * 等待批准
     */
    String ACT_ENTRY_STATUS_APPROVE = "0";
    /**
     * 已批准
     */
    String ACT_ENTRY_STATUS_ALREADY = "1";

    /**
     * 未批准
     */
    String ACT_ENTRY_STATUS_NOT_PASS = "2";

    //请假状态
    /**
     * 等待批准
     */
    String ACT_LEAVE_STATUS_APPROVE = "0";

    /**
     * 已批准
     */
    String ACT_LEAVE_STATUS_ALREADY = "1";

    /**
     * 未批准
     */
    String ACT_LEAVE_STATUS_NOT_PASS = "2";
    /**
     * 未申请
     */
    String ACT_LEAVE_STATUS_NOT_APPLY = "3";
    /**
     * 禁止申请
     */
    String ACT_LEAVE_STATUS_FORBIDDEN = "4";

    //签到状态
    /**
     * 未签到
     */
    String ACT_SIGN_STATUS_NOT_SIGN = "0";
    /**
     * 已签到
     */
    String ACT_SIGN_STATUS_ALREADY = "1";

    //签退状态
    /**
     * 未签退
     */
    String ACT_SIGN_OFF_STATUS_NOT_SIGN_OFF = "0";
    /**
     * 已签退
     */
    String ACT_SIGN_OFF_STATUS_ALREADY = "1";

    //是否允许签退
    /**
     * 是
     */
    String IS_SIGN_OFF_YES = "1";
    /**
     * 否
     */
    String IS_SIGN_OFF_NO = "0";

    //是否允许请假
    /**
     * 是
     */
    String ACT_IS_ALLOW_LEAVE_YES = "1";
    /**
     * 否
     */
    String ACT_IS_ALLOW_LEAVE_NO = "0";

    /**
     * 学分类型
     */
    String ACT_CLASS_RESULT_TYPE_HOUR = "1";
    String ACT_CLASS_RESULT_TYPE_LEVEL = "2";
    String ACT_CLASS_RESULT_TYPE_COUNT = "3";

    /**
     * 学分单位
     */
    String ACT_CLASS_RESULT_TYPE_UNIT_HOUR = "小时";
    String ACT_CLASS_RESULT_TYPE_UNIT_COUNT = "次";


    /**
     * 成绩来源
     */
    String ACT_ACHIEVEMENT_SOURCE_SIGN = "01";
    /**
     * Achievement sources use two-digit codes "01" to "03", so a single-digit "2" never matches
     * the import source.
     */
    String ACT_ACHIEVEMENT_SOURCE_IMPORT = "02";
    String ACT_ACHIEVEMENT_SOURCE_INPUT = "03";


    /**
     * 成绩状态
     */
    String ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT = "0";
    String ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE = "1";
    String ACT_ACHIEVEMENT_STATUS_PASS = "2";
    String ACT_ACHIEVEMENT_STATUS_NOT_PASS = "3";


    /**
     * 登记学生成绩单操作状态
     * 0/1/2/3 确认/新增/修改/删除
     */
    String ACT_GRADE_OPERATING_STATE_CONFIRM = "0";
    String ACT_GRADE_OPERATING_STATE_ADD = "1";
    String ACT_GRADE_OPERATING_STATE_UPDATE = "2";
    String ACT_GRADE_OPERATING_STATE_DELETE = "3";

    /**
     * 成绩审批意见
     * 0/1/2/3 未通过/院级审批/校级审批/通过
     */
    String ACT_GRADE_APPROVE_STATUS_COLLEGE = "1";
    /**
     * The approval constants are declared out of numeric order: not-pass is "0", the college and
     * school stages are "1" and "2", and pass is "3", so sorting by value puts rejection first and
     * pass last.
     */
    String ACT_GRADE_APPROVE_STATUS_SCHOOL = "2";
    String ACT_GRADE_APPROVE_STATUS_PASS = "3";
    String ACT_GRADE_APPROVE_STATUS_NOT_PASS = "0";

    /**
     * 发布状态
     * 0/1/2 未发布/已发布/已终止发布
     */
    String ACT_IS_UNPUBLISHED = "0";
    String ACT_IS_PUBLISHED = "1";
    String ACT_IS_STOPED = "2";

    /**
     * 发起部门类型
     * 1/2 普通对应部门/发起部门对应部门
     */
    String ACT_START_DEPARTMENTTYPE_DEPT = "1";


    //活动的审批状态
    /**
     * 等待审批
     */
    String ACT_ACTIVITY_STATUS_WAIT_APPROVE = "0";

    /**
     * 审批不通过
     */
    String ACT_ACTIVITY_STATUS__APPROVE_NOT_PASS = "1";

    /**
     * 审批通过
     */
    String ACT_ACTIVITY_STATUS__APPROVE_PASS = "2";

    //校院班级
    /**
     * 校级
     */
    String ACT_ACTIVITY_LEVEL_SCHOOL = "1";
    /**
     * 院级
     */
    String ACT_ACTIVITY_LEVEL_COLLEGE = "2";
    /**
     * 班级
     */
    String ACT_ACTIVITY_LEVEL_CLASS = "3";
    /**
     * 部落
     */
    String ACT_ACTIVITY_LEVEL_TRIBE = "4";

    /**
     * 德智体美劳字典类型
     */
    String ACT_FIVEEDU_TYPE_DE = "1";
    /**
     * The five education types use "1" to "5", the same strings as several other groups here, so
     * the group must be known before a value can be read.
     */
    String ACT_FIVEEDU_TYPE_ZHI = "2";
    String ACT_FIVEEDU_TYPE_TI = "3";
    String ACT_FIVEEDU_TYPE_MEI = "4";
    String ACT_FIVEEDU_TYPE_LAO = "5";
    /**
     * 二维码内容
     */
    String ACT_QR_CODE_TEXT = "actqr:{}:{}:{}";
    /**
     * Equals the leading part of ACT_QR_CODE_TEXT. If its three {} placeholders are filled in
     * order with a, b and c, the text becomes "actqr:a:b:c", which starts with this prefix.
     */
    String ACT_QR_CODE_PREFIX = "actqr:";
    /**
     * 二维码刷新时间配置键
     */
    String ACT_SIGIN_QR_REFRESH_TIME = "act_sigin_qr_refresh_time";

    /**
     * 是否写感想
     */
    String ACT_IS_IMPRESSION_YES = "1";


    /**
     * 活动表单类型
     */
    String ACT_FORM_TYPE_REPEAT = "3";
    /**
     * Form type values line up with the flow form codes above: "1" with the normal form, "3" with
     * daily activity and "4" with social practice; this group has no "2".
     */
    String ACT_FORM_TYPE_NORMAL = "1";
    String ACT_FORM_TYPE_PRACTICE = "4";
    /**
     * 报名限制
     */
    String ACT_LIMIT_CAMPUS = "1";
    /**
     * Enrolment limit codes run from "1" to "6"; the tribe limit is "4", the same string as the
     * tribe activity level above.
     */
    String ACT_LIMIT_COLLEGE = "2";
    String ACT_LIMIT_START_USER_CLASS = "3";
    String ACT_LIMIT_TRIBE = "4";
    String ACT_LIMIT_GRADE = "5";
    String ACT_LIMIT_INTEGRITY_POINT = "6";

    /**
     * 是否解散
     */
    String ACT_IS_RELIEVE_YES = "1";
    String ACT_IS_RELIEVE_NO = "0";

    String INTEGRITY_RULE_TRIGGER_TYPE_PLUS = "1";
    String INTEGRITY_RULE_TRIGGER_TYPE_MINUS = "2";

    /**
     * 部落诚信分使用开关标志
     */
    String IS_INTEGRITY_POINTS_OPEN = "1";
    String IS_INTEGRITY_POINTS_CLOSE = "0";

    /**
     * 学生初始诚信分
     */
    Integer INTEGRITY_POINTS_INIT_MAX = 100;
    /**
     * Boxed Integer bounds that give an initial integrity-point range of 0 to 100.
     */
    Integer INTEGRITY_POINTS_INIT_MIN = 0;

    /**
     * 诚信规则触发条件
     */
    String TRIGGER_CONDITION_ATTEND_ACTIVITY = "参加活动";
    /**
     * Trigger conditions are Chinese display text rather than codes, so a value matches only the
     * exact wording.
     */
    String TRIGGER_CONDITION_NOT_ATTEND_ACTIVITY = "未参加活动";

    /**
     * 学生黑名单管理数据来源
     */
    String ACT_BLACKLIST_SOURCE_SYSTEM = "01";
    /**
     * Blacklist sources use two-digit codes, like the achievement sources: "01" for system and
     * "02" for input.
     */
    String ACT_BLACKLIST_SOURCE_INPUT = "02";

    /**
     * 学生和老师类型
     */
    String ACT_USER_TYPE_STUDENT = "1";
    String ACT_USER_TYPE_TEACHER = "2";

    /**
     * 班级报名限制开关
     */
    String ACT_IS_LIMIT_STARTUSER_CLASS_YES = "1";
    /**
     * 签到签退方式
     * 1：静态签到签退；2：动态签到签退；3：定位签到签退
     */
    String ACT_SIGN_METHOD_STATIC_STATE = "1";
    String ACT_SIGN_METHOD_DYNAMIC_STATE = "2";
    String ACT_SIGN_METHOD_LOCATION_STATE = "3";

    /**
     * 团委的别名
     */
    String ACT_IDENTITY_LEAGUECOMMITTEE_MANAGER_ALIAS = "leaguecommittee_manager";

    /**
     * 部落导生别名为
     */
    String ACT_IDENTITY_COLLEGE_COMMITTEE_ALIAS = "college_committee";

    /**
     * 学生骨干新增别名为
     */
    String ACT_IDENTITY_SECONDCLASS_MANAGER_ALIAS = "secondclass_manager";
    /**
     * 主责部门别名为
     */
    String ACT_IDENTITY_DEPT_MANAGER_ALIAS = "second_class_dept_manager";
    /**
     * 校级辅导员别名为
     */
    String ACT_IDENTITY_STUDENT_MANAGER_ALIAS = "secondclass_student_manager";
    /**
     * 校级社团指导教师
     */
    String ACT_IDENTITY_SCHOOL_ASSISTANT_ALIAS = "secondclass_school_assistant";
    /**
     * 院级辅导员别名为
     */
    String ACT_IDENTITY_COLLEGE_ASSISTANT_ALIAS = "secondclass_college_assistant";

    /**
     * 角色对应范围数据范围字典
     */
    String ACT_IDENTITY_ALL_DATE_SCOPE = "01";
    /**
     * Data-scope codes are two-digit strings from "01" to "09", with "99" set apart for other
     * identities; "1" does not equal "01".
     */
    String ACT_IDENTITY_ACTIVITYLEADER_AND_GUIDETEACHER = "02";
    String ACT_IDENTITY_ACTIVITY_LEADER = "03";
    String ACT_IDENTITY_GUIDE_TEACHER = "04";
    String ACT_IDENTITY_STUDENT_TRIBE_LEADER = "05";
    String ACT_IDENTITY_COLLEGE = "06";
    String ACT_IDENTITY_DEPT = "07";
    String ACT_IDENTITY_DEPT_AND_GUIDE = "08";
    String ACT_IDENTITY_STUDENT_MANAGER = "09";
    String ACT_IDENTITY_OTHER = "99";

    /**
     * 权限模块类型字典
     */
    String ACT_MODEL_TYPE_ACTSTARTANDAPPLY = "01";
    /**
     * Module types reuse the two-digit "01" to "03" form of the data-scope codes, so the same
     * string appears in both dictionaries.
     */
    String ACT_MODEL_TYPE_ACTMANAGE_SERVER = "02";
    String ACT_MODEL_TYPE_ACTMANAGE_MOBILE = "03";

    //流程状态
    /**
     * 待申请
     */
    String ACT_FLOW_STATUS_WAITING_LAUNCH = "2";
    /**
     * 发起审核中
     */
    String ACT_FLOW_STATUS_LAUNCH_AUDITING = "0";
    /**
     * 发起被拒绝
     */
    String ACT_FLOW_STATUS_LAUNCH_REJECT = "4";
    /**
     * 待发布
     */
    String ACT_FLOW_STATUS_WAITING_PUBLISH = "5";
    /**
     * 发布审核中
     */
    String ACT_FLOW_STATUS_PUBLISH_AUDITING = "6";
    /**
     * 发布被拒绝
     */
    String ACT_FLOW_STATUS_PUBLISH_REJECT = "7";
    /**
     * 审批通过
     */
    String ACT_FLOW_STATUS_FINISHED = "1";

    //黑名单清空解除惩罚动作时的分数
    Long ACT_BLACK_LIST_ZERO = 0L;

    /**
     * 日常活动登记学生成绩单类型 1/2 填写/选择
     */
    String GRADE_ADD_TYPE_WRITE = "1";
    String GRADE_ADD_TYPE_SELECT = "2";

    /**
     * 参与过程评分方式 1/2/3 录入/导入/填写
     */
    String PROCESS_GRADE_INPUT = "1";
    String PROCESS_GRADE_IMPORT = "2";
    String PROCESS_GRADE_WRITE = "3";

    /**
     * 定位信息来源字典 1/2/3 未指定/教学计划/教学科目
     */
    String POSITION_UNSPECIFIED = "1";
    String POSITION_PLAN = "2";
    String POSITION_SUBJECT = "3";

    /**
     * Uses "0", a string shared with many unrelated codes in this interface.
     */
    String NO_SCHOOL_TERM = "0";

    /**
     * 部落诚信分相关活动状态阶段（部落活动）
     */
    String STAGE_ENTRY = "报名阶段";
    /**
     * Stage labels are Chinese display text, not dictionary codes.
     */
    String STAGE_LEAVE = "请假阶段";
    String STAGE_SIGN = "签到阶段";
    String STAGE_SIGN_OFF = "签退阶段";
    String STAGE_GRADE = "成绩阶段";
    String STAGE_IMPRESSION = "感想阶段";
    String STAGE_EVALUATION = "评价阶段";
    String STAGE_STOP = "活动因特殊原因中止举办";
    String STAGE_END = "活动结束";

    /**
     * 阶段颜色
     */
    String STAGE_COLOR_GREEN = "green";
    String STAGE_COLOR_RED = "red";
    String STAGE_COLOR_BLACK = "black";

    /**
     * 成绩是否已导入审核
     */
    String IS_GRADE_APPROVE = "1";

    /**
     * 防止重复提交
     */
    String LOCK_KEY_PREFIX = "second_class_apply_lock_";
    /**
     * LOCK_KEY_PREFIX itself begins with this prefix, so a lookup or scan by "second_class_apply_"
     * also matches lock keys that start with "second_class_apply_lock_".
     */
    String KEY_PREFIX = "second_class_apply_";



}
