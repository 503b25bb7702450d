/*
 * Checks the CPCL bytes that HMZ3Printer.printList produces from JSON label templates, capturing
 * writes through a method reference and requiring one write per print. Templates are written as
 * compact single-quoted JSON that label() turns into double quotes, and text() fixes most fields
 * of a text item so each test varies only data, position and wrap length. Assertions search the
 * decoded job for whole CPCL lines ending in CRLF.
 */
package com.quadavik.zebra.printer.cpcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The CPCL that a template turns into: positions, reversed labels, Chinese text, one job per print. */
@RunWith(RobolectricTestRunner.class)
public class HMZ3PrinterTest {

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final String ADDRESS = "浙江省杭州市西湖区文三路一百号华星科技大厦十二层一二零八室";

    private final List<byte[]> writes = new ArrayList<>();

    /**
     * Decoding with GB2312, the printer's charset, lets Chinese text be compared as plain strings.
     */
    private String print(String... templates) throws Exception {
        new HMZ3Printer().printList(writes::add, Arrays.asList(templates));
        assertEquals(1, writes.size());
        return new String(writes.get(0), GB2312);
    }

    /**
     * The page is 400 by 300 dots, the size the reversed coordinates below are turned against.
     */
    private static String label(boolean reverse, String from, String items) {
        return ("{'content':{'page':{'reverse':" + reverse + ",'w':400,'h':300,'s':'3','c':'1'}," + items
                + ",'from':'" + from + "'}}").replace('\'', '"');
    }

    /**
     * ll is the wrap length in characters; 0 leaves the printer's default.
     */
    private static String text(String d, int x, int y, int ll) {
        return "{'d':'" + d + "','x':" + x + ",'y':" + y + ",'r':'0','ll':" + ll + ",'f':'24','s':'0','xs':'1','ys':'1'}";
    }

    @Test
    public void aReversedLabelIsTurnedAboutThePageCentre() throws Exception {
        String cpcl = print(label(true, "0", "'text':[" + text("A 1", 50, 20, 0) + "," + text(ADDRESS, 50, 100, 19) + "],"
                + "'line':[{'x':10,'y':50,'w':100,'h':2}],'QRCode':[{'d':'Q1','x':300,'y':100,'c':'B','m':'2','u':6}],"
                + "'box':[{'x0':'10','y0':'10','x1':'390','y1':'290'}]"));
        // Turned 180 degrees about the centre: x 50 becomes 400 - 50 = 350 and y 20 becomes 300 -
        // 20 = 280.
        assertTrue(cpcl, cpcl.contains("T180 24 0 350 280 A 1\r\n"));
        // later lines of wrapped text go up the page
        assertTrue(cpcl, cpcl.contains("T180 24 0 350 200 " + ADDRESS.substring(0, 19) + "\r\n"));
        assertTrue(cpcl, cpcl.contains("T180 24 0 350 175 " + ADDRESS.substring(19) + "\r\n"));
        // Both ends turn: (10,50) becomes (390,250) and the far corner (10+100, 50+2) becomes
        // (290,248).
        assertTrue(cpcl, cpcl.contains("LINE 390 250 290 248 2\r\n"));
        // The QR code at (300,100) turns to (400-300, 300-100) = (100,200).
        assertTrue(cpcl, cpcl.contains("B QR 100 200 M 2 U 6\r\nMA,Q1\r\nENDQR\r\n"));
        assertTrue(cpcl, cpcl.contains("BOX 390 290 10 10 1\r\n"));
    }

    @Test
    public void labelsOfOnePrintGoOutAsOneGb2312Job() throws Exception {
        String latin = "SHEET-1100000001-ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String cpcl = print(
                label(false, "0", "'text':[" + text(ADDRESS, 20, 40, 0) + "," + text(latin, 20, 200, 0) + "],"
                        + "'barcode':[{'d':'1100000001','x':20,'y':120,'h':60,'w':2,'c':'BARCODE','r':'1'}],"
                        + "'box':[{'x0':'4','y0':'4','x1':'396','y1':'296'}]"),
                label(false, "1", "'text':[" + text("收货人", 20, 40, 0) + "]"));

        // Chinese text wraps every 19 characters unless the template says otherwise; other text never does
        assertTrue(cpcl, cpcl.contains("T 24 0 20 40 " + ADDRESS.substring(0, 19) + "\r\n"));
        // The second wrapped line sits 25 dots below the first, 40 to 65, just as the reversed one
        // above went from 200 to 175.
        assertTrue(cpcl, cpcl.contains("T 24 0 20 65 " + ADDRESS.substring(19) + "\r\n"));
        assertTrue(cpcl, cpcl.contains("T 24 0 20 200 " + latin + "\r\n"));
        // Width 2, ratio 1 and height 60 come from w, r and h, then the position as given.
        assertTrue(cpcl, cpcl.contains("BARCODE 128 2 1 60 20 120 1100000001\r\n"));
        assertTrue(cpcl, cpcl.contains("BOX 4 4 396 296 1\r\n"));
        // the first label feeds to the next, the second ("from" 1) does not
        String[] labels = cpcl.split("! 0 200 200 300 1\r\n");
        assertEquals(3, labels.length);
        assertTrue(labels[1], labels[1].endsWith("FORM\r\nPRINT\r\n"));
        assertFalse(labels[2], labels[2].contains("FORM"));
        // the printer reads GB2312: 收货人 is CA D5 BB F5 C8 CB
        String bytes = new String(writes.get(0), Charset.forName("ISO-8859-1"));
        assertTrue(bytes.contains("T 24 0 20 40 \u00CA\u00D5\u00BB\u00F5\u00C8\u00CB\r\n"));
    }
}
