/*
 * Turns a list of JSON label descriptions into one CPCL command stream and sends it to the
 * connector in a single write. For each string, realPrint parses a PrintBean and adds the page
 * setup, then text, lines, boxes, barcodes and QR codes, then FORM unless the bean's from value is
 * "1", then PRINT, all to one shared CpclCommand buffer. When a page is flagged reverse,
 * coordinates are mirrored through the page center by calculateX and calculateY. These read the
 * centerPoint field, which is reset for each page, so it has to be set before any element is
 * placed.
 */
package com.quadavik.zebra.printer.cpcl;

import android.graphics.Point;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.printer.ByteUtils;
import com.quadavik.zebra.printer.IPrinterAdapter;
import com.quadavik.zebra.printer.IPrinterConnector;

import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

public class HMZ3Printer implements IPrinterAdapter {
    /**
     * Number of characters per chunk when text containing Chinese characters is wrapped and the
     * bean's line length is zero or negative.
     */
    private static final int DEFAULT_MAX_CHAR_COUNT = 19;
    /**
     * Vertical distance in dots between wrapped text lines.
     */
    private static final int ROW_HEIGHT = 25;
    /**
     * The template gives a box its corners only; its border is drawn one dot wide.
     */
    private static final String BOX_LINE_WIDTH = "1";
    /**
     * Center of the page currently being built. It is overwritten for each page and read by the
     * mirroring helpers.
     */
    private Point centerPoint = new Point(0, 0);

    @Override
    public void printList(IPrinterConnector connector, List<String> list)
            throws Exception {
        realPrint(connector, list);
    }

