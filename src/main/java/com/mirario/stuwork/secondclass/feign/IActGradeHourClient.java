/*
 * Declares a Feign client that posts an ActGradeHourVO filter to the secondclass service and
 * returns the grade-hour records wrapped in R.
 */
package com.mirario.stuwork.secondclass.feign;

import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The remote service is located by this exact name, spelling included.
 */
@FeignClient(
        value = "mirario-stuwork-secendclass"
)
public interface IActGradeHourClient {

    String API_PREFIX = "/client";
    /**
     * Resolves to /client/get_act_grade_hour_list.
     */
    String GET_ACT_GRADE_HOUR_LIST = API_PREFIX + "/get_act_grade_hour_list";

    @PostMapping(GET_ACT_GRADE_HOUR_LIST)
    public R<List<ActGradeHourVO>> getActGradeHourList(@RequestBody ActGradeHourVO actGradeHourVO);

}
