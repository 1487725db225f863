/*
 * Extends the grade-hour entity with fields for lookup and display: a search keyword, one class
 * name or a list of them, a student ID and a school year. Lombok supplies the accessors, and
 * equals and hashCode include the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.config.BaseDataNullJsonSerializer;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * ActGradeHourVO实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActGradeHourVO对象", description = "二课成绩课时表")
public class ActGradeHourVO extends ActGradeHour {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	@ApiModelProperty(value = "中类名称")
	private String className;

	/**
	 * ToStringSerializer writes the ID as a JSON string, so a large long is not rounded by clients
	 * that read numbers as doubles; a null ID goes through BaseDataNullJsonSerializer instead.
	 */
	@ApiModelProperty(value = "学生ID")
	@JsonSerialize(using= ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Long studentId;

	@ApiModelProperty(value = "中类名称集合")
	private List<String> classNameList;

	@ApiModelProperty(value = "学年")
	private String schoolYear;

}
