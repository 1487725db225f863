/*
 * Declares queries for subject records on top of the BaseMapper CRUD methods. It returns paged
 * subject and subject-type views, published activities, and the application info for a user id.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSubject;
import com.mirario.stuwork.secondclass.vo.ActSubjectVO;
import com.mirario.stuwork.secondclass.vo.StudentApplyVO;
import com.mirario.stuwork.secondclass.vo.SubjectTypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂课题选题表 Mapper 接口
 */
public interface ActSubjectMapper extends BaseMapper<ActSubject> {

    /**
     * 获取分页数据
     * @param actSubject 第二课堂课题查询条件
     * @param page 分页参数
     * @return IPage<ActSubjectVO>
     */
    IPage<ActSubjectVO> selectAllActSubjectVO(IPage page,@Param("query") ActSubject actSubject);

    /**
     * Because the return type is IPage, MyBatis-Plus fills the records and total of the page
     * passed in and hands that same page back.
     */
    IPage<SubjectTypeVO> selectActPlanDeclaration(IPage page, @Param("query") ActSubjectVO actSubjectVO);

    List<ActPublish> selectActPublished();

    StudentApplyVO getStudentApplyInfo(@Param("userId") Long userId);

}
