package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.vo.ActBlackListVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动黑名单服务接口
 */
public interface IActBlackListService extends BasicService<ActBlackList> {

    /**
     * 保存或修改黑名单
     *
     * @param entity 黑名单
     * @return 操作结果
     */
    boolean saveActBlackList(ActBlackList entity);

    /**
     * 批量删除
     *
     * @param actBlackListIds 活动黑名单Id
     * @return 操作结果
     */
    R deleteByIds(List<Long> actBlackListIds);

    /**
     * 批量解除黑名单
     *
     * @param actBlackListIds 实体
     * @return 操作结果
     */
    boolean relieveByIds(ActBlackListVO actBlackListIds);

    /**
     * 每天自动同步黑名单
     *
     * @return 操作结果
     */
    boolean autoSynCheckBlackList();

    /**
     * 每天自动同步解除角色不为学生的所有黑名单
     *
     * @return 操作结果
     */
    boolean autoSynRelieveActBlackList();

    /**
     * The page is passed in and returned with results filled in according to the VO filters.
     */
    IPage<ActBlackListVO> selectActBlackListPage(IPage<ActBlackListVO> page, ActBlackListVO actBlackListVO);
}
