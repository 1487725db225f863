/*
 * Exposes the activity grade records over REST under /actgrade: lookup and paging, single and
 * batch save, deletion, an approval workflow, Excel import and export, statistics views and
 * attachment downloads. Nearly every endpoint is a thin adapter. It turns request parameters into
 * service arguments, for example a Query into a page object or a comma-separated id string into a
 * list of longs, then calls IActGradeService and wraps the result in R. The three Excel imports
 * differ only in the read listener and template they build. Each listener gets the current user,
 * the services it needs and the student client, and is then handed to ExcelImportUtils together
 * with the uploaded file. The export endpoints return nothing and write the workbook straight into
 * the servlet response.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.excel.listener.ActGradeTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.listener.ActGradeTemplateReadListenerV2;
import com.mirario.stuwork.secondclass.excel.listener.ActGradeTemplateReadListenerV3;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryDeptStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryStudentStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV3;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActGradeApproveCountVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeManageVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 控制器
 */
@RestController
@RequestMapping("/actgrade")
@PreAuth("permissionAllV2()")
@Api(value = "活动学生生成绩表", tags = "活动学生生成绩表接口")
public class ActGradeController extends BladeController {

	@Autowired
	IActivityService actService;

	/**
	 * Main grade service; every endpoint here calls it directly or passes it into an import
	 * listener, so it carries all reads, writes and statistics.
	 */
	@Autowired
	IActGradeService actGradeService;

	/**
	 * Used only by importExcel, to load the publish record that supplies the result type and the
	 * activity id for the import.
	 */
	@Autowired
	IActPublishService actPublishService;
	/**
	 * Used only by importExcel, to load the hour-level rows of the published activity so the
	 * listener can work with them while reading rows.
	 */
	@Autowired
	IActHourLevelService actHourLevelService;
	/**
	 * Handed to the V2 and V3 import listeners, which take no publishId, unlike the first import.
	 */
	@Autowired
	IActTypeService actTypeService;

	/**
	 * Handed only to the first import listener, together with the publishId and the result type.
	 */
	@Autowired
	IActSignService actSignService;

	/**
	 * Passed into all three import listeners, which receive it as their last constructor argument.
	 */
	@Autowired
	IStudentClient studentClient;

