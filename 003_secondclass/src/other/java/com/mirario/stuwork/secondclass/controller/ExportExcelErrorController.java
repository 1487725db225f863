/*
 * Returns downloadable Excel files for several import features, each produced by
 * ExcelExportUtils.exportErrorNew from a sheet title, an empty row template instance and an
 * optional list of help rows. Methods return void because the utility is handed the servlet
 * response to write to, which is why the class is a plain @Controller rather than a REST
 * controller. Help rows come from the grade and declaration services, while the labour-score and
 * entry exports pass none.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@AllArgsConstructor
@Controller
@RequestMapping("/exportError")
public class ExportExcelErrorController{

    private static final Logger log = LoggerFactory.getLogger(ExportExcelErrorController.class);
    @Autowired
    IActGradeService actGradeService;
    @Autowired
    INormalDeclarationService normalDeclarationService;

    @PostMapping("/labourScore")
    public void labourScore(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // No help rows are supplied here, unlike the grade and declaration exports.
        ExcelExportUtils.exportErrorNew("劳动教育成绩单导入", new LabourScoreTemplate(), null, request, response);
    }

    @PostMapping("/actEntry")
    public void actEntry(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ExcelExportUtils.exportErrorNew("活动报名导入", new ActEntryTemplate(), null, request, response);
    }

    @PostMapping("/actGrade")
    public void actGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // publishId is read from the raw request rather than bound by Spring, so it may come from
        // the query string or a form body; blank or missing stops with a ServiceException, and a
        // non-numeric value such as "abc" fails in Long.valueOf with NumberFormatException.
        String publishIdStr = request.getParameter("publishId");
        if(StrUtil.isBlank(publishIdStr)){
            throw new ServiceException("publishId不能为空");
        }
        // Help rows are fetched for the given publication only.
        List<ActGradeTemplate> helpList = actGradeService.getHelpList(Long.valueOf(publishIdStr));
        ExcelExportUtils.exportErrorNew("活动成绩导入", new ActGradeTemplate(), helpList, request, response);
    }

    @PostMapping("/actGradeV2")
    public void actGradeV2(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The V2 variant needs no publishId; its help rows come from getHelpListV2 with no
        // argument.
        List<ActGradeTemplateV2> helpList = actGradeService.getHelpListV2();
        ExcelExportUtils.exportErrorNew("活动成绩导入", new ActGradeTemplateV2(), helpList, request, response);
    }

    @ApiLog("自主申报成绩导入下载模板")
    @PostMapping("/processGrade")
    public void templateProcessGrade(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Help rows for the self-declaration grade import come from INormalDeclarationService
        // rather than the grade service.
        List<ProcessGradeTemplate> helpList = normalDeclarationService.getProcessGradeHelpList();
        ExcelExportUtils.exportErrorNew("自主申报成绩导入", new ProcessGradeTemplate(), helpList, request, response);
    }
}