    private void realPrint(IPrinterConnector connector, List<String> strList)
            throws Exception {
        // One buffer collects every page, so nothing reaches the connector until all pages have
        // been built.
        CpclCommand printer = new CpclCommand();
        String data;

        for (int index = 0; index < strList.size(); index++) {
            data = strList.get(index);
            PrintBean bean = JSON.parseObject(data, PrintBean.class);
            PrintBean.ContentBean printBean = bean.getContent();
            PrintBean.ContentBean.PageBean page = printBean.getPage();
            List<PrintBean.ContentBean.TextBean> textBeanList = printBean.getText();
            List<PrintBean.ContentBean.LineBean> lineBeanList = printBean.getLine();
            List<PrintBean.ContentBean.BarcodeBean> barcodeBeanList = printBean.getBarcode();
            List<PrintBean.ContentBean.QRCodeBean> qrcodeBeanList = printBean.getQRCode();
            List<PrintBean.ContentBean.BoxBean> boxBeanList = printBean.getBox();

            boolean isReverse = page.isReverse();
            int h = page.getH();
            int w = page.getW();
            // Uses integer division. For w = 401 the center x is 200, so x = 0 mirrors to 400, not
            // 401.
            centerPoint.set(w / 2, h / 2);

            printer.SimplePrintAreaSize(h);
            printer.PageWidth(w);

            printer.GapSense();
            printer.Speed(page.getS());
            printer.Contrast(page.getC());

            /**
             * text
             */
            if (textBeanList != null && textBeanList.size() > 0) {
                for (PrintBean.ContentBean.TextBean t : textBeanList) {
                    String dataStr = t.getD();
                    int x = calculateX(t.getX(), isReverse);
                    int y = calculateY(t.getY(), isReverse);
                    String rotation = t.getR();
                    // In reverse mode the bean's rotation is replaced by 180, to match the
                    // mirrored coordinates.
                    if (isReverse) {
                        rotation = "180";
                    }
                    if (isContainChinese(dataStr)) {
                        int iLen = dataStr.length();
                        int line_length = t.getLl();
                        if (line_length <= 0) {
                            line_length = DEFAULT_MAX_CHAR_COUNT;
                        }
                        // Example: 45 characters with line length 19 give ceil(2.37) = 3 lines,
                        // covering characters 0–19, 19–38 and 38–45.
                        int lineCount = (int) Math.ceil(iLen * 1.0f / line_length);

                        int lineStep = ROW_HEIGHT;
                        if (isReverse) {
                            // A flipped page stacks later lines upward, so each row moves up by
                            // ROW_HEIGHT instead of down.
                            lineStep = -lineStep;
                        }
                        int startIndex = 0;
                        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                            int dy = y + lineStep * lineIndex;
                            int endIndex = startIndex + line_length;
                            if (endIndex > iLen) {
                                endIndex = iLen;
                            }

                            String lineStr = dataStr.substring(startIndex, endIndex);
                            printer.Text(rotation, t.getF(), t.getS(), x, dy, lineStr, t.getXs(), t.getYs());
                            if (endIndex == iLen) {
                                break;
                            }
                            startIndex = endIndex;
                        }
                    } else {
                        printer.Text(rotation, t.getF(), t.getS(), x, y, dataStr, t.getXs(), t.getYs());
                    }
                }
            }

            /**
             * line
             */
            if (lineBeanList != null && lineBeanList.size() > 0) {
                for (PrintBean.ContentBean.LineBean l : lineBeanList) {
                    int x0 = l.getX();
                    int y0 = l.getY();
                    // The end point adds both width and height to the start, and the thickness is
                    // the smaller of the two. A 100×2 bean gives an end at (x0+100, y0+2) with
                    // thickness 2.
                    int x1 = x0 + l.getW();
                    int y1 = y0 + l.getH();
                    int w0 = l.getH();
                    if (w0 >= l.getW()) {
                        w0 = l.getW();
                    }
                    printer.Line3(calculateX(x0, isReverse), calculateY(y0, isReverse), calculateX(x1, isReverse), calculateY(y1, isReverse), w0);
                }
            }

            /**
             * box
             */
            if (boxBeanList != null && boxBeanList.size() > 0) {
                for (PrintBean.ContentBean.BoxBean box : boxBeanList) {
                    // Box corners arrive as strings. A non-numeric corner makes parseInt throw,
                    // which ends the whole print before anything is written.
                    int x0 = Integer.parseInt(box.getX0());
                    int y0 = Integer.parseInt(box.getY0());
                    int x1 = Integer.parseInt(box.getX1());
                    int y1 = Integer.parseInt(box.getY1());
                    x0 = calculateX(x0, isReverse);
                    x1 = calculateX(x1, isReverse);
                    y0 = calculateY(y0, isReverse);
                    y1 = calculateY(y1, isReverse);
                    printer.Box(String.valueOf(x0), String.valueOf(y0), String.valueOf(x1), String.valueOf(y1), BOX_LINE_WIDTH);
                }
            }

            /**
             * barcode
             */
            if (barcodeBeanList != null && barcodeBeanList.size() > 0) {
                for (PrintBean.ContentBean.BarcodeBean b : barcodeBeanList) {
                    String dataStr = b.getD();
                    int x = b.getX();
                    int y = b.getY();
                    int h0 = b.getH();
                    // For barcodes only y is mirrored, and x is passed unchanged. The barcode
                    // height is subtracted after mirroring: on a 400-dot page, y = 50 and height
                    // 60 give 350 − 60 = 290. The symbology is always code128.
                    if (isReverse) {
                        y = calculateY(y, isReverse) - h0;
                    }
                    printer.Barcode(b.getC(), CpclCommand.BARCODETYPE.code128.getValue(), b.getW(), b.getR(), h0, x, y, dataStr);
                }
            }

            /**
             * QR code
             */
            if (qrcodeBeanList != null && qrcodeBeanList.size() > 0) {

                for (PrintBean.ContentBean.QRCodeBean q : qrcodeBeanList) {
                    String dataStr = q.getD();
                    int x = calculateX(q.getX(), isReverse);
                    int y = calculateY(q.getY(), isReverse);
                    printer.PrintQR(q.getC(), x, y, q.getM(), q.getU(), dataStr);
                }
            }
            if (!"1".equals(printBean.getFrom())) {
                printer.Form();
            }

            printer.Print();
        }

        Vector<Byte> datas = printer.getCommand();
        // The boxed bytes are unboxed for the connector. An empty input list leaves the buffer
        // empty and ends in the exception below.
        Byte[] buffer = datas.toArray(new Byte[datas.size()]);
        byte[] bytes = ByteUtils.toPrimitive(buffer);
        if (bytes == null || bytes.length == 0) {
            throw new Exception("打印数据不正确！");
        }
        connector.write(bytes);
    }

    private int calculateX(int x, boolean isReverse) {
        if (!isReverse) {
            return x;
        }
        return getSymmetryPointX(x, centerPoint);
    }

    private int calculateY(int y, boolean isReverse) {
        if (!isReverse) {
            return y;
        }
        return getSymmetryPointY(y, centerPoint);
    }

    /**
     * Reflects x through the center: 2·cx − x. Both mirror helpers rely on centerPoint already
     * holding the current page's center.
     */
    private int getSymmetryPointX(int x, Point centerPoint) {
        return centerPoint.x * 2 - x;
    }

    private int getSymmetryPointY(int y, Point centerPoint) {
        return centerPoint.y * 2 - y;
    }

    private static boolean isContainChinese(String str) {
        // Checks the CJK Unified Ideographs range U+4E00–U+9FA5. A single matching character is
        // enough to turn on chunked wrapping for the whole string.
        String regEx = "[\\u4E00-\\u9FA5]";
        boolean find = Pattern.compile(regEx).matcher(str).find();
        if (find) {
            return true;
        }
        return false;
    }


}
