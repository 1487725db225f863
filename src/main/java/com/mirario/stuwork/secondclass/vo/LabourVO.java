/*
 * Adds extra fields to the labour-education entity for API queries and views: student, department,
 * major and class details, display names for codes, and filter values. Lombok builds an
 * equals/hashCode that also compares the inherited fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.Labour;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
*<p>
* LabourVO对象
* 劳动教育
*</p>
*/
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value="LabourVO对象", description="劳动教育")
public class LabourVO extends Labour{

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;
    @ApiModelProperty(value = "学号")
    private String studentNo;
    @ApiModelProperty(value = "姓名")
    private String studentName;
    /**
     * Long ids go to JSON as strings, so values above 2^53 keep full precision in JavaScript
     * clients.
     */
    @ApiModelProperty(value = "院系id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;
    @ApiModelProperty(value = "院系名称")
    private String deptName;
    @ApiModelProperty(value = "专业id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;
    @ApiModelProperty(value = "专业名称")
    private String majorName;
    /**
     * Grade is also sent as a JSON string, e.g. 2021 becomes "2021".
     */
    @ApiModelProperty(value = "年级")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer grade;
    @ApiModelProperty(value = "班级id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long classId;
    @ApiModelProperty(value = "班级名称")
    private String className;
    @ApiModelProperty("培养层次")
    private String trainingLevel;
    @ApiModelProperty(value = "培养层次名称")
    private String trainingLevelName;
    @ApiModelProperty(value = "劳动类型名称")
    private String labourTypeName;
    @ApiModelProperty(value = "审核状态名称")
    private String approveStatusName;
    /**
     * Holds several department ids at once, unlike the single deptId above.
     */
    @ApiModelProperty(value = "机构id集合")
    private List<Long> deptIds;
    @ApiModelProperty(value = "学年名称")
    private String schoolYearName;
    /**
     * Unlike deptIds, this collection is one string, not a list.
     */
    @ApiModelProperty(value = "劳动ids集合")
    private String ids;
    /**
     * Kept as plain strings, so no date format is applied when serialized.
     */
    @ApiModelProperty(value = "劳动开始时间")
    private String labourStartTimeStr;
    @ApiModelProperty(value = "劳动结束时间")
    private String labourEndTimeStr;
}
