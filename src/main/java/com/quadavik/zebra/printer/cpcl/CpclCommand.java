package com.quadavik.zebra.printer.cpcl;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Builds a CPCL job as raw bytes. Each command method appends one or more CR LF terminated lines,
 * in call order, so the order of calls is the order the printer receives them.
 */
public class CpclCommand {
    private Vector<Byte> Command = null;

    public static final String CHARSET_NAME_GB2312 = "GB2312";

    private static final String SYMBOL_BLANK = " ";
    private static final String SYMBOL_CR_LF = "\r\n";


    // barcode type
    public enum BARCODETYPE{
        UPCA("UPCA"), UPCA2("UPCA2"), UPCA5("UPCA5"),
        UPCE("UPCE"), UPCE2("UPCE2"), UPCE5("UPCE5"),
        EAN13("EAN13"), EAN132("EAN132"), EAN135("EAN135"),
        EAN8("EAN8"), EAN82("EAN82"), EAN85("EAN85"),
        code39("39"), code39C("39C"), F39("F39"), F39C("F39C"),
        code93("93"), I2OF5("I2OF5"), I2OF5C("I2OF5C"), I2OF5G("I2OF5G"),
        code128("128"), UCCEAN128("UCCEAN128"), CODABAR("CODABAR"),
        CODABAR16("CODABAR16"), MSI("MSI"), MSI10("MSI10"),
        MSI1010("MSI1010"), MSI1110("MSI1110"), POSTNET("POSTNET"), FIM("FIM");

        private final String value;

        private BARCODETYPE(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }


    public CpclCommand() {
        // Starts with room for 4096 bytes and grows by a fixed 1024 elements at a time instead of
        // doubling.
        Command = new Vector<Byte>(4 * 1024, 1024);
    }


    /**
     * Clears the buffered command bytes
     */
    public void clrCommand() {
        Command.clear();
    }

