/*
 * Holds the shared codes of the second-class activity module: setting and switch keys, status
 * codes for entry, leave, sign-in, sign-off, grades and approval flows, activity levels and
 * five-education types, limit types, permission identity aliases, data-scope codes, and stage
 * labels with their colours. It has no methods. Every value is an interface field, so each is
 * implicitly public, static and final. Many groups reuse the same short strings ("0", "1", "01",
 * "open", "close"), so a stored value means something only next to the field or column it is
 * compared with.
 */
package com.mirario.stuwork.secondclass.constant;

/**
 * Callers read these as ActConstant.NAME. The String fields are compile-time constants and are
 * inlined into the classes that use them, so changing a value here needs those classes recompiled.
 * The boxed Integer and Long fields are not inlined.
 */
public interface ActConstant {
    /**
     * Like the switch keys below, this is a lower-case, underscore-joined key name rather than a
     * setting value. The template file it names is not held in this interface.
     */
    String TEMPLATE_FILE = "second_class_social_practice_template_file";
    /**
     * 社会实践活动二级审批开关
     */
    String SWITCH_KEY = "second_class_social_practice_two_step_check_switch";
    /**
     * 运动类别开关
     */
    String SPORT_TYPE_SWITCH_KEY = "second_class_sport_type_switch";
    /**
     * 活动运动类别开关
     */
    String ACT_SPORT_TYPE_SWITCH_KEY = "second_class_act_sport_type_switch";
    /**
     * 前端参数代码管理-活动请假是否需要审批
     */
    String ACT_LEAVE_IS_APPROVE_KEY = "second_class_act_leave_is_approve";
    /**
     * 前端参数代码管理-成绩导入或添加是否进行审批
     */
    String GRADE_IMPORT_OR_ADD_IS_APPROVE_KEY = "second_class_grade_import_or_add_is_approve";
    /**
     * 导入成绩时是否需要检查唯一性
     */
    String GRADE_IMPORT_CHECK_UNIQUENESS = "second_class_grade_import_check_uniqueness";
    /**
     * 运动类别开关打开
     */
    String SPORT_TYPE_SWITCH_OPEN = "open";
    /**
     * 运动类别开关关闭
     */
    String SPORT_TYPE_SWITCH_CLOSE = "close";
    /**
     * 活动运动类别开关打开
     */
    String ACT_SPORT_TYPE_SWITCH_OPEN = "open";
    /**
     * 活动运动类别开关关闭
     */
    String ACT_SPORT_TYPE_SWITCH_CLOSE = "close";
    /**
     * 开放活动成绩录入开关
     */
    String ACT_GRADE_SWITCH_OPEN = "open";
    /**
     * 关闭活动成绩录入开关
     */
    String ACT_GRADE_SWITCH_CLOSE = "close";
    /**
     * 活动类型过滤：需要过滤活动类型
     */
    String ACT_TYPE_FILTER_YES = "1";
    /**
     * 活动类型过滤：不需要过滤活动类型
     */
    String ACT_TYPE_FILTER_NO = "0";
    /**
     * 活动表单
     */
    String FLOW_FORM_CODE = "act_flow_form";
    /**
     * 活动发布
     */
    String FLOW_FORM_NORMAL = "1";
    /**
     * 活动申报
     */
    String FLOW_FORM_APPLY = "2";
    /**
     * 日常学习活动
     */
    String FLOW_FORM_DAILY = "3";
    /**
     * 社会实践活动
     */
    String FLOW_FORM_SOCIAL = "4";

