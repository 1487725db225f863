/*
 * Extends the activity blacklist entity with student, department, major, class and activity
 * display fields, plus query inputs such as a keyword, department ids and date ranges, so one
 * object can serve as both filter and result row. Lombok generates the accessors, and equals and
 * hashCode also compare the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.ActBlackList;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 *  <p>
 * ActBlackListVO对象
 * 活动黑名单管理
 * </p>
 */
@ApiModel(value = "ActBlackListVO对象", description = "活动黑名单管理")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActBlackListVO extends ActBlackList {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("快捷查询关键字")
    private String queryKey;
    @ApiModelProperty("学号")
    private String studentNo;
    @ApiModelProperty("姓名")
    private String studentName;
    /**
     * These Long ids and the grade are written to JSON as strings, so JavaScript clients, whose
     * numbers lose precision above 2^53, receive exact values.
     */
    @ApiModelProperty("院系id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;
    @ApiModelProperty("院系名称")
    private String deptName;
    @ApiModelProperty("专业id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;
    @ApiModelProperty("专业名称")
    private String majorName;
    @ApiModelProperty("年级")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer grade;
    @ApiModelProperty("班级id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long classId;
    @ApiModelProperty("班级名称")
    private String className;
    @ApiModelProperty("机构id集合")
    private List<Long> deptIds;
    @ApiModelProperty("惩罚剩余天数")
    private Long punishSurplusDays;
    @ApiModelProperty("报名未参加数量num")
    private String unAttendNum;
    @ApiModelProperty("发布活动id")
    private String publishId;
    @ApiModelProperty("发布活动ids")
    private String actPublishIds;
    /**
     * The two blacklist entry dates form one range, and the statistics start and end dates below
     * form a second, separate range.
     */
    @ApiModelProperty("纳入黑名单开始日期")
    private Date enterBlackListStartDate;
    @ApiModelProperty("纳入黑名单结束日期")
    private Date enterBlackListEndDate;
    @ApiModelProperty("最近一次未参加活动名称")
    private String unAttendActName;
    @ApiModelProperty("统计开始日期")
    private Date statisticsStartDate;
    @ApiModelProperty("统计结束日期")
    private Date statisticsEndDate;
    @ApiModelProperty("是否解除黑名单名称")
    private String isRelievedName;
    @ApiModelProperty("数据来源名称")
    private String dataSourceName;
    /**
     * Several primary keys are kept in one string rather than a list, as actPublishIds is for
     * publish ids, unlike the deptIds list.
     */
    @ApiModelProperty("多个主键")
    private String ids;
}
