package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActSubject;
import com.mirario.stuwork.secondclass.vo.ActSubjectVO;
import com.mirario.stuwork.secondclass.vo.SubjectTypeVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * 活动主题服务类
 *
 */
public interface IActSubjectService extends BasicService<ActSubject> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actSubject 查询参数
	 * @return 分页数据
	 */
	IPage<ActSubjectVO> getActSubjectVOPage(IPage page ,ActSubject actSubject);

	/**
	 * 获取所有活动主题
	 * @return 查询结果
	 */
	List<ActSubject> getActSubjectAll();

	/**
	 * 根据id删除主题
	 * @param id 主题id
	 * @return 是否删除成功
	 */
	boolean deleteById(Long id);

	/**
	 * 批量保存主题信息
	 * @param subjectList 新建的主题实体集合
	 * @return 是否保存成功
	 */
	boolean saveOrUpdateActSubjects(List<ActSubject> subjectList);


	/**
	 * 获取某一活动主题下的所有活动类型及活动分页
	 * @param page 分页引擎
	 * @param subject 活动主题实体
	 * @return 查询结果
	 */
	ActSubjectVO getActivitiesBySubjectId(IPage<SubjectTypeVO> page, ActSubjectVO subject);

}
