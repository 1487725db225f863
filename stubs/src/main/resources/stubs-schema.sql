-- Stand-in for the platform's system, file and message services (outside this service): the tables read and
-- written by the stand-ins in stubs/ (org.springblade.system.*, org.springblade.stub.*), with the rows the code needs.
-- Runs at start through spring.sql.init (separator ';'); rerunnable: CREATE TABLE IF NOT EXISTS, INSERT IGNORE, fixed ids.
-- Ids of users, teachers and students match basedata-schema.sql (a person's id is the user id of the account).

-- 系统字典（DictCache）
CREATE TABLE IF NOT EXISTS blade_dict (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  code VARCHAR(255) NOT NULL COMMENT '字典码',
  dict_key VARCHAR(255) NOT NULL COMMENT '字典值',
  dict_value VARCHAR(255) COMMENT '字典名称',
  sort INT DEFAULT 0 COMMENT '排序',
  remark VARCHAR(255) COMMENT '备注',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除',
  UNIQUE KEY uk_blade_dict_code_key (code, dict_key)
) DEFAULT CHARSET = utf8mb4 COMMENT '系统字典（替身）';

-- 业务字典（DictBizCache）
CREATE TABLE IF NOT EXISTS blade_dict_biz (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  code VARCHAR(255) NOT NULL COMMENT '字典码',
  dict_key VARCHAR(255) NOT NULL COMMENT '字典值',
  dict_value VARCHAR(255) COMMENT '字典名称',
  sort INT DEFAULT 0 COMMENT '排序',
  remark VARCHAR(255) COMMENT '备注',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除',
  UNIQUE KEY uk_blade_dict_biz_code_key (code, dict_key)
) DEFAULT CHARSET = utf8mb4 COMMENT '业务字典（替身）';

-- 部门（SysCache.getDeptChild/getDeptName, ISysClient.getDeptListByTenantId）
CREATE TABLE IF NOT EXISTS blade_dept (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  parent_id BIGINT DEFAULT 0 COMMENT '父主键',
  dept_category VARCHAR(16) COMMENT '机构类别',
  dept_name VARCHAR(64) COMMENT '部门名',
  sort INT DEFAULT 0 COMMENT '排序',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除'
) DEFAULT CHARSET = utf8mb4 COMMENT '部门（替身）';

-- 角色（role_alias 即令牌 role_name 中的角色别名）
CREATE TABLE IF NOT EXISTS blade_role (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  parent_id BIGINT DEFAULT 0 COMMENT '父主键',
  role_name VARCHAR(255) COMMENT '角色名',
  role_alias VARCHAR(255) COMMENT '角色别名',
  sort INT DEFAULT 0 COMMENT '排序',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除',
  UNIQUE KEY uk_blade_role_alias (role_alias)
) DEFAULT CHARSET = utf8mb4 COMMENT '角色（替身）';

-- 用户（org.springblade.system.user.entity.User；role_id 为逗号分隔的角色id）
CREATE TABLE IF NOT EXISTS blade_user (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  account VARCHAR(64) NOT NULL COMMENT '账号（学工号）',
  real_name VARCHAR(64) COMMENT '真名',
  role_id VARCHAR(1000) DEFAULT '' COMMENT '角色id',
  dept_id VARCHAR(1000) COMMENT '部门id',
  create_user BIGINT COMMENT '创建人',
  create_time DATETIME COMMENT '创建时间',
  update_user BIGINT COMMENT '修改人',
  update_time DATETIME COMMENT '修改时间',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除',
  UNIQUE KEY uk_blade_user_account (account)
) DEFAULT CHARSET = utf8mb4 COMMENT '用户（替身）';

-- 参数（ParamCache.getValue, SysCache.getParamByKey）
CREATE TABLE IF NOT EXISTS blade_param (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  param_name VARCHAR(255) COMMENT '参数名',
  param_key VARCHAR(255) NOT NULL COMMENT '参数键',
  param_value VARCHAR(1000) COMMENT '参数值',
  remark VARCHAR(255) COMMENT '备注',
  is_deleted INT DEFAULT 0 COMMENT '是否已删除',
  UNIQUE KEY uk_blade_param_key (param_key)
) DEFAULT CHARSET = utf8mb4 COMMENT '参数（替身）';

-- 消息服务替身记录的消息（ISendMessageClient.sendMessageOne）
CREATE TABLE IF NOT EXISTS stub_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '主键',
  classify VARCHAR(255) COMMENT '消息分类',
  name VARCHAR(255) COMMENT '消息名称',
  title VARCHAR(255) COMMENT '标题',
  content TEXT COMMENT '内容',
  send_type VARCHAR(64) COMMENT '发送类型',
  person_no TEXT COMMENT '接收人学工号',
  create_time DATETIME COMMENT '记录时间'
) DEFAULT CHARSET = utf8mb4 COMMENT '已发送消息（替身）';

