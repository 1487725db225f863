package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动规则关联活动类型服务接口
 */
public interface IActGradeActTypeService extends BasicService<ActGradeActType> {

    /**
     * 批量删除关联活动类型
     *
     * @param actGradeActTypeIds 活动规则关联活动类型Id
     * @return 操作结果
     */
    R deleteByIds(List<Long> actGradeActTypeIds);

    /**
     * 获取活动关联类型分页
     *
     * @param page
     * @param actGradeActTypeVO
     * @return
     */
    IPage<ActGradeActTypeVO> selectActGradeActTypePage(IPage<ActGradeActTypeVO> page, ActGradeActTypeVO actGradeActTypeVO);

    /**
     * 根据活动规则id获取活动关联类型
     *
     * @param gradeRuleId 活动规则id
     * @return
     */
    List<ActGradeActTypeVO> selectActTypeListByGradeRuleId(Long gradeRuleId);
}
