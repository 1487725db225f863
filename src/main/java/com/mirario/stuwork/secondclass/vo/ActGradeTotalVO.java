/*
 * Carries one student's activity-grade statistics as a JSON data object, together with the filter
 * values (quick-query keyword, department id lists) held on the same object. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for every field, so the class has no
 * hand-written methods. Fields marked with ToStringSerializer are written to JSON as strings
 * instead of numbers, while the unmarked limit scores and text fields keep Jackson's default form.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * ActGradeTotalVO对象实体
 */
@ApiModel(value = "ActGradeTotalVO对象", description = "活动成绩统计")
@Data
public class ActGradeTotalVO{

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	/**
	 * Written as a JSON string so that 64-bit ids above 2^53, such as 9007199254740993, reach
	 * JavaScript clients intact instead of being rounded to 9007199254740992; the other id fields
	 * use the same serializer.
	 */
	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "学生id")
	private Long studentId;

	@ApiModelProperty(value = "学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	private String studentName;

	@ApiModelProperty(value = "院系id")
	@JsonSerialize(using= ToStringSerializer.class)
	private Long deptId;

	@ApiModelProperty(value = "院系名称")
	private String deptName;

	@ApiModelProperty(value = "专业id")
	@JsonSerialize(using= ToStringSerializer.class)
	private Long majorId;

	@ApiModelProperty(value = "专业名称")
	private String majorName;

	/**
	 * Although this is an Integer, the serializer still makes it text, so a year such as 2021 is
	 * emitted as "2021" rather than 2021.
	 */
	@ApiModelProperty(value = "年级")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer grade;

	@ApiModelProperty(value = "班级id")
	@JsonSerialize(using= ToStringSerializer.class)
	private Long classId;

	@ApiModelProperty(value = "班级名称")
	private String className;

	@ApiModelProperty(value = "培养层次")
	private String trainingLevel;

	@ApiModelProperty(value = "培养层次名称")
	private String trainingLevelName;

	@ApiModelProperty(value = "机构id集合")
	private List<Long> deptIds;

	/**
	 * Each category grade, and the required, optional and total grades below, is a Double rendered
	 * through toString, so a grade of 3.0 appears in JSON as "3.0", not 3.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-德")
	private Double deGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-智")
	private Double zhiGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-体")
	private Double tiGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-美")
	private Double meiGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-劳")
	private Double laoGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-必修")
	private Double requiredGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-选修")
	private Double optionalGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "成绩-总课时")
	private Double totalGrade;

	/**
	 * Pass flags are plain strings, and nothing in this class links them to the grade or limit
	 * fields, so the code that fills the object must keep them consistent.
	 */
	@ApiModelProperty(value = "必修是否达标")
	private String requiredPassStatus;

	@ApiModelProperty(value = "选修是否达标")
	private String optionalPassStatus;

	@ApiModelProperty(value = "德是否达标")
	private String dePassStatus;

	@ApiModelProperty(value = "智是否达标")
	private String zhiPassStatus;

	@ApiModelProperty(value = "体是否达标")
	private String tiPassStatus;

	@ApiModelProperty(value = "美是否达标")
	private String meiPassStatus;

	@ApiModelProperty(value = "劳是否达标")
	private String laoPassStatus;

	@ApiModelProperty(value = "活动地址校区")
	private String activityFirstAddress;

	/**
	 * The record count is held as a String, so it is sent as text without needing the string
	 * serializer.
	 */
	@ApiModelProperty(value = "成绩记录条数")
	private String numbers;

	@ApiModelProperty(value = "活动分类名称(小类)")
	private String actTypeName;

	@ApiModelProperty(value = "当前登录人部门")
	private List<Long> userDeptIdList;

	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "总德育考评分")
	private Double totalMoralEducation;

	/**
	 * BigDecimal keeps its scale when printed, so 85.50 is sent as "85.50" rather than being
	 * trimmed to 85.5.
	 */
	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "当前学期考评分")
	private BigDecimal examScore;

	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "阳光长跑次数")
	private Integer runningCount;

	@ApiModelProperty(value = "学年")
	private String schoolYear;

	@ApiModelProperty(value = "学期")
	private String schoolTerm;
	/**
	 * The upper and lower limit fields carry no serializer annotation, so Jackson writes them as
	 * JSON numbers, unlike the grades they bound.
	 */
	@ApiModelProperty(value = "上限分-德")
	private Double deMaxScore;
	@ApiModelProperty(value = "上限分-智")
	private Double zhiMaxScore;
	@ApiModelProperty(value = "上限分-体")
	private Double tiMaxScore;
	@ApiModelProperty(value = "上限分-美")
	private Double meiMaxScore;
	@ApiModelProperty(value = "上限分-劳")
	private Double laoMaxScore;
	@ApiModelProperty(value = "下限分-德")
	private Double deMinScore;
	@ApiModelProperty(value = "下限分-智")
	private Double zhiMinScore;
	@ApiModelProperty(value = "下限分-体")
	private Double tiMinScore;
	@ApiModelProperty(value = "下限分-美")
	private Double meiMinScore;
	@ApiModelProperty(value = "下限分-劳")
	private Double laoMinScore;

	// 志愿者相关字段
	@ApiModelProperty(value = "志愿者时长")
	private String volunteerDuration;
	/**
	 * Volunteer and lecture durations, counts and scores are all strings, so any arithmetic on
	 * them needs parsing first.
	 */
	@ApiModelProperty(value = "志愿者类活动分数")
	private String volunteerScore;

//	参加讲座
	@ApiModelProperty(value = "参数讲座次数")
	private String lectureCounts;

	@ApiModelProperty(value = "参数讲座类活动分数")
	private String lectureScore;
}
