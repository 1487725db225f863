package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.mirario.stuwork.secondclass.dto.ActGradeNumRuleDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryDeptStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryStudentStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV3;
import com.mirario.stuwork.secondclass.excel.template.ClassActivitySituationTemplate;
import com.mirario.stuwork.secondclass.excel.template.GradeRankTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeApproveCountVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO4User;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeManageVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.ReportVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 校验服务类
 *
 */
public interface IActGradeService extends BasicService<ActGrade>{

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actGrade 查询参数
	 * @return 分页数据
	 */
	IPage<ActGradeVO> selectActGradePage(IPage<ActGradeVO> page, ActGradeVO actGrade);

	/**
	 * 分页（重构版本）
	 * @param page 分页引擎
	 * @param actGrade 查询参数
	 * @return 分页数据
	 */
	IPage<ActGradeDetailVO> selectActGradePageV2(IPage<ActGradeDetailVO> page, ActGradeDetailVO actGrade);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 后台删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R serviceDeleteByIds(List<Long> ids);

	/**
	 * 校验
	 * @param id 活动id
	 * @param studentId 学生id
	 * @return 是否成功
	 */
	boolean saveBySign(Long id, Long studentId);

	/**
	 * 校验（重构版本）
	 * @param actId 活动id
	 * @param studentId 学生id
	 * @return Boolean
	 */
	boolean saveBySignOff(Long actId, Long studentId, Date signTime, Date signOffTime);

	/**
	 * 提交分数
	 * @param actGrade ActGrade
	 * @return Boolean
	 */
	boolean submitScore(ActGradeVO actGrade);

	/**
	 * 获取当前学生得到的素养课及学分
	 * @param schoolYear 学年（可为空）
	 * @return ActGradeTotalVO
	 */
	ActGradeTotalVO getGradeTotalByStudentId(String schoolYear);

	/**
	 * 分页(查询素拓课及学分、获取素拓课及学分)
	 * @param page
	 * @param actGrade
	 * @return IPage<ActGradeDetailVO>
	 */
	IPage<ActGradeDetailVO> selectActGradeDetailPage(IPage<ActGradeDetailVO> page, ActGradeDetailVO actGrade);

	/**
	 * List(查询素拓课及学分、获取素拓课及学分)
	 * @param actGrade
	 * @return List<ActGradeDetailVO>
	 */
	List<ActGradeDetailVO> selectActGradeDetailList(ActGradeDetailVO actGrade);

	/**
	 * 提交审批
	 * @param actGrade ActGrade
	 * @return Boolean
	 */
	boolean commitApprove(ActGradeVO actGrade);

	/**
	 * 审批通过
	 * @param actGrade ActGrade
	 * @return String
	 */
	String approvePass(ActGradeVO actGrade);

	/**
	 * 审批未通过
	 * @param actGrade ActGrade
	 * @return String
	 */
	String approveNotPass(ActGradeVO actGrade);

	/**
	 * 学生我的素养学分详情
	 * @param activityId 活动id
	 * @return ActGradeDetailVO
	 */
	ActGradeDetailVO getMyActGradeDetail(Long activityId);

	/**
	 * 获取素拓课学分奖励规则
	 * @param id 活动id
	 * @return ActGradeNumRuleDTO
	 */
	ActGradeNumRuleDTO getGradeNumRuleByPublishId(Long id);

	/**
	 * 获取素拓课学分获取结果
	 * @param hourField ActGradeVO对象的时长字段名称
	 * @param gradeField ActGradeVO对象的获得学分字段名称
	 * @return String
	 */
	String getGradeResultName(String hourField, String gradeField);

	/**
	 * 学生mobile审核数量
	 * @param mobileId Long
	 * @return ActGradeApproveCountVO
	 */
	ActGradeApproveCountVO getApproveCountByPublishId(Long mobileId);

