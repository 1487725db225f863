/*
 * Serves activity topics (专题). Before paging, getActSubjectVOPage rewrites each topic's
 * comma-separated activity id list in the database so that it keeps only activities the mapper
 * reports as published. If no activity is published at all, it clears the list on every
 * non-deleted topic, and the page query then reads the cleaned rows. Saving blanks a topic's type,
 * level, sport-type or department filter whenever the matching switch is zero.
 * getActivitiesBySubjectId adds the current student's campus, department, grade, class, tribes and
 * integrity points to the query object when applying is allowed, then lists matching plan
 * declarations.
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
import com.mirario.stuwork.secondclass.vo.StudentApplyVO;
import com.mirario.stuwork.secondclass.vo.SubjectTypeVO;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

@Service
public class ActSubjectServiceImpl extends BasicServiceImpl<ActSubjectMapper, ActSubject> implements IActSubjectService {
    private static final Logger log = LoggerFactory.getLogger(ActSubjectServiceImpl.class);

    /**
     * 活动专题表
     * @param page
     * @return
     */
    @Override
    public IPage<ActSubjectVO> getActSubjectVOPage(IPage page, ActSubject actSubject) {
        // 活动专题表内只保留已发布的活动id
        List<ActSubject> actSubjectList = this.list(Wrappers.<ActSubject>lambdaQuery());
        // The cleanup runs on every page request, and the page argument plays no part in it. Each
        // topic with a non-blank list gets one update, even when nothing changed.
        if (CollectionUtil.isNotEmpty(actSubjectList)) {
            List<ActPublish> publishedList = baseMapper.selectActPublished();
            if (CollectionUtil.isNotEmpty(publishedList)) {
                // The published ids are collected into a set and each subject id is matched exactly.
                Set<String> actIds = publishedList.stream().map(vo -> String.valueOf(vo.getActivityId())).collect(Collectors.toSet());
                // 去除专题内的未发布活动
                actSubjectList.forEach(sub -> {
                    // Topics with blank activity lists are left as they are.
                    if (StrUtil.isNotBlank(sub.getActivities())) {
                        List<Long> actIdList = Func.toLongList(sub.getActivities());
                        // Ids are compared as strings because the set holds String.valueOf of the
                        // published activity ids. For example, "5,7,9" with published {5,9}
                        // becomes "5,9", and if no id matches, the column becomes an empty string.
                        actIdList = actIdList.stream().filter(l -> actIds.contains(String.valueOf(l))).collect(Collectors.toList());
                        String newActIds = actIdList.stream().map(l -> String.valueOf(l)).collect(Collectors.joining(","));
                        this.update(Wrappers.<ActSubject>lambdaUpdate().eq(ActSubject::getId, sub.getId())
                                .set(ActSubject::getActivities, newActIds));
                    }
                });
            } else {
                // With no published activities, one statement sets activities to null on every row
                // whose isDeleted is 0.
                this.update(Wrappers.<ActSubject>lambdaUpdate().eq(ActSubject::getIsDeleted, 0)
                        .set(ActSubject::getActivities, null));
            }
        }

        // This query runs after the updates above, so the page shows the filtered lists.
        return baseMapper.selectAllActSubjectVO(page, actSubject);
    }

    /**
     * 活动专题表
     * @return
     */
    @Override
    public List<ActSubject> getActSubjectAll() {
        return baseMapper.selectList(Wrappers.<ActSubject>lambdaQuery());
    }

    /**
     * 专题表删除
     * @param id
     * @return
     */
    @Override
    public boolean deleteById(Long id) {
        return removeById(id);
    }

    /**
     * 专题表新增 & 修改
     * @param actSubjects
     * @return
     */
    @Override
    public boolean saveOrUpdateActSubjects(List<ActSubject> actSubjects) {
        actSubjects.forEach(actSubject -> {
            // ifActType is compared as an Integer, while the other switches are compared with the
            // string "0". A null switch leaves its field unchanged.
            if (Integer.valueOf(0).equals(actSubject.getIfActType())) {
                actSubject.setActType("");
            }
            if ("0".equals(actSubject.getIfActLevel())) {
                actSubject.setActLevel("");
            }
            if ("0".equals(actSubject.getIfSportType())) {
                actSubject.setSportType("");
            }
            if ("0".equals(actSubject.getIfDepartments())) {
                actSubject.setDepartments("");
            }
        });
        // Entries without an id are inserted and entries with one are updated, all in one batch.
        return this.saveOrUpdateBatch(actSubjects);
    }

    @Override
    public ActSubjectVO getActivitiesBySubjectId(IPage<SubjectTypeVO> page, ActSubjectVO actSubjectVO) {
        StudentApplyVO studentApply;
        // 是否允许学生申报
        if ("1".equals(actSubjectVO.getIsAllowApply())) {
            // 查询当前用户的学生申报信息
            studentApply = baseMapper.getStudentApplyInfo(SecureUtil.getUserId());
            // When the current user has no apply record, the query keeps whatever campus, class
            // and other values the caller sent.
            if (Func.notNull(studentApply)) {
                actSubjectVO.setCampus(studentApply.getCampus());
                actSubjectVO.setDeptId(studentApply.getDeptId());
                actSubjectVO.setGrade(studentApply.getGrade());
                actSubjectVO.setClassId(studentApply.getClassId());
                // The tribe ids are stored as one comma-separated string and split into a list
                // here.
                actSubjectVO.setTribeList(Func.toStrList(studentApply.getTribeIds()));
                actSubjectVO.setIntegrityPoints(studentApply.getIntegrityPoints());
            }
        }
        // The mapper pages the declarations through the page argument. The results are attached to
        // the VO, and the VO, not the page, is returned.
        actSubjectVO.setSubjectTypeVOList(baseMapper.selectActPlanDeclaration(page, actSubjectVO));
        return actSubjectVO;
    }
}
