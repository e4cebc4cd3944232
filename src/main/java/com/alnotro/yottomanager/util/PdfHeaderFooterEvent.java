/*
 * An iText page event that draws text when each page ends. It places a header phrase centered
 * above the top margin and a right-aligned signature line near the bottom margin. One Times Roman
 * font is created once and reused for both.
 */
package com.alnotro.yottomanager.util;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfHeaderFooterEvent extends PdfPageEventHelper {

    private Font mFont;

    public PdfHeaderFooterEvent(){
        mFont=new Font(Font.FontFamily.TIMES_ROMAN);
    }


    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        PdfContentByte cb = writer.getDirectContent();
        Phrase header = new Phrase("", mFont);
        Phrase footer = new Phrase("Signature :__________________________", mFont);

        float marginLeft = document.left();
        float marginRight = document.right();
        // Half the text width plus the left margin gives the horizontal page center. With left 36
        // and right 559, that is 261.5 + 36 = 297.5.
        float halfPageWidth = (marginRight - marginLeft) / 2f;
        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, header,
                (halfPageWidth + document.leftMargin()),
                document.top() + 10f, 0); // 10pt above the top margin

        // With right alignment, the footer text ends 5pt beyond the right margin.
        ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, footer,
                document.right() + 5f,
                document.bottom() + 20f, 0); // 20pt above the bottom margin
    }

}