    /**
     * 活动申请方式：直接通过的
     */
    String ACT_APPLY_TYPE_APPROVE = "01";
    /**
     * 活动申请方式：人数达到上限
     */
    String ACT_APPLY_TYPE_LIMIT = "02";
    /**
     * 活动申请方式：申请时间截止
     */
    String ACT_APPLY_TYPE_DISABLED = "03";
    /**
     * 活动报名状态——报名中
     */
    String ACT_ENTRY_STATUS_APPROVE = "0";
    /**
     * 活动报名状态——报名成功
     */
    String ACT_ENTRY_STATUS_ALREADY = "1";
    /**
     * 活动报名状态——报名不通过
     */
    String ACT_ENTRY_STATUS_NOT_PASS = "2";
    /**
     * 活动请假状态——审批中/待审批
     */
    String ACT_LEAVE_STATUS_APPROVE = "0";
    /**
     * 活动请假状态——通过
     */
    String ACT_LEAVE_STATUS_ALREADY = "1";
    /**
     * 活动请假状态——不通过
     */
    String ACT_LEAVE_STATUS_NOT_PASS = "2";
    /**
     * 活动请假状态——未请假
     */
    String ACT_LEAVE_STATUS_NOT_APPLY = "3";
    /**
     * 活动请假状态——禁止请假
     */
    String ACT_LEAVE_STATUS_FORBIDDEN = "4";
    /**
     * 活动签到状态——未签到
     */
    String ACT_SIGN_STATUS_NOT_SIGN = "0";
    /**
     * 活动签到状态——已签到
     */
    String ACT_SIGN_STATUS_ALREADY = "1";
    /**
     * 活动签退状态——未签退
     */
    String ACT_SIGN_OFF_STATUS_NOT_SIGN_OFF = "0";
    /**
     * 活动签退状态——已签退
     */
    String ACT_SIGN_OFF_STATUS_ALREADY = "1";
    /**
     * 活动是否需要签退——是
     */
    String IS_SIGN_OFF_YES = "1";
    /**
     * 活动是否需要签退——否
     */
    String IS_SIGN_OFF_NO = "0";
    /**
     * 允许请假——是
     */
    String ACT_IS_ALLOW_LEAVE_YES = "1";
    /**
     * 允许请假——否
     */
    String ACT_IS_ALLOW_LEAVE_NO = "0";
    /**
     * 是否计入学时——是
     */
    String ACT_CLASS_RESULT_TYPE_HOUR = "1";
    /**
     * 是否计入学时——否
     */
    String ACT_CLASS_RESULT_TYPE_LEVEL = "2";
    /**
     * 是否按次计分——是
     */
    String ACT_CLASS_RESULT_TYPE_COUNT = "3";
    /**
     * Unit labels whose names pair them with ACT_CLASS_RESULT_TYPE_HOUR ("1") and
     * ACT_CLASS_RESULT_TYPE_COUNT ("3"). No unit label is defined here for
     * ACT_CLASS_RESULT_TYPE_LEVEL ("2").
     */
    String ACT_CLASS_RESULT_TYPE_UNIT_HOUR = "小时";
    /**
     * Single-character display text. Compare it with equals, since it is matched as text rather
     * than as a code.
     */
    String ACT_CLASS_RESULT_TYPE_UNIT_COUNT = "次";
    /**
     * 活动成绩来源——签到签退
     */
    String ACT_ACHIEVEMENT_SOURCE_SIGN = "01";
    /**
     * 活动成绩来源——导入
     */
    String ACT_ACHIEVEMENT_SOURCE_IMPORT = "02";
    /**
     * 活动成绩来源——录入
     */
    String ACT_ACHIEVEMENT_SOURCE_INPUT = "03";
    /**
     * 活动成绩审核状态：待提交
     */
    String ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT = "0";
    /**
     * 活动成绩待审核状态
     */
    String ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE = "1";
    /**
     * 活动成绩通过状态
     */
    String ACT_ACHIEVEMENT_STATUS_PASS = "2";
    /**
     * 活动成绩不通过状态
     */
    String ACT_ACHIEVEMENT_STATUS_NOT_PASS = "3";
    /**
     * 操作状态：确认（上传时）
     */
    String ACT_GRADE_OPERATING_STATE_CONFIRM = "0";
    /**
     * 操作状态：增加
     */
    String ACT_GRADE_OPERATING_STATE_ADD = "1";
    /**
     * 操作状态：更新
     */
    String ACT_GRADE_OPERATING_STATE_UPDATE = "2";
    /**
     * 操作状态：删除
     */
    String ACT_GRADE_OPERATING_STATE_DELETE = "3";
    /**
     * 学院审批
     */
    String ACT_GRADE_APPROVE_STATUS_COLLEGE = "1";
    /**
     * 学校审批
     */
    String ACT_GRADE_APPROVE_STATUS_SCHOOL = "2";
    /**
     * 成绩审批通过状态
     */
    String ACT_GRADE_APPROVE_STATUS_PASS = "3";
    /**
     * 成绩审批不通过状态
     */
    String ACT_GRADE_APPROVE_STATUS_NOT_PASS = "0";
    /**
     * 此状态说明还没发布或是发布已处于取消状态
     */
    String ACT_IS_UNPUBLISHED = "0";
    /**
     * 此状态说明发布像处于已发布状态
     */
    String ACT_IS_PUBLISHED = "1";
    /**
     * 活动已停止
     */
    String ACT_IS_STOPED = "2";
    /**
     * 无需审批
     */
    String ACT_START_DEPARTMENTTYPE_DEPT = "1";

