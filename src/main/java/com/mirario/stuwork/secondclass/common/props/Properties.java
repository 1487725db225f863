package com.mirario.stuwork.secondclass.common.props;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 第二课堂配置（前缀 secondclass），由 SecondClassConfiguration 启用
 */
@Data
@ConfigurationProperties(prefix = "secondclass")
public class Properties {

}
