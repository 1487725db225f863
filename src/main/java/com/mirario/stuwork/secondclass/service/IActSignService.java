package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActsignExportTemplate;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.HelperVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 服务类
 *
 */
public interface IActSignService extends BasicService<ActSign> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actSign 查询参数
	 * @return 分页数据
	 */
	IPage<ActSignVO> selectActSignPage(IPage<ActSignVO> page, ActSignVO actSign);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 校外报名申请
	 * 校外报名通过之前的操作
	 * @param actSign 报名申请
	 * @return 是否审批通过
	 */
	boolean actApply(ActSignVO actSign);

	/**
	 * 校外报名申请通过
	 * => 添加入校信息
	 * @param actSign 报名申请
	 * @return 是否审批通过
	 */
	boolean actApplyApprovePass(ActSignVO actSign);

	/**
	 * 校外报名申请未通过
	 * =>删除入校信息
	 * @param actSign 报名申请
	 * @return 是否审批通过
	 */
	boolean actApplyApproveNotPass(ActSignVO actSign);
	/**
	 * 入校申请
	 * @return 申请是否成功
	 */
	boolean actLeaveApply(ActSignVO actSign);

	/**
	 * 入校申请通过
	 * @param actSign 实体类
	 * @return 是否成功
	 */
	boolean actLeavePass(ActSignVO actSign);

	/**
	 * 入校申请未通过
	 * @param actSign 实体类
	 * @return 是否成功
	 */
	boolean actLeaveNotPass(ActSignVO actSign);

	/**
	 * 签到
	 * 活动签到
	 * @param actSign 签到申请
	 * @return 是否审批通过
	 */
	boolean actSign(ActSignVO actSign);

	/**
	 * 活动签退
	 * @param actSignVO 签退申请
	 * @return 是否签退成功
	 */
	boolean actSignOff(ActSignVO actSignVO);

	/**
	 * 活动签到确认
	 * @param actSignVO 签到实体
	 * @return 是否确认成功
	 */
	boolean actSignConfirm(ActSignVO actSignVO);

	/**
	 * 校验活动报名必填项
	 * @param actSign 实体类
	 * @return 是否必填项填写完整
	 */
	boolean checkRequired(ActSignVO actSign);

	/**
	 * 获取活动签到计数
	 * @param id PublishId
	 * @return ActSignCountVO
	 */
	ActSignCountVO getCountByPublishId(Long id);

	/**
	 * 分页mobile首页我的活动（状态：报名成功|签到成功|错过报名|错过签到）
	 * @param page
	 * @param actSignVO
	 * @return
	 */
	IPage<ActSignVO> myAct(IPage<ActSignVO> page, ActSignVO actSignVO);

	/**
	 * 获取我的活动各阶段对应的活动数量
	 * @param actSignVO
	 * @return
	 */
	List<Map<String, String>> selectMyActStage(ActSignVO actSignVO);

	/**
	 * 无分页活动签到明细（供导出使用）
	 * @param actSignVO
	 * @return
	 */
	List<ActSignVO> studentAct(ActSignVO actSignVO);

	/**
	 *	通过发布和学生查询签到数据
	 */
	ActSignVO getByPublishIdAndUserId(Long publishId, Long userId);



	/**
	 * 活动keeper签到
	 * @param id
	 * @param type
	 * @param userId
	 * @return
	 */
	boolean activityHelperAutoEntry(Long id, String type, Long userId);

	/**
	 * 活动协作人自动报名签到
	 * @param publish 发布信息
	 * @param activityHelper 协作人学号（逗号分隔）
	 * @param userId
	 * @return
	 */
	boolean activityHelperAutoEntry(ActPublish publish, String activityHelper, Long userId);
	/**
	 * 获取未签到的人数
	 * @param id
	 * @return
	 */
	Integer getNotAttendNum(Long id);

	/**
	 * 导入 签到数据
	 * @param tempList
	 * @param bladeUser
	 * @return
	 */
	boolean importExcel(List<ActEntryTemplate> tempList, BladeUser bladeUser, Long actActivityId);

	/**
	 * 更新签到记录
	 * @return
	 */
	boolean uploadSignFile(ActSignVO actSignVO);

	/**
	 * mobile获取签到数据
	 * @param activityId
	 * @param userId
	 * @return
	 */
	String getCode(Long activityId, String userId);

	/**
	 * mobile签到
	 * @param code
	 * @return
	 */
	R codeSignIn(String code);

	/**
	 * mobile签退
	 * @param code
	 * @return
	 */
	R codeSignOff(String code);

	/**
	 * 根据活动信息获取签到数据
	 * @param id
	 * @return
	 */
	ActSignCountVO getSignCountByPublishId(Long id);

	/**
	 * 获取活动的类型
	 * @param  id
	 * @return
	 */
	R<String> getActTypeByPublishId(Long id);

	/**
	 * 大屏活动签到mobile端获取用户信息
	 * @param id
	 * @return
	 */
	R<StudentDTO> getStudentById(String id);

	/**
	 * 自动更新除国创活动外进行中的入校审核中的申请为未通过
	 * @return
	 * @throws Exception
	 */
	boolean autoUpdateAuditingEntryApplyOfStartedActToNotPass() throws Exception;

	/**
	 * 手动更新除国创活动外进行中的入校审核中的申请为未通过
	 * @param actSignVO
	 * @return
	 * @throws Exception
	 */
	boolean updateAuditingEntryApplyToNotPassByPublishId(ActSignVO actSignVO) throws Exception;

	/**
	 * 是否是黑名单用户
	 * @param actId
	 * @return
	 */
	boolean isBlackListUser(Long actId);

	/**
	 * 社团报名
	 * @param actSignVO
	 * @return
	 */
	boolean saveActSign(ActSignVO actSignVO);

	/**
	 * 分页查询选中活动的学生clientId集合
	 * @param page
	 * @param actSignVO
	 * @return
	 */
	IPage<Student> getBaseStudentList(IPage<Student> page, ActSignVO actSignVO);

	/**
	 * 报名签到导出列表
	 * @param actSign
	 * @return
	 */
	List<ActsignExportTemplate> selectActSignExportList(ActSignVO actSign);

	/**
	 * 批量删除报名签到记录
	 * @param ids
	 * @return
	 */
	R deleteActSignByIds(List<Long> ids);

	/**
	 * 协作人列表
	 * @param page
	 * @param helperVO
	 * @return
	 */
	IPage<HelperVO> selectHelperList(IPage<HelperVO> page, HelperVO helperVO);

	/**
	 * 我协助的活动
	 * @param page
	 * @param actSignVO
	 * @return
	 */
	IPage<ActSignVO> selectMyAssistAct(IPage<ActSignVO> page, ActSignVO actSignVO);

	/**
	 * 我协助的活动各阶段对应的活动数量
	 * @param actSignVO
	 * @return
	 */
	List<Map<String, String>> selectMyAssistActStage(ActSignVO actSignVO);
}
