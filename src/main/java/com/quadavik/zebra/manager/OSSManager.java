/*
 * Uploads images to an Alibaba Cloud OSS bucket and reports each result on the main thread. Call
 * init with the Application before any upload, because getOss builds one shared client from it on
 * first use. uploadImage and uploadImages wrap file paths in UploadEntry objects and pass them to
 * realUploadImage. realUploadImage names each object under a fixed directory and starts an
 * asynchronous put, and both success and failure post the entry back through mainHandler. For a
 * batch, realUploadImages wraps the caller's callback in a counter, so the caller hears back once,
 * with the whole list.
 */
package com.quadavik.zebra.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quadavik.zebra.BuildConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OSSManager {

  private static final String TAG = "OSSManager";

  //以下参数由阿里云提供
  private static final String AccessKeyId  = "YOUR_ACCESS_KEY_ID";
  private static final String AccessKeySecret  = "YOUR_ACCESS_KEY_SECRET";
  private static final String BucketName  = "bm-prod";                                 // Bucket Name
  private static final String EndPoint = BuildConfig.OSS_ENDPOINT;                // EndPoint
  private static final String OSS_DIR_PATH = "temp/app_zebra/" ;                              // Bucket内的文件路径

  /**
   * Created once by getOss and then reused; onSuccess also reads it directly, which is sound
   * because it only runs after getOss has set it.
   */
  private static OSS oss;

  /**
   * Must be set by init before the first upload, since getOss passes it to the OSSClient
   * constructor.
   */
  private static Application application;

  // 上传回调交给主线程（调用方在回调里提示、操作界面）
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  // 同一毫秒内上传的多张图片以序号区分文件名
  private static final AtomicInteger sequence = new AtomicInteger();

  public static void init(Application application) {
    OSSManager.application = application;
  }

  /**
   * 获取阿里云oss 控制端
   */
  private static OSS getOss() {
    // The first call fixes the endpoint, credentials and client settings for the rest of the
    // process's life.
    if (oss == null) {
      OSSPlainTextAKSKCredentialProvider credentialProvider =
              new OSSPlainTextAKSKCredentialProvider(AccessKeyId, AccessKeySecret);
      ClientConfiguration conf = new ClientConfiguration();
      conf.setConnectionTimeout(Constants.MIN); // 连接超时
      conf.setSocketTimeout(Constants.MIN); // socket超时
      conf.setMaxConcurrentRequest(10); // 最大并发请求数
      conf.setMaxErrorRetry(2); // 失败后最大重试次数
      oss = new OSSClient(application, EndPoint, credentialProvider, conf );
    }
    return oss;
  }


  /**
   * One image's upload source and result: filePath or fileBytes supplies the data, and url gets
   * the object's path inside the bucket only when the upload succeeds.
   */
  public static final class UploadEntry {
    public static final String TYPE_PNG = "png";
    public static final String TYPE_JPG = "jpg";
    private String url;           // 图片在Bucket内的路径
    private String filePath;      // filePath, fileBytes 二选一
    private byte[] fileBytes;
    /**
     * Only the exact string "png" gives a .png name; any other value, including null, gives .jpg.
     */
    private String imageType;     // "jpg" "png"

    public String getUrl() {
      return url;
    }

    public void setImageType(String imageType) {
      this.imageType = imageType;
    }

    public UploadEntry(String filePath) {
      this.filePath = filePath;
    }

    public UploadEntry(byte[] fileBytes) {
      this.fileBytes = fileBytes;
    }
  }

  /**
   * Receives one entry after a single upload, or the caller's whole list after a batch.
   */
  public interface Callback {
    void onCallback(List<UploadEntry> entryList);
  }

  /***************** 上传单张图片 **********************/
  public static void uploadImage(String filePath, String imageType, Callback callback) {
    UploadEntry entry = new UploadEntry(filePath);
    entry.setImageType(imageType);
    realUploadImage(entry, callback);
  }

  /***************** 上传多张图片 **********************/
  public static void uploadImages(List<String> filePaths, String imageType, Callback callback) {
    // Every path gets the same imageType.
    List<UploadEntry> entryList = new ArrayList<>(filePaths.size());
    for (int i = 0; i < filePaths.size(); i++) {
      UploadEntry entry = new UploadEntry(filePaths.get(i));
      entry.setImageType(imageType);
      entryList.add(entry);
    }
    realUploadImages(entryList, callback);
  }

  private static void realUploadImages(final List<UploadEntry> entryList, final Callback callback) {
    // A null list starts nothing and never calls back. An empty list also starts nothing, so the
    // caller is never called.
    if (entryList != null) {

      final int count = entryList.size();
      // 所有图片都回调后再通知调用方
      Callback innerCallback = new Callback() {
        private int totalCount = count;
        @Override
        public void onCallback(List<UploadEntry> list) {
          totalCount -= 1;
          // Reports arrive through mainHandler, so the decrements run one at a time on the main
          // thread. With three entries the count goes 3, 2, 1, 0, and only the third report calls
          // the caller, passing the original list. Failed entries count too, and their url stays
          // unset.
          if (totalCount == 0) {
            if (callback != null) {
              callback.onCallback(entryList);
            }
          }
        }
      };

      for (final UploadEntry entry : entryList) {
        realUploadImage(entry, innerCallback);
      }
    }
  }

  private static void realUploadImage(final UploadEntry entry, final Callback callback) {
    // Milliseconds since the epoch plus a counter shared across the process, e.g. 1234_7. Uploads
    // started in the same millisecond still get distinct names.
    final String timeStamp = new Date().getTime() + "_" + sequence.incrementAndGet();
    // With imageType "png" this gives temp/app_zebra/1234_7.png; with "jpg", null or anything else
    // it gives temp/app_zebra/1234_7.jpg.
    final String imagePath = OSS_DIR_PATH + timeStamp + ("png".equals(entry.imageType) ? ".png" : ".jpg");
    PutObjectRequest upImagePut = null;
    // filePath is checked first, so it wins when both sources are set.
    if (entry.filePath != null) {
      upImagePut = new PutObjectRequest(BucketName, imagePath, entry.filePath);
    } else if (entry.fileBytes != null) {
      upImagePut = new PutObjectRequest(BucketName, imagePath, entry.fileBytes);
    }
    // If neither source is set, nothing is uploaded and the callback is never invoked, so a batch
    // counter waiting on this entry never reaches zero.
    if (upImagePut != null) {
      getOss().asyncPutObject(upImagePut, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
          // The presigned public URL is only logged; the entry records the path inside the bucket
          // instead.
          String imgUrl = oss.presignPublicObjectURL(BucketName, imagePath);
          MLog.i(TAG, imgUrl);
          if (callback != null) {
            final List<UploadEntry> list = new ArrayList<>();
            // Set before posting, so the main-thread callback can read the path.
            entry.url = imagePath;
            list.add(entry);
            // Moves the report off the upload callback's thread onto the main looper, which the UI
            // work in callers and the batch counter rely on.
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(list);
              }
            });
          }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
          //请求异常
          if (clientException != null) {
            //本地异常如网络异常等
            clientException.printStackTrace();
          }
          if (serviceException != null) {
            //服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
          }
          // Failures still report the entry, with url left as it was, so a batch can finish
          // counting.
          if (callback != null) {
            final List<UploadEntry> list = new ArrayList<>();
            list.add(entry);
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                callback.onCallback(list);
              }
            });
          }
        }
      });
    }
  }
}