	/**
	 * 导入校验数据
	 * @param templateList
	 * @return
	 */
	boolean importExcel(List<ActGradeTemplate> templateList, BladeUser user, Long id, String schoolYear, String semester, List<ActHourLevel> actHourLevels);
	/**
	 * 导入校验数据（重构版本）
	 * @param templateList
	 * @return
	 */
	boolean importExcelV2(List<ActGradeTemplateV2> templateList, BladeUser user);

	/**
	 * 获取首行帮助
	 *
	 * @param id
	 * @return
	 */
	List<ActGradeTemplate> getHelpList(Long id);
	/**
	 * 获取首行帮助（重构版本）
	 * @return
	 */
	List<ActGradeTemplateV2> getHelpListV2();

	/**
	 * 保存更新学生素质学分累计时长管理数据
	 * @param actGradeManage
	 * @return
	 */
	boolean saveOrUpdateGradeManage(ActGradeManageVO actGradeManage);

	/**
	 * 总累计素拓课时分页查询
	 * @param page
	 * @param actGradeTotal
	 * @return
	 */
	IPage<ReportVO> selectTotalGradeHourPage(IPage<ReportVO> page, ReportVO actGradeTotal);

	/**
	 * 查询每学年度总素拓课时
	 * @param page
	 * @param reportVO
	 * @return
	 */
	IPage<ReportVO> selectSchoolYearTotalGradeHourPage(IPage<ReportVO> page, ReportVO reportVO);

	/**
	 * 查询月新累计素拓课时
	 * @param page
	 * @param reportVO
	 * @return
	 */
	IPage<ReportVO> selectMonthAddGradeHourPage(IPage<ReportVO> page, ReportVO reportVO);

	/**
	 * 分页查询选中活动的学生clientId集合
	 * @param page
	 * @param actGradeVO
	 * @return
	 */
	IPage<Student> getBaseStudentList(IPage<Student> page, ActGradeVO actGradeVO);

	/**
	 * 查询班级考核情况
	 * @param page
	 * @param reportVO
	 * @return
	 */
	IPage<ReportVO> selectClassActivitySituationPage(IPage<ReportVO> page, ReportVO reportVO);

	/**
	 * 查询班级考核情况
	 * @param reportVO
	 * @return
	 */
	List<ClassActivitySituationTemplate> getClassActivitySituationExportData(ReportVO reportVO);

	/**
	 * 新增或更新学生素拓课表
	 * @param actGrade
	 * @return
	 */
	boolean saveOrUpdateGrade(ActGrade actGrade);

	/**
	 * 获取素拓课及奖励数据（用于excel批量导出）
	 *
	 * @param actGradeDetailVO
	 * @return
	 */
	List<ActGradeExportTemplate> getActGradeExportList(ActGradeDetailVO actGradeDetailVO);

	/**
	 * 根据查询参数获取学生自己的学分统计数据（提供给查询条件的统计使用，例如专项总学分）
	 * @param schoolYear 学年（可为空）
	 * @param actGradeQueryKey ActGradeTotalQueryKey
	 * @return List<ActGradeTotalVO>
	 */
	List<ActGradeTotalVO> getMyTotalGradeByQueryKey(String schoolYear, String actGradeQueryKey);

	/**
	 * 获取数据
	 * @param gradeTotalVO
	 * @return
	 */
	List<ActGradeReportExportTemplate> getGradeReportExportData(ActGradeTotalVO gradeTotalVO);

	/**
	 * 获取数据（重构版本）
	 * @param gradeTotalVO
	 * @return
	 */
	List<ActGradeReportExportTemplateV2> getGradeReportExportDataV2(ActGradeTotalVO gradeTotalVO);

	/**
	 * 学分排名
	 * @param page
	 * @param gradeRankVO
	 * @return
	 */
	IPage<ReportVO> selectGradeRankPage(IPage<ReportVO> page, ReportVO gradeRankVO);

