/*
 * Holds one print template as fastjson reads it from JSON. The root holds a single content object
 * with the page settings and five optional lists of elements: text, lines, 1D barcodes, QR codes
 * and boxes. Each element carries its own position and style fields. A key missing from the JSON
 * leaves its field at the Java default: null for strings, objects and lists, 0 for int, false for
 * boolean. Whatever uses a template must allow for those defaults. No field is checked or
 * converted here beyond fastjson's own type coercion.
 */
package com.quadavik.zebra.printer.cpcl;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A print template as JSON, read by HMZ3Printer:
 * {"content":{"page":{"reverse","w","h","s","c"},"text":[{"d","x","y","r","ll","f","s","xs","ys"}],
 * "line":[{"x","y","w","h"}],"barcode":[{"d","x","y","h","w","c","r"}],
 * "QRCode":[{"d","x","y","c","m","u"}],"box":[{"x0","y0","x1","y1"}],"from"}}.
 * Coordinates and sizes are printer dots.
 */
public class PrintBean {

    /**
     * 打印内容
     */
    private ContentBean content;

    /**
     * Null when the JSON has no "content" key. Any reader must check for null before it reaches
     * the page or the element lists.
     */
    public ContentBean getContent() {
        return content;
    }

    /**
     * fastjson calls the setters while it reads a template. It does not call them for an absent
     * key, so that field keeps its default.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * 打印内容：纸张和各类打印元素
     */
    public static class ContentBean {
        /**
         * 纸张
         */
        private PageBean page;
        /**
         * 文本
         */
        private List<TextBean> text;
        /**
         * 线条
         */
        private List<LineBean> line;
        /**
         * 一维码
         */
        private List<BarcodeBean> barcode;
        /**
         * 二维码
         */
        private List<QRCodeBean> QRCode;
        /**
         * 矩形框
         */
        private List<BoxBean> box;
        /**
         * 为"1"时不发送FORM（不走纸到下一张）
         */
        private String from;

        /**
         * Null when the template has no "page" object. In that case width, height, speed and
         * density all come from nowhere.
         */
        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Null, not an empty list, when the template has no "text" array. The same holds for line,
         * barcode, QRCode and box.
         */
        public List<TextBean> getText() {
            return text;
        }

        public void setText(List<TextBean> text) {
            this.text = text;
        }

        public List<LineBean> getLine() {
            return line;
        }

        public void setLine(List<LineBean> line) {
            this.line = line;
        }

        public List<BarcodeBean> getBarcode() {
            return barcode;
        }

        public void setBarcode(List<BarcodeBean> barcode) {
            this.barcode = barcode;
        }

        /**
         * The annotation fixes the JSON key as "QRCode" for both reading and writing. Otherwise
         * fastjson would derive the key from the accessor name, and it might not match the
         * template's key.
         */
        @JSONField(name = "QRCode")
        public List<QRCodeBean> getQRCode() {
            return QRCode;
        }

        /**
         * Carries the same annotation as the getter, so parsing also fills the list from the
         * "QRCode" key.
         */
        @JSONField(name = "QRCode")
        public void setQRCode(List<QRCodeBean> QRCode) {
            this.QRCode = QRCode;
        }

        public List<BoxBean> getBox() {
            return box;
        }

        public void setBox(List<BoxBean> box) {
            this.box = box;
        }

        /**
         * Held as text and not as a number or flag. Only the string value matters; a missing key
         * leaves it null.
         */
        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        /**
         * 纸张：宽高（点）、速度、浓度、是否旋转180度打印
         */
        public static class PageBean {
            /**
             * 是否倒置（旋转180度）
             */
            private boolean reverse;
            /**
             * 宽度
             */
            private int w;
            /**
             * 高度
             */
            private int h;
            /**
             * 打印速度
             */
            private String s;
            /**
             * 打印浓度
             */
            private String c;

            /**
             * False when the key is missing, so a template prints the right way up unless it sets
             * reverse to true.
             */
            public boolean isReverse() {
                return reverse;
            }

            public void setReverse(boolean reverse) {
                this.reverse = reverse;
            }

            /**
             * Width and height are ints, so a missing or zero value reads as 0 dots.
             */
            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            /**
             * Speed and density are kept as text, so they pass on exactly as the template wrote
             * them, with no range check here.
             */
            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }
        }

        /**
         * 文本
         */
        public static class TextBean {
            /**
             * 文本内容
             */
            private String d;
            /**
             * x坐标
             */
            private int x;
            /**
             * y坐标
             */
            private int y;
            /**
             * 旋转角度
             */
            private String r;
            /**
             * 每行最多字数（含中文时换行），0用默认值
             */
            private int ll;
            /**
             * 字体
             */
            private String f;
            /**
             * 为"1"时加粗
             */
            private String s;
            /**
             * 横向放大倍数
             */
            private String xs;
            /**
             * 纵向放大倍数
             */
            private String ys;

