// Stand-in for Aspose.Words SaveFormat (a paid library, outside this build): only PDF is used.
package com.aspose.words;

/**
 * Only PDF is defined here, unlike Aspose's SaveFormat, which also has constants for other formats
 * such as DOCX.
 */
public final class SaveFormat {

	public static final int PDF = 40;

	private SaveFormat() {
	}

}
