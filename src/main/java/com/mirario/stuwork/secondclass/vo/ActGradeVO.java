/*
 * Extends the grade entity with student, organization and display fields, plus a nested publish
 * record, all documented for the API through Swagger. Lombok @Data generates the accessors, and
 * @EqualsAndHashCode(callSuper = true) makes two instances equal only if the inherited grade
 * fields match as well. Several numeric fields are written to JSON as strings through Jackson's
 * ToStringSerializer.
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
 * <p> ActGradeVO对象 </p>
 *
 */
@ApiModel(value = "ActGradeVO对象", description = "活动学生成绩表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeVO extends ActGrade {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	@ApiModelProperty(value = "活动发布")
	private ActPublish actPublish;

	@ApiModelProperty(value = "学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	private String studentName;

	/**
	 * ToStringSerializer writes this id as a JSON string, for example "1234567890123456789".
	 * JavaScript clients would lose precision on longs above 2^53 if it were sent as a number.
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
	 * This is an Integer, but it is still written as a string, so a value of 2021 reaches JSON as
	 * "2021".
	 */
	@ApiModelProperty(value = "年级")
	@JsonSerialize(using = ToStringSerializer.class)
	private Integer grade;

	@ApiModelProperty(value = "班级id")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long classId;

	@ApiModelProperty(value = "班级名称")
	private String className;

	/**
	 * Unlike the single id fields, this list has no serializer annotation, so its Long elements
	 * are written as plain JSON numbers.
	 */
	@ApiModelProperty(value = "机构id集合")
	private List<Long> deptIds;

	@ApiModelProperty(value = "数据来源名称")
	private String datasourcesName;

	@ApiModelProperty(value = "状态名称")
	private String gradeStatusName;

	/**
	 * Holds several keys packed into one String rather than a List.
	 */
	@ApiModelProperty(value = "多个主键")
	private String ids;

	@ApiModelProperty(value = "实践单位记录ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long companyRecordId;

	@ApiModelProperty(value = "实践单位附件IDS")
	private String companyFileIds;

	@ApiModelProperty(value = "社会实践成绩审核状态名称")
	private String gradeApproveStatusName;

	@ApiModelProperty(value = "成绩分类名称")
	private String gradeTypeName;

	/**
	 * The Double is written as a string, so 2.5 becomes "2.5".
	 */
	@ApiModelProperty(value = "学时")
	@JsonSerialize(using = ToStringSerializer.class)
	private Double gradeHour;

	/**
	 * No serializer annotation here, so the ids are written as JSON numbers.
	 */
	@ApiModelProperty(value = "成绩分类ID集合")
	private List<Long> actTypeIdList;

}
