/*
 * Carries one student's grade record for a second-classroom activity, together with the student's
 * department, major and class and the activity's details, alongside filter fields such as
 * queryKey, deptIds, actTypeIds and schoolYearList. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, so the class holds no logic. Jackson turns it into JSON, and
 * Swagger uses the @ApiModelProperty texts to describe it.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * @ClassName: ActGradeDetailVO
 * @Description: 活动成绩明细
 */
@ApiModel(value = "ActGradeDetailVO对象",description = "活动成绩明细")
@Data
public class ActGradeDetailVO implements Serializable {
	/**
	 * 序列化ID
	 */
    private static final long serialVersionUID = 1L;

	/**
	 * Quick-search keyword; filter inputs like this share the object with the result fields.
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

    @ApiModelProperty(value = "学号")
    private String studentNo;

    @ApiModelProperty(value = "姓名")
    private String studentName;

    /**
     * ToStringSerializer writes the id as a JSON string, so 1234567890123456789 goes out as
     * "1234567890123456789". JavaScript numbers lose precision above 2^53, and a plain number that
     * large would be rounded on the client. The other Long ids use the same annotation for the
     * same reason.
     */
    @ApiModelProperty(value = "学生id")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;

    @ApiModelProperty(value = "活动发布id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long publishId;

    @ApiModelProperty(value = "活动id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long activityId;

    @ApiModelProperty(value = "成绩id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long actGradeId;

    @ApiModelProperty(value = "学时id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long actGradeHourId;

    @ApiModelProperty(value = "活动名称")
    private String activityName;

    @ApiModelProperty(value = "活动级别")
    private String activityLevel;

    @ApiModelProperty(value = "活动级别名称")
    private String activityLevelName;

    @ApiModelProperty(value = "宣传图片")
    private String activityPicture;

    @ApiModelProperty(value = "活动类别名称")
    private String activityClassName;

    @ApiModelProperty(value = "逗号拼接的五育类型")
    private String classSportTypes;

    @ApiModelProperty(value = "五育类型名称")
    private String classSportTypeName;

    @ApiModelProperty(value = "必修选修名称")
    private String requiredName;

    @ApiModelProperty(value = "成绩")
    private String gradeResult;

    @ApiModelProperty(value = "成绩状态")
    private String gradeStatus;

    @ApiModelProperty(value = "成绩类型")
    private String resultType;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "实际活动开始时间")
    private Date activityStartTime;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "实际活动结束时间")
    private Date activityEndTime;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "成绩认定时间")
    private Date createTime;

    @ApiModelProperty(value = "发起部门")
    private String startDepartment;

    @ApiModelProperty(value = "发起部门名称")
    private String startDepartmentname;

    @ApiModelProperty(value = "活动结束多少天内提交感想")
    private String impressionTime;

	/**
	 * This Double goes out as a string, so 2.5 becomes "2.5". gradeHour further down has no
	 * serializer and stays a JSON number.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "学时")
    private Double classHours;

    /**
     * Lombok derives getFileId and setFileId from this capitalised name, so bean-style binding
     * sees the property as fileId.
     */
    @ApiModelProperty(value = "附件")
    private String FileId;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "上传附件时间")
    private Date uploadFileTime;

    @ApiModelProperty(value = "活动类型")
    private String activityType;

    @ApiModelProperty(value = "活动类型名称")
    private String activityTypeName;

    @ApiModelProperty(value = "院系id")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;

    /**
     * ToStringSerializer is not applied to the elements of this list, so its ids are written as
     * plain JSON numbers, unlike deptId.
     */
    @ApiModelProperty(value = "机构id集合")
    private List<Long> deptIds;

    @ApiModelProperty(value = "院系名称")
    private String deptName;

    @ApiModelProperty(value = "专业id")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;

    @ApiModelProperty(value = "专业名称")
    private String majorName;

    /**
     * The Integer is written as a string, so 3 goes out as "3".
     */
    @ApiModelProperty(value = "年级")
	@JsonSerialize(using = ToStringSerializer.class)
    private Integer grade;

    @ApiModelProperty(value = "班级id")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long classId;

    @ApiModelProperty(value = "班级名称")
    private String className;

    @ApiModelProperty(value = "数据来源")
    private String dataSources;

    @ApiModelProperty(value = "数据来源名称")
    private String dataSourcesName;

    @ApiModelProperty(value = "活动分类ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long actTypeId;

    @ApiModelProperty(value = "活动分类ID集合")
    private List<Long> actTypeIds;

    @ApiModelProperty(value = "成绩认定学年")
    private String schoolYear;

	@ApiModelProperty(value = "成绩认定学期")
	private String schoolTerm;

	@ApiModelProperty(value = "成绩课时")
	private Double gradeHour;

	@ApiModelProperty(value = "成绩状态名称")
	private String gradeStatusName;

	@ApiModelProperty(value = "拟活动地址校区")
	private String activityFirstaddress;

	@ApiModelProperty(value = "实际活动地址校区")
	private String activitySchool;

	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "参与时间")
	private Date participationTime;

	/**
	 * Lombok names the accessors getGetTime and setGetTime, so the JSON property is getTime.
	 */
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "成绩获得时间")
	private Date getTime;

	@ApiModelProperty(value = "成绩名称")
	private String gradeName;

	@ApiModelProperty(value = "主题")
	private String subject;

	/**
	 * Holds several school years, while schoolYear holds a single one.
	 */
	@ApiModelProperty(value = "学年列表")
	private List<String> schoolYearList;

}