    /**
     * 活动审批状态——待审批
     */
    String ACT_ACTIVITY_STATUS_WAIT_APPROVE = "0";
    /**
     * 活动审批状态——不通过
     */
    String ACT_ACTIVITY_STATUS__APPROVE_NOT_PASS = "1";
    /**
     * 活动审批状态——通过
     */
    String ACT_ACTIVITY_STATUS__APPROVE_PASS = "2";

    /**
     * 活动级别：校级
     */
    String ACT_ACTIVITY_LEVEL_SCHOOL = "1";
    /**
     * 活动级别：院级
     */
    String ACT_ACTIVITY_LEVEL_COLLEGE = "2";
    /**
     * 活动级别：班级
     */
    String ACT_ACTIVITY_LEVEL_CLASS = "3";
    /**
     * 活动级别：部落
     */
    String ACT_ACTIVITY_LEVEL_TRIBE = "4";

    /**
     * 活动五育类型 德育
     */
    String ACT_FIVEEDU_TYPE_DE = "1";
    /**
     * 活动五育类型 智育
     */
    String ACT_FIVEEDU_TYPE_ZHI = "2";
    /**
     * 活动五育类型 体育
     */
    String ACT_FIVEEDU_TYPE_TI = "3";
    /**
     * 活动五育类型 美育
     */
    String ACT_FIVEEDU_TYPE_MEI = "4";
    /**
     * 活动五育类型 劳育
     */
    String ACT_FIVEEDU_TYPE_LAO = "5";

    /**
     * 活动签到签退二维码链接格式
     * {0}: 活动ID
     * {1}: 查询的日期 yyyy/MM/dd
     * {2}: 签到，签退的标志 sign/signout
     */
    String ACT_QR_CODE_TEXT = "actqr:{}:{}:{}";
    /**
     * 活动签到签退二维码链接前缀
     */
    String ACT_QR_CODE_PREFIX = "actqr:";

    /**
     * Another lower-case key name, spelled as it stands. The refresh interval it refers to is not
     * stored in this interface.
     */
    String ACT_SIGIN_QR_REFRESH_TIME = "act_sigin_qr_refresh_time";
    /**
     * 是否开启活动心得评分：是
     */
    String ACT_IS_IMPRESSION_YES = "1";

    /**
     * These form-type codes are "3", "1" and "4". The same strings also appear as FLOW_FORM_DAILY,
     * FLOW_FORM_NORMAL and FLOW_FORM_SOCIAL, so a raw value cannot tell which of the two groups it
     * was checked against.
     */
    String ACT_FORM_TYPE_REPEAT = "3";

