-- Stand-in for the platform's base-data service (outside this service): its tables, read by the stubs in
-- com.drarara.basedata (BaseCache, the Feign client implementations in com.drarara.basedata.stub), with sample rows.
-- A student's or teacher's id is the user id of that person's account (the account is the student/teacher number).

-- 学生
CREATE TABLE IF NOT EXISTS stub_student (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键，同用户ID',
  student_no VARCHAR(64) NOT NULL COMMENT '学号',
  student_name VARCHAR(64) COMMENT '姓名',
  dept_id BIGINT COMMENT '院系ID',
  class_id BIGINT COMMENT '班级ID',
  grade VARCHAR(16) COMMENT '年级，如 2024',
  campus VARCHAR(64) COMMENT '校区',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  UNIQUE KEY uk_stub_student_no (student_no)
) COMMENT '基础数据-学生（替身）';

-- 教职工
CREATE TABLE IF NOT EXISTS stub_teacher (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键，同用户ID',
  teacher_no VARCHAR(64) NOT NULL COMMENT '工号',
  teacher_name VARCHAR(64) COMMENT '姓名',
  dept_id BIGINT COMMENT '部门ID',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  UNIQUE KEY uk_stub_teacher_no (teacher_no)
) COMMENT '基础数据-教职工（替身）';

-- 班级
CREATE TABLE IF NOT EXISTS stub_class (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  class_code VARCHAR(64) COMMENT '班级编号',
  class_name VARCHAR(128) COMMENT '班级名称',
  dept_id BIGINT COMMENT '院系ID',
  major_id BIGINT COMMENT '专业ID',
  grade VARCHAR(16) COMMENT '年级，如 2024',
  teacher_no VARCHAR(64) COMMENT '带班教师工号',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID'
) COMMENT '基础数据-班级（替身）';

-- 地点（定位签到）
CREATE TABLE IF NOT EXISTS stub_position (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  position_name VARCHAR(128) COMMENT '地点名称',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID'
) COMMENT '基础数据-地点（替身）';

-- 校历：一行一个学期，school_term 为字典 school_term 的键
CREATE TABLE IF NOT EXISTS stub_school_calendar (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  school_year VARCHAR(16) NOT NULL COMMENT '学年编码，如 2026',
  school_year_name VARCHAR(64) COMMENT '学年名称，如 2026-2027学年',
  school_term VARCHAR(16) COMMENT '学期',
  start_date DATE COMMENT '开始日期',
  end_date DATE COMMENT '结束日期',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID'
) COMMENT '基础数据-校历（替身）';

-- 师生身份：账号是学生还是教职工
CREATE TABLE IF NOT EXISTS stub_teacher_student (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键，同用户ID',
  account VARCHAR(64) NOT NULL COMMENT '学工号',
  real_name VARCHAR(64) COMMENT '姓名',
  type VARCHAR(4) COMMENT '类型：1学生 2教职工',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID',
  UNIQUE KEY uk_stub_teacher_student_account (account)
) COMMENT '基础数据-师生身份（替身）';

-- 样例数据
INSERT IGNORE INTO stub_school_calendar (id, school_year, school_year_name, school_term, start_date, end_date, tenant_id) VALUES
  (1, '2025', '2025-2026学年', '2', '2026-02-15', '2026-08-31', '000000'),
  (2, '2026', '2026-2027学年', '1', '2026-09-01', '2027-02-14', '000000'),
  (3, '2026', '2026-2027学年', '2', '2027-02-15', '2027-08-31', '000000'),
  (4, '2027', '2027-2028学年', '1', '2027-09-01', '2028-02-14', '000000');

INSERT IGNORE INTO stub_class (id, class_code, class_name, dept_id, major_id, grade, teacher_no, tenant_id) VALUES
  (301, 'JSJ2401', '计算机2401班', 101, 1011, '2024', 'T0001', '000000'),
  (302, 'JSJ2402', '计算机2402班', 101, 1011, '2024', 'T0002', '000000');

INSERT IGNORE INTO stub_student (id, student_no, student_name, dept_id, class_id, grade, campus, tenant_id) VALUES
  (1001, '2024010101', '张三', 101, 301, '2024', '1', '000000'),
  (1002, '2024010102', '李四', 101, 301, '2024', '1', '000000'),
  (1003, '2024010201', '王五', 101, 302, '2024', '2', '000000');

INSERT IGNORE INTO stub_teacher (id, teacher_no, teacher_name, dept_id, tenant_id) VALUES
  (2001, 'T0001', '赵老师', 101, '000000'),
  (2002, 'T0002', '钱老师', 101, '000000');

INSERT IGNORE INTO stub_teacher_student (id, account, real_name, type, tenant_id) VALUES
  (1001, '2024010101', '张三', '1', '000000'),
  (1002, '2024010102', '李四', '1', '000000'),
  (1003, '2024010201', '王五', '1', '000000'),
  (2001, 'T0001', '赵老师', '2', '000000'),
  (2002, 'T0002', '钱老师', '2', '000000');

INSERT IGNORE INTO stub_position (id, position_name, tenant_id) VALUES
  (401, '第一教学楼', '000000'),
  (402, '体育馆', '000000');

-- 学生的培养层次（字典 training_level；劳动教育的上报学年数、合格学分按培养层次配置）
ALTER TABLE stub_student ADD COLUMN IF NOT EXISTS training_level VARCHAR(16) COMMENT '培养层次';
UPDATE stub_student SET training_level = '1' WHERE training_level IS NULL AND id IN (1001, 1002, 1003);

-- 班级干部（学工队伍的班干部职务：cadre_code 01 班长、02 团支书），部落的班级组织按班级与职务取负责人
CREATE TABLE IF NOT EXISTS stub_class_cadre (
  id BIGINT NOT NULL PRIMARY KEY COMMENT '主键',
  class_id BIGINT COMMENT '班级ID',
  student_no VARCHAR(64) COMMENT '学号',
  cadre_code VARCHAR(16) COMMENT '职务编码',
  cadre_name VARCHAR(64) COMMENT '职务名称',
  tenant_id VARCHAR(12) DEFAULT '000000' COMMENT '租户ID'
) COMMENT '基础数据-班级干部（替身）';
INSERT IGNORE INTO stub_class_cadre (id, class_id, student_no, cadre_code, cadre_name, tenant_id) VALUES
  (501, 301, '2024010101', '01', '班长', '000000'),
  (502, 301, '2024010102', '02', '团支书', '000000'),
  (503, 302, '2024010201', '01', '班长', '000000');

-- 学生性别（1 男，2 女；数据中心的男女比例）
ALTER TABLE stub_student ADD COLUMN IF NOT EXISTS sex VARCHAR(4) COMMENT '性别：1男 2女';
UPDATE stub_student SET sex = '1' WHERE sex IS NULL AND id IN (1001, 1002);
UPDATE stub_student SET sex = '2' WHERE sex IS NULL AND id = 1003;
