/*
 * Shared compile-time constants: bundle and map keys, print and user-type codes, page-type codes,
 * paging defaults, date patterns and time spans. Values are inlined at each use, so a change only
 * takes effect where callers are rebuilt. Key strings mix snake_case and camelCase, and each one
 * works only if writer and reader use the identical string.
 */
package com.quadavik.zebra.constant;

public class Constants {

    /**
     * 面单打印
     */
    public static final String LABEL_SHEET_TYPE = "MOBILE_SHEET_PRINT";
    /**
     * 标签打印
     */
    public static final String LABEL_PRINT_TYPE = "MOBILE_LABEL_PRINT";

    /**
     * 品台类型
     */
    public static final String PLATFORM = "android";
    /**
     * 包名
     */
    public static final String APPLICATION_ID = "bmll";

    /**
     * 蓝牙配置
     */
    public static final String CONFIG_BLUETOOTH = "config_bluetooth";

    /**
     * Send-scope codes, inner versus outer, compared as exact upper-case strings.
     */
    public static final String SEND_INNER = "INNER";
    public static final String SEND_OUTER = "OUTER";

    /**
     * 结果数据
     */
    public static final String RESULT_DATA = "result_data";

    /**
     * 争议类型
     */
    public static final String DISPUTE_TYPE = "dispute_type";
    /**
     * 争议数据
     */
    public static final String DISPUTE_DATA = "dispute_data";
    /**
     * 争议id
     */
    public static final String DISPUTE_ID = "dispute_id";
    /**
     * 争议关联关系 true为直接 false为其它
     */
    public static final String DISPUTE_RELATION = "dispute_relation";

    /**
     * 更新数据
     */
    public static final String UPDATE_DATA = "update_data";
    /**
     * 检测更新
     */
    public static final String CHECK_UPDATE = "https://api.company.example/union-version-mgm/version/checkUpdate";

    /**
     * 公司id
     */
    public static final String BRANCH_ID = "branch_id";
    /**
     * 公司名称
     */
    public static final String BRANCH_NAME = "branch_name";
    /**
     * 班次Id
     */
    public static final String SHIFT_ID = "shift_id";

    /**
     * 转运方式
     */
    public static final String TRANSPORT_TYPE = "transport_type";

    /**
     * 数据
     */
    public static final String DATA = "data";

    /**
     * camelCase keys, unlike the snake_case ones above; the exact spelling matters wherever the
     * matching entry is read or written.
     */
    public static final String DEPARTURE_BRANCH_ID = "departureBranchId";
    public static final String END_STATION_ID = "endStationId";
    public static final String START_STATION_ID = "startStationId";
    public static final String TO_BRANCH_ID = "toBranchId";

    /**
     * Selection keys; each string must stay unique among the keys it is compared with, or two
     * selections would be confused.
     */
    public static final String SELECT_SEND_USER = "selectSendUser";
    public static final String SELECT_RECEIVE_USER = "selectReceiveUser";
    public static final String SELECT_ROUTE = "selectRoute";
    public static final String SELECT_DELIVERY_BRANCH = "selectDeliveryBranch";
    public static final String SELECT_DESTINATION_BRANCH = "selectDestinationBranch";
    public static final String SELECT_DEFINE_ROUTE = "selectDefineRoute";
    public static final String SELECT_DATE_POSITION = "select_date_position";

    /**
     * id key
     */
    public static final String ID = "id";
    /**
     * Map keys for update data; lookups fail quietly if these differ in case or spelling from the
     * data they read.
     */
    public static final String CONTENT_KEY = "content";
    public static final String UPDATE_KEY = "update";
    public static final String DOWNLOAD_URL_KEY = "downloadUrl";
    public static final String FORCE_UPDATE_KEY = "forceUpdate";
    public static final String FIND_NEWVERSION_KEY = "findNewVersion";
    public static final String LATEST_VERSION_KEY = "latestVersion";
    public static final String LATEST_VERSION_NAME_KEY = "latestVersionName";
    public static final String TYPEID_KEY = "typeId";

    public static final int MAX_FRAGMENT_PAGE_SIZE = 4;
    /**
     * 修改面单
     */
    public static final int MODIFY_SHEET_TYPE = 80;
    /**
     * Belongs with the page-type codes below: 11 and 12 follow SHIPPING_TYPE 10, and 80 follows
     * RECEIPT_TYPE 70.
     */
    public static final int CREATE_DELIVERY_SHIPPING_TYPE = 12;

    /**
     * 标题主题风格
     */
    public static final int DEFAULT_TITLE_THEME = 0;
    /**
     * Evaluates to 1, one above the default theme 0.
     */
    public static final int CHANGE_TITLE_THEME = DEFAULT_TITLE_THEME + 1;

    /**
     * tab的坐标标识
     */
    public static final int INDEX_INVALID = -1;
    /**
     * Tab positions in province, city, area order; INDEX_INVALID (-1) lies below every valid
     * index.
     */
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_AREA = 2;

