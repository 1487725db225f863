/*
 * Mirrors the /exportError controller endpoint for endpoint under /exportTemplate, but each
 * handler calls ExcelExportUtils.exportTemplate. Per the class note, that produces an import
 * template with custom dropdowns and sample content instead of error information. Each request
 * builds a new template object, optionally fetches a helper list from a service, and writes the
 * workbook into the response without returning anything. The only input check is the publishId
 * guard in templateActGrade; the other handlers read no request data.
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
 * @Description: 生成有自定义下拉和示例内容的导出模板文件
 */
@Controller
@RequestMapping("/exportTemplate")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
public class ExportExcelTemplateController {

	private static final Logger log = LoggerFactory.getLogger(ExportExcelTemplateController.class);

	/**
	 * Injected through the Lombok-generated all-args constructor together with
	 * normalDeclarationService. Both must exist as beans, or Spring cannot construct this
	 * controller.
	 */
	@Autowired
	IActGradeService actGradeService;

	@Autowired
	INormalDeclarationService normalDeclarationService;

	/**
	 * 劳动教育成绩单导入
	 */
	@PostMapping("/labourScore")
	public void templateLabourScore(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The labour score and activity entry templates get no helper data, so null is handed
		// over.
		ExcelExportUtils.exportTemplate("劳动教育成绩单导入", new LabourScoreTemplate(), null, request, response);
	}

	/**
	 * 活动报名导入
	 */
	@PostMapping("/actEntry")
	public void templateActEntry(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ExcelExportUtils.exportTemplate("活动报名导入", new ActEntryTemplate(), null, request, response);
	}

	/**
	 * 活动成绩导入
	 */
	@PostMapping("/actGrade")
	public void templateActGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A blank or missing publishId (null, "", "  ") aborts with a readable ServiceException.
		// Without this guard, Long.valueOf(null) would throw a NumberFormatException instead.
		String publishIdStr = request.getParameter("publishId");
		if (StrUtil.isBlank(publishIdStr)) {
			throw new ServiceException("publishId不能为空");
		}
		// The helper list is requested for the parsed ID. A value like "12a" fails inside
		// Long.valueOf before the service is called.
		List<ActGradeTemplate> helpList = actGradeService.getHelpList(Long.valueOf(publishIdStr));
		ExcelExportUtils.exportTemplate("活动成绩导入", new ActGradeTemplate(), helpList, request, response);
	}

	/**
	 * 成绩明细导入
	 */
	@PostMapping("/actGradeV2")
	public void templateActGradeV2(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The V2 lookup takes no parameters and shares its title with V3; only the template class
		// and helper type differ.
		List<ActGradeTemplateV2> helpList = actGradeService.getHelpListV2();
		ExcelExportUtils.exportTemplate("成绩明细导入", new ActGradeTemplateV2(), helpList, request, response);
	}

	/**
	 * 成绩明细导入
	 */
	@PostMapping("/actGradeV3")
	public void templateActGradeV3(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Same shape as V2, but it uses the V3 template and the V3 helper list.
		List<ActGradeTemplateV3> helpList = actGradeService.getHelpListV3();
		ExcelExportUtils.exportTemplate("成绩明细导入", new ActGradeTemplateV3(), helpList, request, response);
	}

	/**
	 * 自主申报成绩导入模板
	 */
	@ApiLog("自主申报成绩导入下载模板")
	@PostMapping("/processGrade")
	public void templateProcessGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 模板帮助类数据
		List<ProcessGradeTemplate> helpList = normalDeclarationService.getProcessGradeHelpList();
		// Helper rows come from the declaration service; this is the only handler in the class
		// with an @ApiLog record.
		ExcelExportUtils.exportTemplate("自主申报成绩导入", new ProcessGradeTemplate(), helpList, request, response);
	}

}