    /**
     * Same string as FLOW_FORM_NORMAL and several "yes" flags above. Its meaning comes only from
     * the field it is compared with.
     */
    String ACT_FORM_TYPE_NORMAL = "1";

    /**
     * Same string as FLOW_FORM_SOCIAL and ACT_LIMIT_TRIBE. Keep the comparisons tied to the
     * form-type field.
     */
    String ACT_FORM_TYPE_PRACTICE = "4";
    /**
     * 活动限制类型：限制校区
     */
    String ACT_LIMIT_CAMPUS = "1";
    /**
     * 活动限制类型：限制学院
     */
    String ACT_LIMIT_COLLEGE = "2";
    /**
     * 活动限制类型：限制发起人班级
     */
    String ACT_LIMIT_START_USER_CLASS = "3";
    /**
     * 活动限制类型：限制学生部落
     */
    String ACT_LIMIT_TRIBE = "4";
    /**
     * 活动限制类型：限制年级
     */
    String ACT_LIMIT_GRADE = "5";
    /**
     * 活动限制类型：限制学生诚信分
     */
    String ACT_LIMIT_INTEGRITY_POINT = "6";
    /**
     * 是否解禁：是
     */
    String ACT_IS_RELIEVE_YES = "1";
    /**
     * 是否解禁：否
     */
    String ACT_IS_RELIEVE_NO = "0";
    /**
     * 诚信分规则触发类型：加分
     */
    String INTEGRITY_RULE_TRIGGER_TYPE_PLUS = "1";
    /**
     * 诚信分规则触发类型：减分
     */
    String INTEGRITY_RULE_TRIGGER_TYPE_MINUS = "2";

    /**
     * 诚信分开关：开启
     */
    String IS_INTEGRITY_POINTS_OPEN = "1";
    /**
     * 诚信分开关：关闭
     */
    String IS_INTEGRITY_POINTS_CLOSE = "0";

    /**
     * The integrity-point bounds are boxed Integer constants, here 0 and 100, a span of 100
     * points. Compare them by value (equals or intValue) rather than by reference.
     */
    Integer INTEGRITY_POINTS_INIT_MAX = 100;

    /**
     * The lower bound of the pair above. Arithmetic with it unboxes automatically, and it is never
     * null because it is initialised here.
     */
    Integer INTEGRITY_POINTS_INIT_MIN = 0;

    /**
     * Trigger-condition labels are stored as literal Chinese text ("attend activity"). Any text
     * matched against them must be exactly equal, character for character.
     */
    String TRIGGER_CONDITION_ATTEND_ACTIVITY = "参加活动";

    /**
     * This differs from the label above only by a leading negation character. A prefix or contains
     * test would match both, so use equals.
     */
    String TRIGGER_CONDITION_NOT_ATTEND_ACTIVITY = "未参加活动";
    /**
     * 活动黑名单来源：01 系统（判断是否为4个统计数据）
     */
    String ACT_BLACKLIST_SOURCE_SYSTEM = "01";
    /**
     * 活动黑名单来源：02 手工输入
     */
    String ACT_BLACKLIST_SOURCE_INPUT = "02";
    /**
     * 用户类型：学生
     */
    String ACT_USER_TYPE_STUDENT = "1";
    /**
     * 用户类型：教师
     */
    String ACT_USER_TYPE_TEACHER = "2";
    /**
     * 活动是否限制发起班级：是
     */
    String ACT_IS_LIMIT_STARTUSER_CLASS_YES = "1";
    /**
     * 活动签到方式：静态签到
     */
    String ACT_SIGN_METHOD_STATIC_STATE = "1";
    /**
     * 活动签到方式：动态签到
     */
    String ACT_SIGN_METHOD_DYNAMIC_STATE = "2";
    /**
     * 活动签到方式：位置签到
     */
    String ACT_SIGN_METHOD_LOCATION_STATE = "3";

