package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.vo.LabourColumnVO;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourStatisticsVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 数智化劳动表 服务类
 * </p>
 *
 */
public interface ILabourService extends BasicService<Labour> {

	/**
	 * Paged query of labour records; the VO argument carries the filter conditions.
	 */
	IPage<LabourVO> selectLabourPage(IPage<LabourVO> page, LabourVO labour);

	/**
	 *  删除
	 * @param ids
	 * @return
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 提交数智化劳动
	 */
	boolean submitLabour(Labour labour);

	/**
	 * 审批
	 */
	boolean approve(LabourVO labour);

	/**
	 * 按类型统计
	 * @param labourCountVO 查询条件
	 * @return
	 */
	List<LabourCountVO> selectLabourCountByType(LabourVO labourCountVO);

	/**
	 * 根据学年统计所有类型的总得分
	 * @param labourCountVO 查询条件
	 * @return
	 */
	List<LabourCountVO> selectLabourTotalCountBySchoolYear(LabourVO labourCountVO);

	/**
	 * 查询劳动教育统计列表
	 * @param page 分页参数
	 * @param labourCountVO 查询条件
	 * @return
	 */
	IPage<LabourStatisticsVO> selectLabourStatisticsPage(IPage<LabourStatisticsVO> page, LabourStatisticsVO labourCountVO);

	/**
	 * 数智化劳动动态表头
	 * @return
	 */
	List<LabourColumnVO> getLabourTypeDynamicColumn();

	/**
	 * Decides whether a student passes from the student code, the grade list, an integer parameter
	 * and the per-type counts already computed by the caller.
	 */
	boolean calcIsPass(String studentCode, List<String> paramGrade, Integer integer, List<LabourCountVO> labourCountVOS);

	/**
	 * 根据条件查询
	 * @param labourCountVO
	 * @return
	 */
	List<LabourStatisticsVO> selectLabourStatisticsList(LabourStatisticsVO labourCountVO);

	/**
	 * 导出Excel动态表头
	 * @param list
	 * @param labourColumnVOS
	 * @return
	 */
	List<List<String>> getStatisticsExportHead(List<LabourStatisticsVO> list, List<LabourColumnVO> labourColumnVOS);

	/**
	 * 导出Excel动态表体
	 * @param list
	 * @param labourColumnVOS
	 * @return
	 */
	List<List<Object>> getStatisticsExportData(List<LabourStatisticsVO> list, List<LabourColumnVO> labourColumnVOS);
}
