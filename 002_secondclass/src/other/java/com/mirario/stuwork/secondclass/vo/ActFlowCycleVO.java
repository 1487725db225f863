/*
 * Carries one weekday of a recurring activity with its activity and sign-in start and end times,
 * all held as plain strings; Lombok's @Data generates the accessors.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * ActFlowCycleVO对象
 * 周期活动的星期与活动、签到时间
 * </p>
 */
@Data
public class ActFlowCycleVO {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("星期")
    private String xq;
    @ApiModelProperty("活动开始时间 ")
    private String zqhdkssj;
    @ApiModelProperty("活动结束时间")
    private String zqhdjssj;
    @ApiModelProperty("签到开始时间")
    private String qdzqkssj;
    @ApiModelProperty("签到结束时间")
    private String qdzqjssj;
}
