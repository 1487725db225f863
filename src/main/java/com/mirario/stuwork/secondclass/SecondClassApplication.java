/*
 * Starts the second-class service through BladeApplication.run under its application name, and
 * @EnableScheduling turns on processing of scheduled methods.
 */
package com.mirario.stuwork.secondclass;

import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 第二课堂服务启动类
 */
@EnableScheduling
@SpringBootApplication
public class SecondClassApplication {

	public static void main(String[] args) {
		BladeApplication.run("mirario-stuwork-secendclass", SecondClassApplication.class, args);
	}

}