    /**
     * Appends a command line (terminated by CR LF, encoded as GB2312) to the buffer
     *
     * @param strCommand the command line; empty strings are ignored
     */
    private void addStrToCommand(String strCommand) {
        byte bs[] = null;

        // An empty string adds nothing at all, not even CR LF. A null string throws a
        // NullPointerException here.
        if (strCommand.equals("")) {
            return;
        }

        try {
            // Characters GB2312 cannot map are replaced by the charset's replacement bytes rather
            // than failing. If the charset is missing, the trace is printed and the line is
            // dropped.
            bs = (strCommand + SYMBOL_CR_LF).getBytes(CHARSET_NAME_GB2312);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (bs == null)
            return;

        for (Byte b : bs) {
            Command.add(b);
        }
    }

    /**
     * @return the buffered command bytes
     */
    public Vector<Byte> getCommand() {
        return Command;
    }

    /**
     * Forms the label length, width , and orientation
     *
     * @param offset      Offset from the left. Corresponds to the x0 command variable
     *                    in this command.
     * @param hres        The horizontal resolution of said printer. In dots per inch
     *                    (DPI).
     * @param vres        The vertical resolution of said printer. In DPI.
     * @param height      Vertical limit in of labels
     * @param quantity    Quantity of labels to print
     */
    public void PrintAreaSize(String offset, String hres, String vres, String height, String quantity) {
        addStrToCommand("! " + offset + " " + hres + " " + vres + " " + height + " " + quantity);
    }

    /**
     * Fixed header with offset 0, 200 horizontal and vertical resolution, and quantity 1. Only the
     * label height varies.
     */
    public void SimplePrintAreaSize(int height) {
        addStrToCommand("! 0 200 200 " + height + " 1");
    }

    /**
     * Prints stored format and erases data from the engine memory
     */
    public void Print() {
        addStrToCommand("PRINT");
    }

    /**
     * Enables extended alphanumeric text using the specified character set.
     *
     * @param encoding Character set to use
     */
    public void Encoding(String encoding) {
        addStrToCommand("ENCODING " + encoding);
    }

    /**
     * Defines the end of a label
     */
    public void Form() {
        addStrToCommand("FORM");
    }

    /**
     * Enables the gap sensor and determines the type of label media that is being
     * used
     */
    public void GapSense() {
        addStrToCommand("GAP-SENSE");
    }

    /**
     * Enables the bar sensor and determines the type of label media that is being
     * used
     */
    public void BarSense() {
        addStrToCommand("BAR-SENSE");
    }

    /**
     * Defines single-line comments in CPCL format
     *
     * @param sComment A series of characters that make up a comment
     */
    public void Note(String sComment) {
        addStrToCommand("; " + sComment);
    }

    /**
     * Aborts a stored program and returns the printer to a ready state
     */
    public void Abort() {
        addStrToCommand("ABORT");
    }

    /**
     * Prints text using available fonts
     * ------------------------------
     * |Rotation|font|0|x|y|data|
     * ------------------------------
     *
     * @param rotation Set text rotation in degrees. For example, 0, 90, 180,
     *                 therefore after rotate, the origin of the string will
     *                 be shifted relatively
     * @param font     The numeric code for the font set
     * @param fontSize "1" to print bold, anything else for normal weight
     * @param x        The horizontal starting position in dots. (Left of the printed
     *                 or shown characters )
     * @param y        The vertical starting position in dots.(Top of the printed or
     *                 shown characters )
     * @param data     The ASCII text string to print. Data should be at the end of
     *                 the line
     * @param w        width multiplier
     * @param h        height multiplier
     */
    public void Text(String rotation, String font, String fontSize, int x, int y, String data, String w, String h) {
        // Magnification and bold are re-sent before every text line. This text never depends on
        // settings left by an earlier call.
        SetMag(w, h);
        setBold(fontSize);
        // Data goes last because it may contain blanks. Only the fields before it are split on
        // spaces.
        addStrToCommand(getTextOrientation(rotation) + SYMBOL_BLANK + font + SYMBOL_BLANK + "0" + SYMBOL_BLANK + x
                + SYMBOL_BLANK + y + SYMBOL_BLANK + data);
    }

    private void setBold(String fontSize){
        // Only "1", compared without case, turns bold on. Null, empty or any other value sends
        // SETBOLD 0.
        if("1".equalsIgnoreCase(fontSize)){
            addStrToCommand("SETBOLD " + fontSize);
        }else{
            addStrToCommand("SETBOLD " + "0");
        }

    }

    /**
     * Maps a degree string to a text command by range: below 90 (negatives included) gives T,
     * 90-179 gives T90, 180-269 gives T180, 270-359 gives T270, and 360 or more gives T. Null or
     * non-numeric input prints a trace and falls back to T.
     */
    private String getTextOrientation(String rotation){
        try{
            Integer r = Integer.valueOf(rotation);
            if(r < 90){
                return "T";
            }else if(r < 180){
                return "T90";
            }else if(r < 270){
                return "T180";
            }else if(r < 360){
                return "T270";
            }else {
                return "T";
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "T";
    }


    /**
     * Prints text using available fonts
     * ------------
     * |8|3|x|y|data|
     * ------------
     *
     * @param x    The horizontal starting position in dots. (Left of the printed
     *             or shown characters )
     * @param y    The vertical starting position in dots.(Top of the printed or
     *             shown characters )
     * @param data The ASCII text string to print. Data should be at the end of the
     *             line
     */
    public void Text(String x, String y, String data, String w, String h) {
        SetMag(w, h);
        addStrToCommand("T 8 3" + SYMBOL_BLANK + x + SYMBOL_BLANK + y + SYMBOL_BLANK + data);
    }

    /**
     * Prints a specified number of labels
     *
     * @param sQuantity Sets the quantity to be printed
     */
    public void Count(String sQuantity) {
        addStrToCommand("COUNT " + sQuantity);
    }

    /**
     * Changes the multiplier for character height and width
     *
     * @param w
     * @param h
     */
    public void SetMag(String w, String h) {
        addStrToCommand("SETMAG " + w + " " + h);
    }

    /**
     * Specifies the left, right, or center justification for text fields,
     * barcodes, QR codes, etc.
     *
     * @param s LEFT, CENTER, or RIGHT
     */
    public void Align(String s) {
        addStrToCommand(s);
    }

    /**
     * First data line sets up parameters for the bar code.
     * ------------------------------
     * |Code128|narrow|wide|hight|x|y|R|data|
     * ------------------------------
     * For type UPCA:
     * ---------------
     * |UPCA|narrow|wide|hight|x|y|data(Sysmbol Text Supplemental)|
     *
     * @param displayHumanReadableText  Means to show the content of barcode, which will print in caption
     *                                 under the barcode.
     * @param narrow          Width of the narrow bars
     * @param wide            Width of the wide bars
     * @param height          Bar-code height in dots
     * @param x
     * @param y
     * @param rotation
     * @param data
     */
    public void Barcode(String displayHumanReadableText, String narrow, String wide, String height, String x, String y, String rotation,boolean shouldShow,String barcodeTextFont,String barcodeTextFontSize,String barcodeTextPosition,String data) {

        String strA = displayHumanReadableText + SYMBOL_BLANK + narrow + SYMBOL_BLANK + wide + SYMBOL_BLANK + height
                + SYMBOL_BLANK + x + SYMBOL_BLANK + y + SYMBOL_BLANK + rotation + SYMBOL_BLANK + data;

        // The caption is switched on just for this barcode and off right after, so later barcodes
        // are printed without it.
        if(shouldShow){
            addStrToCommand("BARCODE-TEXT " + barcodeTextFont + SYMBOL_BLANK + barcodeTextFontSize + SYMBOL_BLANK + barcodeTextPosition);
            addStrToCommand(strA);
            addStrToCommand("BARCODE-TEXT OFF");
        }else{
            addStrToCommand(strA);
        }
    }

    /**
     * First data line sets up parameters for the bar code.
     * ------------------------------
     * |command|type|width|ratio|height|x|y|data|
     * ------------------------------
     *
     * @param stringBarcodeText  Means to show the content of barcode, which will print in caption
     *                           under the barcode.
     * @param strBarcodeType
     * @param intBarcodeWd       Width of the narrow bars
     * @param strBarcodeRole     same as ratio
     * @param intBarcodeHeight   Bar-code height in dots
     * @param intCoordinateX
     * @param intCoordinateY
     * @param strCode
     */
    public void Barcode(String stringBarcodeText, String strBarcodeType, int intBarcodeWd,
                        String strBarcodeRole, int intBarcodeHeight, int intCoordinateX, int intCoordinateY, String strCode) {

        String strA = stringBarcodeText + SYMBOL_BLANK + strBarcodeType + SYMBOL_BLANK + intBarcodeWd
                + SYMBOL_BLANK + strBarcodeRole + SYMBOL_BLANK + intBarcodeHeight
                + SYMBOL_BLANK + intCoordinateX + SYMBOL_BLANK + intCoordinateY + SYMBOL_BLANK + strCode;

        addStrToCommand(strA);
    }

    /**
     * Prints two dimensional symbols in one of the available codes. Only
     * preferred printer fonts can be used
     *
     * @param stringBarcodeText
     * @param intCoordinateX
     * @param intCoordinateY
     * @param strBarcodeFontSize
     * @param intBarcodeDepth
     * @param strCode
     */
    public void PrintQR(String stringBarcodeText, int intCoordinateX, int intCoordinateY, String strBarcodeFontSize,
                        int intBarcodeDepth, String strCode) {
        String strA = stringBarcodeText + " QR " + intCoordinateX + " " + intCoordinateY + " M " + strBarcodeFontSize
                + " U " + intBarcodeDepth;
        // The three lines must stay in this order: the header, then the data line prefixed with
        // "MA,", then ENDQR. An empty strCode still sends "MA,".
        addStrToCommand(strA);
        addStrToCommand("MA," + strCode);
        addStrToCommand("ENDQR");
    }

    /**
     * @param stringBarcodeText
     * @param intCoordinateX
     * @param intCoordinateY
     * @param strBarcodeSize    XD - The narrow bar width
     * @param strBarcodeRole    YD - The row height
     * @param intBarcodeWd      C - The width of the barcode in number of columns
     * @param strSecurity       S - The security level
     * @param strCode
     */
    public void PrintPDF417(String stringBarcodeText, String intCoordinateX, String intCoordinateY, String strBarcodeSize,
                            String strBarcodeRole, String intBarcodeWd, String strSecurity, String strCode) {

        String sCpclCmd = stringBarcodeText + " " + "PDF-417 " + intCoordinateX + " " + intCoordinateY + " " + "XD "
                + strBarcodeSize + " " + "YD " + strBarcodeRole + " " + "C " + intBarcodeWd + " " + "S " + strSecurity;
        addStrToCommand(sCpclCmd);
        // An empty strCode is skipped by addStrToCommand, so ENDPDF directly follows the header.
        addStrToCommand(strCode);
        addStrToCommand("ENDPDF");
    }

    /**
     * Sets the starting point and ending point and the line width of the
     * rectangle that is formed. The rectangle size can be increased by
     * increasing the line width
     *
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param width
     */
    public void Box(String x0, String y0, String x1, String y1, String width) {
        addStrToCommand("BOX" + SYMBOL_BLANK + x0 + SYMBOL_BLANK + y0 + SYMBOL_BLANK + x1 + SYMBOL_BLANK + y1
                + SYMBOL_BLANK + width);
    }

    /**
     * Sets the start point and end point of the line
     *
     * @param x0    Starting horizontal position. Dots from the top left to the
     *              beginning of the line
     * @param y0    Starting vertical position. Dots from the top to the beginning
     *              of the line
     * @param x1    End horizontal position. Dots from the top left to the end of
     *              the line
     * @param y1    End vertical position. Dots from the top to the end of the line
     * @param width Width in dots
     */
    public void Line(String x0, String y0, String x1, String y1, String width) {
        addStrToCommand("LINE" + SYMBOL_BLANK + x0 + SYMBOL_BLANK + y0 + SYMBOL_BLANK + x1 + SYMBOL_BLANK + y1
                + SYMBOL_BLANK + width);
    }

    public void Line2(int x0, int y0, int w, int h) {
        int x1, y1, width;
        if (w >= h) {
            width = h;
            x1 = w + x0;
            y1 = y0;
        } else {
            width = w;
            x1 = x0;
            y1 = h + y0;
        }

        addStrToCommand("LINE" + SYMBOL_BLANK + x0 + SYMBOL_BLANK + y0 + SYMBOL_BLANK + x1 + SYMBOL_BLANK + y1
                + SYMBOL_BLANK + width);
    }

    public void Line3(int x0, int y0, int x1, int y1, int w) {
        addStrToCommand("LINE" + SYMBOL_BLANK + x0 + SYMBOL_BLANK + y0 + SYMBOL_BLANK + x1 + SYMBOL_BLANK + y1
                + SYMBOL_BLANK + w);
    }

    /**
     * Sets the start point and end point of the inverse line. Amount of white
     * lines between black area
     */
    public void InverseLine(String x0, String y0, String x1, String y1, String width) {
        addStrToCommand(
                "INVERSE-LINE" + SYMBOL_BLANK + x0 + SYMBOL_BLANK + y0 + SYMBOL_BLANK + x1 + SYMBOL_BLANK + y1 + SYMBOL_BLANK +
                        width);
    }

    /**
     * Adjusts heat or darkness for the present label. As a general rule, sets
     * level of heat for the print operation
     */
    public void Contrast(String v) {
        addStrToCommand("CONTRAST " + v);
    }

    /**
     * Sets the print speed.
     *
     * @param sDpi speed level
     */
    public void Speed(String sDpi) {
        addStrToCommand("SPEED " + sDpi);
    }

    /**
     * Set print head energy level(tracca sp)
     *
     * @param sLevel
     */
    public void SetSp(String sLevel) {
        addStrToCommand("SETSP " + sLevel);
    }

    /**
     * Moves label for this distance ahead of the tearoff or peeloff point
     */
    public void Prefeed(String sFeedUnit) {
        addStrToCommand("PREFEED " + sFeedUnit);
    }

    /**
     * Moves the leading edge of the label for the specified distance after the
     * tearoff or peel-off point
     */
    public void Postfeed(String sFeedUnit) {
        addStrToCommand("POSTFEED " + sFeedUnit);
    }

    public void Country(String para) {

        addStrToCommand("COUNTRY " + para);
    }

    /**
     * Turn the buzzer off or set the duration of the beep
     *
     * @param para Unit is 50ms. 0 to turn it off
     */
    public void Beep(String para) {

        addStrToCommand("BEEP " + para);
    }

    public void Underline(boolean underline) {
        // Sends ON or OFF explicitly, so the flag never depends on earlier state.
        if (underline)
            addStrToCommand("UNDERLINE ON");
        else
            addStrToCommand("UNDERLINE OFF");
    }

    public void Wait(String time) {
        addStrToCommand("WAIT " + time);
    }

    /**
     * PW {width}
     *
     * @param iW
     */
    public void PageWidth(int iW) {
        addStrToCommand("PW " + iW);
    }

    /**
     * ! U1 SETLF 64
     *
     * @param sSetLF
     */
    public void Setlf(String sSetLF) {
        addStrToCommand("! U1 SETLF " + sSetLF);
    }

    /**
     * ! U1 SETLP 7 1 11
     *
     * @param sFontId
     * @param sBaseLineNm
     * @param sFontHeight
     */
    public void Setlp(String sFontId, String sBaseLineNm, String sFontHeight) {
        addStrToCommand("! U1 SETLP " + sFontId + SYMBOL_BLANK + sBaseLineNm + SYMBOL_BLANK + sFontHeight);
    }

    public void SetBold(String setBold) {
        addStrToCommand("SETBOLD " + setBold);
    }
}
