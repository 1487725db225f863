/*
 * Service contract over TribeAnnualInspectTimeManage records that covers two kinds of tribe
 * application: annual inspection and registration. For each kind it declares a save-or-update
 * taking a tribe id and the application text as strings, a lookup of the current application, and
 * a paged history per tribe. It also declares an inspection-date lookup by academic year, a list
 * of inspection times, a paged tribe query with a matching Excel export, and id-list deletion.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeAnnualInspectTimeManage;
import com.mirario.stuwork.secondclass.excel.template.TribeAnnualInspectExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectApplyVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectTimeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeRegisterApplyVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 学生空间年检管理 服务类
 * </p>
 *
 */
public interface ITribeAnnualInspectManageService extends BasicService<TribeAnnualInspectTimeManage> {

	/**
	 * Both the tribe id and the application content arrive as strings, and the method is declared
	 * to throw Exception.
	 */
	boolean saveOrUpdateAnnualInspectApply(String tribeId, String applyText) throws Exception;

	/**
	 * Takes no arguments and returns nothing, so its only way to report failure is a thrown
	 * Exception.
	 */
	void saveAnnualInspectApply() throws Exception;

	/**
	 * Deletes by a list of Long ids and wraps the outcome in R.
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * Returns the inspection time settings for one academic year, which is passed as a string.
	 */
	TribeAnnualInspectTimeManageVO findAnnualInspectDate(String academicYear);

	// 查询年检时间列表
	List<TribeAnnualInspectTimeManageVO> selectList();

	/**
	 * 查询当前年检申请内容
	 * @param yearTribeId
	 * @return
	 */
	TribeAnnualInspectApplyVO findCurrentAnnualInspectData(TribeAnnualInspectApplyVO yearTribeId);

	/**
	 * 查询注册申请内容
	 * @param registerApplyVO
	 * @return
	 */
	TribeRegisterApplyVO findCurrentRegisterData(TribeRegisterApplyVO registerApplyVO);

	/**
	 * 根据条件查询年检导出数据
	 *
	 * @param tribeManageVO
	 */
	List<TribeAnnualInspectExportTemplate> exportExcelByQuery(TribeManageVO tribeManageVO);

	/**
	 * 分页查询
	 * @param page
	 * @param tribeManageVO
	 * @return
	 */
	IPage<TribeManageVO> selectPage(IPage<TribeManageVO> page, TribeManageVO tribeManageVO);

	/**
	 * Paged history of annual inspection applications for a single tribe, selected by its string
	 * id.
	 */
	IPage<TribeAnnualInspectApplyVO> selectAnnualInspectListByTribeId(IPage<TribeAnnualInspectApplyVO> page, String tribeId);

	/**
	 * Registration counterpart of selectAnnualInspectListByTribeId, with the same
	 * page-and-tribe-id arguments.
	 */
	IPage<TribeRegisterApplyVO> selectRegisterListByTribeId(IPage<TribeRegisterApplyVO> page, String tribeId);

	/**
	 * Registration counterpart of saveOrUpdateAnnualInspectApply, taking the same string arguments
	 * and declaring the same checked Exception.
	 */
	boolean saveOrUpdateRegisterApply(String tribeId, String applyText) throws Exception;
}
