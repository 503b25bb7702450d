/*
 * Menu and button codes plus the bundle keys that carry menu data. Codes are plain strings, so a
 * lookup matches only on an exact, case-sensitive value. Groups are separated only by comments,
 * and some values repeat elsewhere, such as SHEET_NO, which equals Constants.SHEET_NO.
 */
package com.quadavik.zebra.constant;

public class MenuConstant {

    /**
     * 司机权限数据
     */
    public static final String HOME_MENU = "1_运营";
    /**
     * HOME_MENU and MINE_MENU hold a number, an underscore and the tab title in one string, "1_运营"
     * and "2_我的", with the number before the first underscore.
     */
    public static final String MINE_MENU = "2_我的";
    /**
     * Keys for passing menu, sub-menu and button lists, in snake_case unlike the camelCase codes
     * below.
     */
    public static final String HOME_MENU_DATA = "home_menu";
    public static final String MINE_MENU_DATA = "mine_menu";
    public static final String MENU_DATA = "menu_data";
    public static final String SUB_MENU_DATA = "sub_menu_data";
    public static final String BUTTON_DATA = "button_data";
    public static final String SEARCH_SHEET = "searchSheet";  //单据查询
    public static final String ARRIVE_SHIFT = "arriveShift";  //到件开单
    public static final String SEND_SHIFT = "sendShift";  //转发开单
    public static final String SAVE_DELIVERY_SHIFT = "saveDeliveryShift";  //派件开单
    public static final String DISPUTE_PROCESS = "disputeProcess";  //争议处理
    public static final String SEARCH_DISPUTE = "searchDispute";
    public static final String SAVE_DISPUTE = "saveDispute";
    public static final String SHEET_NO_CONSIGN = "sheetNoConsign";
    public static final String SHEET_LIST = "sheetList";
    /**
     * 司机权限操作
     */
    public static final String SHEET_NO = "sheetNo";
    /**
     * A separate code from ARRIVE_SHIFT above, so the menu entry and the button are granted and
     * matched independently.
     */
    public static final String ARRIVE_SHIFT_BUTTON = "arriveShiftButton";  //到件开单
    public static final String SEND_DEPARTURE = "sendDeparture"; // 转发发车
    public static final String CANCEL_SEND_SHIFT = "cancelSendShift"; // 取消发车
    /**
     * 发件人权限操作
     */
    public static final String NEW_SHEET = "newSheet";
    public static final String EDIT_SHEET = "editSheet";
    public static final String BACK_TICKET = "backTicket";
    public static final String SEND_BACK_TICKET = "sendBackTicket";
    public static final String PRINT_SHEET = "printSheet";
    public static final String PRINT_LABEL = "printLabel";
    /**
     * 司机权限操作
     */
    public static final String SCAN_SIGN = "scanSign";//返单签收，公司业务按钮
    public static final String UPLOAD_IMG = "uploadImg";
    public static final String BACK_TICKET_PICKUP = "backTicketPickup";
    public static final String LOAD_SHIFT = "loadShift";
    public static final String SAVE_LOAD = "saveLoad";
    public static final String QC_MGM = "qcMgm";
    public static final String PICK_UP = "pickup";
    public static final String DEPARTURE = "departure";
    public static final String OPERATE_EVENT = "operateEvent";
    public static final String SHEET_DETAIL = "sheetDetail";
    /**
     * A snake_case data key placed among the camelCase button codes; it holds button lists rather
     * than naming a button.
     */
    public static final String SHEET_BUTTON_DATA = "sheet_button_data";
    public static final String CANCEL_DEPARTURE = "cancelDeparture";
    public static final String CANCEL_ARRIVE_SHIFT = "cancelArriveShift";
    public static final String HANDOVER_BUTTON = "handoverButton";
    public static final String SIGN = "sign";   //签收（派件开单）
}
