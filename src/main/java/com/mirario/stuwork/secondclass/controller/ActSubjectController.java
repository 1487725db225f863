/*
 * Exposes activity subjects over HTTP under /actSubject: paged and full listing, batch
 * save-or-update, deletion by id, and a paged lookup of the activities under one subject. Each
 * handler only adapts the request. It passes bound parameters and paging from Query to
 * IActSubjectService and wraps the outcome in R, so the business rules sit in the service. The
 * class-level PreAuth expression guards every endpoint.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActSubject;
import com.mirario.stuwork.secondclass.service.IActSubjectService;
import com.mirario.stuwork.secondclass.vo.ActSubjectVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 活动专题 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/actSubject")
@PreAuth("permissionAllV2()")
@Api(value = "活动专题", tags = "活动专题接口")
public class ActSubjectController extends BladeController {
    @Autowired
    private IActSubjectService actSubjectService;

    /**
    * <p>
    * 列表 分页
    * </p>
    */
    @ApiLog("查询 活动专题")
    @GetMapping("/getActSubjectVOPage")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "查询", notes = "查询所有活动专题及配置")
    public R<IPage<ActSubjectVO>> getActSubjectVOPage(ActSubject actSubject, Query query){
        // Condition.getPage turns the Query's paging fields into a MyBatis-Plus page, and the
        // ActSubject bound from the query string goes to the service with it.
        IPage<ActSubjectVO> pages = actSubjectService.getActSubjectVOPage(Condition.getPage(query), actSubject);
        return R.data(pages);
    }
    /**
    * <p>
    * 查询活动专题展示页面 非分页
    * </p>
    */
    @ApiLog("查询 活动专题")
    @GetMapping("/getActSubjectAll")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "查询", notes = "查询所有活动专题及配置")
    public R<List<ActSubject>> getActSubjectAll(){
        // Unlike the endpoint above, this one takes no Query, so the service returns its whole
        // list without paging.
        List<ActSubject> subjectList = actSubjectService.getActSubjectAll();
        return R.data(subjectList);
    }

    /**
    * <p>
    * 新增、修改
    * </p>
    */
    @ApiLog("新增或修改 活动专题")
    @PostMapping("/saveOrUpdateActSubjects")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "新增或修改", notes = "批量新增或修改活动专题及配置")
    public R saveOrUpdateActSubject(@RequestBody List<ActSubject> actSubjects) {
        // The whole list goes to the service in one call, and R.status maps the service's boolean
        // to a success or failure response.
        return R.status(actSubjectService.saveOrUpdateActSubjects(actSubjects));
    }
    /**
    * <p>
    * 删除
    * </p>
    */
    @ApiLog("删除 专题")
    @GetMapping("/remove")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "查询", notes = "根据专题id获取其下活动")
    public R remove(@ApiParam(value = "主键集合", required = true) Long id) {
        // Only one id is read, from the query string of a GET request, and the service's boolean
        // again becomes the response status.
        return R.status(actSubjectService.deleteById(id));
    }

    /**
    * <p>
    * 查询专题下活动
    * </p>
    */
    @ApiLog("查询 专题下的 活动 规划 自主申报入口")
    @GetMapping("/getActivitiesBySubjectId")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "查询", notes = "根据专题id获取其下活动")
    public R saveOrUpdateActSubject(ActSubjectVO actSubjectVO, Query query) {
        // This handler shares its Java name with the batch save handler, but it is a separate
        // overload mapped to its own GET path. The VO carries the filter and Query carries the
        // paging.
        return R.data(actSubjectService.getActivitiesBySubjectId(Condition.getPage(query), actSubjectVO));
    }
}
