/*
 * Holds one activity sign-up and sign-in record (the fields inherited from ActSign) plus extra
 * query filters and display values: student, department, activity, practice-unit, evaluation and
 * stage details. It has no logic of its own. Lombok's @Data generates getters, setters and
 * toString, and @EqualsAndHashCode(callSuper = true) makes equals and hashCode include the
 * inherited ActSign fields, so two VOs with equal extra fields but different record fields are not
 * equal. Jackson annotations set the JSON form of ids and dates. Spring's @DateTimeFormat sets how
 * the same date fields bind from request parameters.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.ActSign;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * VO对象
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActSignVO对象", description = "活动报名签到表")
public class ActSignVO extends ActSign {

    /**
     * Fixed so the serialized form keeps the same version id after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    @ApiModelProperty(value = "学号")
    private String studentNo;

    @ApiModelProperty(value = "姓名")
    private String studentName;

    /**
     * ToStringSerializer writes the id as a JSON string, for example 123 becomes "123". A client
     * that parses JSON numbers as doubles would otherwise round ids above 2^53.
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
     * The grade is also written as a JSON string through ToStringSerializer, so a year-like value
     * 2021 goes out as "2021" rather than a number.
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
     * Unlike deptId, the elements carry no ToStringSerializer, so Jackson writes this list as JSON
     * numbers.
     */
    @ApiModelProperty(value = "机构id集合")
    private List<Long> deptIds;

    @ApiModelProperty(value = "当前状态名称")
    private String signStatusName;

    @ApiModelProperty(value = "签退状态名称")
    private String signOffStatusName;

    @ApiModelProperty(value = "活动名称")
    private String activityName;

    @ApiModelProperty(value = "活动类别")
    private String activityCategory;

    @ApiModelProperty(value = "活动类名")
    private String activityClassName;

    @ApiModelProperty(value = "五育类型")
    private String classSportType;

    /**
     * Holds several classSportType values joined by commas in one string, while classSportType
     * holds a single value.
     */
    @ApiModelProperty(value = "逗号拼接的五育类型")
    private String classSportTypes;

    @ApiModelProperty(value = "五育类型名称")
    private String classSportTypeName;

    @ApiModelProperty(value = "活动级别")
    private String activityLevel;

    @ApiModelProperty(value = "活动级别名称")
    private String activityLevelName;

    @ApiModelProperty(value = "活动类型")
    private String activityType;

    @ApiModelProperty(value = "实际活动地点详细")
    private String activityPlacedetail;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "实际活动开始时间")
    private Date activityStartTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "实际活动结束时间")
    private Date activityEndTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签到开始时间")
    private Date signStartTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签到结束时间")
    private Date signEndTime;

    @ApiModelProperty(value = "多个主键")
    private String ids;

    @ApiModelProperty(value = "活动协作人")
    private String activityHelper;

    /**
     * For a Boolean wrapper, Lombok keeps the "is" in the accessor name and generates
     * getIsActivityHelper and setIsActivityHelper, so the JSON property stays "isActivityHelper".
     * The field can be null, meaning not set, separately from true and false. isAppReq and
     * actIsStart follow the same rule.
     */
    @ApiModelProperty(value = "是否为活动协作人")
    private Boolean isActivityHelper;

    @ApiModelProperty(value = "活动未参加次数")
    private Integer notAttendNum;

    @ApiModelProperty(value = "活动宣传图")
    private String activityPicture;

    @ApiModelProperty(value = "是否允许请假(系统字典 yes_no)")
    private String allowLeave;

    @ApiModelProperty(value = "活动结束多少天之内需提交感想")
    private String impressionTime;

    @ApiModelProperty(value = "二维码键")
    private String qrKey;

    @ApiModelProperty(value = "报名状态名称")
    private String entryStatusName;

    @ApiModelProperty(value = "请假状态名称")
    private String leaveStatusName;

    @ApiModelProperty(value = "活动报名方式(系统字典second_class_act_apply_type)")
    private String applyType;

    @ApiModelProperty(value = "是否app请求")
    private Boolean isAppReq;

    @ApiModelProperty(value = "活动是否已开始")
    private Boolean actIsStart;

    @ApiModelProperty(value = "附件")
    private String signFileId;

    @ApiModelProperty(value = "活动成绩结果")
    private String gradeResult;

    @ApiModelProperty(value = "成绩学时")
    private Double classHours;

    @ApiModelProperty(value = "多少天内允许提交感想")
    private String isImpression;

    @ApiModelProperty(value = "附件id")
    private String fileId;

    @ApiModelProperty(value = "校区ids")
    private String campusIds;

    @ApiModelProperty(value = "学院ids")
    private String deptsIds;

    @ApiModelProperty(value = "班级ids")
    private String classIds;

    @ApiModelProperty(value = "年级ids")
    private String grades;

    @ApiModelProperty(value = "教职工id")
    private Long teacherId;

    @ApiModelProperty(value = "实践单位全称")
    private String companyName;

    @ApiModelProperty(value = "实践单位地址")
    private String companyAddress;

    @ApiModelProperty(value = "实践单位联系人")
    private String companyContact;

    @ApiModelProperty(value = "联系人电话")
    private String contactPhone;

    /**
     * This pattern has only the day, so any time of day is dropped when the date is written, and
     * parsed values carry no time part.
     */
    @ApiModelProperty(value = "实践开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workStartDate;

    @ApiModelProperty(value = "实践结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workEndDate;

    /**
     * A primitive int, so it is never null and is 0 until set. ToStringSerializer still writes it
     * as a string, for example 0 becomes "0".
     */
    @ApiModelProperty(value = "总计天数")
    @JsonSerialize(using = ToStringSerializer.class)
    private int totalDays;

    @ApiModelProperty(value = "具体工作和岗位")
    private String workAndPost;

    @ApiModelProperty(value = "实践小结")
    private String jobSummary;

    /**
     * Several attachment ids packed into one string and separated by commas, in the same
     * single-string form as ids, campusIds, deptsIds, classIds and grades above.
     */
    @ApiModelProperty(value = "多个附件ID,隔开")
    private String recordIds;

    @ApiModelProperty(value = "活动评价数量")
    private Integer actEvaluationsNumber;

    @ApiModelProperty(value = "活动评价分数")
    private String evaluationScore;

    @ApiModelProperty(value = "活动评价内容")
    private String evaluationLabels;

    @ApiModelProperty(value = "是否需要签退")
    private String isSignOff;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签退开始时间")
    private Date signOffStartTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签退结束时间")
    private Date signOffEndTime;

    @ApiModelProperty(value = "活动发布状态(业务字典act_ACTIVITY_PUBLISH_STATUS)")
    private String activityPublishStatus;

    @ApiModelProperty(value = "阶段")
    private String stage;

    @ApiModelProperty(value = "阶段明细")
    private String stageDetail;

    @ApiModelProperty(value = "阶段颜色")
    private String stageColor;

    /**
     * A second stage detail and colour pair kept alongside stageDetail and stageColor. Both pairs
     * share the same API descriptions, so only the field names tell them apart in generated
     * documentation and JSON.
     */
    @ApiModelProperty(value = "阶段明细")
    private String stageDetail2;

    @ApiModelProperty(value = "阶段颜色")
    private String stageColor2;

    @ApiModelProperty(value = "活动创建人")
    private Long actCreateUser;

    @ApiModelProperty(value = "签到方式")
    private String signMethod;

    @ApiModelProperty(value = "附件路径")
    private String fileLink;

    @ApiModelProperty(value = "附件名称")
    private String originalName;
}
