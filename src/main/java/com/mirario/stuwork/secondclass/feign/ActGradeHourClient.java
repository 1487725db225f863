/*
 * Exposes the grade-hour list lookup as an internal POST endpoint: it takes the query object from
 * the request body, passes it to the service, and wraps the service's rows in the standard R
 * response.
 */
package com.mirario.stuwork.secondclass.feign;

import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Hidden from the springfox API documentation but still served as a REST controller.
 */
@ApiIgnore
@RestController
public class ActGradeHourClient implements IActGradeHourClient {

	@Autowired
    private IActGradeHourService actGradeHourService;

	@PostMapping("/client/get_act_grade_hour_list")
	public R<List<ActGradeHourVO>> getActGradeHourList(@RequestBody ActGradeHourVO actGradeHourVO) {
		return R.data(actGradeHourService.getActGradeHourList(actGradeHourVO));
	}
}
