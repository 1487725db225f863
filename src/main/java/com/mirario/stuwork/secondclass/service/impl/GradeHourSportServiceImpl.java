/*
 * Replaces all the class sport types linked to one grade-hour id. It splits the type list, builds
 * one GradeHourSport row per entry stamped with the current user and one shared timestamp, removes
 * every existing row for that grade-hour id, and then batch-saves the new rows.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.GradeHourSport;
import com.mirario.stuwork.secondclass.mapper.GradeHourSportMapper;
import com.mirario.stuwork.secondclass.service.IGradeHourSportService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

/**
 * 学时与课程类型关联 服务实现类
 */
@Service
public class GradeHourSportServiceImpl extends BasicServiceImpl<GradeHourSportMapper, GradeHourSport> implements IGradeHourSportService {

    /**
     * 保存学时和课程类型的关系
     *
     * @param classSportTypes 课程类型列表，用逗号分隔
     * @param gradeHourId     学时id
     */
    @Override
    public Boolean saveGradeHourSport(String classSportTypes, Long gradeHourId) {
        BladeUser user = SecureUtil.getUser();
        // Without a logged-in user it returns FALSE before any delete or save, so the stored links
        // stay untouched.
        if (Func.isNull(user)) {
            return Boolean.FALSE;
        }

        // 保存课程类型
        List<GradeHourSport> hourSportList = new ArrayList<>();
        // Duplicate types are not removed, so each entry becomes its own row.
        List<String> sportTypeList = Func.toStrList(classSportTypes);
        Date now = DateUtil.now();

        for (String s : sportTypeList) {
            GradeHourSport gradeHourSport = new GradeHourSport();
            gradeHourSport.setGradeHourId(gradeHourId);
            gradeHourSport.setClassSportType(s);
            gradeHourSport.setCreateUser(user.getUserId());
            gradeHourSport.setCreateTime(now);
            hourSportList.add(gradeHourSport);
        }
        // 先删除，后保存
        this.remove(Wrappers.lambdaQuery(GradeHourSport.class).eq(GradeHourSport::getGradeHourId, gradeHourId));
        return this.saveBatch(hourSportList);
    }
}
