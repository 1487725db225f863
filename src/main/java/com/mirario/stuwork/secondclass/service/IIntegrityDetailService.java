package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;
import com.mirario.stuwork.secondclass.vo.IntegrityDetailVO;

import org.springblade.core.mp.basic.BasicService;

/**
 * 诚信考核详情表服务类
 *
 */
public interface IIntegrityDetailService extends BasicService<IntegrityDetail> {

	/**
	 * 分页查询
	 * @param page 分页引擎
	 * @param integrityDetailVO 查询参数
	 * @return 分页数据
	 */
	IPage<IntegrityDetailVO> selectIntegrityDetailPage(IPage<IntegrityDetailVO> page, IntegrityDetailVO integrityDetailVO);

	/**
	 * 保存诚信考核详情信息
	 * @param integrityDetail 实体对象
	 * @return 是否保存成功
	 */
	Boolean saveIntegrityDetail(IntegrityDetail integrityDetail);

	/**
	 * 根据诚信考核主表id删除诚信考核详情数据
	 * @param publishId 诚信考核id
	 * @return 是否删除成功
	 */
	Boolean deleteIntegrityDetail(Long publishId);

	/**
	 * 批量发布多名学生信息
	 * @param integrityDetailVO
	 * @return
	 */
	Boolean savePublishIntegrityDetail(IntegrityDetailVO integrityDetailVO);
}
