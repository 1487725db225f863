/*
 * Service contract for NormalDeclaration records that also declares operations on process grades,
 * exchanged as ActGradeVO and ProcessGradeTemplate objects. Declarations get a paged query,
 * save-or-update, detail and deletion methods. Process grades get their own paged query,
 * save-or-update, detail, id-list deletion, import help, Excel import and export methods. A
 * declaration type tree is returned as a list of maps.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.NormalDeclaration;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.NormalDeclarationVO;
import com.mirario.stuwork.secondclass.vo.ProcessGradeHistoryVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;

/**
 * <p>
 * 常规项目申报表 服务类
 * </p>
 *
 */
public interface INormalDeclarationService extends BasicService<NormalDeclaration> {

	/**
	 * The page is typed to NormalDeclarationVO, and the second argument supplies the filter
	 * values.
	 */
	IPage<NormalDeclarationVO> selectNormalDeclarationPage(IPage<NormalDeclarationVO> page, NormalDeclarationVO normalDeclarationVO);

	/**
	 * A single call covers both insert and update, with success reported as a boxed Boolean.
	 */
	Boolean saveOrUpdateNormalDeclaration(NormalDeclarationVO normalDeclarationVO);

	/**
	 * Fetches one declaration by id and returns it in VO form.
	 */
	NormalDeclarationVO getDetail(Long id);

	/**
	 * Takes the entity itself rather than an id.
	 */
	Boolean deleteNormalDeclaration(NormalDeclaration normalDeclaration);

	/**
	 * Batch counterpart of deleteNormalDeclaration, taking a list of Long ids instead of an
	 * entity.
	 */
	Boolean deleteNormalDeclarationBatchByActTypeId(List<Long> ids);

	/**
	 * Takes the user id and the process data as strings and declares a checked Exception, so
	 * callers must handle it or propagate it.
	 */
	Boolean saveOrUpdateProcessData(String userId, String processData) throws Exception;

	/**
	 * 查询过程性成绩的历史成绩数据【系统配置：过程性成绩统计展示】
	 */
	List<ProcessGradeHistoryVO> selectLastSixMonthHistoryGrade(ProcessGradeHistoryVO processGradeHistoryVO);

	/**
	 * Pages process grades as ActGradeVO, with the second ActGradeVO carrying the conditions.
	 */
	IPage<ActGradeVO> selectProcessGradePage(IPage<ActGradeVO> page, ActGradeVO actGradeVO);

	/**
	 * 新增或修改
	 * @param actGradeVO
	 * @return
	 */
	Boolean saveOrUpdateProcessGrade(ActGradeVO actGradeVO);

	/**
	 * Unlike the Boolean-returning writes in this interface, this deletion returns a String.
	 */
	String deleteByIds(List<Long> ids);

	/**
	 * Looks up one process grade by its Long id and returns it as an ActGradeVO.
	 */
	ActGradeVO selectProcessGradeDetail(Long id);

	/**
	 * 树形下拉接口
	 * @return
	 */
	List<Map<String,Object>> selectNormalDeclarationTypeTree();

	/**
	 * 导入帮助信息
	 * @return
	 */
	List<ProcessGradeTemplate> getProcessGradeHelpList();

	/**
	 * 导入
	 * @param data
	 * @param user
	 * @return
	 */
	Boolean importExcel(List<ProcessGradeTemplate> data, BladeUser user);

	/**
	 * 查询导出列表
	 * @param actGradeVO
	 * @return
	 */
	List<ProcessGradeTemplate> getProcessGradeExportData(ActGradeVO actGradeVO);
}
