/*
 * Service contract for LabourScore records. Over BasicService CRUD, it adds a per-student detail
 * lookup, a VO-typed paged query, deletion by ids, and an Excel import that takes parsed
 * LabourScoreTemplate rows together with the BladeUser performing the import.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourScore;
import com.mirario.stuwork.secondclass.excel.template.LabourScoreTemplate;
import com.mirario.stuwork.secondclass.vo.LabourScoreVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 劳动教育得分表 服务类
 * </p>
 *
 */
public interface ILabourScoreService extends BasicService<LabourScore> {

	/**
	 * Keyed by the student's numeric id; it returns a single LabourScoreVO rather than a list.
	 */
	LabourScoreVO getDetailByStudentId(Long studentId);

	/**
	 * The page is typed to LabourScoreVO, so rows come back in VO form filtered by the given VO.
	 */
	IPage<LabourScoreVO> selectLabourScorePage(IPage<LabourScoreVO> page, LabourScoreVO labourScoreVO);

	/**
	 * The outcome comes back in an R wrapper, whereas importExcel, the other write path here,
	 * returns a plain boolean.
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 导入
	 * @param list
	 * @param user
	 * @return
	 */
	boolean importExcel(List<LabourScoreTemplate> list, BladeUser user);
}
