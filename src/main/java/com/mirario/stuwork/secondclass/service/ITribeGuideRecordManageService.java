/*
 * Service contract for TribeGuideRecordManage records. Records are written through
 * saveGuideRecord, which returns R<String> and may throw, and through insertGuideRecordHistory.
 * Reads come as a paged list, a paged per-tribe detail list, a paged history list, a list of
 * tribes from that history, a single record by id, and export rows built from the same VO used for
 * queries.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeGuideRecordManage;
import com.mirario.stuwork.secondclass.excel.template.TribeGuideRecordExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeGuideRecordManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 导师记录填写表 服务类
 * </p>
 *
 */
public interface ITribeGuideRecordManageService extends BasicService<TribeGuideRecordManage> {

	/**
	 * 保存指导记录
	 * @param tribeGuideRecordManage
	 * @return
	 */
	R<String> saveGuideRecord(TribeGuideRecordManageVO tribeGuideRecordManage) throws Exception;

	/**
	 * Takes the same TribeGuideRecordManageVO as saveGuideRecord, but returns a plain boolean and
	 * declares no checked exception.
	 */
	boolean insertGuideRecordHistory(TribeGuideRecordManageVO tribeGuideRecordManage);

	/**
	 * 分页查询
	 * @param iPage
	 * @param queryVO
	 * @return
	 */
	IPage<TribeGuideRecordManageVO> selectGuideRecordPage(IPage<TribeGuideRecordManageVO> iPage, TribeGuideRecordManageVO queryVO);

	/**
	 * 查询某个空间的指导信息【支持查询条件】
	 * @param page
	 * @param queryVO
	 * @return
	 */
	IPage<TribeGuideRecordManageVO> selectGuideRecordDetailPage(IPage<TribeGuideRecordManageVO> page, TribeGuideRecordManageVO queryVO);

	IPage<TribeGuideRecordManageVO> selectGuideRecordHisList(IPage iPage, @Param("query") TribeGuideRecordManageVO tribeGuideRecordManageVO);

	/**
	 * Returns tribes as TribeManageVO, not the guide records themselves, for the conditions in the
	 * VO.
	 */
	List<TribeManageVO> selectMyGuideTribeHistoryList(@Param("query") TribeGuideRecordManageVO tribeGuideRecordManageVO);

	/**
	 * 查询指导记录详情
	 * @param tribeGuideRecordId
	 * @return
	 */
	TribeGuideRecordManage selectGuideRecordById(Long tribeGuideRecordId);

	/**
	 * 根据条件查询指导记录导出数据
	 *
	 * @param tribeGuideRecordManageVO
	 */
	List<TribeGuideRecordExportTemplate> exportExcelByQuery(TribeGuideRecordManageVO tribeGuideRecordManageVO);
}
