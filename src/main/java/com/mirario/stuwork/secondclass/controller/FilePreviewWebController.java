/*
 * Backs a file preview page. Three GET handlers return view names under pdf/ for the general, PC
 * and H5 pages. Three more take a Base64-encoded viewId, decode it to a UTF-8 string, and pass it
 * to the grade service, which either streams the file or returns its content. Because the class is
 * a @Controller, plain String returns are resolved as templates; only getBase64FileStreamData has
 * @ResponseBody, so it returns JSON wrapped in R.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.codec.Base64;

import com.mirario.stuwork.secondclass.service.IActGradeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * description：文件预览相关接口
 * </p>
 *
 */
@Controller
@RequestMapping("/web/preview")
@PreAuth("permissionAllV2()")
public class FilePreviewWebController {

	@Autowired
	IActGradeService actGradeService;

	@GetMapping("/onlinePreview")
	public String onlinePreview(String viewId){
		// The raw, still-encoded viewId is only printed to standard output; it is neither decoded
		// nor passed to the view.
		System.out.println("viewId："+viewId);
		return "pdf/index";
	}

	@GetMapping("/pcIndex")
	public String pcIndex(String viewId){
		System.out.println("viewId："+viewId);
		return "pdf/pcIndex";
	}

	@GetMapping("/h5Index")
	public String h5Index(String viewId){
		System.out.println("viewId："+viewId);
		return "pdf/h5Index";
	}

	/* 预览-pc下载 */
	@RequestMapping(value = "/pcDownload", method = RequestMethod.GET)
	public void pcDownload(String viewId, HttpServletResponse response) throws Exception {
		// Decoding must happen before the service call, because the service expects the plain ID;
		// for example, "MTIz" decodes to "123".
		viewId = new String(Base64.decode(viewId), "utf-8");
		actGradeService.download(viewId, response);
	}

	/* 预览-h5下载 */
	@RequestMapping(value = "/h5Download", method = RequestMethod.GET)
	public void h5Download(String viewId, HttpServletRequest request,HttpServletResponse response) throws Exception {
		viewId = new String(Base64.decode(viewId), "utf-8");
		// Same decoding as pcDownload, but the H5 variant of the service method writes the
		// response.
		actGradeService.h5Download(viewId, response);
	}

	/* h5-getBase64FileStreamData */
	@ResponseBody
	@GetMapping("/getBase64FileStreamData")
	public R<String> getBase64FileStreamData(String viewId, HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The decoded ID yields a string from the service, which R.data wraps as the JSON payload.
		viewId = new String(Base64.decode(viewId), "utf-8");
		return R.data(actGradeService.getBase64FileStreamData(viewId, response));
	}

}
