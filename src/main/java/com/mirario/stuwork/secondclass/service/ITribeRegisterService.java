/*
 * Declares the registration-application service, adding a check for whether a user has a record
 * for a given school year and term.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribeRegisterApply;

import org.springblade.core.mp.basic.BasicService;

/**
 * 注册申请Service接口
 *
 */
public interface ITribeRegisterService extends BasicService<TribeRegisterApply> {
    boolean isExistsBySchoolYear(String schoolYear, String term, String userId);

}
