package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动规则组合备注服务接口
 */
public interface IActGradeRuleSuitItemService extends BasicService<ActGradeRuleSuitItem> {

    /**
     * 根据ids批量删除关联成绩要素
     *
     * @param actGradeRuleSuitItemIds 规则组合备注id
     * @return 操作结果
     */
    R deleteByIds(List<Long> actGradeRuleSuitItemIds);

    /**
     * 根据规则组合id获取备注
     *
     * @param ruleSuitId 规则组合id
     * @return 活动规则组合备注list
     */
    List<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemListByRuleSuitId(Long ruleSuitId);

    /**
     * 获取学期关联成绩要素拟定
     *
     * @param page
     * @param actGradeRuleSuitItemVO
     * @return
     */
    IPage<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemPage(IPage<ActGradeRuleSuitItemVO> page, ActGradeRuleSuitItemVO actGradeRuleSuitItemVO);
}
