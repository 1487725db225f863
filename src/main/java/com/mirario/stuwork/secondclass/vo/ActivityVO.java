/*
 * Extends the activity entity with display names, related lists and counters for API responses and
 * requests. Lombok @Data generates the accessors, and equals/hashCode also compare the inherited
 * Activity fields. Swagger reads the property labels for the API docs. The class holds data only:
 * nothing here fills the fields or keeps them consistent with each other.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.entity.Activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * 活动表VO对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActivityVO对象", description = "活动表")
public class ActivityVO extends Activity{
	/**
	 * A fixed serialVersionUID keeps the Java serialized form stable when fields are added,
	 * instead of letting the JVM derive an identifier from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty("快捷查询关键字")
	private String queryKey;
	@ApiModelProperty("发起部门类型")
	private String startDepartmenttypename;
	@ApiModelProperty("活动类别名称")
	private String activityLevelname;
	@ApiModelProperty("活动校区")
	private String activityFirstaddressname;
	@ApiModelProperty("活动规划名称")
	private String planName;
	/**
	 * Shares its Swagger label with activityLevelname above, so the two can only be told apart in
	 * the docs by their property names.
	 */
	@ApiModelProperty("活动类别名称")
	private String className;
	@ApiModelProperty("活动类型")
	private String activityType;
	@ApiModelProperty("发起人姓名")
	private String startUserName;
	@ApiModelProperty("发起部门")
	private String startDepartmentname;
	@ApiModelProperty("教工号")
	private String teacherNo;
	@ApiModelProperty("联系方式")
	private String phone;
	@ApiModelProperty("所属审核部门")
	private String ownerdepartmentName;
	@ApiModelProperty("五育类别")
	private String classSportType;
	@ApiModelProperty("子活动前缀")
	private String childactivityFirst;
	@ApiModelProperty("活动发布信息")
	private List<ActPublishVO> actPublishVOList;
	@ApiModelProperty("最新活动发布信息")
	private ActPublishVO actPublish;
	@ApiModelProperty("成绩等级")
	private List<ActHourLevel> actHourLevelList;
	@ApiModelProperty("活动周期")
	private List<ActSignCycle> actSignCycleList;
	@ApiModelProperty("成绩记录人数")
    private  Integer activityScorepeople;
	@ApiModelProperty("活动签到开始时间")
    private Date activitySignStartDate;
	@ApiModelProperty("活动签到结束时间")
    private Date activitySignEndDate;
	@ApiModelProperty("用户身份：二课负责人、指导老师等")
	private String identity;
	@ApiModelProperty("周期设置id")
	private Long activitySignCycleId;
	@ApiModelProperty("发起人工号")
	private String createUserNo;
	@ApiModelProperty("活动报名方式名称")
	private String activityApplytypeName;
	@ApiModelProperty("当前登录人所在部门")
	private List<Long> userDeptIdList;
	@ApiModelProperty("活动评分")
	private String avgEvaluationScore;
	@ApiModelProperty("活动签退开始时间")
	private Date activitySignOffStartDate;
	@ApiModelProperty("活动签退结束时间")
	private Date activitySignOffEndDate;
	/**
	 * ToStringSerializer writes the number as a JSON string, so 3 is sent as "3"; a null value is
	 * still written as null.
	 */
	@ApiModelProperty("发布次数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer publishTimes;
	@ApiModelProperty("待审核签到人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer signWaitApproveNum;
	@ApiModelProperty("待审核成绩人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer gradeWaitApproveNum;
	@ApiModelProperty("待提交成绩人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer gradeWaitCommitNum;
	/**
	 * Holds several education types joined by commas, whereas classSportType above holds a single
	 * value.
	 */
	@ApiModelProperty("逗号拼接的五育类型")
	private String classSportTypes;
	@ApiModelProperty("成绩类型")
	private String classResultType;
	/**
	 * One of three helper fields, along with the helper names and helper numbers below; the labels
	 * say this one keeps the old request format.
	 */
	@ApiModelProperty("活动协作人员(保留原传参方式,前端少改)")
	private String activityHelper;
	@ApiModelProperty("活动协作人员姓名")
	private String activityHelperName;
	@ApiModelProperty("活动协作人员(周期活动自动发布查询使用)")
	private String activityHelperNos;
	@ApiModelProperty("是否允许请假名称")
	private String activityLeaveName;

	/**
	 * These four limit names are display text for the campus, college, tribe and class scope of
	 * the activity.
	 */
	@ApiModelProperty("校区名称")
	private String limitCampusName;
	@ApiModelProperty("学院名称")
	private String limitCollegeName;
	@ApiModelProperty("部落名称")
	private String limitTribeName;
	@ApiModelProperty("班级名称")
	private String limitClassName;

	@ApiModelProperty("活动方式")
	private String classForm;
}