    /**
     * 活动权限身份：学联会部长
     */
    String ACT_IDENTITY_LEAGUECOMMITTEE_MANAGER_ALIAS = "leaguecommittee_manager";
    /**
     * 活动权限身份：学院学生委员会
     */
    String ACT_IDENTITY_COLLEGE_COMMITTEE_ALIAS = "college_committee";
    /**
     * 活动权限身份：校级三下乡负责老师
     */
    String ACT_IDENTITY_SECONDCLASS_MANAGER_ALIAS = "secondclass_manager";
    /**
     * 活动权限身份：校级
     */
    String ACT_IDENTITY_DEPT_MANAGER_ALIAS = "second_class_dept_manager";
    /**
     * 活动权限身份：第二课堂管理员学生
     */
    String ACT_IDENTITY_STUDENT_MANAGER_ALIAS = "secondclass_student_manager";
    /**
     * 活动权限身份：第二课堂校级助理
     */
    String ACT_IDENTITY_SCHOOL_ASSISTANT_ALIAS = "secondclass_school_assistant";

    /**
     * 活动权限身份：第二课堂院级助理
     */
    String ACT_IDENTITY_COLLEGE_ASSISTANT_ALIAS = "secondclass_college_assistant";

    /**
     * 活动权限：数据范围 01:活动发布负责人所在学校全部数据  02:活动发布负责人和指导老师的全部数据 03:活动发布负责人的全部数据 04:指导老师的全部数据
     * 05：学生部落
     */
    String ACT_IDENTITY_ALL_DATE_SCOPE = "01";
    /**
     * 活动权限：数据范围 02:活动发布负责人和指导老师的全部数据
     */
    String ACT_IDENTITY_ACTIVITYLEADER_AND_GUIDETEACHER = "02";
    /**
     * 活动权限：数据范围 03:活动发布负责人的全部数据
     */
    String ACT_IDENTITY_ACTIVITY_LEADER = "03";
    /**
     * 活动权限：数据范围 04:指导老师的全部数据
     */
    String ACT_IDENTITY_GUIDE_TEACHER = "04";
    /**
     * 活动权限：数据范围 05:学生部落
     */
    String ACT_IDENTITY_STUDENT_TRIBE_LEADER = "05";
    /**
     * 活动权限：数据范围 06: 加入学院的全部数据
     */
    String ACT_IDENTITY_COLLEGE = "06";
    /**
     * 活动权限：数据范围 07: 加入老师所在组织的所有数据
     */
    String ACT_IDENTITY_DEPT = "07";
    /**
     * 活动权限：数据范围 08:指导老师所在学校全部数据
     */
    String ACT_IDENTITY_DEPT_AND_GUIDE = "08";
    /**
     * 活动权限：数据范围 09:学生管理员的所在组织全部数据
     */
    String ACT_IDENTITY_STUDENT_MANAGER = "09";
    /**
     * 活动权限：数据范围 99:其他
     */
    String ACT_IDENTITY_OTHER = "99";

    /**
     * 活动模块类型：活动发起与申报
     */
    String ACT_MODEL_TYPE_ACTSTARTANDAPPLY = "01";
    /**
     * 活动模块类型：活动管理(pc端)
     */
    String ACT_MODEL_TYPE_ACTMANAGE_SERVER = "02";
    /**
     * 活动模块类型：活动管理(移动端)
     */
    String ACT_MODEL_TYPE_ACTMANAGE_MOBILE = "03";

