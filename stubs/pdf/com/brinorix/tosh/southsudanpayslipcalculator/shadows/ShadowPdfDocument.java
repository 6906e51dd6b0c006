// Stand-in for Android's PDF backend, which Robolectric lacks: a shadow of PdfDocument's natives.
// Pages are drawn on an ordinary Robolectric canvas, and writeTo writes a minimal PDF of blank
// pages of the sizes that were started.
package com.brinorix.tosh.southsudanpayslipcalculator.shadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static final AtomicLong lastDocument = new AtomicLong();
    /** The width and height of each page started, by document. */
    private static final Map<Long, List<int[]>> pages = new ConcurrentHashMap<>();

    @Implementation
    protected long nativeCreateDocument() {
        long document = lastDocument.incrementAndGet();
        pages.put(document, new ArrayList<>());
        return document;
    }

    /**
     * Android's PDF backend offsets and clips drawing to the content rectangle, but this shadow
     * ignores the four content bounds and gives each page a plain canvas.
     */
    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        pages.get(document).add(new int[] {pageWidth, pageHeight});
        return new Canvas().getNativeCanvasWrapper();
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<int[]> sizes = pages.get(document);
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < sizes.size(); i++) {
            kids.append(i + 3).append(" 0 R ");
        }
        offsets.add(pdf.length());
        pdf.append("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.length());
        pdf.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ")
                .append(sizes.size()).append(" >>\nendobj\n");
        for (int i = 0; i < sizes.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 3).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(sizes.get(i)[0]).append(' ').append(sizes.get(i)[1])
                    .append("] >>\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(offsets.size() + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        pages.remove(document);
    }
}