	/**
	 * 学分排名导出
	 * @param gradeRankVO
	 * @return
	 */
	List<GradeRankTemplate> selectGradeRankExportList(ReportVO gradeRankVO);

	/**
	 * 获取平均分数和平均学分（全校）
	 * @return
	 */
	ActGradeTotalVO getSchoolAverageActGradeTotal();

	/**
	 * 学生我的素养学分详情（仅用户端）
	 * @param publishId 活动发布id
	 * @return ActGradeDetailVO4User
	 */
	ActGradeDetailVO4User getMyActGradeDetail4User(Long publishId);

	/**
	 * 导入成绩明细（活动不关联五育）
	 * @param templateList
	 * @param user
	 * @return
	 */
	boolean importExcelV3(List<ActGradeTemplateV3> templateList, BladeUser user);

	/**
	 * 获取首行帮助（活动不关联五育）
	 * @return
	 */
	List<ActGradeTemplateV3> getHelpListV3();

	/**
	 * 附件下载（pc）
	 * @param fileId 附件id
	 * @param response
	 */
	void download(String fileId, HttpServletResponse response) throws Exception;

	/**
	 * 附件下载（h5）
	 * @param fileId 附件id
	 * @param response
	 */
	void h5Download(String fileId, HttpServletResponse response) throws Exception;

	/**
	 * 获取base64格式的文件流
	 * @param fileId 附件id
	 * @param response
	 * @return base64字符串
	 */
	String getBase64FileStreamData(String fileId, HttpServletResponse response) throws Exception;

	/**
	 * 自动计算两个小时内结束的活动的成绩
	 * @return
	 */
	boolean autoCalcLastTwoHourActGrade();

	/**
	 * 一键下载感想附件（zip）
	 * @param publishId 活动发布id
	 * @param request
	 * @param response
	 */
	void downThoughtFilesToZip(Long publishId, HttpServletRequest request, HttpServletResponse response);

	/**
	 * 是否存在感想附件
	 * @param publishId 活动发布id
	 * @return
	 */
	Boolean isExistThoughtFiles(Long publishId);

	/**
	 * 统计每个学生的四类活动分数
	 * @param page
	 * @param actGradeVO
	 * @return
	 */
	IPage<Map<String, Object>> getActFourCategoryStudentStatisticsData(IPage<Map<String, Object>> page, ActGradeVO actGradeVO);

	/**
	 * 统计每个部门的四类活动分数
	 * @param page
	 * @param actGradeVO
	 * @return
	 */
	IPage<Map<String, Object>> getActFourCategoryDeptStatisticsData(IPage<Map<String, Object>> page, ActGradeVO actGradeVO);

	/**
	 * 导出每个学生的四类活动分数
	 * @param actGradeVO
	 * @return
	 */
	List<ActFourCategoryStudentStatisticsTemplate> getActFourCategoryStudentExportData(ActGradeVO actGradeVO);

	/**
	 * 导出每个部门的四类活动分数
	 * @param actGradeVO
	 * @return
	 */
	List<ActFourCategoryDeptStatisticsTemplate> getActFourCategoryDeptExportData(ActGradeVO actGradeVO);

	/**
	 * 五育发展情况
	 * @param actGradeVO
	 * @return
	 */
	Map<String, Object> selectFiveEduDevelopSituation(ActGradeVO actGradeVO);

	/**
	 * 综合实践活动
	 * @param actGradeVO
	 * @return
	 */
	Map<String, Object> selectIntegratedPracticeActivity(ActGradeVO actGradeVO);

	/**
	 * 二课班级，专业排名
	 * @param actGradeVO
	 * @return
	 */
	Map<String, Object> selectSecondClassGradeRanking(ActGradeVO actGradeVO);

	/**
	 * 二课培养计划
	 * @param page
	 * @param actGradeVO
	 * @return
	 */
	IPage<ActGradeItemVO> selectDevelopPlanList(IPage<ActGradeItemVO> page, ActGradeVO actGradeVO);
}
