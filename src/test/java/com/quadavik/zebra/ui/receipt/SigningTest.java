/*
 * Drives the pickup-signing screens against seeded sheets and checks both what the screens show
 * and what the server then holds. Each test enters through openSigning, reaches a tab's list with
 * the base class helpers, then either follows the screen the app starts with driver.follow or
 * reads its extras with started, which takes that intent off the queue. Server state is read on
 * its own through pickupSheet, which calls the app's client and waits for its callback, and stored
 * photos are read back with fetch. The asserted counts follow the seed: ten rows on the first page
 * of the to-sign tab, twelve after paging, one signed.
 */
package com.quadavik.zebra.ui.receipt;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.SigningImpl;
import com.quadavik.zebra.ui.fragment.SigningView;
import com.quadavik.zebra.ui.search.SearchActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.selmedor.network.bean.request.CancelSignSheetParam;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.biz.PickupBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Signing for pickup sheets: the lists, finding a sheet, the payment step, signing with photos, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest extends ReceiptTestBase {

    // Seed pickups at branch 1001: 9001..9012 to sign (9001 no fees, 9002 fees, 9003 paid, 9004 bound
    // for branch 1002), 9013 signed.
    private static final String NO_FEES = "90000000009001";
    private static final String WITH_FEES = "90000000009002";
    private static final String OTHER_BRANCH = "90000000009004";

    /**
     * Opens the "pickup" tile as OPERATOR and fails at once unless it lands on SigningActivity, so
     * every test starts from the two-tab signing list.
     */
    private Activity openSigning() {
        Activity signing = openTile(OPERATOR, "pickup");
        assertTrue(signing instanceof SigningActivity);
        return signing;
    }

    @Test
    public void listsTabsPagesAndOpensTheWaybill() {
        Activity signing = openSigning();
        CommonFragment toSign = showTab(signing, 0);
        RecyclerView list = waitForRows(toSign, 10);
        assertEquals(NO_FEES, rowText(list, 0, R.id.waybill_number));
        // Row 1 is the sheet with fees, and its total is the sum of the two parts shown in the
        // detail line: 15.0 collect plus 200.0 on delivery gives 215.0.
        assertEquals("应收合计：215.0", rowText(list, 1, R.id.receipt_payment_amount));
        assertEquals(" (到付：15.0 + 代收货款：200.0)", rowText(list, 1, R.id.receipt_payment_detail));
        assertEquals("去签收", rowText(list, 0, R.id.positive_receipt_btn));
        assertEquals(View.VISIBLE, inRow(list, 2, R.id.payment_amount_icon).getVisibility());
        // the last row asks for page 2
        inRow(list, 9, R.id.waybill_number);
        // Twelve rows are the whole seed to sign, so the second page adds just two.
        waitForRows(toSign, 12);
        // only the paid sheet bears the paid mark, on rows drawn again as the list scrolls
        for (int row = 11; row >= 0; row--) {
            assertEquals("row " + row, row == 2, inRow(list, row, R.id.payment_amount_icon).getVisibility() == View.VISIBLE);
        }

        clickInRow(list, 0, R.id.waybill_number_container);
        // started takes this intent off the queue, so later checks in this test see only screens
        // started after it.
        Bundle extras = started(DetailWayBillActivity.class);
        assertEquals("9001", extras.getString("sheet_id"));
        assertEquals(NO_FEES, extras.getString("sheetNo"));

        RecyclerView signed = waitForRows(showTab(signing, 1), 1);
        assertEquals("90000000009013", rowText(signed, 0, R.id.waybill_number));
        assertEquals(View.GONE, inRow(signed, 0, R.id.positive_receipt_btn).getVisibility());
        // Pulling the first tab resets it to its first page of ten rows, dropping the two from
        // page two.
        pull(toSign);
        waitForRows(toSign, 10);
    }

    @Test
    public void aPhotoThatCannotBeUploadedSignsNothing() throws Exception {
        RecyclerView list = waitForRows(showTab(openSigning(), 0), 10);
        // the paid sheet goes straight to signing
        clickInRow(list, 2, R.id.positive_receipt_btn);
        Activity sign = driver.follow();
        assertTrue(sign instanceof SigningDetailActivity);
        waitFor(() -> "90000000009003".equals(text(sign, R.id.signing_detail_order)));
        type(sign, R.id.signing_edit_name, "孙一");
        // The photo is picked while the server still answers; only the confirm that follows
        // depends on reaching the object store.
        pickPhoto(sign, R.id.signing_add_pic_view, new byte[]{1, 2, 3});
        // the object store can't be reached: the upload fails after its few retries
        server.stop();
        click(sign, R.id.signing_confirm_btn);
        waitForToast("图片上传失败");
        // The screen staying open is the sign that nothing was signed after the failed upload.
        assertFalse(sign.isFinishing());
    }

    @Test
    public void findsASheetByNumber() {
        Activity signing = openSigning();
        waitForRows(showTab(signing, 0), 10);
        click(signing, R.id.create_shipping_car);
        Activity search = driver.follow();
        assertTrue(search instanceof SearchActivity);

        // Two failing searches in turn: an empty number is refused before any query, and
        // 90000000009999, which no seed sheet has, ends in a failed query.
        click(search, R.id.search_btn);
        waitForToast("输入的单号信息不能为空！");
        type(search, R.id.search_order_number, "90000000009999");
        click(search, R.id.search_btn);
        waitForToast("查询数据失败！");

        // no fees: straight to signing; fees to collect: the payment step first
        type(search, R.id.search_order_number, NO_FEES);
        click(search, R.id.search_btn);
        // The search answers asynchronously, so this waits until some screen has been started.
        // Which one it is tells whether the sheet has fees: 9001 goes to SigningDetailActivity,
        // 9002 to SigningDetailPaymentActivity. started consumes each intent, so the second wait
        // sees only the screen started by the scan.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("9001", started(SigningDetailActivity.class).getString("sheet_id"));
        // a scan searches at once
        ((SearchActivity) search).onScannerCallback(WITH_FEES);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("9002", started(SigningDetailPaymentActivity.class).getString("sheet_id"));
    }

    @Test
    public void paysThenSignsWithATakenAndAPickedPhoto() throws Exception {
        Activity signing = openSigning();
        CommonFragment toSign = showTab(signing, 0);
        RecyclerView list = waitForRows(toSign, 10);
        clickInRow(list, 1, R.id.positive_receipt_btn);
        Activity payment = driver.follow();
        assertTrue(payment instanceof SigningDetailPaymentActivity);
        waitFor(() -> "215.0".equals(text(payment, R.id.payment_number)));
        assertEquals("(到付：15.0 + 代收货款：200.0)", text(payment, R.id.payment_number_detail));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.has_receipt_status).getVisibility());
        RecyclerView methods = payment.findViewById(R.id.payment_method_rcv);
        // Five payment methods are offered; row 3 is cash (现金), and selecting it shows its tag.
        assertEquals(5, methods.getAdapter().getItemCount());
        assertEquals("现金", rowText(methods, 3, R.id.item_payment_method_text));
        clickInRow(methods, 3, R.id.item_payment_method_container);
        assertEquals(View.VISIBLE, inRow(methods, 3, R.id.item_payment_method_tag).getVisibility());
        click(payment, R.id.payment_next_step);
        // Peeked, not taken, before driver.follow, so the same intent can be handed back to the
        // payment screen later along with the sign screen's result code.
        Intent toSignScreen = shadowOf(payment).peekNextStartedActivityForResult().intent;
        Activity sign = driver.follow();
        assertTrue(sign instanceof SigningDetailActivity);
        // The selected row's position, 3, travels to the signing screen as the payment_method
        // extra.
        assertEquals(3, toSignScreen.getIntExtra("payment_method", -1));
        // Reached through the payment step, the signing screen offers a way back to it.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.signing_prev_btn).getVisibility());
        waitFor(() -> WITH_FEES.equals(text(sign, R.id.signing_detail_order)));
        assertEquals("5", text(sign, R.id.signing_edit_count));

        // the code's checks: a name, then at least one photo
        click(sign, R.id.signing_confirm_btn);
        waitForToast("请确认签收人姓名是否输入！");
        type(sign, R.id.signing_edit_name, "孙二");
        click(sign, R.id.signing_confirm_btn);
        waitForToast("请确认签收照片是否上传！");

        // Different contents for the two photos let the final checks tell which stored file came
        // from the camera and which from the gallery.
        byte[] taken = "taken photo".getBytes(StandardCharsets.UTF_8);
        byte[] picked = "picked photo".getBytes(StandardCharsets.UTF_8);
        takePhoto(sign, R.id.signing_add_pic_view, taken);
        pickPhoto(sign, R.id.signing_add_pic_view, picked);
        assertEquals(2, pictures(sign, R.id.signing_add_pic_view));
        click(sign, R.id.signing_confirm_btn);
        waitForToast("操作成功！");
        waitFor(sign::isFinishing);
        // The sign screen's result is handed to the payment screen through its shadow; the payment
        // screen then finishing shows it closes once signing succeeds.
        shadowOf(payment).receiveResult(toSignScreen, shadowOf(sign).getResultCode(), null);
        assertTrue(payment.isFinishing());

        // the sheet is signed, paid, with both photos kept apart in the object store
        ReceivedSimplifySheetDetail detail = pickupSheet("9002");
        // A receipt state of 1 marks the sheet signed, while the unsigned sheet checked in the
        // branch test reads 0.
        assertEquals(1, detail.getReceiptState());
        assertEquals("孙二", detail.getPickupCustomerName());
        List<String> photos = detail.getPickupPhotoUrls();
        assertEquals(2, photos.size());
        assertNotEquals(photos.get(0), photos.get(1));
        // The stored URLs keep the order the photos were added: the taken photo first, the picked
        // one second.
        assertArrayEquals(taken, fetch(photos.get(0)));
        assertArrayEquals(picked, fetch(photos.get(1)));

        pull(toSign);
        // After the refresh, row 1 no longer holds 9002, and the signed tab now has two rows with
        // 9002 at the top.
        assertNotEquals(WITH_FEES, rowText(list, 1, R.id.waybill_number));
        RecyclerView signed = waitForRows(showTab(signing, 1), 2);
        assertEquals(WITH_FEES, rowText(signed, 0, R.id.waybill_number));
    }

    @Test
    public void warnsBeforeSigningForAnotherBranch() throws Exception {
        Activity signing = openSigning();
        waitForRows(showTab(signing, 0), 10);
        click(signing, R.id.create_shipping_car);
        Activity search = driver.follow();
        type(search, R.id.search_order_number, OTHER_BRANCH);
        click(search, R.id.search_btn);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity sign = driver.follow();
        assertTrue(sign instanceof SigningDetailActivity);
        // 9004 is bound for another branch, so the signing screen shows its warning line before
        // anything is confirmed.
        waitFor(() -> OTHER_BRANCH.equals(text(sign, R.id.signing_detail_order)));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.signing_detail_warn_info).getVisibility());
        type(sign, R.id.signing_edit_name, "孙四");
        pickPhoto(sign, R.id.signing_add_pic_view, new byte[]{1, 2, 3});

        // "not signing" closes the warning and signs nothing; "continue" signs
        click(sign, R.id.signing_confirm_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // After "not signing" the server still holds the sheet unsigned, with no customer name.
        assertEquals(0, pickupSheet("9004").getReceiptState());
        assertNull(pickupSheet("9004").getPickupCustomerName());
        // Confirming again raises the warning once more, and its positive button goes on to sign.
        click(sign, R.id.signing_confirm_btn);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick());
        waitFor(sign::isFinishing);
        assertEquals("孙四", pickupSheet("9004").getPickupCustomerName());
    }

    @Test
    public void cancelsASigningAndTheSheetMovesBack() {
        Activity signing = openSigning();
        CommonFragment toSign = showTab(signing, 0);
        waitForRows(toSign, 10);
        CommonFragment signed = showTab(signing, 1);
        waitForRows(signed, 1);

        CancelSignSheetParam param = new CancelSignSheetParam();
        param.setSheetId("9013");
        // The cancel is called straight through a SigningImpl bound to the signed tab's fragment,
        // with no button tapped.
        new SigningImpl((SigningView) signed).cancelSign(param);
        waitForToast("操作成功！");
        waitForRows(signed, 0);
        pull(toSign);
        // 9013 is back among the sheets to sign, so paging now reaches 13 rows instead of 12.
        waitForRows(toSign, 10);
        inRow(list(toSign), 9, R.id.waybill_number);
        waitForRows(toSign, 13);

        // a second cancel is refused with the server's reason
        new SigningImpl((SigningView) signed).cancelSign(param);
        waitForToast("该运单未签收");
    }

    /** The pickup sheet as the app's client reads it. */
    private static ReceivedSimplifySheetDetail pickupSheet(String sheetId) {
        AtomicReference<ReceivedSimplifySheetDetail> answer = new AtomicReference<>();
        PickupBiz.getPickupSheet(sheetId, new Callback<ReceivedSimplifySheetDetail>() {
            @Override
            public void onSuccess(ReceivedSimplifySheetDetail data) {
                answer.set(data);
            }

            @Override
            public void onFailure(ResponseException e) {
                throw new AssertionError(e.getInfo());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Downloads a stored photo whole with URL.openStream, so its bytes can be compared with those
     * the camera or gallery supplied.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
