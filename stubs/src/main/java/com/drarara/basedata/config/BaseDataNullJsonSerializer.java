// Stand-in for the platform's base-data service (outside this service): Jackson serializer that writes a null value as an empty string.
package com.drarara.basedata.config;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * null 值输出为空字符串
 */
public class BaseDataNullJsonSerializer extends JsonSerializer<Object> {

	@Override
	public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString("");
	}
}
