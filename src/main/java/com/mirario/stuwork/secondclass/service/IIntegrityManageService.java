package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.vo.IntegrityManageVO;

import org.springblade.core.mp.basic.BasicService;

/**
 * <p>
 * 诚信档案【教师】 服务类
 * </p>
 *
 */
public interface IIntegrityManageService extends BasicService<IntegrityManage> {
    /**
     * 分页查询
     * @param page
     * @param integrityManageVO
     * @return
     */
    IPage<IntegrityManageVO> selectIntegrityManagePage(IPage<IntegrityManageVO> page, IntegrityManageVO integrityManageVO);
}
