/*
 * Defines the service operations for activities on top of BasicService<Activity>. These cover
 * paged listing and detail, approval pass, rejection and re-approval, status updates, process
 * deployment, automatic publish settings, and lookups of teachers, school areas and available
 * forms.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.TeacherStudentDTO;
import com.drarara.basedata.entity.Teacher;
import com.mirario.stuwork.secondclass.dto.ActivityDTO;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.vo.SchoolAreaVO;

import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.DictBiz;

/**
 * 第二课堂活动表 服务类
 */
public interface IActivityService extends BasicService<Activity> {

	/**
	 * 获取分页数据
	 * @param activity 第二课堂活动查询条件
	 * @param page 分页参数
	 * @return IPage<ActivityVO>
	 */
	IPage<ActivityVO> selectActivityPage(IPage<ActivityVO> page, ActivityVO activity);

	IPage<ActivityVO> selectActivityPageBak(IPage<ActivityVO> page, ActivityVO activity);

	ActivityVO selectActivityDetail(ActivityVO activity);

	/**
	 * 删除活动信息
	 * @param ids
	 * @return R
	 */
	R deleteByIds(List<Long> ids);

	boolean activityApprovePass(ActivityVO activity);

	boolean activityApproveNoPass(ActivityVO activity);

	boolean activityReApprove(ActivityVO activity);

	boolean updateStatus(ActivityVO activity);

	boolean saveOrUpdateAll(ActivityVO activity);

	String getStartDepartmentName(Long id);

	/**
	 * Declared to throw Exception, so every caller must handle a failed process save or update.
	 */
	boolean processSaveOrUpdate(String deploymentDeleteKey,String flowKey) throws Exception;

	String getAchievementType(Long activityId);

	List<ActivityVO> selectCycleActivityList();

	TeacherStudentDTO getTeacherStudentByAccount(String account);

    /**
     * The operateStartTime argument lets the caller supply the time to use when a publish record
     * is saved from the activity.
     */
    boolean autoSaveActPublish(ActivityVO activity, Date operateStartTime);

	String getActivityIdentityByUser(BladeUser user,String account);

	String selectGuideTeacherByTribeId(Long tribeId);

	Teacher selectGuideTeacherByTribeIdV2(Long tribeId);

	Activity selectAdminActivityById(ActivityVO activity);

	ActivityDTO selectActivityByName(String name, String startDate, String endDate);

	List<DictBiz> getAvailableForms();

	List<SchoolAreaVO> getAllSchoolArea();

	/**
	 * Returns a boolean, while ActivityMapper.isTeacher returns an int for the same account
	 * argument.
	 */
	boolean isTeacher(String account);

    boolean openOrCloseAutoPublish(Activity activity);

    ActivityVO getActDetail(Activity activity);

	/**
	 * Takes the picture as a base64 string and returns a BladeFile wrapped in R.
	 */
	R<BladeFile> base64PicToDownloadPath(String base64Pic);

	String getTaskIdByFlowId(String flowId);
}
