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
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.DictBiz;

/**
 * 活动服务类
 *
 */
public interface IActivityService extends BasicService<Activity> {

	/**
	 * 校内复杂分页
	 * @param page
	 * @param activity
	 * @return
	 */
	IPage<ActivityVO> selectActivityPage(IPage<ActivityVO> page, ActivityVO activity);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 校内申请活动审批通过
	 * @param activity 活动实体
	 * @return 是否审批通过
	 */
	boolean activityApprovePass(ActivityVO activity);

	/**
	 * 校内申请活动审批不通过
	 * @param activity 活动实体
	 * @return 是否保存成功
	 */
	boolean activityApproveNoPass(ActivityVO activity);

	/**
	 * 活动重启
	 * @param activity 活动实体
	 * @return 是否重启成功
	 */
	boolean activityReApprove(ActivityVO activity);

	/**
	 * 更改活动状态
	 * @param activity 活动实体
	 * @return 是否保存成功
	 */
	boolean updateStatus(ActivityVO activity);

	/**
	 * 活动审批通过后保存操作
	 * @param activity 主体实体
	 * @return 是否操作成功
	 */
	boolean saveOrUpdateAll(ActivityVO activity);

	/**
	 * 获取活动主办部门名称
	 * @param id 活动id
	 * @return 部门名称
	 */
	String getStartDepartmentName(Long id);

	/**
	 * 校内流程创建活动
	 * @param activity 活动实体
	 * @param processKey 流程key
	 * @return 是否创建成功
	 */
	boolean processSaveOrUpdate(String activity, String processKey) throws Exception;

	/**
	 * 获取活动的学分
	 * @param id 活动id
	 * @return 学分类型
	 */
	String getAchievementType(Long id);

	/**
	 * 获取自动重启活动
	 * @return 重复活动配置信息
	 */
	List<ActivityVO> selectCycleActivityList();

	/**
	 * 查询老师的所有学生
	 * @param account 老师account
	 * @return 学生列表
	 */
	TeacherStudentDTO getTeacherStudentByAccount(String account);

	/**
	 * 保存周期活动
	 * @param activity 周期活动实体
	 * @param date 活动日期
	 * @return Boolean
	 */
	boolean autoSaveActPublish(ActivityVO activity, Date date);

	/**
	 * 根据当前人获取活动身份
	 * @param user 用户实体
	 * @param account 工号
	 * @return 身份标识
	 */
	String getActivityIdentityByUser(BladeUser user, String account);

	/**
	 * 通过拓展项目id获取辅导老师姓名
	 * @param createId
	 * @return
	 */
	String selectGuideTeacherByTribeId(Long createId);

	/**
	 * 通过拓展项目id获取辅导老师信息
	 * @param extraId
	 * @return
	 */
	Teacher selectGuideTeacherByTribeIdV2(Long extraId);

    /**
     * 查询用户创建的活动
     * @param activity
     * @return
     */
	ActivityVO selectAdminActivityById(ActivityVO activity);

	/**
	 * 活动匹配重复活动名称（是否有重复活动）
	 * @param name
	 * @param secondCatalogName
	 * @param thirdCatalog
	 * @return
	 */
	ActivityDTO selectActivityByName(String name, String secondCatalogName, String thirdCatalog);

	/**
	 * 查询可用表单
	 * @return
	 */
	List<DictBiz> getAvailableForms();

	/**
	 * 获取所有校区和教学点
	 * @return
	 */
	List<SchoolAreaVO> getAllSchoolArea();

	/**
	 * 判断是否为教师
	 * @param account
	 * @return
	 */
	boolean isTeacher(String account);

	/**
	 * 开启或关闭重复活动的自动重启
	 * @param activity
	 * @return
	 */
	boolean openOrCloseAutoPublish(Activity activity);
}
