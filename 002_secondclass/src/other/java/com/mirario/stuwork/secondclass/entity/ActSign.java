/*
 * Maps one row of the STUWORK_SC_ACT_SIGN table onto a bean that MyBatis-Plus reads and writes
 * column by column, and that Jackson and Swagger expose over the API. Each row holds one student's
 * enrollment, leave request and sign-in record for one published activity. Lombok generates its
 * accessors and equality. The status and reason fields are free strings, so this code sets no
 * allowed values for them.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 *
 * ActSign实体类
 *
 */
@Data
@TableName("STUWORK_SC_ACT_SIGN")
@ApiModel(value = "ActSign对象", description = "活动报名签到表")
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ActSign extends BasicEntity {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after a recompile, as long
     * as the fields stay compatible. Lombok equality includes the inherited BasicEntity fields
     * because callSuper is true, so matching studentId and publishId alone do not make two rows
     * equal. Both ids are written to JSON as strings because a JavaScript client would round Long
     * values above 2^53. signTime uses the same yyyy-MM-dd HH:mm:ss pattern for request binding
     * and for JSON output, so a value it sends out can be sent back unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 学生id
     */
	@JsonSerialize(using= ToStringSerializer.class)
    @ApiModelProperty(value = "学生id")
    @TableField("STUDENT_ID")
    private Long studentId;

    /**
     * 所属发布活动ID
     */
	@JsonSerialize(using= ToStringSerializer.class)
    @ApiModelProperty(value = "所属发布活动ID")
    @TableField("PUBLISH_ID")
    private Long publishId;

    /**
     * 签到时间
     */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签到时间")
    @TableField("SIGN_TIME")
    private Date signTime;

    /**
     * 签到状态
     */
    @ApiModelProperty(value = "签到状态")
    @TableField("SIGN_STATUS")
    private String signStatus;

    /**
     * 签到地点
     */
    @ApiModelProperty(value = "签到地点")
    @TableField("SIGN_ADDRESS")
    private String signAddress;

    /**
     * 签到经度
     */
    @ApiModelProperty(value = "签到经度")
    @TableField("SIGNIN_LONGITUDE")
    private Long signinLongitude;

    /**
     * 签到纬度
     */
    @ApiModelProperty(value = "签到纬度")
    @TableField("SIGNIN_LATITUDE")
    private Long signinLatitude;

    /**
     * 报名理由
     */
    @ApiModelProperty(value = "报名理由")
    @TableField("APPLY_REASON")
    private String applyReason;

    /**
     * 请假理由
     */
    @ApiModelProperty(value = "请假理由")
    @TableField("LEAVE_REASON")
    private String leaveReason;

    /**
     * 报名状态
     */
    @ApiModelProperty(value = "报名状态")
    @TableField("ENTRY_STATUS")
    private String entryStatus;

    /**
     * 请假状态
     */
    @ApiModelProperty(value = "请假状态")
    @TableField("LEAVE_STATUS")
    private String leaveStatus;
}