            /**
             * Null when the text element has no "d". The content is not trimmed or checked here.
             */
            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            /**
             * Position is in dots. The value is 0 when the key is missing, which puts the element
             * at the left or top edge.
             */
            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            /**
             * Rotation is kept as text, not as a number of degrees, so whatever the template sends
             * is passed on.
             */
            public String getR() {
                return r;
            }

            public void setR(String r) {
                this.r = r;
            }

            /**
             * An int, so a missing "ll" reads as 0, the same as an explicit 0.
             */
            public int getLl() {
                return ll;
            }

            public void setLl(int ll) {
                this.ll = ll;
            }

            public String getF() {
                return f;
            }

            public void setF(String f) {
                this.f = f;
            }

            /**
             * Bold applies only for the string "1". A missing key gives null, so the text is not
             * bold.
             */
            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            /**
             * The scale factors are text. A missing key gives null, not a factor of 1.
             */
            public String getXs() {
                return xs;
            }

            public void setXs(String xs) {
                this.xs = xs;
            }

            public String getYs() {
                return ys;
            }

            public void setYs(String ys) {
                this.ys = ys;
            }
        }

        /**
         * 线条：起点和宽高，线宽取宽高中较小者
         */
        public static class LineBean {
            /**
             * x坐标
             */
            private int x;
            /**
             * y坐标
             */
            private int y;
            /**
             * 宽度
             */
            private int w;
            /**
             * 高度
             */
            private int h;

            /**
             * Start point in dots, 0 when the key is missing.
             */
            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            /**
             * Width and height both default to 0, so a line that gives only one of them has the
             * other at 0.
             */
            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }
        }

        /**
         * 矩形框：左上角和右下角
         */
        public static class BoxBean {
            /**
             * 左上角x
             */
            private String x0;
            /**
             * 左上角y
             */
            private String y0;
            /**
             * 右下角x
             */
            private String x1;
            /**
             * 右下角y
             */
            private String y1;

            /**
             * Box corners are strings, unlike the int coordinates of the other elements. No
             * numeric parsing happens in this class.
             */
            public String getX0() {
                return x0;
            }

            public void setX0(String x0) {
                this.x0 = x0;
            }

            public String getY0() {
                return y0;
            }

            public void setY0(String y0) {
                this.y0 = y0;
            }

            /**
             * The bottom-right corner is stored as given. Nothing here checks that it lies below
             * and to the right of the top-left corner.
             */
            public String getX1() {
                return x1;
            }

            public void setX1(String x1) {
                this.x1 = x1;
            }

            public String getY1() {
                return y1;
            }

            public void setY1(String y1) {
                this.y1 = y1;
            }
        }

        /**
         * 一维码（code128）
         */
        public static class BarcodeBean {
            /**
             * 条码内容
             */
            private String d;
            /**
             * x坐标
             */
            private int x;
            /**
             * y坐标
             */
            private int y;
            /**
             * 高度
             */
            private int h;
            /**
             * 窄条宽度
             */
            private int w;
            /**
             * 指令名，如 BARCODE（水平）或 VBARCODE（垂直）
             */
            private String c;
            /**
             * 宽窄比
             */
            private String r;

            /**
             * The barcode content is stored as given. Nothing here checks its length or its
             * characters.
             */
            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            /**
             * An int, 0 when the key is missing.
             */
            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            /**
             * The command name is text taken straight from the template, so the template chooses
             * the horizontal or vertical form.
             */
            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }

            /**
             * The ratio is kept as text, null when the key is missing.
             */
            public String getR() {
                return r;
            }

            public void setR(String r) {
                this.r = r;
            }
        }

        /**
         * 二维码
         */
        public static class QRCodeBean {
            /**
             * 二维码内容
             */
            private String d;
            /**
             * x坐标
             */
            private int x;
            /**
             * y坐标
             */
            private int y;
            /**
             * 指令名，如 B（水平）或 VB（垂直）
             */
            private String c;
            /**
             * 模型
             */
            private String m;
            /**
             * 单元大小
             */
            private int u;

            /**
             * The QR content is stored as given, with no length limit here.
             */
            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            /**
             * Text taken straight from the template, as with the barcode command name.
             */
            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }

            /**
             * The model is text, null when the key is missing.
             */
            public String getM() {
                return m;
            }

            public void setM(String m) {
                this.m = m;
            }

            /**
             * An int, so a missing "u" reads as a unit size of 0.
             */
            public int getU() {
                return u;
            }

            public void setU(int u) {
                this.u = u;
            }
        }
    }
}
