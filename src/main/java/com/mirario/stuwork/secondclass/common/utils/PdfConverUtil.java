/*
 * Converts documents to PDF. One method hands a Word stream to Aspose.Words and saves it as PDF.
 * Another reads a whole image into memory, scales it, and writes it onto one page of an iText PDF.
 * A main method runs the image conversion on fixed local paths.
 */
package com.mirario.stuwork.secondclass.common.utils;

import com.aspose.words.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfConverUtil {

    /**
     * Word to PDF
     */
    public static void wordToPdf(InputStream doc, OutputStream pdfPath) throws Exception {
        // Aspose loads the whole document from the stream and then saves it as PDF. Neither stream
        // is closed here, so the caller keeps ownership of both.
        Document Doc = new Document(doc);
        Doc.save(pdfPath, com.aspose.words.SaveFormat.PDF);
    }

    public static boolean imgToPdf(InputStream imageFile, OutputStream pdfFile) throws Exception {
        com.itextpdf.text.Document document = null;
        try {
            // The page is A3 with 20-point margins on every side.
            document =  new com.itextpdf.text.Document(PageSize.A3, 20, 20, 20, 20);
            // The writer must be bound to the document before open(). Otherwise nothing reaches
            // pdfFile.
            PdfWriter.getInstance(document, pdfFile);
            document.open();
            document.newPage();
            BufferedInputStream imgInput = new BufferedInputStream(imageFile);
            ByteArrayOutputStream imgByteArray = new ByteArrayOutputStream();//为了下面获得byte[]
            byte[] imgTemp = new byte[1024];
            int readNum = 0;
            // This copies the image stream to its end, 1024 bytes at a time, so that
            // Image.getInstance gets a complete byte array. The input stream is not closed here.
            while ((-1 != (readNum = imgInput.read(imgTemp)))) {
                imgByteArray.write(imgTemp, 0, readNum);
            }
            Image img = Image.getInstance(imgByteArray.toByteArray());
            float imgHeight = img.getHeight();
            float imgWidth = img.getWidth();
            //获得生成文件需要变化的比率
            float percent = 0.0f;
            // The scale is taken from the image's longer side against A4 dimensions (595 by 842
            // points). For example, a 1000-high, 500-wide image gives 842 / 1000 * 100 = 84.2
            // percent, or about 842 by 421 points.
            if(imgHeight > imgWidth) {
                percent = PageSize.A4.getHeight() / imgHeight * 100;
            } else {
                percent = PageSize.A4.getWidth() / imgWidth * 100;
            }
            //改变图片的基准点（定位）
            img.setAlignment(1);
            // scalePercent takes a percentage, which is why the ratio above is multiplied by 100.
            img.scalePercent(percent);
            //将图片放进pdf文件
            document.add(img);
            System.out.println("image转换完毕");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the document writes out the PDF. A failure while closing is only printed and
            // does not change the returned value.
            try {
                if (document != null) {
                    document.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Manual run on fixed desktop paths. It prints the elapsed milliseconds and ignores the
     * boolean result.
     */
    public static void main(String[] args) throws Exception {
        long old = System.currentTimeMillis();
        FileInputStream docx = new FileInputStream("C:\\Users\\user\\Desktop\\test.jpg");
        FileOutputStream pdfPath = new FileOutputStream("C:\\Users\\user\\Desktop\\test1.pdf");
        imgToPdf(docx, pdfPath);
        long now = System.currentTimeMillis();
        System.out.println("转换时间：" + (now - old));
    }

}
