/*
 * Serves activity reminder announcements as a paged list, and also offers a zip download endpoint.
 * getList sends only paging values to IActPredictRemindService, after Condition.getPage converts
 * them. The download endpoint builds five entries that all point at one fixed remote file. It
 * passes those entries, together with the servlet request and response, to FileUtil.zipUrlToFile.
 * main runs on its own and shares no state with the controller.
 */
package com.mirario.stuwork.secondclass.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.common.utils.FileUtil;
import com.mirario.stuwork.secondclass.service.IActPredictRemindService;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动预告提醒
 *
 */
@RestController
@RequestMapping("/v1/api/secondclass/actPredictRemind")
@PreAuth("permissionAllV2()")
@Api(value = "活动预告提醒", tags = "app 活动预告提醒")
public class ApiActPredictRemindController {

    private static final Logger log = LoggerFactory.getLogger(ApiActPredictRemindController.class);

    @Autowired
    private IActPredictRemindService actPredictRemindService;

    @ApiLog("自定义分页 活动提醒预告管理列表（移动端、PC端调用）")
    @GetMapping("/getList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actPredictRemind")
    public R<IPage<ActPredictRemindVO>> getList(Query query) {
        // No filter object is passed, so only the page number and page size shape this query.
        IPage<ActPredictRemindVO> pages = actPredictRemindService.getList(Condition.getPage(query));
        return R.data(pages);
    }

    /**
     * 将同一远程文件重复5次打包为zip下载
     */
    @GetMapping(value = "/down/zip/http")
    public void downloadZipHttpByDataStream(HttpServletRequest request, HttpServletResponse response) {

        // Each map carries a "path" key and a "name" key, the structure that zipUrlToFile is
        // given.
        List<Map<String, String>> mapList = new ArrayList<>();
        String urlStr = "https://files.example/filesUpload/bladex/upload/20220620/1e406eb442cc45b4c7c8785d3ac66ea5.docx";
        // The loop runs for i = 1 to 5 inclusive, producing names ending in _1 through _5. The
        // result is five distinct names that all share the same path.
        for (int i = 1; i <=  5; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("path", urlStr);
            map.put("name", "测试文件_" + i + ".docx");
            mapList.add(map);
        }
        FileUtil.zipUrlToFile(mapList, "压缩" , request, response);
    }




    public static void main(String[] args) {

        String urlStr = "https://files.example/filesUpload/bladex/upload/20220620/1e406eb442cc45b4c7c8785d3ac66ea5.docx";

        // lastIndexOf plus one keeps only the text after the last dot. With no dot, lastIndexOf
        // returns -1, so substring(0) returns the whole string unchanged.
        urlStr = urlStr.substring(urlStr.lastIndexOf(".") + 1);

        System.out.println(urlStr);
    }



}
