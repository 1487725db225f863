/*
 * Extends the social-practice company record entity with just a quick-search keyword for queries;
 * Lombok generates the accessors, and equals and hashCode include the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * ActCompanyRecordVO对象
 * 社会实践公司情况记录表
 * </p>
 */
@ApiModel(value = "ActCompanyRecordVO对象", description = "社会实践公司情况记录表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActCompanyRecordVO extends ActCompanyRecord {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("快捷查询关键字")
    private String queryKey;
}