	/**
	 * 详情
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("详情 活动学生生成绩表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actGrade")
	public R<ActGradeVO> detail(ActGrade actGrade) {
		// Condition.getQueryWrapper turns the fields bound from the request into query conditions,
		// so the caller chooses which columns identify the record; getOne then expects at most one
		// match.
		ActGrade detail = actGradeService.getOne(Condition.getQueryWrapper(actGrade));
		// The wrapper converts the stored entity into the view object the client receives.
		return R.data(ActGradeWrapper.build().entityVO(detail));
	}
	

	/**
	 * 自定义分页 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动学生生成绩表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actGrade")
	public R<IPage<ActGradeVO>> page(ActGradeVO actGrade, Query query) {
		// Condition.getPage builds the page object from the Query's current page and page size;
		// the VO carries the filter values.
		IPage<ActGradeVO> pages = actGradeService.selectActGradePage(Condition.getPage(query), actGrade);
		return R.data(pages);
	}

	/**
	 * 自定义分页 活动学生生成绩管理
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动学生生成绩管理")
	@GetMapping("/pageV2")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actGrade")
	public R<IPage<ActGradeDetailVO>> pageV2(ActGradeDetailVO actGrade, Query query) {
		// Same paging flow as /page, but it returns the richer detail view objects from a separate
		// service query.
		IPage<ActGradeDetailVO> pages = actGradeService.selectActGradePageV2(Condition.getPage(query), actGrade);
		return R.data(pages);
	}

	/**
	 * 新增或修改 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("新增或修改 活动学生生成绩表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actGrade")
	public R submit(@Valid @RequestBody ActGradeVO actGrade) {
		// submitScore returns a boolean that R.status turns into a success or failure response;
		// the body is validated first because of @Valid.
		return R.status(actGradeService.submitScore(actGrade));
	}

	/**
	 * 删除 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("删除 活动学生生成绩表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids, for example "3,7" into [3, 7]; the
		// service already returns an R, so it is passed through unchanged, and unlike /removeBatch
		// there is no blank check here.
		return actGradeService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * 批量删除 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("批量删除 活动学生生成绩表")
	@PostMapping("/removeBatch")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R removeBatch(@Valid @RequestBody ActGradeVO actGrade) {
		// Rejects a missing or blank ids string before any parsing, so deleteByIds never receives
		// an empty list from this endpoint.
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		// The ids travel inside the JSON body as one comma-separated string, for example "12,15"
		// becomes [12, 15].
		List<Long> idList = Func.toLongList(actGrade.getIds());
		return actGradeService.deleteByIds(idList);
	}

	/**
	 * 成绩提交审核
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("成绩提交审核")
	@PostMapping("/commitApprove")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "成绩提交审核", notes = "传入ids")
	public R commitApprove(@Valid @RequestBody ActGradeVO actGrade) {
		// Submitting for approval maps the service's boolean result through R.status, like submit.
		return R.status(actGradeService.commitApprove(actGrade));
	}

	/**成绩审核通过
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("成绩审核通过")
	@PostMapping("/approvePass")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "成绩提交审核", notes = "传入ids")
	public R approvePass(@Valid @RequestBody ActGradeVO actGrade) {
		// The approval result goes to R.success instead of R.status, so the service's return value
		// shapes the response differently from commitApprove.
		return R.success(actGradeService.approvePass(actGrade));
	}

	/**成绩审核不通过
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("成绩审核不通过")
	@PostMapping("/approveNotPass")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "成绩提交审核", notes = "传入ids")
	public R approveNotPass(@Valid @RequestBody ActGradeVO actGrade) {
		// Mirrors approvePass: the rejection result is also wrapped with R.success.
		return R.success(actGradeService.approveNotPass(actGrade));
	}

	/**
	 * 获取成绩审核统计
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取成绩审核统计")
	@GetMapping("/getApproveCountByPublishId")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取成绩审核统计", notes = "传入publishId")
	public R<ActGradeApproveCountVO> getCountByPublishId(@RequestParam Long publishId) {
		// Returns one aggregate count object for the given publish id; the id is a required
		// request parameter.
		ActGradeApproveCountVO actGradeApproveCountVO = actGradeService.getApproveCountByPublishId(publishId);
		return R.data(actGradeApproveCountVO);
	}

	/**
	 * 获取学生成绩明细
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取学生成绩明细")
	@GetMapping("/getActGradeDetailList")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取学生成绩明细", notes = "传入studentId")
	public R<List<ActGradeDetailVO>> getCountByPublishId(ActGradeDetailVO actGradeDetailVO) {
		// Shares its Java name with the method above but is an overload told apart by parameter
		// type; it serves /getActGradeDetailList and binds all filters from query parameters into
		// the detail VO.
		List<ActGradeDetailVO> actGradeDetailVOList = actGradeService.selectActGradeDetailList(actGradeDetailVO);
		return R.data(actGradeDetailVOList);
	}

	/**
	 * 活动成绩导入
	 */
	@PreAuth("permissionAllV2()")
	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "活动成绩导入", notes = "传入file")
	public R importExcel(@RequestParam("file") MultipartFile file, @RequestParam("publishId") Long publishId, @RequestParam("gradeStatus") String gradeStatus) {

		// The logged-in user is read here and passed into the listener, because the listener
		// handles the rows and needs to know who made the import.
		BladeUser user = SecureUtil.getUser();//获取用户

		// The publish record is loaded before the file is read, so an unknown publishId fails at
		// once with a ServiceException and no rows are processed.
		ActPublishDTO actPublish = actPublishService.selectActPublishById(publishId);//获取活动发布信息
		if(Func.isNull(actPublish)){
			throw new ServiceException("未找到活动发布信息");
		}

		/*****************判断导入成绩的活动是否需要审核*************/
		if("0".equals(gradeStatus)){
			// The system parameter is checked only when the caller asks for status "0". If the
			// parameter is also "0", the status becomes "2": "0" with parameter "0" gives "2", "0"
			// with any other value stays "0", and "1" stays "1" whatever the parameter holds.
			String isApprove = SysCache.getParamByKey("second_class_grade_import_or_add_is_approve");
			if("0".equals(isApprove)){
				gradeStatus = "2";
			}
		}
		// The publish record's result type is passed to the listener, so rows are read under that
		// publish's setting.
		String resultType = actPublish.getClassResulttype();
		// Hour levels are filtered by the publish record's activity id, not by the publishId, so
		// every publish of the same activity shares this list.
		List<ActHourLevel> hourLevelList = actHourLevelService.list(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId,actPublish.getActivityId()));
		// The listener is built per request with everything it needs while rows are read: user,
		// grade and sign services, publish id, result type, the final grade status, hour levels
		// and the student client.
		ActGradeTemplateReadListener actGradeTemplateReadListener = new ActGradeTemplateReadListener(user, actGradeService,actSignService,publishId,resultType,gradeStatus,hourLevelList,studentClient);
		// The empty template instance tells the importer the expected column layout; the
		// importer's R result is returned to the client as is.
		return ExcelImportUtils.importExcel(file, actGradeTemplateReadListener, new ActGradeTemplate());
	}

	/*
	 * 导入活动成绩（活动关联五育）
	 */
	@PreAuth("permissionAllV2()")
	@PostMapping("/importExcelV2")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "成绩明细导入(活动关联五育)", notes = "传入file")
	public R importExcelV2(@RequestParam("file") MultipartFile file) {
		// Unlike importExcel, this import takes no publishId or status, so no publish record is
		// checked before the file is read.
		BladeUser user = SecureUtil.getUser();
		// The V2 listener receives the type service instead of the sign service and publish data,
		// and pairs with the V2 template below.
		ActGradeTemplateReadListenerV2 actGradeSecondTemplateReadListener = new ActGradeTemplateReadListenerV2(user, actGradeService, actTypeService,studentClient);
		return ExcelImportUtils.importExcel(file, actGradeSecondTemplateReadListener, new ActGradeTemplateV2());
	}

	/**
	 * 成绩管理保存或更新
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("成绩管理保存或更新")
	@PostMapping("/saveOrUpdateGradeManage")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "成绩管理保存或更新", notes = "传入ActGradeManageVO对象")
	public R saveOrUpdateGradeManage(@Valid @RequestBody ActGradeManageVO actGradeManageVO) {
		// Saves or updates a whole management VO in one service call; the boolean outcome becomes
		// the response status.
		return R.status(actGradeService.saveOrUpdateGradeManage(actGradeManageVO));
	}

	/**
	 * 获取学生信息
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取学生信息")
	@GetMapping("/getBaseStudent")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "分页", notes = "传入actGrade")
	public R<IPage<Student>> getBaseStudent(ActGradeVO actGrade, Query query){
		// Pages base student records, not grades, using the grade VO only as the filter.
		IPage<Student> pages = actGradeService.getBaseStudentList(Condition.getPage(query), actGrade);
		return R.data(pages);
	}

	/**
	 * 新增或修改服务端 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("新增或修改服务端 活动学生生成绩表")
	@PostMapping("/saveOrUpdateGrade")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "新增或修改服务端", notes = "传入actGrade")
	public R saveOrUpdateGrade(@Valid @RequestBody ActGrade actGrade) {
		// Takes the entity itself rather than a VO and delegates to the separate saveOrUpdateGrade
		// path.
		return R.status(actGradeService.saveOrUpdateGrade(actGrade));
	}


	/**
	 * 服务端删除 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("服务端删除 活动学生生成绩表")
	@PostMapping("/serviceRemove")
	@ApiOperationSupport(order = 12)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R serviceRemove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Same id parsing as /remove, but it calls serviceDeleteByIds, a separate deletion path in
		// the service.
		return actGradeService.serviceDeleteByIds(Func.toLongList(ids));
	}

	/**
	 * 服务端批量删除 活动学生生成绩表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("服务端批量删除 活动学生生成绩表")
	@PostMapping("/serviceRemoveBatch")
	@ApiOperationSupport(order = 13)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R serviceRemoveBatch(@Valid @RequestBody ActGradeVO actGrade) {
		// Same blank-ids guard as /removeBatch, applied before the service-side deletion.
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		List<Long> idList = Func.toLongList(actGrade.getIds());
		return actGradeService.serviceDeleteByIds(idList);
	}

	/**
	 * 数据导出 获取活动成绩导出列表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("数据导出 活动成绩明细")
	@RequestMapping("/exportActGradeDetail")
	@ApiOperationSupport(order = 14)
	@ApiOperation(value = "数据导出", notes = "传入actGradeDetailVO")
	public void exportExcel(ActGradeDetailVO actGrade, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The fixed name is used for the downloaded workbook.
		String fileName = "活动成绩明细";
		// The filters bound into the detail VO pick the rows; each row already has the export
		// template's shape.
		List<ActGradeExportTemplate> list = actGradeService.getActGradeExportList(actGrade);
		ActGradeExportTemplate template = new ActGradeExportTemplate();
		// Writes the workbook into the response; the method returns void because the response body
		// is the file.
		ExcelExportUtils.exportData(fileName, template, list, request, response);
	}

	/**
	 * 数据导出 活动成绩单
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("数据导出 活动成绩单")
	@RequestMapping("/exportActGrade")
	@ApiOperationSupport(order = 15)
	@ApiOperation(value = "数据导出", notes = "传入actGradeDetailVO")
	public void exportActGrade(ActGradeTotalVO actGradeTotal, HttpServletRequest request, HttpServletResponse response) throws IOException {
		String fileName = "活动成绩单";
		// Two system parameters choose the report layout. If either one equals "open", the first
		// template is used, and a missing parameter simply counts as not "open".
		String switchKey1 = SysCache.getParamByKey("second_class_sport_type_switch");
		String switchKey2 = SysCache.getParamByKey("second_class_act_sport_type_switch");
		// Example: switch1 "open" and switch2 "close" gives the ActGradeReportExportTemplate data;
		// both "close", or both unset, gives the V2 data and template.
		if("open".equals(switchKey1) || "open".equals(switchKey2)){
			List<ActGradeReportExportTemplate> list = actGradeService.getGradeReportExportData(actGradeTotal);
			ActGradeReportExportTemplate template = new ActGradeReportExportTemplate();
			ExcelExportUtils.exportData(fileName, template, list, request, response);
		}else{
			// The V2 branch uses its own service query, because its rows have a different template
			// shape from the branch above.
			List<ActGradeReportExportTemplateV2> list = actGradeService.getGradeReportExportDataV2(actGradeTotal);
			ActGradeReportExportTemplateV2 template = new ActGradeReportExportTemplateV2();
			ExcelExportUtils.exportData(fileName, template, list, request, response);
		}
	}

	/**
	 * 导入活动成绩（活动不关联五育）
	 */
	@PreAuth("permissionAllV2()")
	@PostMapping("/importExcelV3")
	@ApiOperationSupport(order = 16)
	@ApiOperation(value = "成绩明细导入(活动不关联五育)", notes = "传入file")
	public R importExcelV3(@RequestParam("file") MultipartFile file) {
		// Same flow as importExcelV2: the current user goes into the listener, and no publish
		// record is checked first.
		BladeUser user = SecureUtil.getUser();
		// Pairs the V3 listener with the V3 template; both must match, since the template defines
		// the columns the listener reads.
		ActGradeTemplateReadListenerV3 actGradeSecondTemplateReadListener = new ActGradeTemplateReadListenerV3(user, actGradeService,actTypeService,studentClient);
		return ExcelImportUtils.importExcel(file, actGradeSecondTemplateReadListener, new ActGradeTemplateV3());
	}

	/**
	 *	自动计算两个小时内活动的成绩
	 */
	@ApiLog("自动计算两个小时内活动的成绩")
	@PostMapping("/autoCalcLastTwoHourActGrade")
	@ApiOperationSupport(order = 17)
	@ApiOperation(value = "自动计算两个小时内活动的成绩", notes = "传入空")
	public R autoCalcYesterdayActGrade() {
		// Takes no input; the time window and the choice of activities are decided entirely inside
		// the service, and its boolean result becomes the status.
		return R.status(actGradeService.autoCalcLastTwoHourActGrade());
	}

	/**
	 * 一键下载感想附件
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("一键下载感想附件")
	@GetMapping("/oneKeyDownThoughtFilesToZip")
	@ApiOperationSupport(order = 18)
	@ApiOperation(value = "一键下载感想附件", notes = "传入publishId")
	public void oneKeyDownThoughtFilesToZip(Long publishId,HttpServletRequest request, HttpServletResponse response) {
		// The service streams the zip archive into the response itself, so nothing is returned
		// here.
		actGradeService.downThoughtFilesToZip(publishId,request,response);
	}

	/**
	 * 是否存在感想附件
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("是否存在感想附件")
	@GetMapping("/isExistThoughtFiles")
	@ApiOperationSupport(order = 19)
	@ApiOperation(value = "是否存在感想附件", notes = "传入publishId")
	public R isExistThoughtFiles(Long publishId) {
		// Returns whatever the service reports for this publish id, typically used before offering
		// the zip download.
		return R.data(actGradeService.isExistThoughtFiles(publishId));
	}

	/**
	 * 获取附件
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("附件下载")
	@GetMapping("/download")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "附件下载", notes = "")
	public void download(String fileId, HttpServletResponse response) throws Exception {
		// The service writes the file for this id directly into the response.
		actGradeService.download(fileId,response);
	}

	/**
	 * 统计每个学生的四类活动分数
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("统计每个学生的四类活动分数")
	@GetMapping("/getActFourCategoryStudentStatisticsData")
	@ApiOperationSupport(order = 21)
	@ApiOperation(value = "统计每个学生的四类活动分数", notes = "")
	public R<IPage<Map<String,Object>>> getActFourCategoryStudentStatisticsData(ActGradeVO actGradeVO, Query query){
		// Rows come back as maps, so the columns of this statistics page are defined by the
		// service query, not by a fixed VO.
		return R.data(actGradeService.getActFourCategoryStudentStatisticsData(Condition.getPage(query), actGradeVO));
	}

	/**
	 * 统计每个部门的四类活动分数
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("统计每个部门的四类活动分数")
	@GetMapping("/getActFourCategoryDeptStatisticsData")
	@ApiOperationSupport(order = 22)
	@ApiOperation(value = "统计每个部门的四类活动分数", notes = "")
	public R<IPage<Map<String,Object>>> getActFourCategoryDeptStatisticsData(ActGradeVO actGradeVO, Query query){
		// Same paging and map-shaped rows as the student statistics, grouped by department in the
		// service.
		return R.data(actGradeService.getActFourCategoryDeptStatisticsData(Condition.getPage(query), actGradeVO));
	}

	/**
	 * 导出每个学生的四类活动分数
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("导出每个学生的四类活动分数")
	@RequestMapping("/exportActFourCategoryStudentStatisticsData")
	@ApiOperationSupport(order = 23)
	@ApiOperation(value = "导出每个学生的四类活动分数", notes = "")
	public void exportActFourCategoryStudentStatisticsData(ActGradeVO actGradeVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Used as the downloaded workbook's name for the per-student statistics export.
		String fileName = "实践必修情况统计明细";
		// Export data is fetched without paging, so the filters in the VO alone limit the rows.
		List<ActFourCategoryStudentStatisticsTemplate> list = actGradeService.getActFourCategoryStudentExportData(actGradeVO);
		ActFourCategoryStudentStatisticsTemplate template = new ActFourCategoryStudentStatisticsTemplate();
		ExcelExportUtils.exportData(fileName, template, list, request, response);
	}

	/**
	 * 导出每个部门的四类活动分数
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("导出每个部门的四类活动分数")
	@RequestMapping("/exportActFourCategoryDeptStatisticsData")
	@ApiOperationSupport(order = 24)
	@ApiOperation(value = "导出每个部门的四类活动分数", notes = "")
	public void exportActFourCategoryDeptStatisticsData(ActGradeVO actGradeVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Used as the downloaded workbook's name for the per-department statistics export.
		String fileName = "实践必须情况统计";
		// Like the student export, no paging is applied; the VO's filters select the rows.
		List<ActFourCategoryDeptStatisticsTemplate> list = actGradeService.getActFourCategoryDeptExportData(actGradeVO);
		ActFourCategoryDeptStatisticsTemplate template = new ActFourCategoryDeptStatisticsTemplate();
		ExcelExportUtils.exportData(fileName, template, list, request, response);
	}

	/**
	 * 五育发展情况
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("五育发展情况")
	@GetMapping("/getFiveEduDevelopSituation")
	@ApiOperationSupport(order = 25)
	@ApiOperation(value = "五育发展情况", notes = "")
	public R<Map<String,Object>> getFiveEduDevelopSituation(ActGradeVO actGradeVO){
		// Returns a map built by the service; the keys depend on that query.
		return R.data(actGradeService.selectFiveEduDevelopSituation(actGradeVO));
	}

	/**
	 * 综合实践活动
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("综合实践活动")
	@GetMapping("/getIntegratedPracticeActivity")
	@ApiOperationSupport(order = 26)
	@ApiOperation(value = "综合实践活动", notes = "")
	public R<Map<String,Object>> getIntegratedPracticeActivity(ActGradeVO actGradeVO){
		// Another map-shaped summary, filtered by the fields bound into the VO.
		return R.data(actGradeService.selectIntegratedPracticeActivity(actGradeVO));
	}

	/**
	 * 二课班级，专业排名
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("二课班级，专业排名")
	@GetMapping("/getSecondClassGradeRanking")
	@ApiOperationSupport(order = 27)
	@ApiOperation(value = "二课班级，专业排名", notes = "")
	public R<Map<String,Object>> getSecondClassGradeRanking(ActGradeVO actGradeVO){
		// Ranking data comes back as a map from the service for the filters given.
		return R.data(actGradeService.selectSecondClassGradeRanking(actGradeVO));
	}

	/**
	 * 二课培养计划
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("二课培养计划")
	@GetMapping("/getDevelopPlanList")
	@ApiOperationSupport(order = 28)
	@ApiOperation(value = "二课培养计划", notes = "")
	public R<IPage<ActGradeItemVO>> getDevelopPlanList(ActGradeVO actGradeVO, Query query){
		// Paged like the other list endpoints; Condition.getPage supplies the page and size.
		return R.data(actGradeService.selectDevelopPlanList(Condition.getPage(query),actGradeVO));
	}

	/**
	 * 获取base64格式的文件流
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取base64格式的文件流")
	@GetMapping("/getBase64FileStreamData")
	@ApiOperationSupport(order = 29)
	@ApiOperation(value = "获取base64格式的文件流", notes = "")
	public R<String> getBase64FileStreamData(String viewId,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// viewId arrives Base64-encoded; it is decoded and the bytes are read as UTF-8 before the
		// service sees it, so callers must encode the plain id this way.
		viewId=new String(Base64.decode(viewId),"utf-8");
		// The service receives the decoded id and the response and returns the file content as a
		// Base64 string inside R.
		return R.data(actGradeService.getBase64FileStreamData(viewId,response));

	}


}
