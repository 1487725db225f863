package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 成绩计算项服务接口
 */
public interface IActGradeItemService extends BasicService<ActGradeItem> {

    /**
     * 批量删除计算项
     *
     * @param actGradeItemIds 计算项id
     * @return 删除结果
     */
    R deleteByIds(List<Long> actGradeItemIds);

    /**
     * 根据id获取计算项
     *
     * @return
     */
    ActGradeItem selectById(Long id);

    /**
     * 添加或更新计算项
     *
     * @param actGradeItemVO
     * @return
     */
    boolean saveOrUpdateGradeItem(ActGradeItemVO actGradeItemVO);

    /**
     * 获取计算项分页
     *
     * @param page           分页参数
     * @param actGradeItemVO 查询条件
     * @return 计算项列表
     */
    IPage<ActGradeItemVO> selectActGradeItemPage(IPage<ActGradeItemVO> page, ActGradeItemVO actGradeItemVO);

    /**
     * 根据活动规则id获取计算项
     *
     * @param gradeRuleId 活动规则id
     * @return 计算项列表
     */
    List<ActGradeItemVO> selectActGradeItemPageByGradeRuleId(Long gradeRuleId);

    /**
     * 根据计算项根据id查询计算项详情
     *
     * @param gradeItemId 计算项id
     * @return 计算详情
     */
    List<ActGradeItemVO> selectActGradeHourByGradeItemId(Long gradeItemId);

}
