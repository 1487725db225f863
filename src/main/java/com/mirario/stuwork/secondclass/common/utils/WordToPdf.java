/*
 * Converts a Word document, read from an http(s) URL or a local file path, into a PDF file at the
 * given path using Aspose.Words. A main method converts a sample URL and prints the elapsed time.
 */
package com.mirario.stuwork.secondclass.common.utils;

import com.aspose.words.Document;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WordToPdf {

    /**
     * Word to PDF
     */
    public static void wordToPdf(String doc, String pdfPath) throws Exception {
        InputStream inputStream = null;
        // Any string starting with "http" takes the URL route. The "https" test can never be the
        // deciding one, since such strings already match "http".
        if(doc.startsWith("http") || doc.startsWith("https")) {
            URL url = new URL(doc);
            URLConnection conn = url.openConnection();
            inputStream = conn.getInputStream();
        } else {
            inputStream = new FileInputStream(doc);
        }
        // The nested finally blocks close the output stream and then the input stream. They do so
        // even when opening the output file, loading the document, or saving it throws.
        try {
            FileOutputStream os = new FileOutputStream(pdfPath);
            try {
                Document Doc = new Document(inputStream);
                Doc.save(os, com.aspose.words.SaveFormat.PDF);
            } finally {
                os.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public static void main(String[] args) throws Exception {
        long old = System.currentTimeMillis();
        String docx = "https://files.example/filesUpload/bladex/upload/20220620/1e406eb442cc45b4c7c8785d3ac66ea5.docx";
        String pdfPath = "C:\\Users\\user\\Desktop\\123.pdf";
	    wordToPdf(docx, pdfPath);
        System.out.println("生成pdf成功");
        long now = System.currentTimeMillis();
        System.out.println("耗时：" + (now - old));
    }

}
