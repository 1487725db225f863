/*
 * Turns a Labour entity into a LabourVO by property copy through BeanUtil.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class LabourWrapper extends BaseEntityWrapper<Labour, LabourVO>  {

    /**
     * Each call makes a new wrapper, which holds no fields.
     */
    public static LabourWrapper build(){
        return new LabourWrapper();
    }

    @Override
    public LabourVO entityVO(Labour entity) {
        // requireNonNull makes a null copy result throw NullPointerException instead of returning
        // null.
        LabourVO labourVO = Objects.requireNonNull(BeanUtil.copy(entity, LabourVO.class));

        return labourVO;
    }
}
