/*
 * Serves POST endpoints that each write an Excel import workbook directly into the servlet
 * response. Each one passes a sheet title, a new template instance and an optional helper list to
 * ExcelExportUtils.exportErrorNew. The two services are used only to fetch helper lists; the
 * labour score and activity entry endpoints pass null instead. actGrade is the only handler that
 * reads request data, and it validates publishId before any service call. Every handler returns
 * void, so the response body comes entirely from the export utility.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV3;
import com.mirario.stuwork.secondclass.excel.template.LabourScoreTemplate;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.secure.annotation.PreAuth;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>
 * description：生成有自定义下拉和错误信息的导入模板文件
 * </p>
 *
 */
@Controller
@RequestMapping("/exportError")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
public class ExportExcelErrorController {

	private static final Logger log = LoggerFactory.getLogger(ExportExcelErrorController.class);

	@Autowired
	IActGradeService actGradeService;

	@Autowired
	INormalDeclarationService normalDeclarationService;

	/**
	 * 劳动教育成绩单导入
	 */
	@PostMapping("/labourScore")
	public void labourScore(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// No helper list is supplied for this sheet, so null goes in its place.
		ExcelExportUtils.exportErrorNew("劳动教育成绩单导入", new LabourScoreTemplate(), null, request, response);
	}

	/**
	 * 活动报名导入
	 */
	@PostMapping("/actEntry")
	public void actEntry(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ExcelExportUtils.exportErrorNew("活动报名导入", new ActEntryTemplate(), null, request, response);
	}

	/**
	 * 活动成绩导入
	 */
	@PostMapping("/actGrade")
	public void actGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// publishId is read by hand from the request rather than bound as an argument.
		// StrUtil.isBlank rejects null, "" and whitespace-only values with a ServiceException
		// before the service is reached.
		String publishIdStr = request.getParameter("publishId");
		if (StrUtil.isBlank(publishIdStr)) {
			throw new ServiceException("publishId不能为空");
		}
		// Long.valueOf throws NumberFormatException for non-numeric text such as "abc", so only a
		// digit string like "42" reaches getHelpList, which receives the parsed ID.
		List<ActGradeTemplate> helpList = actGradeService.getHelpList(Long.valueOf(publishIdStr));
		ExcelExportUtils.exportErrorNew("活动成绩导入", new ActGradeTemplate(), helpList, request, response);
	}

	/**
	 * 成绩明细导入
	 */
	@PostMapping("/actGradeV2")
	public void actGradeV2(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Unlike actGrade, the V2 and V3 helper lookups take no parameters. Both also share the
		// title 成绩明细导入, so only the template class and helper type tell them apart.
		List<ActGradeTemplateV2> helpList = actGradeService.getHelpListV2();
		ExcelExportUtils.exportErrorNew("成绩明细导入", new ActGradeTemplateV2(), helpList, request, response);
	}

	/**
	 * 成绩明细导入
	 */
	@PostMapping("/actGradeV3")
	public void actGradeV3(HttpServletRequest request, HttpServletResponse response) throws IOException {
		List<ActGradeTemplateV3> helpList = actGradeService.getHelpListV3();
		ExcelExportUtils.exportErrorNew("成绩明细导入", new ActGradeTemplateV3(), helpList, request, response);
	}

	/**
	 * 自主申报成绩导入模板
	 */
	@ApiLog("自主申报成绩导入下载模板")
	@PostMapping("/processGrade")
	public void templateProcessGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 模板帮助类数据
		List<ProcessGradeTemplate> helpList = normalDeclarationService.getProcessGradeHelpList();
		// Helper rows come from the declaration service rather than the grade service. This is the
		// only handler here that also carries an @ApiLog label.
		ExcelExportUtils.exportErrorNew("自主申报成绩导入", new ProcessGradeTemplate(), helpList, request, response);
	}
}
