/*
 * Holds an activity sign-up and sign-in record as exposed to clients: it inherits every ActSign
 * column and adds fields for the student, department, major, class, activity details,
 * practice-work details and query filters. Lombok @Data generates the getters, setters and
 * toString. Jackson annotations control the JSON form of ids, numbers and dates, and Spring
 * @DateTimeFormat controls how date strings in request parameters are bound. No logic lives here.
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
 * callSuper = true makes equals and hashCode compare the inherited ActSign fields as well as the
 * fields below; without it, two objects for different records that share the same extra fields
 * would be treated as equal.
 */
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActSignVO对象", description = "活动报名签到表")
@Data
public class ActSignVO extends ActSign {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("快捷查询关键字")
    private String queryKey;

    @ApiModelProperty("学号")
    private String studentNo;

    @ApiModelProperty("姓名")
    private String studentName;

    /**
     * ToStringSerializer writes the Long as a JSON string, so a 64-bit id such as
     * 1234567890123456789 arrives whole instead of being rounded by JavaScript's 53-bit number
     * precision.
     */
    @ApiModelProperty("院系id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long deptId;

    @ApiModelProperty("院系名称")
    private String deptName;

    @ApiModelProperty("专业id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long majorId;

    @ApiModelProperty("专业名称")
    private String majorName;

    /**
     * The same serializer makes an Integer grade appear as a string, for example 3 is written as
     * "3", so clients must not expect a JSON number here.
     */
    @ApiModelProperty("年级")
    @JsonSerialize(using= ToStringSerializer.class)
    private Integer grade;

    @ApiModelProperty("班级id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long classId;

    @ApiModelProperty("班级名称")
    private String className;

    /**
     * This list has no ToStringSerializer, so its Long elements are written as plain JSON numbers,
     * unlike deptId above; the comma-style String deptsIds further down is a separate field.
     */
    @ApiModelProperty("机构id集合")
    private List<Long> deptIds;

    @ApiModelProperty("当前状态名称")
    private String signStatusName;


    @ApiModelProperty("活动名称")
    private String activityName;

    @ApiModelProperty("活动类别")
    private String activityCategory;

    @ApiModelProperty("活动类名")
    private String activityClassName;

    @ApiModelProperty("五育类型")
    private String classSportType;

    @ApiModelProperty("五育类型名称")
    private String classSportTypeName;

    @ApiModelProperty("活动级别")
    private String activityLevel;

    @ApiModelProperty("活动级别名称")
    private String activityLevelName;

    @ApiModelProperty("活动类型")
    private String activityType;

    @ApiModelProperty("实际活动地点详细")
    private String activityPlacedetail;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("实际活动开始时间")
    private Date activityStartTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("实际活动结束时间")
    private Date activityEndTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("签到开始时间")
    private Date signStartTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("签到结束时间")
    private Date signEndTime;

    @ApiModelProperty("多个主键")
    private String ids;

    @ApiModelProperty("活动协作人")
    private String activityHelper;

    @ApiModelProperty("是否为活动协作人")
    private Boolean isActivityHelper;

    @ApiModelProperty("活动未参加次数")
    private Integer notAttendNum;

    @ApiModelProperty("活动宣传图")
    private String activityPicture;

    @ApiModelProperty("是否允许请假(系统字典 yes_no)")
    private String allowLeave;

    @ApiModelProperty("活动结束多少天之内需提交感想")
    private String impressionTime;

    @ApiModelProperty("二维码键")
    private String qrKey;

    @ApiModelProperty("报名状态名称")
    private String entryStatusName;

    @ApiModelProperty("请假状态名称")
    private String leaveStatusName;

    @ApiModelProperty("活动报名方式(系统字典second_class_act_apply_type)")
    private String applyType;

    @ApiModelProperty("是否app请求")
    private Boolean isAppReq;

    @ApiModelProperty("活动是否已开始")
    private Boolean actIsStart;

    @ApiModelProperty("附件")
    private String signFileId;

    @ApiModelProperty("活动成绩结果")
    private String gradeResult;

    @ApiModelProperty("成绩学时")
    private Double classHours;

    @ApiModelProperty("多少天内允许提交感想")
    private String isImpression;

    @ApiModelProperty("附件id")
    private String fileId;

    @ApiModelProperty("校区ids")
    private String campusIds;

    @ApiModelProperty("学院ids")
    private String deptsIds;

    @ApiModelProperty("班级ids")
    private String classIds;

    @ApiModelProperty("年级ids")
    private String grades;

    @ApiModelProperty("教职工id")
    private Long teacherId;

    @ApiModelProperty("实践单位全称")
    private String companyName;

    @ApiModelProperty("实践单位地址")private String companyAddress;

    @ApiModelProperty("实践单位联系人")
    private String companyContact;

    @ApiModelProperty("联系人电话")
    private String contactPhone;

    /**
     * The date-only pattern drops the time of day in JSON output, and input must match yyyy-MM-dd
     * to parse.
     */
    @ApiModelProperty("实践开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workStartDate;

    @ApiModelProperty("实践结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workEndDate;

    /**
     * As a primitive int, totalDays defaults to 0 and is never null; with ToStringSerializer an
     * unset value is written as "0".
     */
    @ApiModelProperty("总计天数")
    @JsonSerialize(using= ToStringSerializer.class)
    private int totalDays;

    @ApiModelProperty("具体工作和岗位")
    private String workAndPost;

    @ApiModelProperty("实践小结")
    private String jobSummary;

    /**
     * Unlike fileId above, this single String carries several attachment ids, with the separator
     * described by the annotation.
     */
    @ApiModelProperty("多个附件ID,隔开")
    private String recordIds;

}
