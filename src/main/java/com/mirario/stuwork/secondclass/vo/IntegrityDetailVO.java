/*
 * Extends the integrity-score change-detail entity with extra fields for API requests and
 * responses: the student's number and name, department, major, grade and class, a list of
 * department ids, and the triggering activity, its session, the rule id and a display text for the
 * score change. Lombok generates the accessors, and equals/hashCode also compare the inherited
 * entity fields. The Long ids and the Integer grade are written to JSON as strings, so JavaScript
 * clients cannot round large ids past 2^53.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 诚信分变更明细表 对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "IntegrityDetailVO对象", description = "诚信分变更明细")
public class IntegrityDetailVO extends IntegrityDetail {

    /**
     * Java serialization compares this fixed value on read, so changing it makes instances
     * serialized earlier unreadable, while leaving it lets field changes pass without a version
     * mismatch.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 快捷查询关键字
     */
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;


    /**
     * 学号
     */
    @ApiModelProperty(value = "学号")
    private String studentNo;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名")
    private String studentName;

    /**
     * 院系id
     */
    @ApiModelProperty(value = "院系id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;

    /**
     * 院系名称
     */
    @ApiModelProperty(value = "院系名称")
    private String deptName;

    /**
     * 专业id
     */
    @ApiModelProperty(value = "专业id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;

    /**
     * 专业名称
     */
    @ApiModelProperty(value = "专业名称")
    private String majorName;

    /**
     * 年级
     */
    @ApiModelProperty(value = "年级")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer grade;

    /**
     * 班级id
     */
    @ApiModelProperty(value = "班级id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long classId;

    /**
     * 班级名称
     */
    @ApiModelProperty(value = "班级名称")
    private String className;

    /**
     * 机构id集合
     */
    @ApiModelProperty(value = "机构id集合")
    private List<Long> deptIds;

    /**
     * 触发活动
     */
    @ApiModelProperty(value = "触发活动")
    private String activityName;

    /**
     * 增减分数展示
     */
    @ApiModelProperty(value = "增减分数展示")
    private String triggerPointStr;

    /**
     * 活动场次
     */
    @ApiModelProperty(value = "活动场次")
    private String activityBatch;

    /**
     * 诚信分变更规则id
     */
    @ApiModelProperty(value = "诚信分变更规则id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long ruleId;
}
