/*
 * Extends the activity-subject entity with readable names, string filter IDs, a paged list of its
 * subject types and fields scoping who may apply, so one object can carry both query criteria and
 * display results.
 */
package com.mirario.stuwork.secondclass.vo;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActSubject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * Lombok generates accessors and toString, and equality and hash codes also compare the inherited
 * ActSubject fields.
 */
@ApiModel(value="ActSubjectVO对象", description="活动主题")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActSubjectVO extends ActSubject {
    private static final long serialVersionUID=1L;
    @ApiModelProperty(value = "规划ID")
    private Long planId;
    @ApiModelProperty(value = "活动类型")
    private String actTypeName;
    @ApiModelProperty(value = "活动级别")
    private String actLevelName;
    @ApiModelProperty(value = "五育")
    private String sportTypeName;
    @ApiModelProperty(value = "学院")
    private String departmentsName;
    @ApiModelProperty(value = "活动")
    private String activitiesName;
    /**
     * These query IDs are strings, separate from the matching name fields shown for display.
     */
    @ApiModelProperty(value = "活动类别查询ID")
    private String actType;
    @ApiModelProperty(value = "活动级别查询ID")
    private String actLevel;
    @ApiModelProperty(value = "五育类别查询ID")
    private String sportType;
    /**
     * Held as an IPage rather than a list, so paging totals travel with the subject types.
     */
    @ApiModelProperty(value = "专题下小类")
    private IPage<SubjectTypeVO> subjectTypeVOList;
    @ApiModelProperty(value = "校区")
    private String activitySchool;
    /**
     * A string, so compare it with "1" or "0" rather than as a number.
     */
    @ApiModelProperty(value = "是否可报名,1可报名,0不可报名")
    private String isAllowApply;
    @ApiModelProperty(value = "校区")
    private String campus;
    @ApiModelProperty(value = "学院")
    private String deptId;
    @ApiModelProperty(value = "年级")
    private String grade;
    @ApiModelProperty(value = "班级")
    private String classId;
    @ApiModelProperty(value = "部落")
    private List<String> tribeList;
    @ApiModelProperty(value = "诚信分")
    private String integrityPoints;
}
