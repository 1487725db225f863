/*
 * Extends the guide record entity with fields for display and filtering: teacher, school year and
 * term, department, position, guide period, totals and a quick-query key. Lombok generates the
 * accessors, and equality includes the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.mirario.stuwork.secondclass.entity.TribeGuideRecordManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "GuideRecordManageVO对象", description = "指导记录")
public class TribeGuideRecordManageVO extends TribeGuideRecordManage {

    private static final long serialVersionUID = 1L;

    /**
     * Documented as a quick-query value. Nothing in this class reads it.
     */
    @ApiModelProperty(value = "快捷查询")
    private String queryKey;

    @ApiModelProperty(value = "部落类型")
    private String tribeTypeId;

    @ApiModelProperty(value = "姓名")
    private String teacherName;

    @ApiModelProperty(value = "学年")
    private String schoolYearName;

    @ApiModelProperty(value = "学期")
    private String schoolTermName;

    @ApiModelProperty(value = "所属单位id")
    private String deptId;

    @ApiModelProperty(value = "所属单位名称")
    private String deptName;

    @ApiModelProperty(value = "职位code")
    private String positionCode;

    @ApiModelProperty(value = "职位名称")
    private String positionName;

    /**
     * Held as text rather than a date type. Both annotations declare the yyyy-MM-dd pattern, and
     * guideEndDate below uses the same pattern.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "指导开始日期")
    private String guideStartDate;

    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "指导结束日期")
    private String guideEndDate;

    /**
     * The count and the total duration are also held as strings, so any arithmetic on them needs
     * parsing first.
     */
    @ApiModelProperty(value = "指导部落数量")
    private String guideTribeNum;

    @ApiModelProperty(value = "累计指导时长")
    private String guideTotalDuration;
}
