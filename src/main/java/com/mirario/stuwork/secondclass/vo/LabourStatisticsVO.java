/*
 * Carries one student's labour statistics out as JSON: student, department, major, class, training
 * level and school year, each as id and name, plus query inputs such as a keyword and a department
 * id list. Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * <p>Description: LabourStatisticsVO对象</p>
 *
 */
@Data
@ApiModel(value = "LabourStatisticsVO对象", description = "劳动统计")
public class LabourStatisticsVO {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	/**
	 * Jackson writes this id as a JSON string, so large Long values keep full precision in
	 * JavaScript clients; the other annotated ids behave alike.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "学生id")
	private Long studentId;

	@ApiModelProperty(value = "学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	private String studentName;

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
	 * Also written as a string, e.g. 2021 becomes "2021".
	 */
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
	 * Not annotated, so these ids stay JSON numbers.
	 */
	@ApiModelProperty(value = "机构id集合")
	private List<Long> deptIds;

	@ApiModelProperty(value = "学年")
	private String schoolYear;

	@ApiModelProperty(value = "学年名称")
	private String schoolYearName;

	@ApiModelProperty(value = "劳动类型-次数")
	private String labourCount;

	/**
	 * Map keys and values are free-form here.
	 */
	@ApiModelProperty(value = "劳动统计明细")
	private List<Map<String, Object>> countDetailList;
}
