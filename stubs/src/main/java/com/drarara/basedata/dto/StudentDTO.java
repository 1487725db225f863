// Stand-in for the platform's base-data service (outside this service): student answer of IStudentClient.
package com.drarara.basedata.dto;

import com.drarara.basedata.entity.Student;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学生数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StudentDTO extends Student {
	private static final long serialVersionUID = 1L;
}
