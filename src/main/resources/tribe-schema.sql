-- 部落：没有实体类、只由 Tribe*Mapper.xml 读写的表（邀请记录、公告已读记录、年检申请、指导记录历史），
-- 以及 TribeConstant 写定的三种部落类型（1 协会、2 团学组织、3 班级组织）与其职位的初始行。
-- 启动时经 spring.sql.init 执行（以分号分隔）；可重复执行：CREATE TABLE IF NOT EXISTS、INSERT IGNORE、固定主键。

-- 邀请历史记录（TribeMemberManageMapper：insertInviteHisRecord / updateInviteHisRecord / updateInviteResultStatus / isSavedInviteHisRecord）
CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_INVITE_HIS` (
  `ID` bigint NOT NULL AUTO_INCREMENT,
  `MEMBER_ID` bigint,
  `TRIBE_MANAGE_ID` bigint,
  `STUDENT_NO` varchar(64),
  `IS_INVITED` varchar(4),
  `INVITE_RESULT` varchar(4),
  `REJECT_REASON` varchar(255),
  `CREATE_USER` bigint,
  `CREATE_TIME` datetime,
  `UPDATE_USER` bigint,
  `UPDATE_TIME` datetime,
  `TENANT_ID` varchar(12),
  `IS_DELETED` int DEFAULT 0,
  PRIMARY KEY (`ID`)
) DEFAULT CHARSET=utf8mb4;

-- 公告已读记录（TribeNoticeMapper：insertNoticeReadRecord / isExists / deleteReadedInfoById 及未读统计）
CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_NOTICE_READ` (
  `ID` bigint NOT NULL AUTO_INCREMENT,
  `NOTICE_ID` bigint,
  `TRIBE_MANAGE_ID` bigint,
  `STUDENT_NO` varchar(64),
  `CREATE_TIME` datetime,
  `UPDATE_USER` bigint,
  `UPDATE_TIME` datetime,
  `TENANT_ID` varchar(12),
  `IS_DELETED` int DEFAULT 0,
  PRIMARY KEY (`ID`)
) DEFAULT CHARSET=utf8mb4;

-- 年检申请（TribeAnnualInspectManageMapper，字段同 TribeAnnualInspectApplyVO，主键为32位串）
CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_ANNUAL_INSPECT` (
  `ID` varchar(32) NOT NULL,
  `TRIBE_MANAGE_ID` bigint,
  `SCHOOL_YEAR` varchar(16),
  `FLOW_ID` varchar(64),
  `FFID` varchar(64),
  `FID` varchar(64),
  `BATCH_ID` varchar(64),
  `APPROVAL_STATUS` varchar(4),
  `BATCH_APPROVE_STATUS` varchar(4),
  `ANNUAL_WORK_SUMMARY` text,
  `REMARK` text,
  `CREATE_USER` bigint,
  `CREATE_TIME` datetime,
  `UPDATE_USER` bigint,
  `UPDATE_TIME` datetime,
  `TENANT_ID` varchar(12),
  `IS_DELETED` int DEFAULT 0,
  PRIMARY KEY (`ID`)
) DEFAULT CHARSET=utf8mb4;

-- 指导记录历史（TribeGuideRecordManageMapper：insertGuideRecordHistory 及历史查询）
CREATE TABLE IF NOT EXISTS `STUWORK_SC_TRIBE_GUIDE_RECORD_HIS` (
  `ID` bigint NOT NULL AUTO_INCREMENT,
  `GUIDE_RECORD_ID` bigint,
  `GUIDE_TEACHER_NO` varchar(64),
  `TRIBE_MANAGE_ID` varchar(64),
  `SCHOOL_YEAR` varchar(16),
  `SCHOOL_TERM` varchar(16),
  `GUIDE_TITLE` varchar(255),
  `GUIDE_DATE` datetime,
  `GUIDE_DURATION` varchar(32),
  `GUIDE_DETAIL` text,
  `CREATE_USER` bigint,
  `CREATE_TIME` datetime,
  `UPDATE_USER` bigint,
  `UPDATE_TIME` datetime,
  `TENANT_ID` varchar(12),
  `IS_DELETED` int DEFAULT 0,
  PRIMARY KEY (`ID`)
) DEFAULT CHARSET=utf8mb4;

-- 部落类型（主键即 TribeConstant 的类型值）
INSERT IGNORE INTO `STUWORK_SC_TRIBE_BASE_MANAGE` (ID, TRIBE_TYPE, STUDENT_JOIN_TRIBE_NUM, TEACHER_GUIDE_TRIBE_NUM, IS_ENABLED, TENANT_ID, IS_DELETED) VALUES
  (1, '协会', '3', '2', '1', '000000', 0),
  (2, '团学组织', '2', '2', '1', '000000', 0),
  (3, '班级组织', '1', '', '1', '000000', 0);

-- 部落类型的职位（每类第一个为组织负责人）
INSERT IGNORE INTO `STUWORK_SC_TRIBE_BASE_POSITION` (ID, TRIBE_BASE_MANAGE_ID, NAME, IS_ORGANIZE_LEADER, TENANT_ID, IS_DELETED) VALUES
  (11, 1, '会长', '1', '000000', 0),
  (12, 1, '副会长', '0', '000000', 0),
  (21, 2, '部长', '1', '000000', 0),
  (22, 2, '干事', '0', '000000', 0),
  (31, 3, '班长', '1', '000000', 0),
  (32, 3, '团支书', '0', '000000', 0);
