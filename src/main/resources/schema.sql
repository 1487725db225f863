-- 第二课堂服务表

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_EVALUATION` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `PUBLISH_ID` bigint,
  `EVALUATOR_ID` bigint,
  `EVALUATION_SCORE` double,
  `EVALUATION_LABELS` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_SIGN_CYCLE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACTIVITY_ID` bigint,
  `ACTIVITY_WEEK` varchar(255),
  `SIGN_START_TIME` varchar(255),
  `SIGN_END_TIME` varchar(255),
  `ACTIVITY_START_TIME` varchar(255),
  `ACTIVITY_END_TIME` varchar(255),
  `SIGN_OFF_START_TIME` varchar(255),
  `SIGN_OFF_END_TIME` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_SPORT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_ID` bigint,
  `CLASS_SPORT_TYPE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_SUBJECT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `SUBJECT_NAME` varchar(255),
  `SUBJECT_PICTURE` text,
  `PICTURE_TYPE` text,
  `if_act_type` int,
  `ACT_TYPE` varchar(255),
  `IF_ACT_LEVEL` varchar(255),
  `ACT_LEVEL` varchar(255),
  `IF_SPORT_TYPE` varchar(255),
  `SPORT_TYPE` varchar(255),
  `IF_DEPARTMENTS` varchar(255),
  `DEPARTMENTS` varchar(255),
  `ACTIVITIES` varchar(255),
  `SUBJECT_SORT` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_TYPE_SPORT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_TYPE_ID` bigint,
  `CLASS_SPORT_TYPE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_GRADE_HOUR_SPORT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE_HOUR_ID` bigint,
  `CLASS_SPORT_TYPE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_GRADE_LEVEL` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `PARENT_ID` bigint,
  `LEVEL_NAME` varchar(255),
  `LEVEL_SORT` int,
  `CHANGE_HOUR` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_INTEGRITY_DETAIL` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `TRIGGER_TYPE` varchar(255),
  `TRIGGER_POINT` int,
  `TRIGGER_CONDITION` varchar(255),
  `PUBLISH_ID` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_INTEGRITY_MANAGE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `INTEGRITY_POINTS` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_INTEGRITY_RULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `BLACKLIST_RULE_ID` bigint,
  `TRIGGER_CONDITION` varchar(255),
  `TRIGGER_TYPE` varchar(255),
  `TRIGGER_POINT` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_GUIDE_TEACHER` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_ID` bigint,
  `TEACHER_NO` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_SZ_TEACHER` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_ID` bigint,
  `TEACHER_NO` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_BLACKLIST` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `BLACKLIST_DAYS` bigint,
  `ENTRY_BLACKLIST_DATE` datetime,
  `UNATTEND_ACT_FREQUENCY` varchar(255),
  `IS_RELIEVED` varchar(255),
  `DATA_SOURCE` varchar(255),
  `last_time_unattend_act` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_COMPANY_RECORD` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_GRADE_ID` bigint,
  `COMPANY_NAME` varchar(255),
  `COMPANY_ADDRESS` varchar(255),
  `COMPANY_CONTACT` varchar(255),
  `CONTACT_PHONE` varchar(255),
  `WORK_START_DATE` datetime,
  `WORK_END_DATE` datetime,
  `TOTAL_DAYS` int,
  `WORK_AND_POST` varchar(255),
  `JOB_SUMMARY` text,
  `RECORD_IDS` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_ACTTYPE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE_ITEM_ID` bigint,
  `ACTIVITY_CATEGORY` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_CRITERIA` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE_RULE_ID` bigint,
  `CRITERIA_NAME` varchar(255),
  `MIN_GRADE` double,
  `MAX_GRADE` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_HOUR` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_GRADE_ID` bigint,
  `GRADE_HOUR` double,
  `CLASS_SPORT_TYPE` varchar(255),
  `MORAL_EDUCATION` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_RULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `RULE_NAME` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_RULE_SUIT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_cjgzsy_item` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE_RULE_SUIT_ID` bigint,
  `GRADE_RULE_ID` bigint,
  `SCHOOL_YEAR` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_HOUR_LEVEL` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_ID` bigint,
  `LEVEL_NAME` varchar(255),
  `LEVEL_SORT` int,
  `CHANGE_HOUR` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_HOURCHANGE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `CHANGE_REQUIRED` varchar(255),
  `RESULT_TYPE` varchar(255),
  `COLLEGE_RULE` double,
  `SCHOOL_RULE` double,
  `CLASS_RULE` double,
  `ACT_LEVEL` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_LEADER` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ORGANIZATION` varchar(255),
  `ORGANIZATION_TYPE` varchar(255),
  `PROJECT_LEVEL` varchar(255),
  `LEADER_NUMBER` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_PASSRULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `PASS_TYPE` varchar(255),
  `PASS_TYPECODE` varchar(255),
  `PASS_HOUR` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_PLAN` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACTIVITY_NAME` varchar(255),
  `CHILDACTIVITY_FIRST` varchar(255),
  `ACTIVITY_INTRODUCE` text,
  `ACTIVITY_LEVEL` varchar(255),
  `ORGANIZATION_TYPE` varchar(255),
  `START_ORGANIZATION` varchar(255),
  `ACT_AUDITDEPARTMENT` varchar(255),
  `APPLY_FUNDS` varchar(255),
  `PLAN_FILE` text,
  `FLOW_ID` varchar(255),
  `APPROVAL_STATUS` varchar(255),
  `FFID` varchar(255),
  `TASK_ID` varchar(255),
  `FID` varchar(255),
  `BATCH_APPROVE_OPINION` text,
  `BATCH_APPROVE_STATUS` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_TYPE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `CLASS_PID` bigint,
  `CLASS_NAME` varchar(255),
  `CLASS_FORM` varchar(255),
  `CLASS_SPORT_TYPE` varchar(255),
  `CLASS_TIMES` varchar(255),
  `CLASS_RESULTTYPE` varchar(255),
  `CLASS_STARTROLE` varchar(255),
  `HOURCHANHE_ID` bigint,
  `CLASS_STATUS` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_UNATTENDACT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `PUBLISH_ID` bigint,
  `ACT_BLACKLIST_ID` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_LABOUR` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `STUDENT_ID` bigint,
  `LABOUR_TYPE` varchar(255),
  `LABOUR_TIME` datetime,
  `LABOUR_COUNT` int,
  `SCHOOL_YEAR` varchar(255),
  `LABOUR_CONTENT` text,
  `LABOUR_IMG` text,
  `APPROVE_STATUS` varchar(255),
  `APPROVE_OPINION` text,
  `APPROVE_USER` bigint,
  `LABOUR_START_TIME` datetime,
  `LABOUR_END_TIME` datetime,
  `NO_PASS_REASON` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_LABOUR_RULE_TL` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `TRAINING_LEVEL` varchar(255),
  `YEAR_TIMES` int,
  `IS_ENABLE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_LABOUR_SCORE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `STUDENT_ID` bigint,
  `THEORY_SCORE` double,
  `SERVICE_HOURS` double,
  `PRODUCTION_HOURS` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_LABOUR_SCORE_RULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `SCORE_TYPE` varchar(255),
  `PER_CREDIT` double,
  `CREDIT_LIMIT` double,
  `TRAINING_LEVEL` varchar(255),
  `PASS_CREDIT` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_BASE_MANAGE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_TYPE` varchar(255),
  `STUDENT_JOIN_TRIBE_NUM` varchar(255),
  `TEACHER_GUIDE_TRIBE_NUM` varchar(255),
  `IS_ENABLED` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_BASE_POSITION` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_BASE_MANAGE_ID` bigint,
  `NAME` varchar(255),
  `IS_ORGANIZE_LEADER` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_GUIDE_RECORD` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `GUIDE_TEACHER_NO` varchar(255),
  `TRIBE_MANAGE_ID` varchar(255),
  `SCHOOL_YEAR` varchar(255),
  `SCHOOL_TERM` varchar(255),
  `GUIDE_TITLE` varchar(255),
  `GUIDE_DATE` datetime,
  `GUIDE_DURATION` varchar(255),
  `GUIDE_DETAIL` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_MEMBER_MANAGE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `STUDENT_NO` varchar(255),
  `TRIBE_MANAGE_ID` bigint,
  `JOIN_TIME` datetime,
  `LEAVE_TIME` datetime,
  `IS_SET_POSITION` varchar(255),
  `POSITION_ID` varchar(255),
  `APPLY_REASON` text,
  `APPLY_STATUS` varchar(255),
  `IS_INVITED` varchar(255),
  `INVITE_RESULT` varchar(255),
  `REJECT_REASON` text,
  `STATUS` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_NOTICE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_MANAGE_ID` bigint,
  `IS_TOP` varchar(255),
  `TRIBE_CONTENT` text,
  `PUBLISH_USER` varchar(255),
  `PUBLISH_DATE` datetime,
  `REMIND_TIME` datetime,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_POSITION` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_MANAGE_ID` bigint,
  `BASE_POSITION_ID` bigint,
  `LIMIT_PERSON_NUM` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_REG_APPLY` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_MANAGE_ID` bigint,
  `SCHOOL_YEAR` varchar(255),
  `FLOW_ID` varchar(255),
  `FFID` varchar(255),
  `FID` varchar(255),
  `APPROVAL_STATUS` varchar(255),
  `REMARK` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_BLACKLIST_RULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STATISTICS_DELAY_DAYS` bigint,
  `STATISTICS_DAYS` bigint,
  `ENROLLED_UNATTEND_FREQUENCY` bigint,
  `UNENROLL_ACT_DAYS` bigint,
  `LEAVE_STATISTICS_DAYS` bigint,
  `LEAVE_FREQUENCY` bigint,
  `IS_INTEGRITY_POINTS` varchar(255),
  `MIN_INTEGRITY_POINTS` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `PUBLISH_ID` bigint,
  `GRADE_RESULT` varchar(255),
  `CONFIRM_GRADE_RESULT` varchar(255),
  `RESULT_TYPE` varchar(255),
  `CONFIRM_GRADE_HOUR` double,
  `DATASOURCES` varchar(255),
  `GRADE_STATUS` varchar(255),
  `GRADE_APPROVE_STATUS` varchar(255),
  `CHANGE_HOUR` double,
  `FILE_ID` text,
  `UPLOAD_FILE_TIME` datetime,
  `OPERATING_STATE` varchar(255),
  `SCHOOL_YEAR` varchar(255),
  `ACT_TYPE_ID` bigint,
  `APPROVAL_STATUS` varchar(255),
  `FLOW_ID` varchar(255),
  `GRADE_NAME` varchar(255),
  `SCHOOL_TERM` varchar(255),
  `SUBJECT` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_GRADE_ITEM` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `GRADE_RULE_ID` bigint,
  `GRADE_ITEM_NAME` varchar(255),
  `SINGLE_SCORE_UPPERLIMIT` double,
  `TOTAL_SCORE_UPPERLIMIT` double,
  `TOTAL_SCORE_LOWERLIMIT` double,
  `ACTUAL_TOTAL_SCORE` double,
  `SORT` int,
  `PASS_STANDARD` double,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_HELPER` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACTIVITY_ID` bigint,
  `STUDENT_NO` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_PUB_HELPER` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `PUBLISH_ID` bigint,
  `STUDENT_NO` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_PUBLISH` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACTIVITY_ID` bigint,
  `ACTIVITY_BATCH` varchar(255),
  `ACTIVITY_SIGN_CYCLE_ID` bigint,
  `ACTIVITY_START_TIME` datetime,
  `ACTIVITY_END_TIME` datetime,
  `ACTIVITY_SCHOOL` varchar(255),
  `ACTIVITY_PLACEDETAIL` text,
  `SIGN_METHOD` varchar(255),
  `SIGN_START_TIME` datetime,
  `SIGN_END_TIME` datetime,
  `SIGN_ADDRESS` varchar(255),
  `SIGN_POSITION` bigint,
  `ACTIVITY_HELPER` varchar(255),
  `ACTIVITY_INTRODUCE` text,
  `ACTIVITY_PICTURE` text,
  `ALLOW_LEAVE` varchar(255),
  `APPLY_TYPE` varchar(255),
  `APPLY_LIMIT` int,
  `ACTIVITY_PUBLISH_STATUS` varchar(255),
  `FLOW_ID` varchar(255),
  `APPROVAL_STATUS` varchar(255),
  `FFID` varchar(255),
  `TASK_ID` varchar(255),
  `FID` varchar(255),
  `BATCH_APPROVE_OPINION` text,
  `BATCH_APPROVE_STATUS` varchar(255),
  `SIGN_RANGE` varchar(255),
  `IS_RECOMMEND` varchar(255),
  `IS_IMPRESSION` varchar(255),
  `IMPRESSION_TIME` varchar(255),
  `IS_SIGN_OFF` varchar(255),
  `SIGN_OFF_START_TIME` datetime,
  `SIGN_OFF_END_TIME` datetime,
  `SIGN_OFF_ADDRESS` varchar(255),
  `SIGN_OFF_POSITION` bigint,
  `ACT_HOUR_CALCULATE_RESULT` varchar(255),
  `SIGN_OFF_ID` bigint,
  `SUMMARY_FILE_ID` bigint,
  `IS_GRADE_APPROVE` varchar(255),
  `ACTIVITY_APPLY_START_TIME` datetime,
  `ACTIVITY_APPLY_END_TIME` datetime,
  `ACTIVITY_HELPER_NAMES` text,
  `IS_BOUTIQUE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_SIGN` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `STUDENT_ID` bigint,
  `PUBLISH_ID` bigint,
  `SIGN_TIME` datetime,
  `SIGN_STATUS` varchar(255),
  `SIGN_ADDRESS` varchar(255),
  `SIGNIN_LONGITUDE` bigint,
  `SIGNIN_LATITUDE` bigint,
  `APPLY_REASON` text,
  `LEAVE_REASON` text,
  `ENTRY_STATUS` varchar(255),
  `LEAVE_STATUS` varchar(255),
  `SIGN_OFF_TIME` datetime,
  `SIGN_OFF_STATUS` varchar(255),
  `SIGN_OFF_ADDRESS` varchar(255),
  `SIGN_OFF_LONGITUDE` bigint,
  `SIGN_OFF_LATITUDE` bigint,
  `SIGN_IN_QR_CODE_SOURCE` bigint,
  `SIGN_OFF_QR_CODE_SOURCE` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACTIVITY` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `PLAN_ID` bigint,
  `START_USER_NO` varchar(255),
  `START_DEPARTMENT` varchar(255),
  `ACTIVITY_LEADER` varchar(255),
  `JOB_NUMBER` bigint,
  `PHONE_NUMBER` varchar(255),
  `ACTIVITY_PICTURE` text,
  `ACTIVITY_NAME` varchar(255),
  `ACTIVITY_LEVEL` varchar(255),
  `ACTIVITY_CATEGORY` varchar(255),
  `ACTIVITY_STARTDATE` datetime,
  `ACTIVITY_ENDDATE` datetime,
  `ACTIVITY_FUNDS` varchar(255),
  `ACTIVITY_FIRSTADDRESS` varchar(255),
  `ACTIVITY_LASTADDRESS` varchar(255),
  `ACTIVITY_MAXPEOPLE` varchar(255),
  `ACTIVITY_RANGESCHOOL` varchar(255),
  `IS_LIMIT_SPECIFIC_CAMPUS` varchar(255),
  `LIMIT_CAMPUS` varchar(255),
  `IS_LIMIT_SPECIFIC_COLLEGE` varchar(255),
  `LIMIT_COLLEGE` varchar(255),
  `IS_LIMIT_ACTSTARTUSER_CLASS` varchar(255),
  `IS_LIMIT_TRIBE_INNER` varchar(255),
  `LIMIT_TRIBE` varchar(255),
  `IS_LIMIT_SPECIFIC_GRADE` varchar(255),
  `LIMIT_GRADE` varchar(255),
  `ACTIVITY_OWNERDEPARTMENT` varchar(255),
  `ACTIVITY_DETAILS` text,
  `ACTIVITY_STATUS` varchar(255),
  `PUBLISH_STATUS` varchar(255),
  `ACTIVITY_FILE` text,
  `FLOW_ID` varchar(255),
  `APPROVAL_STATUS` varchar(255),
  `FFID` varchar(255),
  `TASK_ID` varchar(255),
  `FID` varchar(255),
  `BATCH_APPROVE_OPINION` text,
  `BATCH_APPROVE_STATUS` varchar(255),
  `START_DEPARTMENTTYPE` varchar(255),
  `ACTIVITY_LEAVE` varchar(255),
  `ACTIVITY_RANGEORG` varchar(255),
  `ACTIVITY_RANGEMAJOR` varchar(255),
  `ACTIVITY_APPLYTYPE` varchar(255),
  `COLLEGE_RULE` double,
  `SCHOOL_RULE` double,
  `GRADE_HOUR_CHANGE_RULE` double,
  `ACT_GRADE` double,
  `GRADE_HOUR` double,
  `CYCLE_RANAGE_START_DATE` datetime,
  `CYCLE_RANAGE_END_DATE` datetime,
  `IS_SIGN_OFF` varchar(255),
  `ACT_HOUR_CALCULATE_RESULT` varchar(255),
  `IS_BOUTIQUE` varchar(255),
  `IS_LIMIT_INTEGRITY_POINT` varchar(255),
  `LIMIT_INTEGRITY_POINT` varchar(255),
  `MORAL_EDUCATION` double,
  `IS_AUTO_PUBLISH` varchar(255),
  `IS_GRADE_APPROVE` varchar(255),
  `ACT_MANAGER_ID` bigint,
  `ACT_MANAGER_PHONE` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_NORMAL_DECLARATION` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `ACT_TYPE_ID` bigint,
  `ENTRANCE_NAME` varchar(255),
  `ENTRANCE_OPEN_STATE` varchar(255),
  `ENTRANCE_OPEN_TIME` datetime,
  `ENTRANCE_CLOSE_TIME` datetime,
  `ENTRANCE_OPEN_POSITION_TYPE` varchar(255),
  `ENTRANCE_OPEN_POSITION` bigint,
  `GRADE_ADD_TYPE` varchar(255),
  `APPROVER` varchar(255),
  `DETAIL` text,
  `ENTRANCE_PICTURE` text,
  `IS_REQUIRED` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_MANAGE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_NAME` varchar(255),
  `CLASS_ID` bigint,
  `BRIEF_INTRODUCE` text,
  `LEADER_NO` varchar(255),
  `SCHOOL_YEAR` varchar(255),
  `TRIBE_TYPE_ID` bigint,
  `TRIBE_LEVEL` varchar(255),
  `IS_ENABLED_YEAR_INSPECT` varchar(255),
  `GUIDE_TEACHER_NO` varchar(255),
  `IS_LIMIT_TRIBE_PERSON_NUM` varchar(255),
  `MIN_PERSON_NUM` bigint,
  `MAX_PERSON_NUM` bigint,
  `IS_SET_OTHER_POSITION` varchar(255),
  `YEAR_INSPECT_STATUS` varchar(255),
  `REGISTER_STATUS` varchar(255),
  `STATUS` varchar(255),
  `TRIBE_SUBCLASS_ID` bigint,
  `GUIDE_DEPT` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_ACT_PREDICT_REMIND` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `TITLE` varchar(255),
  `CONTENT` text,
  `CAMPUS` varchar(255),
  `PREDICT_START_TIME` datetime,
  `PREDICT_END_TIME` datetime,
  `PUBLISH_USER` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_LABOUR_RULE` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `RULE_TYPE` varchar(255),
  `PASS_COUNT` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_ANNUAL_INSPECT_TIME` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `SCHOOL_YEAR` varchar(255),
  `START_DATE` datetime,
  `END_DATE` datetime,
  `REGISTER_START_DATE` datetime,
  `REGISTER_END_DATE` datetime,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_ATTACHMENT` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `SERVICE_ID` varchar(255),
  `FLOW_ATTACHMENT_ID` text,
  `NAME` varchar(255),
  `URL` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_BASE_SUBCLASS` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `TRIBE_BASE_MANAGE_ID` bigint,
  `NAME` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_RECRUIT_NEW` (
  `id` bigint NOT NULL,
  `create_user` bigint,
  `create_time` datetime,
  `update_user` bigint,
  `update_time` datetime,
  `is_deleted` int DEFAULT 0,
  `tenant_id` varchar(12),
  `SCHOOL_YEAR` varchar(255),
  `SEMESTER` varchar(255),
  `START_DATE` datetime,
  `END_DATE` datetime,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

-- 学生培养方案完成情况快照（无实体，DataCenterMapper 的 updateStudentTrainingProgramme 删除后重建，数据中心读取）
CREATE TABLE IF NOT EXISTS `STUWORK_SC_STUDENT_TRAINING_PROGRAMME` (
  `STUDENT_ID` bigint,
  `STUDENT_NO` varchar(255),
  `STUDENT_NAME` varchar(255),
  `GRADE` varchar(255),
  `SCHOOL_YEAR` varchar(255),
  `STANDARD_SCORE` double,
  `ACT_GRADE_ITEMS` text
) DEFAULT CHARSET=utf8mb4;
