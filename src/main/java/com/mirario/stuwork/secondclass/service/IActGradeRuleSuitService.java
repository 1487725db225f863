package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.StudentDTO;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.excel.template.ActStudentGradeTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 学年学期组合规则维护服务接口
 */
public interface IActGradeRuleSuitService extends BasicService<ActGradeRuleSuit> {

    /**
     * 根据id批量删除学年学期记录
     *
     * @param ruleSuitIds 学年学期组合规则id
     * @return 操作结果
     */
    R deleteByIds(List<Long> ruleSuitIds);

    /**
     * 保存或修改学年学期记录
     *
     * @param actGradeRuleSuit
     * @return 操作结果
     */
    boolean saveOrUpdateActGradeRuleSuit(ActGradeRuleSuitVO actGradeRuleSuit);

    /**
     * 根据id获取规则组合对象
     *
     * @param id 规则组合id
     * @return ActGradeRuleSuit
     */

    ActGradeRuleSuit selectById(Long id);

    /**
     * 根据userId获取学生信息
     *
     * @param userId
     * @return
     */
    StudentDTO getStudentByUserId(Long userId);

    /**
     * 获取学期关联规则维护分页
     *
     * @param page      分页参数
     * @param ruleSuitV0 查询条件
     * @return 规则组合
     */
    IPage<ActGradeRuleSuitVO> selectActGradeRuleSuitPage(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO ruleSuitV0);

    //*********************************************************************************
    // 学生端素质拓展模块使用
    //********************************************************************************

    /**
     * 根据学生id和学年获取当前活动发展计划
     *
     * @param actDevelopPlanVO
     * @return
     */
    List<ActGradeItemVO> selectActDevelopPlanListByGradeAndSchoolYear(ActGradeRuleSuitVO actDevelopPlanVO);

    /**
     * 根据学生id和学年获取当前活动发展计划合计
     *
     * @param actDevelopPlanVO
     * @return
     */
    ActGradeItemVO getActDevelopPlanTotalScoreByGradeAndSchoolYear(ActGradeRuleSuitVO actDevelopPlanVO);

    /**
     * 获取学生成绩列表
     * @param page    分页参数
     * @param ruleSuitVO 学生成绩列表
     * @return 学生成绩列表分页数据
     */
    IPage<ActGradeRuleSuitVO> selectStudentGradeList(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO ruleSuitVO);

    /**
     * 导出学生成绩列表数据
     * @param actGradeRuleSuitVO
     * @return
     */
    List<ActStudentGradeTemplate> selectExportStudentGradeDataByQuery(ActGradeRuleSuitVO actGradeRuleSuitVO);

    /***
     * 获取详细的计分详情 学习见证
     */
    List<Map<String, Object>> getMyGradeDetail();

    /**
     * 获取素拓分排行
     * @return
     */
    List<ActGradeRuleSuitVO> selectStudentQualityScoreList();
}
