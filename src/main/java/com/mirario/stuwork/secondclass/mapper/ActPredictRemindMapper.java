package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPredictRemind;
import com.mirario.stuwork.secondclass.excel.template.ActPredictRemindTemplate;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 预警提示 Mapper 接口
 */
public interface ActPredictRemindMapper extends BaseMapper<ActPredictRemind> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param actPredictRemind
	 * @return
	 */
	List<ActPredictRemindVO> selectActPredictRemindPage(IPage page, @Param("query") ActPredictRemindVO actPredictRemind);

	/**
	 * 参加过活动的学生用户
	 */
	List<Map<String, Object>> selectPublishUserList();

	/**
	 * 分页查询预警列表
	 *
	 * @param page
	 * @param campus 校区
	 * @return
	 */
	List<ActPredictRemindVO> selectListByCampus(IPage page, @Param("campus") String campus);

	/**
	 * 预警查询导出
	 *
	 * @param actPredictRemindVO
	 * @return
	 */
	List<ActPredictRemindTemplate> selectExportData(@Param("query") ActPredictRemindVO actPredictRemindVO);
}
