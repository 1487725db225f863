// Stand-in for the platform's Jackson null serializer for numbers (a fork of blade-core-mybatis, outside this service):
// a null number is written as an empty string.
package org.springblade.core.mp.basic;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 数值为空时输出空字符串
 */
public class NumNullJsonSerializer extends JsonSerializer<Object> {

	@Override
	public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString("");
	}

}
