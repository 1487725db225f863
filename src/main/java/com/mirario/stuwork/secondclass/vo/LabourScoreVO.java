/*
 * View object for labour education scores: it extends the score entity with student, department,
 * major, class and training-level details, per-category credits, pass flags and per-year labour
 * counts. Lombok's @Data generates the accessors, and equals/hashCode also compare the inherited
 * entity fields. Numeric ids, grade and credits are written to JSON as strings.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.LabourScore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>LabourScoreVO对象</p>
 * <p>劳动教育成绩</p>
 *
 */

@ApiModel(value = "LabourScoreVO对象", description = "劳动教育成绩")
@Data
@EqualsAndHashCode(callSuper = true)
public class LabourScoreVO extends LabourScore {

private static final long serialVersionUID = 1L;

@ApiModelProperty(value = "快捷查询关键字")
private String queryKey;

@ApiModelProperty(value = "学号")
private String studentNo;

@ApiModelProperty(value = "姓名")
private String studentName;

/**
 * ToStringSerializer writes the id as a JSON string, so 1234567890123456789 stays exact in
 * JavaScript clients, whose numbers lose precision above 2^53.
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

@ApiModelProperty(value = "年级")
@JsonSerialize(using = ToStringSerializer.class)
private Integer grade;

@ApiModelProperty(value = "班级id")
@JsonSerialize(using = ToStringSerializer.class)
private Long classId;

@ApiModelProperty(value = "班级名称")
private String className;

@ApiModelProperty(value = "培养层次")
private String trainingLevel;

@ApiModelProperty(value = "培养层次名称")
private String trainingLevelName;

/**
 * Credits are sent as strings too, so 2.5 becomes "2.5" in the JSON.
 */
@ApiModelProperty(value = "理论成绩学分")
@JsonSerialize(using = ToStringSerializer.class)
private Double theoryCredit;

@ApiModelProperty(value = "服务劳动学分")
@JsonSerialize(using = ToStringSerializer.class)
private Double serviceCredit;

@ApiModelProperty(value = "生产劳动学分")
@JsonSerialize(using = ToStringSerializer.class)
private Double productionCredit;

@ApiModelProperty(value = "日常生活劳动学分")
@JsonSerialize(using = ToStringSerializer.class)
private Double labourCredit;

@ApiModelProperty(value = "日常生活劳动次数")
@JsonSerialize(using = ToStringSerializer.class)
private Integer labourCount;

@ApiModelProperty(value = "总评学分")
@JsonSerialize(using = ToStringSerializer.class)
private Double totalCredit;

/**
 * Holds "1" for qualified or "0" for not qualified as text, while isQualifiedName carries the
 * display label.
 */
@ApiModelProperty(value = "总评是否合格 1合格 0不合格")
private String isQualified;

@ApiModelProperty(value = "总评是否合格名称")
private String isQualifiedName;

/**
 * Unlike the single deptId, these ids have no string serializer, so they are written as plain JSON
 * numbers.
 */
@ApiModelProperty(value = "机构id集合")
private List<Long> deptIds;

/**
 * Holds one LabourCountVO per school year rather than the single total in labourCount.
 */
@ApiModelProperty(value = "每学年劳动次数")
private List<LabourCountVO> labourSchoolYearCounts;

@ApiModelProperty(value = "理论成绩是否合格")
private String theoryQualified;

@ApiModelProperty(value = "服务劳动是否合格")
private String serviceQualified;

@ApiModelProperty(value = "生产劳动是否合格")
private String productionQualified;

@ApiModelProperty(value = "日常生活劳动是否合格")
private String labourQualified;

@ApiModelProperty(value = "学年")
private String schoolYear;


}
