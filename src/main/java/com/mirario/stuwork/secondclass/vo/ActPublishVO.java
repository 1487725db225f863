/*
 * Extends the activity-publish entity with query, label and derived fields for API responses;
 * Lombok generates the accessors, toString, equals and hashCode, and equals and hashCode also
 * compare the inherited entity fields, so two objects that differ only in a parent field are
 * unequal.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.ActPublish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 活动发布VO对象
 */
@ApiModel(value = "ActPublishVO对象", description = "活动发布表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActPublishVO extends ActPublish {
    /**
     * Pins the Java serialization version of this class, so adding fields does not change the
     * version computed from its members.
     */
    private static final long serialVersionUID = 1L;

    /** 查询关键字 */
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    @ApiModelProperty(value = "活动名称")
    private String activityName;

    @ApiModelProperty(value = "是否允许请假")
    private String allowLeaveName;

    @ApiModelProperty(value = "活动报名方式")
    private String applyTypeName;

    @ApiModelProperty(value = "活动发布状态")
    private String activityPublishStatusName;

    @ApiModelProperty(value = "活动小类名称")
    private String className;

    @ApiModelProperty(value = "活动类型")
    private String activityType;

    @ApiModelProperty(value = "五育类型")
    private String classSportType;

    /**
     * Holds several five-education type codes in one comma-joined string, next to the single code
     * in classSportType.
     */
    @ApiModelProperty(value = "逗号拼接的五育类型")
    private String classSportTypes;

    @ApiModelProperty(value = "五育类型名称")
    private String classSportTypeName;

    @ApiModelProperty(value = "活动级别")
    private String activityLevel;

    @ApiModelProperty(value = "活动级别名称")
    private String activityLevelName;

    /**
     * The conversion rules here and below are boxed Doubles, so null can mark a rule that was
     * never set, where a primitive would default to zero.
     */
    @ApiModelProperty(value = "校级转换规则")
    private Double schoolRule;

    @ApiModelProperty(value = "院级转换规则")
    private Double collegeRule;

    @ApiModelProperty(value = "学时转换规则")
    private Double gradeHourChangeRule;

    /**
     * Jackson writes this count as a JSON string, e.g. 42 becomes "42", which keeps values above
     * 2^53 exact for JavaScript clients.
     */
    @ApiModelProperty(value = "已报名人数")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long alreadyEntryNum;

    @ApiModelProperty(value = "发起部门")
    private String startDepartmentname;

    @ApiModelProperty(value = "类别id")
    private String classId;

    @ApiModelProperty(value = "对应表单")
    private String classForm;

    @ApiModelProperty(value = "成绩类型")
    private String classResultType;

    /**
     * Carries the raw sign-up and sign-in status code, while signStatusName holds the text shown
     * to users.
     */
    @ApiModelProperty(value = "报名签到状态")
    private String signStatus;

    @ApiModelProperty(value = "报名签到状态名称")
    private String signStatusName;

    @ApiModelProperty(value = "学生id")
    private String studentId;

    @ApiModelProperty(value = "学生对应活动报名状态")
    private String studentApplyStatus;

    @ApiModelProperty(value = "校区名称")
    private String limitCampusName;

    @ApiModelProperty(value = "学院名称")
    private String limitCollegeName;

    @ApiModelProperty(value = "班级名称")
    private String limitClassName;

    @ApiModelProperty(value = "部落名称")
    private String limitTribeName;

    @ApiModelProperty(value = "年级名称")
    private String limitGradeName;

    @ApiModelProperty(value = "限制诚信分")
    private String limitIntegrityPoint;

    @ApiModelProperty(value = "二课学时规则")
    private String gradeHourRule;

    @ApiModelProperty(value = "是否精品")
    private String isBoutique;

    @ApiModelProperty(value = "活动协作人员")
    private String activityHelper;

    /**
     * Several helper IDs travel as one comma-joined string, so readers must split it on commas to
     * get each ID.
     */
    @ApiModelProperty(value = "活动协作人员ID,多个逗号拼接")
    private String activityHelperIds;

    @ApiModelProperty(value = "活动协作人员姓名")
    private String activityHelperNames;

    @ApiModelProperty(value = "活动负责人(某校定制)")
    private String actManager;

    @ApiModelProperty(value = "活动负责人电话(某校定制)")
    private String actManagerPhone;

    @ApiModelProperty(value = "活动类别")
    private String activityCategory;

    /**
     * Also written as a string, e.g. 2.5 is sent as "2.5"; Double.toString can emit exponent forms
     * such as "1.0E7" for large values.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "德育考评分")
    private Double moralEducation;

    @ApiModelProperty(value = "活动地点校区名称")
    private String activitySchoolName;

    @ApiModelProperty(value = "签到方式名称")
    private String signMethodName;

    @ApiModelProperty(value = "是否需要签退名称")
    private String isSignOffName;

    @ApiModelProperty(value = "是否依据活动时间计算成绩时长名称")
    private String actHourCalculateResultName;

    @ApiModelProperty(value = "是否需要提交感想名称")
    private String isImpressionName;

    @ApiModelProperty(value = "活动附件")
    private String activityFile;
}