    /**
     * 省市区json
     */
    public static final String CITY_DATA = "china_city_data.json";

    /**
     * 审核单据状态
     */
    public static final int AUDIT_SHEET_READY = 1;
    /**
     * Audit states run 1 ready, 2 pass, 3 refuse; SHEET_READY below also uses 1, so the two groups
     * can't be told apart by value alone.
     */
    public static final int AUDIT_SHEET_PASS = 2;
    public static final int AUDIT_SHEET_REFUSE = 3;

    /**
     * 单据上一步状态
     */
    public static final int SHEET_READY = 1;

    /**
     * 跳转页面时，页面类型
     * 班次创建
     */
    public static final String PAGE_TYPE = "page_type";
    /**
     * Page-type codes step by ten per stage from 10 to 70, with 11, 12 and 80 as variants; they
     * must stay distinct since one int picks the page.
     */
    public static final int SHIPPING_TYPE = 10;
    public static final int ARRIVE_TYPE = 20;
    public static final int DELIVERY_TYPE = 30;
    public static final int PAYMENT_TYPE = 40;
    public static final int SIGNING_TYPE = 50;
    public static final int CREATE_SHIPPING_TYPE = 11;
    public static final int RECEIPT_POST_TYPE = 60;
    public static final int RECEIPT_TYPE = 70;
    /**
     * 用户类型
     */
    public static final String USER_CUSTOMER = "CUSTOMER";             //普通客户
    public static final String USER_GENERAL = "GENERAL";               //普通员工
    public static final String USER_FRANCHISEE_ADMINISTRATOR = "FRANCHISEE_ADMINISTRATOR";   //加盟商处理人
    /**
     * 请求失败的提示
     */
    public static final String REQUEST_ERROR_PROMPT = "连接服务器异常，请重试！";

    /**
     * Spans counted in hours, not days: FIFTEEN_DAYS is 15 × 24 = 360, SEVEN_DAYS 7 × 24 = 168,
     * THIRTY_DAYS 30 × 24 = 720, NINETY_DAYS 90 × 24 = 2160.
     */
    public static final int FIFTEEN_DAYS = 360;
    public static final int SEVEN_DAYS = 168;
    public static final int THIRTY_DAYS = 720;
    public static final int THREE_DAYS = 72;
    public static final int NINETY_DAYS = 2160;

    public static final String IS_DRIVER = "isDriver";
    /**
     * 是否开单页面
     */
    public static final String PAGE_STATE = "page_state";
    /**
     * 提货
     */
    public static final String PICKUP_STATE = "pickup_state";
    /**
     * 回单类型
     */
    public static final String BACK_SHEET_TYPE = "back_sheet_type";
    /**
     * 支付方式
     */
    public static final String PAYMENT_METHOD = "payment_method";
    /**
     * 面单id
     */
    public static final String SHEET_ID = "sheet_id";
    /**
     * 任务id
     */
    public static final String TASK_ID = "task_id";
    public static final String DELIVERY_TASK_ID = "deliveryTaskId";
    /**
     * 回单id
     */
    public static final String BACK_TICKET_ID = "back_ticket_id";

    /**
     * 默认分页
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Pages are numbered from 1, and a search page holds 30 rows against the default 10.
     */
    public static final int DEFAULT_SEARCH_PAGE_SIZE = 30;
    public static final int DEFAULT_PAGE = 1;
    public static final String POSITION = "position";

    /**
     * 搜索
     */
    public static final String SHEET_NO = "sheetNo";
    /**
     * 离线开单
     */
    public static final String OFFLINE_DATA = "offline_data";
    /**
     * 离线缓存
     */
    public static final String OFFLINE_CACHE_DATA = "offline_cache_data";
    public static final String OFFLINE_SHEET_COUNT = "offline_sheet_count";
    public static final String OFFLINE_COUNT_DATA = "offline_count_data";
    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "version_name";

    /**
     * json date 格式
     */
    public static final String DATE_FORMAT_DETACH_SSS = "yyyy-MM-dd HH:mm:ss SSS";
    /**
     * DATE_FORMAT_LINK has no separators and yields 17 digits (4+2+2+2+2+2+3), so its fixed-width
     * text sorts in time order; DATE_FORMAT_MM_SS covers only minutes and seconds.
     */
    public static final String DATE_FORMAT_DETACH = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_LINK = "yyyyMMddHHmmssSSS";
    public static final String DATE_FORMAT_MM_SS = "mm:ss";

    /**
     * Unit lengths in milliseconds: MIN is 60 × 1000, HOUR is 60 × 60000, DAY is 24 × 3600000 =
     * 86,400,000, which fits in an int, but DAY × 25 or more in int arithmetic overflows past
     * 2,147,483,647.
     */
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;

    /**
     * Declared in the same order as the millisecond constants above, so ordinal 0 is MSEC and 4 is
     * DAY; reordering changes every ordinal.
     */
    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }

}
