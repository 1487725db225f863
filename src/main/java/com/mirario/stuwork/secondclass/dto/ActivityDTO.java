/*
 * Transfers Activity data with no extra fields; equality and hashing cover the inherited Activity
 * fields.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.Activity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动数据传输对象
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ActivityDTO extends Activity {

    private static final long serialVersionUID = 1L;

}
