/*
 * Gives the user-side view of one activity grade: the result text and its type, the window for
 * handing in an impression, the hours and an attachment reference.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "ActGradeDetailVO4User对象", description = "成绩详情VO，仅用户端端使用")
@Data
public class ActGradeDetailVO4User implements Serializable {
	private static final long serialVersionUID=1L;

	@ApiModelProperty(value = "成绩")
    private String gradeResult;
	
	@ApiModelProperty(value = "成绩类型")
	private String resultType;
	
	@ApiModelProperty(value = "活动结束多少天内提交感想")
	private String impressionTime;
	
	/**
	 * Hours go out as a string, for example "1.5".
	 */
	@JsonSerialize(using=ToStringSerializer.class)
    @ApiModelProperty(value = "学时")
	private Double classHours;
	
	/**
	 * Lombok names the accessors getFileId and setFileId, and Jackson names the property from
	 * them, so the JSON key is "fileId".
	 */
	@ApiModelProperty(value = "附件")
	private String FileId;
}