-- 系统字典项（值取自 ActConstant 等处注释）
INSERT IGNORE INTO blade_dict (id, code, dict_key, dict_value, sort) VALUES
  (1001, 'yes_no', '0', '否', 1),
  (1002, 'yes_no', '1', '是', 2),
  (1011, 'second_class_act_apply_type', '01', '审批', 1),
  (1012, 'second_class_act_apply_type', '02', '分配限制', 2),
  (1013, 'second_class_act_apply_type', '03', '不允许申请', 3),
  (1021, 'second_class_act_entry_status', '0', '等待批准', 1),
  (1022, 'second_class_act_entry_status', '1', '已批准', 2),
  (1023, 'second_class_act_entry_status', '2', '未批准', 3),
  (1031, 'second_class_act_leave_status', '0', '等待批准', 1),
  (1032, 'second_class_act_leave_status', '1', '已批准', 2),
  (1033, 'second_class_act_leave_status', '2', '未批准', 3),
  (1034, 'second_class_act_leave_status', '3', '未申请', 4),
  (1035, 'second_class_act_leave_status', '4', '禁止申请', 5),
  (1041, 'second_class_act_sign_status', '0', '未签到', 1),
  (1042, 'second_class_act_sign_status', '1', '已签到', 2),
  (1051, 'second_class_labour_status', '9', '待审核', 1),
  (1052, 'second_class_labour_status', '1', '审核通过', 2),
  (1053, 'second_class_labour_status', '2', '审核不通过', 3),
  (1061, 'second_class_score_rule_type', 'group_score', '劳动教育总成绩', 1),
  (1071, 'school_year', '2024', '2024-2025学年', 1),
  (1072, 'school_year', '2025', '2025-2026学年', 2),
  (1073, 'school_year', '2026', '2026-2027学年', 3),
  (1074, 'school_year', '2027', '2027-2028学年', 4),
  (1081, 'school_term', '0', '不分学期', 1),
  (1082, 'school_term', '1', '第一学期', 2),
  (1083, 'school_term', '2', '第二学期', 3),
  (1091, 'training_level', '1', '本科', 1),
  (1092, 'training_level', '2', '专科', 2),
  (1093, 'training_level', '3', '研究生', 3),
  (1101, 'is_qualified', '0', '不合格', 1),
  (1102, 'is_qualified', '1', '合格', 2),
  (1111, 'act_week', '1', '星期一', 1),
  (1112, 'act_week', '2', '星期二', 2),
  (1113, 'act_week', '3', '星期三', 3),
  (1114, 'act_week', '4', '星期四', 4),
  (1115, 'act_week', '5', '星期五', 5),
  (1116, 'act_week', '6', '星期六', 6),
  (1117, 'act_week', '7', '星期日', 7);

-- 业务字典项
INSERT IGNORE INTO blade_dict_biz (id, code, dict_key, dict_value, sort) VALUES
  (2001, 'act_ACTIVITY_LEVEL', '1', '校级', 1),
  (2002, 'act_ACTIVITY_LEVEL', '2', '院级', 2),
  (2003, 'act_ACTIVITY_LEVEL', '3', '班级', 3),
  (2004, 'act_ACTIVITY_LEVEL', '4', '部落', 4),
  (2011, 'act_fiveedu_type', '1', '德育', 1),
  (2012, 'act_fiveedu_type', '2', '智育', 2),
  (2013, 'act_fiveedu_type', '3', '体育', 3),
  (2014, 'act_fiveedu_type', '4', '美育', 4),
  (2015, 'act_fiveedu_type', '5', '劳育', 5),
  (2021, 'act_ACTIVITY_PUBLISH_STATUS', '0', '未发布', 1),
  (2022, 'act_ACTIVITY_PUBLISH_STATUS', '1', '已发布', 2),
  (2023, 'act_ACTIVITY_PUBLISH_STATUS', '2', '已终止发布', 3),
  (2031, 'act_ACTIVITY_APPLYTYPE', '01', '审批', 1),
  (2032, 'act_ACTIVITY_APPLYTYPE', '02', '分配限制', 2),
  (2033, 'act_ACTIVITY_APPLYTYPE', '03', '不允许申请', 3),
  (2041, 'act_ACTIVITY_FIRSTADDRESS', '1', '主校区', 1),
  (2042, 'act_ACTIVITY_FIRSTADDRESS', '2', '东校区', 2),
  (2051, 'act_START_DEPARTMENTTYPE', '1', '部门', 1),
  (2052, 'act_START_DEPARTMENTTYPE', '2', '部落', 2),
  (2061, 'act_blacklist_source', '01', '系统生成', 1),
  (2062, 'act_blacklist_source', '02', '手动录入', 2),
  (2071, 'second_class_act_sign_off_status', '0', '未签退', 1),
  (2072, 'second_class_act_sign_off_status', '1', '已签退', 2),
  (2081, 'second_class_labour_type', '1', '日常生活劳动', 1),
  (2082, 'second_class_labour_type', '2', '生产劳动', 2),
  (2083, 'second_class_labour_type', '3', '服务性劳动', 3),
  (2091, 'second_class_score_rule_type', '01', '教学理论成绩', 1),
  (2092, 'second_class_score_rule_type', '02', '服务性劳动二课学时', 2),
  (2093, 'second_class_score_rule_type', '03', '生产劳动二课学时', 3),
  (2099, 'second_class_score_rule_type', '09', '总成绩', 9),
  (2101, 'tribe_level', '1', '校级', 1),
  (2102, 'tribe_level', '2', '院级', 2),
  (2103, 'tribe_level', '3', '班级', 3),
  (2111, 'act_flow_form', 'write?yyid=00000000-0000-0000-0000-000000000001', '普通活动表单', 1),
  (2112, 'act_flow_form', 'write?yyid=651176ff-d383-4bbc-b0e4-32b067f86d6a', '党组织共建表单', 2),
  (2113, 'act_flow_form', 'write?yyid=00000000-0000-0000-0000-000000000003', '日常活动', 3),
  (2114, 'act_flow_form', 'write?yyid=00000000-0000-0000-0000-000000000004', '社会实践', 4),
  (2121, 'second_class_integrity_rule_trigger_type', '1', '加分', 1),
  (2122, 'second_class_integrity_rule_trigger_type', '2', '扣分', 2),
  (2131, 'second_class_grade_add_type', '1', '填写', 1),
  (2132, 'second_class_grade_add_type', '2', '选择', 2);

