/*
 * Builds the shared response body either as a typed R1 or as a fastjson JSONObject, deriving
 * success from the status code alone.
 */
package com.mirario.stuwork.secondclass.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import lombok.Data;

/**
 * 返回结果，字段同 R（code、success、data、msg），code 200 为成功
 *
 */
@Data
public class R1<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 状态码
	 */
	private int code;
	/**
	 * 是否成功
	 */
	private boolean success;
	/**
	 * 承载数据
	 */
	private T data;
	/**
	 * 返回消息
	 */
	private String msg;

	/**
	 * 构建返回结果
	 */
	public static <T> R1<T> out(int code, String msg, T data) {
		R1<T> r = new R1<>();
		r.setCode(code);
		// E.g. code 500 gives success=false whatever msg and data hold.
		r.setSuccess(code == 200);
		r.setData(data);
		r.setMsg(msg);
		return r;
	}

	/**
	 * 构建返回结果（JSONObject 形式，键 code、success、data、msg）
	 */
	public static JSONObject out1(int code, String msg, Object data) {
		// fastjson converts a bean into a JSONObject keyed by its properties, which is what makes
		// this cast hold.
		return (JSONObject) JSON.toJSON(out(code, msg, data));
	}

}
