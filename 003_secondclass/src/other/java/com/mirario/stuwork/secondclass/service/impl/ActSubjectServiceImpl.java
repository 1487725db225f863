/*
 * Keeps subject forms whose activities field is a comma-separated list of activity ids, and lists
 * them with paging. Each page request first rewrites that field on every form so it keeps only ids
 * of published activities, or clears it on all forms when nothing is published, and only then runs
 * the page query. Saving normalises the restriction flags before a batch save or update.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSubject;
import com.mirario.stuwork.secondclass.mapper.ActSubjectMapper;
import com.mirario.stuwork.secondclass.service.IActSubjectService;
import com.mirario.stuwork.secondclass.vo.ActSubjectVO;
import com.mirario.stuwork.secondclass.vo.SubjectTypeVO;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

@Service
public class ActSubjectServiceImpl extends BasicServiceImpl<ActSubjectMapper, ActSubject> implements IActSubjectService {

    private static final Logger log = LoggerFactory.getLogger(ActSubjectServiceImpl.class);


    @Override
    public IPage<ActSubjectVO> getActSubjectVOPage(IPage page, ActSubject actSubject) {
        // 1、查询全部表单
        List<ActSubject> actSubjectList = this.list(Wrappers.<ActSubject>lambdaQuery());
        if(CollectionUtil.isNotEmpty(actSubjectList)){
            // 2、查询已发布的活动
            List<ActPublish> publishedList = this.baseMapper.selectActPublished();
            if(CollectionUtil.isNotEmpty(publishedList)){
                // The published ids are collected into a set, so the filter below matches whole ids only.
                Set<String> actIds = publishedList.stream().map(vo -> String.valueOf(vo.getActivityId())).collect(Collectors.toSet());
                // 3、表单中只保留已发布过的活动id并更新
                actSubjectList.forEach(sub -> {
                    // Example: activities "1,2,3" with published ids {1, 3} is written back as
                    // "1,3"; the update runs for every non-blank form even when nothing was
                    // removed.
                    if(StrUtil.isNotBlank(sub.getActivities())){
                        List<Long> actIdList = Func.toLongList(sub.getActivities());
                        actIdList = actIdList.stream().filter(l-> actIds.contains(String.valueOf(l))).collect(Collectors.toList());
                        String newActIds = actIdList.stream().map(l -> String.valueOf(l)).collect(Collectors.joining(","));
                        this.update(Wrappers.<ActSubject>lambdaUpdate().eq(ActSubject::getId,sub.getId()).set(ActSubject::getActivities,newActIds));
                    }
                });
            }else{
                // 没有已发布的活动时清空所有表单的活动
                this.update(Wrappers.<ActSubject>lambdaUpdate().eq(ActSubject::getIsDeleted,0).set(ActSubject::getActivities,null));
            }
        }

        // 4、查询表单列表数据
        return this.baseMapper.selectAllActSubjectVO(page, actSubject);
    }

    @Override
    public List<ActSubject> getActSubjectAll() {
        // The wrapper adds no condition of its own, so neither paging nor criteria apply.
        return this.baseMapper.selectList(Wrappers.<ActSubject>lambdaQuery());
    }

    @Override
    public boolean deleteById(Long id) {
        return this.removeById(id);
    }

    @Override
    public boolean saveOrUpdateActSubjects(List<ActSubject> actSubjects) {
        // Entries are changed in place on the caller's list; a flag other than "0", including
        // null, keeps the stored restriction value.
        actSubjects.forEach(actSubject->{
            // 不限制则设置为空
            if("0".equals(actSubject.getIfActType())){
                actSubject.setActType("");
            }
            if("0".equals(actSubject.getIfActLevel())){
                actSubject.setActLevel("");
            }
            if("0".equals(actSubject.getIfSportType())){
                actSubject.setSportType("");
            }
            if("0".equals(actSubject.getIfDepartments())){
                actSubject.setDepartments("");
            }
        });
        // Entries without an id are inserted; the others are updated, or inserted when no row with
        // that id exists.
        return this.saveOrUpdateBatch(actSubjects);
    }

    @Override
    public ActSubjectVO getActivitiesBySubjectId(IPage<SubjectTypeVO> page,ActSubjectVO actSubjectVO) {
        List<SubjectTypeVO> subjectTypeVOList = baseMapper.selectActPlanDeclaration(page,actSubjectVO);
        // The caller's object is filled and returned; the mapper uses the page for paging, but the
        // page's own records are not set here.
        actSubjectVO.setSubjectTypeVOList(subjectTypeVOList);
        return actSubjectVO;
    }

}
