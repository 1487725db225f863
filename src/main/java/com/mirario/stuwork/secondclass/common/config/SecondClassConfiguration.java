/*
 * Wires the module into Spring: it scans MyBatis mapper interfaces from two package patterns,
 * binds the Properties class and component-scans the secondclass packages.
 */
package com.mirario.stuwork.secondclass.common.config;

import com.mirario.stuwork.secondclass.common.props.Properties;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration(
        proxyBeanMethods = false
)
@MapperScan({"org.springblade.**.mapper.**", "com.mirario.stuwork.secondclass.mapper.**"})
@EnableConfigurationProperties({Properties.class})
@ComponentScan(
        basePackages = {"com.mirario.stuwork.secondclass.**"}
)
public class SecondClassConfiguration implements WebMvcConfigurer {
}
