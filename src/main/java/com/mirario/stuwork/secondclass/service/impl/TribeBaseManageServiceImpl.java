/*
 * Saves and queries tribe base settings together with their child position levels and tribe
 * subclasses, keeping parent and children in one transaction. saveOrUpdateTribeBaseSet is the
 * entry point. A missing id routes to an insert path that writes the parent first and then each
 * child with the parent's generated id. A present id routes to an update path that deletes,
 * updates or inserts each listed child. A subclass still referenced by a tribe record blocks the
 * whole save, and the reads delegate straight to custom mapper queries.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.entity.TribeBasePosition;
import com.mirario.stuwork.secondclass.entity.TribeBaseSubclass;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.mapper.TribeBaseManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeBasePositionService;
import com.mirario.stuwork.secondclass.service.ITribeBaseSubClassService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribeBaseSubclassVO;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.BeanUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落列表基础设置接口ServiceImpl
 */
@Service
@Transactional(rollbackFor = Exception.class)
@NoArgsConstructor
@AllArgsConstructor
public class TribeBaseManageServiceImpl extends BasicServiceImpl<TribeBaseManageMapper, TribeBaseManage> implements ITribeBaseManageService {

    @Autowired
    @Lazy
	private ITribeBasePositionService tribePositionService;
	@Autowired
	@Lazy
    private ITribeBaseSubClassService tribeBaseSubClassService;
	@Autowired
	@Lazy
    private ITribeManageService tribeManageService;


    /**
     * 查询列表
     *
     * @return List<TribeBaseManageVO>
     */
    @Override
    public List<TribeBaseManageVO> selectTribeBaseSetList(){
        return baseMapper.selectList();
    }


    /**
     * 查询启用的列表
     *
     * @return List<TribeBaseManageVO>
     */
    @Override
    public List<TribeBaseManageVO> selectEnabledTribeTypeList() {
        return baseMapper.selectEnabledTribeTypeList();
    }


    /**
     * 根据名称查询
     *
     * @param tribeTypeName 名称
     * @return TribeBaseManageVO
     */
    @Override
    public TribeBaseManageVO selectByTribeTypeName(String tribeTypeName) {
        return baseMapper.selectByTribeTypeName(tribeTypeName);
    }


    /**
     * 根据主键查询
     *
     * @param id 主键
     * @return TribeBaseManageVO
     */
    @Override
    public TribeBaseManageVO selectById(Long id) {
        return baseMapper.selectById(id);
    }


    /**
     * 保存或更新部落基础设置信息
     *
     * @param tribeBaseManageVO 参数实体
     * @return Boolean
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveOrUpdateTribeBaseSet(TribeBaseManageVO tribeBaseManageVO) throws Exception {
        // Any failure is rethrown as a checked Exception with a prefixed message; the method-level
        // rollbackFor = Exception.class is what makes that still roll back the whole save.
        try{
            // A null argument writes nothing and still reports true.
            if(tribeBaseManageVO != null){
                if(tribeBaseManageVO.getId() == null){
                    this.saveTribeBaseManage(tribeBaseManageVO);
                }else{
                    this.updateTribeBaseManage(tribeBaseManageVO);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception( "-------保存部落基础设置失败：-------" + e.getMessage());
        }
        return Boolean.TRUE;
    }


    /**
     * 创建部落基础设置信息
     *
     * @param tribeBaseManageVO 参数对象
     */
    private void saveTribeBaseManage(TribeBaseManageVO tribeBaseManageVO) {
        //保存基础信息
        baseMapper.insert(tribeBaseManageVO);
        //保存层级信息
        if(CollUtil.isNotEmpty(tribeBaseManageVO.getTribePositions())){
            // The parent is inserted first because its id, filled in by that insert, becomes the
            // foreign key stamped on every position and subclass below.
            for(TribeBasePosition tp : tribeBaseManageVO.getTribePositions()){
                tp.setTribeBaseManageId(tribeBaseManageVO.getId());
                tribePositionService.save(tp);
            }
        }
        //保存部落小类信息
        if(CollUtil.isNotEmpty(tribeBaseManageVO.getTribeSubclasses())){
            for(TribeBaseSubclassVO tc : tribeBaseManageVO.getTribeSubclasses()){
                // Each subclass VO is copied into a fresh entity, which is what gets saved, so
                // only the entity's properties reach the subclass service.
                TribeBaseSubclass tcs = new TribeBaseSubclass();
                BeanUtil.copy(tc,tcs);
                tcs.setTribeBaseManageId(tribeBaseManageVO.getId());
                tribeBaseSubClassService.save(tcs);
            }
        }
    }


    /**
     * 编辑部落基础设置信息
     *
     * @param tribeBaseManageVO 参数对象
     */
    private void updateTribeBaseManage(TribeBaseManageVO tribeBaseManageVO) {
        // Only the update audit fields are stamped on this path; the creation audit fields are not
        // set here.
        BladeUser user = SecureUtil.getUser();
        //更新基础信息
        tribeBaseManageVO.setUpdateTime(new Date());
        tribeBaseManageVO.setUpdateUser(user.getUserId());
        baseMapper.updateById(tribeBaseManageVO);
        //更新层级信息
        if(CollUtil.isNotEmpty(tribeBaseManageVO.getTribePositions())){
            // Children absent from the list are left as they are. A listed position flagged with
            // isDeleted 1 is removed by id. Any other position goes to
            // saveOrUpdateTribePositionVO, which inserts it when it has no id and updates it
            // otherwise.
            for(TribeBasePositionVO tpv : tribeBaseManageVO.getTribePositions()){
                tpv.setTribeBaseManageId(tribeBaseManageVO.getId());
                if(tpv.getIsDeleted() == 1){
                    tribePositionService.removeById(tpv.getId());
                }else{
                    tribePositionService.saveOrUpdateTribePositionVO(tpv);
                }
            }
        }
        //更新部落小类信息
        if(CollUtil.isNotEmpty(tribeBaseManageVO.getTribeSubclasses())){
            for(TribeBaseSubclassVO tsv : tribeBaseManageVO.getTribeSubclasses()){
                if(tsv.getIsDeleted() == 1){
                    // A subclass flagged for deletion is removed only when no tribe record points
                    // to it through its subclass id. Otherwise the ServiceException stops the
                    // loop, and saveOrUpdateTribeBaseSet rethrows it, which rolls back the base
                    // update and any child changes already made.
                    long i = tribeManageService.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getTribeSubclassId, tsv.getId()));
                    if(i > 0){
                        throw new ServiceException("要删除的部落小类已被使用，无法删除！");
                    }else{
                        tribeBaseSubClassService.removeById(tsv.getId());
                    }
                }else{
                    TribeBaseSubclass tbs = new TribeBaseSubclass();
                    BeanUtil.copy(tsv,tbs);
                    tbs.setTribeBaseManageId(tribeBaseManageVO.getId());
                    // saveOrUpdate picks insert or update from the copied id, so new subclasses
                    // can also be added during an edit.
                    tribeBaseSubClassService.saveOrUpdate(tbs);
                }
            }
        }
    }


	/**
	 * 查询部落小类列表
	 *
	 * @param tribeBaseManageId 查询参数
	 * @return List<TribeBaseSubclassVO>
	 */
	@Override
	public List<TribeBaseSubclassVO> selectSubclassList(String tribeBaseManageId) {
		return baseMapper.selectSubclassList(tribeBaseManageId);
	}
}