-- 部门：100 学校，101 计算机学院（basedata 的院系），1011 为其下级
INSERT IGNORE INTO blade_dept (id, parent_id, dept_category, dept_name, sort) VALUES
  (100, 0, '1', '示例大学', 1),
  (101, 100, '2', '计算机学院', 1),
  (1011, 101, '3', '计算机科学与技术系', 1),
  (102, 100, '2', '外国语学院', 2),
  (103, 100, '1', '校团委', 3);

-- 角色（别名取自代码中的角色判断与 ActConstant）
INSERT IGNORE INTO blade_role (id, role_name, role_alias, sort) VALUES
  (1, '超级管理员', 'administrator', 1),
  (2, '团委管理员', 'leaguecommittee_manager', 2),
  (3, '二课负责人', 'college_committee', 3),
  (4, '学生骨干', 'secondclass_manager', 4),
  (5, '主责部门', 'second_class_dept_manager', 5),
  (6, '校级辅导员', 'secondclass_student_manager', 6),
  (7, '校级社团指导教师', 'secondclass_school_assistant', 7),
  (8, '院级辅导员', 'secondclass_college_assistant', 8),
  (9, '教师', 'teacher', 9),
  (10, '学生', 'student', 10);

INSERT IGNORE INTO blade_user (id, account, real_name, role_id, dept_id) VALUES
  (1, 'admin', '管理员', '1', '100'),
  (2001, 'T0001', '赵老师', '9', '101'),
  (2002, 'T0002', '钱老师', '9', '101'),
  (1001, '2024010101', '张三', '10', '101'),
  (1002, '2024010102', '李四', '10', '101'),
  (1003, '2024010201', '王五', '10', '101');

-- 参数（键取自 ActConstant 与 FormflowAPI；表单流程服务地址指向本机的表单流程替身）
INSERT IGNORE INTO blade_param (id, param_name, param_key, param_value) VALUES
  (3001, '活动请假是否需要审批', 'second_class_act_leave_is_approve', '1'),
  (3002, '导入或新增成绩是否需要审批', 'second_class_grade_import_or_add_is_approve', '1'),
  (3003, '五育类型开关', 'second_class_sport_type_switch', 'open'),
  (3004, '活动五育类型开关', 'second_class_act_sport_type_switch', 'open'),
  (3005, '成绩导入唯一性校验', 'second_class_grade_import_check_uniqueness', '1'),
  (3006, '签到二维码刷新时间（秒）', 'act_sigin_qr_refresh_time', '60'),
  (3007, '社会实践模板文件', 'second_class_social_practice_template_file', 'social_practice_template.docx'),
  (3008, '社会实践两步审核开关', 'second_class_social_practice_two_step_check_switch', 'open'),
  (3009, '五育类型多选开关', 'second_class_sport_type_multiple_choice_switch', '1'),
  (3010, '网关地址', 'NGINX_ADDR', 'http://127.0.0.1:18099/'),
  (3011, '表单流程服务地址', 'FLOW_FORM_URL', 'http://127.0.0.1:18099/');

-- 部落状态与部落年检/注册流程状态（业务字典，取自 TribeConstant）
INSERT IGNORE INTO blade_dict_biz (id, code, dict_key, dict_value, sort) VALUES
  (2901, 'tribe_status', '0', '正常', 1),
  (2902, 'tribe_status', '1', '已解散', 2),
  (2911, 'tribe_flow_status', '10', '待提报', 1),
  (2912, 'tribe_flow_status', '0', '审批中', 2),
  (2913, 'tribe_flow_status', '1', '审批通过', 3),
  (2914, 'tribe_flow_status', '2', '审核中', 4),
  (2915, 'tribe_flow_status', '99', '被驳回', 5);

-- 劳动事务审批状态：学生上报为 0（审核通过/不通过只接受 0 的记录）
INSERT IGNORE INTO blade_dict (id, code, dict_key, dict_value, sort) VALUES (1050, 'second_class_labour_status', '0', '待审核', 0);