    /**
     * 待转交流程状态，主要发起活动流程
     */
    String ACT_FLOW_STATUS_WAITING_LAUNCH = "2";
    /**
     * 发起活动流程，待审核 （一般，新流程发起，发起流程审批中）（活动负责人和指导老师均可见）
     */
    String ACT_FLOW_STATUS_LAUNCH_AUDITING = "0";
    /**
     * 发起活动流程，被驳回 （一般，发起流程） （活动负责人和指导老师均可见，此时二维码不生成）
     */
    String ACT_FLOW_STATUS_LAUNCH_REJECT = "4";
    /**
     * 待转交流程状态，主要发布活动流程
     */
    String ACT_FLOW_STATUS_WAITING_PUBLISH = "5";
    /**
     * 发布活动流程，待审核 （一般，新流程发布，发布流程审批中）（活动负责人和指导老师均可见）
     */
    String ACT_FLOW_STATUS_PUBLISH_AUDITING = "6";
    /**
     * 发布活动流程，被驳回 （一般，发布流程） （活动负责人和指导老师均可见，此时二维码不生成）
     */
    String ACT_FLOW_STATUS_PUBLISH_REJECT = "7";
    /**
     * 流程结束状态
     */
    String ACT_FLOW_STATUS_FINISHED = "1";
    /**
     * 黑名单活动参加活动时长为0
     */
    Long ACT_BLACK_LIST_ZERO = 0L;

    /**
     * 成绩录入中的增加成绩中的手动添加
     */
    String GRADE_ADD_TYPE_WRITE = "1";
    /**
     * 成绩录入中的增加成绩中的选择添加
     */
    String GRADE_ADD_TYPE_SELECT = "2";

    /**
     * 成绩导入/增加流程展现方式之录入
     */
    String PROCESS_GRADE_INPUT = "1";
    /**
     * 成绩导入/增加流程展现方式之导入
     */
    String PROCESS_GRADE_IMPORT = "2";

    /**
     * 成绩导入/增加流程展现方式之既录入又导入
     */
    String PROCESS_GRADE_WRITE = "3";

    /**
     * 岗位-未指定
     */
    String POSITION_UNSPECIFIED = "1";

    /**
     * 岗位-计划
     */
    String POSITION_PLAN = "2";

    /**
     * 岗位-题目
     */
    String POSITION_SUBJECT = "3";

    /**
     * The "no term" marker is the string "0", not the number zero. A term field holding an empty
     * string or null does not equal it.
     */
    String NO_SCHOOL_TERM = "0";

    /**
     * 活动流程阶段名称
     */
    String STAGE_ENTRY = "报名阶段";
    /**
     * The stage labels are display text in flow order: entry, leave, sign-in, sign-off, grade,
     * impression, evaluation. Reordering these fields changes no behaviour, because only their
     * string values are used.
     */
    String STAGE_LEAVE = "请假阶段";
    /**
     * Sign-in stage label. It is plain text, so equality checks against it depend on the exact
     * characters.
     */
    String STAGE_SIGN = "签到阶段";
    /**
     * Sign-off stage label. It differs from the sign-in label above by one added character, so use
     * equals rather than a prefix test.
     */
    String STAGE_SIGN_OFF = "签退阶段";
    /**
     * Grade stage label, displayed as text.
     */
    String STAGE_GRADE = "成绩阶段";
    /**
     * Impression stage label, displayed as text.
     */
    String STAGE_IMPRESSION = "感想阶段";
    /**
     * Evaluation stage label. It is the last of the step labels before the two closing labels
     * below.
     */
    String STAGE_EVALUATION = "评价阶段";
    /**
     * Unlike the step labels above, this is a full sentence: the activity was halted for special
     * reasons.
     */
    String STAGE_STOP = "活动因特殊原因中止举办";
    /**
     * Closing label stating that the activity has ended.
     */
    String STAGE_END = "活动结束";

    /**
     * 流程阶段文字颜色-绿色
     */
    String STAGE_COLOR_GREEN = "green";
    /**
     * 流程阶段文字颜色-红色
     */
    String STAGE_COLOR_RED = "red";
    /**
     * 流程阶段文字颜色-黑色
     */
    String STAGE_COLOR_BLACK = "black";

    /**
     * 学校设置的成绩需要审批的开关
     */
    String IS_GRADE_APPROVE = "1";
}
