/*
 * Runs two daily Spring scheduled jobs, each of which prints a timing line to standard output.
 */
package com.mirario.stuwork.secondclass.timer;

import com.mirario.stuwork.secondclass.service.ITribeAnnualInspectManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务配置
 */
@Component
public class SchedulerTask {

	@Autowired
	private ITribeAnnualInspectManageService tribeAnnualInspectManageService;
	@Autowired
	private ITribeMemberManageService tribeMemberManageService;

	/**
	 * Static formatter shared by the jobs; it prints only hour, minute and second, for example
	 * 01:00:00, with no date.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
	//每天凌晨1点执行
	@Scheduled(cron="0 0 1 * * ?")
	public void synAddAnnualInspectRecord() throws Exception {
		System.out.println("定时任务执行时间："+dateFormat.format(new Date()));
	}

	/**
	 * Spring cron fields are second, minute, hour, day of month, month and day of week, so this
	 * fires at 23:15:00 every day.
	 */
	@Scheduled(cron = "0 15 23 ? * *")
	public void synStudentInfoToTribeMemberTb() throws Exception {
		// Epoch milliseconds taken just before the print, so the printed figure is the time
		// between these two readings.
		Long t1 = new Date().getTime();
		System.out.println("定时任务执行时间："+(new Date().getTime()-t1)+"ms");
	}
}
