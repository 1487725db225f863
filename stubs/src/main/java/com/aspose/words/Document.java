// Stand-in for Aspose.Words Document (a paid library, outside this build): reads a .docx with Apache POI
// and writes the text of its paragraphs into a PDF with itextpdf 5. Layout, tables and images are not kept.
// A font file for non-Latin text (e.g. Chinese) can be named by the system property stub.pdf.font.
package com.aspose.words;

import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.io.InputStream;
import java.io.OutputStream;

public class Document {

	private final XWPFDocument docx;

	public Document(InputStream stream) throws Exception {
		this.docx = new XWPFDocument(stream);
	}

	public void save(OutputStream stream, int saveFormat) throws Exception {
		// Any format but PDF throws here, unlike Aspose.Words, which also saves DOCX, HTML and
		// others.
		if (saveFormat != SaveFormat.PDF) {
			throw new UnsupportedOperationException("only SaveFormat.PDF is supported");
		}
		String fontPath = System.getProperty("stub.pdf.font");
		BaseFont baseFont = fontPath == null
			? BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED)
			: BaseFont.createFont(fontPath, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
		Font font = new Font(baseFont, 12);
		com.itextpdf.text.Document pdf = new com.itextpdf.text.Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(pdf, stream);
		writer.setCloseStream(false);
		pdf.open();
		writer.setPageEmpty(false);
		for (XWPFParagraph paragraph : docx.getParagraphs()) {
			pdf.add(new Paragraph(paragraph.getText(), font));
		}
		pdf.close();
	}

}
