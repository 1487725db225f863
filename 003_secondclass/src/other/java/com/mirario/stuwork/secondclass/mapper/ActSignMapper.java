package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.TeacherStudent;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.vo.ActSignVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper 接口
 *
 */
public interface ActSignMapper extends BaseMapper<ActSign> {

	/**
	 * 我的活动签到（学生签到）
	 *
	 * @param page
	 * @param actSign
	 * @return
	 */
	List<ActSignVO> selectActSignPage(IPage page, @Param("query") ActSignVO actSign);

	/**
	 * Bound as "query", so the SQL reads its filter fields through that prefix.
	 */
	ActSignVO selectMyActDetail(@Param("query")ActSignVO vo);

	/**
	 * Looks up a single sign detail by its sign id, bound as "signId".
	 */
	ActSignVO selectDetailById(@Param("signId") Long signId);

	/**
	 * Takes no page argument, so it returns every matching row at once.
	 */
	List<ActSignVO> selectStuActSignPage(@Param("query") ActSignVO vo);

	/**
	 * 获取未到场活动次数
	 *
	 * @param studentId
	 * @return
	 */
	Integer selectNotAttendNum(@Param("studentId") Long studentId);

	/**
	 * 根据id获取师生信息
	 *
	 * @param id
	 * @return
	 */
	TeacherStudent getTeacherStudentById(@Param("id") String id);

	/**
	 * 判断活动申请学生是否符合入组条件（学生）
	 *
	 * @param vo
	 * @return
	 */
	Boolean isMeetEnterConditionsByStudentId(@Param("query")ActSignVO vo);

	/**
	 * 判断活动申请学生是否符合入组条件（老师）
	 *
	 * @param vo
	 * @return
	 */
	Boolean isMeetEnterConditionsByTeacherId(@Param("query")ActSignVO vo);

	/**
	 * 将已经开始且没有通过入组申请的学生改为不通过
	 *
	 * @return int
	 */
	int updateAuditingEntryApplyOfStartedActToNotPass();

	/**
	 * 将当前入组申请更改为不通过
	 *
	 * @param actSignVO
	 * @return int
	 */
	int updateAuditingEntryApplyToNotPassByPublishId(@Param("query") ActSignVO actSignVO);

	List<Student> getBaseStudentList(IPage page,@Param("query") ActSignVO vo);
}
