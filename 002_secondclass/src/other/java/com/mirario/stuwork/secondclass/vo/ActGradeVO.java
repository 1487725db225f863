/*
 * Extends the activity student-grade entity with view fields for API queries and responses. These
 * fields are the linked activity publication, the student's number, name, department, major, year
 * and class, and readable names for the source and status codes. Lombok generates the accessors,
 * and its equals and hashCode also cover the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActPublish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>
 * ActGradeVO对象
 * 活动学生成绩表
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActGradeVO对象", description = "活动学生成绩表")
public class ActGradeVO extends ActGrade {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("快捷查询关键字")
    private String queryKey;

    @ApiModelProperty("活动发布")
    private ActPublish actPublish;

    @ApiModelProperty("学号")
    private String studentNo;

    @ApiModelProperty("姓名")
    private String studentName;

    /**
     * These Long and Integer ids are written to JSON as strings, so JavaScript clients keep full
     * precision on 64-bit values.
     */
    @ApiModelProperty("院系id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;

    @ApiModelProperty("院系名称")
    private String deptName;

    @ApiModelProperty("专业id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;

    @ApiModelProperty("专业名称")
    private String majorName;

    @ApiModelProperty("年级")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer grade;

    @ApiModelProperty("班级id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long classId;

    @ApiModelProperty("班级名称")
    private String className;

    /**
     * This list has no string serializer, so its ids are written as plain JSON numbers.
     */
    @ApiModelProperty("机构id集合")
    private List<Long> deptIds;

    @ApiModelProperty("数据来源名称")
    private String datasourcesName;

    @ApiModelProperty("状态名称")
    private String gradeStatusName;

    /**
     * Several primary keys are held in one string rather than a list, and no separator is fixed
     * here.
     */
    @ApiModelProperty("多个主键")
    private String ids;

    @ApiModelProperty("实践单位记录ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long companyRecordId;

    @ApiModelProperty("实践单位附件IDS")
    private String companyFileIds;

    @ApiModelProperty("社会实践成绩审核状态名称")
    private String gradeApproveStatusName;
}
