/*
 * Carries one shift's branch, driver, vehicle, time and goods-count data, plus nested per-sheet
 * and per-goods records, so the whole tree can be passed between Android components as a
 * Parcelable. ShiftInfo writes its scalar fields and then its ShiftSheetDTO list. Each
 * ShiftSheetDTO writes its counts and then its Goods list, and each Goods writes its number and
 * two scan flags. For all three types, the Parcel constructor reads the same fields in the same
 * order that writeToParcel wrote them, and CREATOR sends unmarshalling into that constructor.
 * Getters and setters do no checking or copying.
 */
package com.selmedor.network.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShiftInfo implements Parcelable {

  private String id; // 班次ID
  private String shiftNo; // 班次编号
  private String branchId; // 所属部门ID
  private String branchName; // 所属部门名称
  private String arriveBranchId; // 到达部门ID
  private String arriveBranchName; // 到达部门名称
  private String toBranchId; // 转运部门ID
  private String toBranchName; // 转运部名称
  private String driverName; // 司机姓名
  private String licensePlate; // 车牌号
  /**
   * The totals are plain ints stored as given; nothing in this class recomputes them from
   * shiftSheetDTOList, so they can disagree with the per-sheet amounts.
   */
  private int totalSheetCount; // 运单总数量
  private int totalGoodsAmountSum; // 总货物数量
  private int totalSendGoodsCount; // 总交运货物数量
  private String createdDate; // 创建时间
  private int totalSendScanGoodsCount; // 发货验货总数量
  private int totalArriveScanGoodsCount; // 到货验货总数量
  private int totalStoreGoodsCount; // 入仓货物总数量
  /**
   * Defaults to 0 when never set; this class gives no meaning to any particular value.
   */
  private int shiftState; // 班次状态
  private String sendTime; // 发车时间
  private String arriveTime; // 到车时间
  private String toBranchTime; // 中转时间
  /**
   * May be null; it is written to the parcel after every scalar field.
   */
  private List<ShiftSheetDTO> shiftSheetDTOList;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getShiftNo() {
    return shiftNo;
  }

  public void setShiftNo(String shiftNo) {
    this.shiftNo = shiftNo;
  }

  public String getBranchId() {
    return branchId;
  }

  public void setBranchId(String branchId) {
    this.branchId = branchId;
  }

  public String getBranchName() {
    return branchName;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  public String getArriveBranchId() {
    return arriveBranchId;
  }

  public void setArriveBranchId(String arriveBranchId) {
    this.arriveBranchId = arriveBranchId;
  }

  public String getArriveBranchName() {
    return arriveBranchName;
  }

  public void setArriveBranchName(String arriveBranchName) {
    this.arriveBranchName = arriveBranchName;
  }

  public String getToBranchId() {
    return toBranchId;
  }

  public void setToBranchId(String toBranchId) {
    this.toBranchId = toBranchId;
  }

  public String getToBranchName() {
    return toBranchName;
  }

  public void setToBranchName(String toBranchName) {
    this.toBranchName = toBranchName;
  }

  public String getDriverName() {
    return driverName;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public String getLicensePlate() {
    return licensePlate;
  }

  public void setLicensePlate(String licensePlate) {
    this.licensePlate = licensePlate;
  }

  public int getTotalSheetCount() {
    return totalSheetCount;
  }

  public void setTotalSheetCount(int totalSheetCount) {
    this.totalSheetCount = totalSheetCount;
  }

  public int getTotalSendGoodsCount() {
    return totalSendGoodsCount;
  }

  public int getTotalGoodsAmountSum() {
    return totalGoodsAmountSum;
  }

  public void setTotalGoodsAmountSum(int totalGoodsAmountSum) {
    this.totalGoodsAmountSum = totalGoodsAmountSum;
  }


  public void setTotalSendGoodsCount(int totalSendGoodsCount) {
    this.totalSendGoodsCount = totalSendGoodsCount;
  }

  public int getTotalSendScanGoodsCount() {
    return totalSendScanGoodsCount;
  }

  public void setTotalSendScanGoodsCount(int totalSendScanGoodsCount) {
    this.totalSendScanGoodsCount = totalSendScanGoodsCount;
  }

  public int getTotalArriveScanGoodsCount() {
    return totalArriveScanGoodsCount;
  }

  public void setTotalArriveScanGoodsCount(int totalArriveScanGoodsCount) {
    this.totalArriveScanGoodsCount = totalArriveScanGoodsCount;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public int getShiftState() {
    return shiftState;
  }

  public void setShiftState(int shiftState) {
    this.shiftState = shiftState;
  }

  public String getSendTime() {
    return sendTime;
  }

  public void setSendTime(String sendTime) {
    this.sendTime = sendTime;
  }

  public String getArriveTime() {
    return arriveTime;
  }

  public void setArriveTime(String arriveTime) {
    this.arriveTime = arriveTime;
  }

  public int getTotalStoreGoodsCount() {
    return totalStoreGoodsCount;
  }

  public void setTotalStoreGoodsCount(int totalStoreGoodsCount) {
    this.totalStoreGoodsCount = totalStoreGoodsCount;
  }

  /**
   * Returns the held list itself, so a caller's changes show up here and in any later
   * writeToParcel.
   */
  public List<ShiftSheetDTO> getShiftSheetDTOList() {
    return shiftSheetDTOList;
  }

  public void setShiftSheetDTOList(List<ShiftSheetDTO> shiftSheetDTOList) {
    this.shiftSheetDTOList = shiftSheetDTOList;
  }

  public String getToBranchTime() {
    return toBranchTime;
  }

  public void setToBranchTime(String toBranchTime) {
    this.toBranchTime = toBranchTime;
  }

  /**
   * Leaves every String and the list null and every count 0 until the setters are called.
   */
  public ShiftInfo() {
  }

  /**
   * Parcel data has no field names, only a sequence of values, so each read must match
   * writeToParcel position for position. For example, createdDate is read after the six counts;
   * moving it before totalSheetCount would make the string read land on int data.
   */
  protected ShiftInfo(Parcel in) {
    id = in.readString();
    shiftNo = in.readString();
    branchId = in.readString();
    branchName = in.readString();
    arriveBranchId = in.readString();
    arriveBranchName = in.readString();
    toBranchId = in.readString();
    toBranchName = in.readString();
    driverName = in.readString();
    licensePlate = in.readString();
    // The six counts come between licensePlate and createdDate here, which differs from the
    // declaration order; keep this block in step with the writes in writeToParcel.
    totalSheetCount = in.readInt();
    totalGoodsAmountSum = in.readInt();
    totalSendGoodsCount = in.readInt();
    totalSendScanGoodsCount = in.readInt();
    totalArriveScanGoodsCount = in.readInt();
    totalStoreGoodsCount = in.readInt();
    createdDate = in.readString();
    shiftState = in.readInt();
    sendTime = in.readString();
    arriveTime = in.readString();
    toBranchTime = in.readString();
    // Rebuilds each element through ShiftSheetDTO.CREATOR, which in turn rebuilds its Goods list.
    // A list written as null comes back null, not empty.
    shiftSheetDTOList = in.createTypedArrayList(ShiftSheetDTO.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(shiftNo);
    dest.writeString(branchId);
    dest.writeString(branchName);
    dest.writeString(arriveBranchId);
    dest.writeString(arriveBranchName);
    dest.writeString(toBranchId);
    dest.writeString(toBranchName);
    dest.writeString(driverName);
    dest.writeString(licensePlate);
    dest.writeInt(totalSheetCount);
    dest.writeInt(totalGoodsAmountSum);
    dest.writeInt(totalSendGoodsCount);
    dest.writeInt(totalSendScanGoodsCount);
    dest.writeInt(totalArriveScanGoodsCount);
    dest.writeInt(totalStoreGoodsCount);
    dest.writeString(createdDate);
    dest.writeInt(shiftState);
    dest.writeString(sendTime);
    dest.writeString(arriveTime);
    dest.writeString(toBranchTime);
    // Calls writeToParcel on each ShiftSheetDTO, which writes its own Goods list, so the whole
    // tree is flattened into this one parcel.
    dest.writeTypedList(shiftSheetDTOList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android looks up this static field to rebuild ShiftInfo objects; newArray supplies typed
   * arrays of the requested size.
   */
  public static final Creator<ShiftInfo> CREATOR = new Creator<ShiftInfo>() {
    @Override
    public ShiftInfo createFromParcel(Parcel in) {
      return new ShiftInfo(in);
    }

    @Override
    public ShiftInfo[] newArray(int size) {
      return new ShiftInfo[size];
    }
  };

  /**
   * One sheet within the shift: its own goods counts, its Goods list and a boolean flag,
   * marshalled the same way as the outer class.
   */
  public static class ShiftSheetDTO implements Parcelable {
    private String sheetId; // 运单ID
    private String sheetNo; // 运单号
    private int goodsAmountSum; // 货物数量
    private int sendAmount; // 交运货物数
    private int sendScanGoodsAmount; // 发货验货数量
    private int arriveScanGoodsAmount; // 到货验货数量
    private int storeGoodsAmount; // 入仓货物数量
    private List<Goods> goodsList; // 货物详情(商品对象集合)
    private boolean wrongCargo; // 是否串货

    public ShiftSheetDTO() {
    }

    public String getSheetId() {
      return sheetId;
    }

    public void setSheetId(String sheetId) {
      this.sheetId = sheetId;
    }

    public String getSheetNo() {
      return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
      this.sheetNo = sheetNo;
    }

    public int getGoodsAmountSum() {
      return goodsAmountSum;
    }

    public void setGoodsAmountSum(int goodsAmountSum) {
      this.goodsAmountSum = goodsAmountSum;
    }

    public int getSendAmount() {
      return sendAmount;
    }

    public void setSendAmount(int sendAmount) {
      this.sendAmount = sendAmount;
    }

    public int getSendScanGoodsAmount() {
      return sendScanGoodsAmount;
    }

    public void setSendScanGoodsAmount(int sendScanGoodsAmount) {
      this.sendScanGoodsAmount = sendScanGoodsAmount;
    }

    public int getArriveScanGoodsAmount() {
      return arriveScanGoodsAmount;
    }

    public void setArriveScanGoodsAmount(int arriveScanGoodsAmount) {
      this.arriveScanGoodsAmount = arriveScanGoodsAmount;
    }

    public int getStoreGoodsAmount() {
      return storeGoodsAmount;
    }

    public void setStoreGoodsAmount(int storeGoodsAmount) {
      this.storeGoodsAmount = storeGoodsAmount;
    }

    public List<Goods> getGoodsList() {
      return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
      this.goodsList = goodsList;
    }

    public boolean isWrongCargo() {
      return wrongCargo;
    }

    public void setWrongCargo(boolean wrongCargo) {
      this.wrongCargo = wrongCargo;
    }

    protected ShiftSheetDTO(Parcel in) {
      sheetId = in.readString();
      sheetNo = in.readString();
      goodsAmountSum = in.readInt();
      sendAmount = in.readInt();
      sendScanGoodsAmount = in.readInt();
      arriveScanGoodsAmount = in.readInt();
      storeGoodsAmount = in.readInt();
      goodsList = in.createTypedArrayList(Goods.CREATOR);
      // The boolean is stored as a byte: the writer puts 1 or 0, and here any non-zero byte reads
      // back as true.
      wrongCargo = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(sheetId);
      dest.writeString(sheetNo);
      dest.writeInt(goodsAmountSum);
      dest.writeInt(sendAmount);
      dest.writeInt(sendScanGoodsAmount);
      dest.writeInt(arriveScanGoodsAmount);
      dest.writeInt(storeGoodsAmount);
      // The goods list comes before the wrongCargo byte; the Parcel constructor reads them in that
      // same order.
      dest.writeTypedList(goodsList);
      dest.writeByte((byte) (wrongCargo ? 1 : 0));
    }

    public static final Creator<ShiftSheetDTO> CREATOR = new Creator<ShiftSheetDTO>() {
      @Override
      public ShiftSheetDTO createFromParcel(Parcel in) {
        return new ShiftSheetDTO(in);
      }

      @Override
      public ShiftSheetDTO[] newArray(int size) {
        return new ShiftSheetDTO[size];
      }
    };
  }

  /**
   * One goods item, keyed by goodsNo, with two independent scan flags that both start false.
   */
  public static class Goods implements Parcelable {
    private String goodsNo;
    private boolean sendScanStatus; // 交运验货标志 true:已验货 false:未验货
    private boolean arriveScanStatus; // 到货验货标志 true: 已验货 false: 未验货

    public Goods() {
    }

    public String getGoodsNo() {
      return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
      this.goodsNo = goodsNo;
    }

    public boolean isSendScanStatus() {
      return sendScanStatus;
    }

    public void setSendScanStatus(boolean sendScanStatus) {
      this.sendScanStatus = sendScanStatus;
    }

    public boolean isArriveScanStatus() {
      return arriveScanStatus;
    }

    public void setArriveScanStatus(boolean arriveScanStatus) {
      this.arriveScanStatus = arriveScanStatus;
    }

    protected Goods(Parcel in) {
      goodsNo = in.readString();
      // The flags are read in the order they were written, send first and then arrive; swapping
      // these lines would exchange their values.
      sendScanStatus = in.readByte() != 0;
      arriveScanStatus = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(goodsNo);
      dest.writeByte((byte) (sendScanStatus ? 1 : 0));
      dest.writeByte((byte) (arriveScanStatus ? 1 : 0));
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
      @Override
      public Goods createFromParcel(Parcel in) {
        return new Goods(in);
      }

      @Override
      public Goods[] newArray(int size) {
        return new Goods[size];
      }
    };
  }

}
