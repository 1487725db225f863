/*
 * Serves static HTML pages for view names under "pdf/": the matching classpath file is copied
 * unchanged into the response, and the model is ignored. Returning null for other names or absent
 * files lets lower-ordered resolvers handle them.
 */
package com.mirario.stuwork.secondclass.config;

import org.springframework.core.Ordered;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.util.Locale;
import java.util.Map;

/**
 * 文件预览页（FilePreviewWebController 返回的视图 pdf/index、pdf/pcIndex、pdf/h5Index）：
 * 原样输出 classpath:templates/{视图名}.html，页面再通过对应的下载接口显示文件
 */
@Component
public class PreviewPageViewResolver implements ViewResolver, Ordered {

	private static final String PREFIX = "pdf/";

	@Override
	public View resolveViewName(String viewName, Locale locale) {
		// A name such as "index" has no "pdf/" prefix and falls through to the other resolvers.
		if (!viewName.startsWith(PREFIX)) {
			return null;
		}
		ClassPathResource page = new ClassPathResource("templates/" + viewName + ".html");
		if (!page.exists()) {
			return null;
		}
		return new View() {
			@Override
			public String getContentType() {
				return "text/html;charset=UTF-8";
			}

			@Override
			public void render(Map<String, ?> model, HttpServletRequest request, HttpServletResponse response) throws Exception {
				response.setContentType(getContentType());
				StreamUtils.copy(page.getInputStream(), response.getOutputStream());
			}
		};
	}

	@Override
	public int getOrder() {
		// Highest precedence makes this resolver the first one asked for every view name.
		return Ordered.HIGHEST_PRECEDENCE;
	}
}
