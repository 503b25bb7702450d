/*
 * Exercises the back-ticket screens reached from Home's backTicket tile: the jump screen, the
 * receiving screen, the sending screen with its photo upload, and the send-back form. Tests move
 * between screens with the driver and read rows through the helpers this class inherits (showTab,
 * waitForRows, rowText, inRow, clickInRow). Some tests call BackTicketBiz directly, wait on an
 * AtomicReference filled by the callback, and so check or change server state apart from the UI.
 * One test first switches to the second branch and hands the branch-choice result back to Home by
 * hand.
 */
package com.quadavik.zebra.ui.receipt;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.mine.SwitchWebsiteActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.selmedor.network.bean.request.SendBackTicketParam;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.BackTicketBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Back tickets: the jump screen, receiving, uploading photos and sending back with a back number. */
@RunWith(RobolectricTestRunner.class)
public class BackTicketTest extends ReceiptTestBase {

    // Seed back tickets: branch 1001 sends back 9121 and 9122 (to do) and 9123 (sent); it receives
    // 9124 (on its way), 9125 (arrived) and 9126 (received). Branch 1002 sends back 9127.
    private static final String TO_SEND = "90000000009021";

    /**
     * Waits for Home, taps the tile keyed backTicket and checks that the jump screen opened.
     */
    private Activity openJump(MainActivity main) {
        waitForHome(main);
        RecyclerView tiles = main.findViewById(R.id.home_menu_rcv);
        clickRow(tiles, ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().indexOf("backTicket"));
        Activity jump = driver.follow();
        assertTrue(jump instanceof ReceiptJumpActivity);
        return jump;
    }

    /**
     * The opened screen must be exactly the given class; assertEquals on getClass fails for a
     * subclass.
     */
    private Activity open(Activity jump, int container, Class<?> screen) {
        click(jump, container);
        Activity opened = driver.follow();
        assertEquals(screen, opened.getClass());
        return opened;
    }

    @Test
    public void jumpOffersTheTwoGrantedScreens() {
        Activity jump = openTile(OPERATOR, "backTicket");
        assertTrue(jump instanceof ReceiptJumpActivity);
        // The operator is granted both screens, so both containers are visible.
        assertEquals(View.VISIBLE, jump.findViewById(R.id.receipt_accept_container).getVisibility());
        assertEquals(View.VISIBLE, jump.findViewById(R.id.receipt_post_container).getVisibility());
        click(jump, R.id.receipt_accept_container);
        // The button_data list carried to each screen holds its granted button keys: one for
        // receiving, two for sending back.
        assertEquals(Arrays.asList("backTicketPickup"), started(ReceiptActivity.class).getStringArrayList("button_data"));
        click(jump, R.id.receipt_post_container);
        assertEquals(Arrays.asList("sendBackTicket", "uploadImg"), started(ReceiptPostActivity.class).getStringArrayList("button_data"));
    }

    @Test
    public void receivesAnArrivedBackTicket() {
        Activity receive = open(openJump(loginAs(OPERATOR, PASSWORD)), R.id.receipt_accept_container, ReceiptActivity.class);
        CommonFragment toReceive = showTab(receive, 0);
        // The to-receive tab holds two rows: one still on its way and one that has arrived.
        RecyclerView list = waitForRows(toReceive, 2);
        assertEquals("59000000000002", rowText(list, 0, R.id.waybill_number));
        // on its way: nothing to receive yet; arrived: 确认签收
        assertEquals(View.GONE, inRow(list, 0, R.id.positive_receipt_btn).getVisibility());
        // Only the arrived row offers confirmation, and it also shows its photo view.
        assertEquals("确认签收", rowText(list, 1, R.id.positive_receipt_btn));
        assertEquals(View.VISIBLE, inRow(list, 1, R.id.receipt_img_info).getVisibility());
        // Tapping the number opens the waybill detail with both the sheet id and the sheet number
        // passed along.
        clickInRow(list, 0, R.id.waybill_number_container);
        Bundle waybill = started(DetailWayBillActivity.class);
        assertEquals("9024", waybill.getString("sheet_id"));
        assertEquals("90000000009024", waybill.getString("sheetNo"));
        // Confirming moves the row: the to-receive tab drops to one row and the received tab grows
        // to two.
        clickInRow(list, 1, R.id.positive_receipt_btn);
        waitForToast("操作成功！");
        waitForRows(toReceive, 1);
        RecyclerView received = waitForRows(showTab(receive, 1), 2);
        assertEquals("59000000000003", rowText(received, 0, R.id.waybill_number));
        // Received rows no longer offer the confirm button.
        assertEquals(View.GONE, inRow(received, 0, R.id.positive_receipt_btn).getVisibility());
    }

    @Test
    public void uploadsABackTicketsPhotos() throws Exception {
        Activity post = open(openJump(loginAs(OPERATOR, PASSWORD)), R.id.receipt_post_container, ReceiptPostActivity.class);
        // The sent tab is checked first, while it still holds its one row with a visible photo
        // view.
        RecyclerView sent = waitForRows(showTab(post, 1), 1);
        assertEquals(View.VISIBLE, inRow(sent, 0, R.id.receipt_img_info1).getVisibility());
        RecyclerView list = waitForRows(showTab(post, 0), 2);
        // TO_SEND is the first row of the to-do tab, and its button uploads photos.
        assertEquals(TO_SEND, rowText(list, 0, R.id.waybill_number));
        assertEquals("上传回单", rowText(list, 0, R.id.positive_receipt_btn));
        clickInRow(list, 0, R.id.waybill_number_container);
        assertEquals("9021", started(DetailWayBillActivity.class).getString("sheet_id"));
        clickInRow(list, 0, R.id.positive_receipt_btn);
        Activity upload = driver.follow();
        assertTrue(upload instanceof ReceiptPostDetailActivity);

        // Posting with no picture is refused before anything is sent.
        click(upload, R.id.receipt_post_btn);
        waitForToast("上传图片列表不能为空！");
        // These bytes are kept to compare with what the server later returns for the ticket.
        byte[] photo = "back ticket photo".getBytes();
        pickPhoto(upload, R.id.receipt_add_pic_view, photo);
        // A second one-byte photo is added, so child 1 of the picture view is the one deleted
        // next.
        pickPhoto(upload, R.id.receipt_add_pic_view, new byte[]{9});
        // a deleted photo is not uploaded
        assertTrue(((ViewGroup) upload.findViewById(R.id.receipt_add_pic_view)).getChildAt(1)
                .findViewById(R.id.add_pic_delete).performClick());
        // After the deletion one picture remains.
        assertEquals(1, pictures(upload, R.id.receipt_add_pic_view));
        click(upload, R.id.receipt_post_btn);
        waitForToast("操作成功！");
        waitFor(upload::isFinishing);

        // Read back through the client, ticket 9121 has exactly one photo, and its bytes, fetched
        // with SigningTest.fetch, equal the first photo, so the deleted one was not uploaded.
        BackTicketSimplifySheetItem ticket = toSendBack().getList().get(0);
        assertEquals("9121", ticket.getId());
        assertEquals(1, ticket.getBackTicketPhotos().size());
        assertArrayEquals(photo, SigningTest.fetch(ticket.getBackTicketPhotos().get(0)));
    }

    @Test
    public void aSentRowShowsOnlyItsOwnPhotos() {
        Activity post = open(openJump(loginAs(OPERATOR, PASSWORD)), R.id.receipt_post_container, ReceiptPostActivity.class);
        CommonFragment sentTab = showTab(post, 1);
        RecyclerView sent = waitForRows(sentTab, 1);
        assertEquals(View.VISIBLE, inRow(sent, 0, R.id.receipt_img_info1).getVisibility());
        // a ticket without photos is sent back elsewhere; the refreshed list shows it first
        SendBackTicketParam param = new SendBackTicketParam();
        // The old sheet number picks the ticket; the new sheet number is the back number it is
        // sent with.
        param.setOldSheetNo(TO_SEND);
        param.setNewSheetNo("51234567890124");
        // Holds "sent" on success or the server's failure info, so the wait below ends either way
        // and the assertion shows which.
        AtomicReference<String> answer = new AtomicReference<>();
        BackTicketBiz.sendBackTicket(param, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                answer.set("sent");
            }

            @Override
            public void onFailure(ResponseException e) {
                answer.set(e.getInfo());
            }
        });
        waitFor(() -> answer.get() != null);
        assertEquals("sent", answer.get());
        // A pull reloads the sent tab: the ticket just sent comes first with neither photo view,
        // while the older row keeps its photos.
        pull(sentTab);
        waitForRows(sentTab, 2);
        assertEquals(TO_SEND, rowText(sent, 0, R.id.waybill_number));
        assertEquals(View.GONE, inRow(sent, 0, R.id.receipt_img_info).getVisibility());
        assertEquals(View.GONE, inRow(sent, 0, R.id.receipt_img_info1).getVisibility());
        assertEquals(View.VISIBLE, inRow(sent, 1, R.id.receipt_img_info1).getVisibility());
    }

    @Test
    public void sendsBackWithAGeneratedNumber() {
        Activity post = open(openJump(loginAs(OPERATOR, PASSWORD)), R.id.receipt_post_container, ReceiptPostActivity.class);
        waitForRows(showTab(post, 0), 2);
        // The to-do tab's bottom button reads 回单寄出 and opens the send-back form.
        assertEquals("回单寄出", text(post, R.id.create_shipping_car));
        click(post, R.id.create_shipping_car);
        Activity send = driver.follow();
        assertTrue(send instanceof SendBackSheetActivity);
        // The sending screen finishes when the form opens; after the submit a new sending screen
        // is followed.
        assertTrue(post.isFinishing());

        click(send, R.id.sheet_edit_input);
        // An empty waybill number is refused first.
        waitForToast("请确认是否输入运单号！");
        type(send, R.id.sheet_edit, "90000000009001");
        click(send, R.id.sheet_edit_input);
        // A waybill without a pending back ticket is refused, and the back-number area stays
        // hidden.
        waitForToast("该运单没有待寄回的回单");
        assertEquals(View.INVISIBLE, send.findViewById(R.id.back_sheet_edit_container).getVisibility());

        // branch 1001 numbers back tickets itself: the number comes from the server, not editable
        type(send, R.id.sheet_edit, TO_SEND);
        click(send, R.id.sheet_edit_input);
        // The back number is filled in asynchronously, so the wait ends once the field has text.
        waitFor(() -> text(send, R.id.back_sheet_edit).length() > 0);
        assertEquals(View.VISIBLE, send.findViewById(R.id.back_sheet_edit_container).getVisibility());
        String backNo = text(send, R.id.back_sheet_edit);
        // The generated number must be 5 followed by 13 digits, 14 characters in all.
        assertTrue(backNo, backNo.matches("5\\d{13}"));
        // For this branch the field is not editable.
        assertFalse(send.findViewById(R.id.back_sheet_edit).isEnabled());
        click(send, R.id.back_sheet_submit);
        waitForToast("操作成功！");
        waitFor(send::isFinishing);

        Activity back = driver.follow();
        assertTrue(back instanceof ReceiptPostActivity);
        // The sent tab now holds two rows, with TO_SEND first.
        RecyclerView sent = waitForRows(showTab(back, 1), 2);
        assertEquals(TO_SEND, rowText(sent, 0, R.id.waybill_number));
        // the screen it returns to keeps the granted buttons
        RecyclerView toSend = waitForRows(showTab(back, 0), 1);
        assertEquals("上传回单", rowText(toSend, 0, R.id.positive_receipt_btn));
        assertEquals(View.VISIBLE, back.findViewById(R.id.create_shipping_car).getVisibility());
    }

    @Test
    public void typedBackNumbersAreChecked() {
        MainActivity main = loginAs(OPERATOR, PASSWORD);
        switchToSecondBranch(main);
        Activity post = open(openJump(main), R.id.receipt_post_container, ReceiptPostActivity.class);
        // After the switch the to-do tab holds one row, for the other branch's ticket.
        waitForRows(showTab(post, 0), 1);
        click(post, R.id.create_shipping_car);
        Activity send = driver.follow();
        type(send, R.id.sheet_edit, "90000000009027");
        click(send, R.id.sheet_edit_input);
        waitFor(() -> send.findViewById(R.id.back_sheet_edit_container).getVisibility() == View.VISIBLE);
        // For this branch the back-number field is editable.
        assertTrue(send.findViewById(R.id.back_sheet_edit).isEnabled());

        click(send, R.id.back_sheet_edit_input);
        // An empty back number is refused.
        waitForToast("请确认是否输入回单编号！");
        type(send, R.id.back_sheet_edit, "4123456789012");
        click(send, R.id.back_sheet_edit_input);
        // A 13-digit number starting with 4 is refused as not correct, unlike the 14-digit numbers
        // starting with 5 used below.
        waitForToast("请确认是否输入正确的回单编号！");
        type(send, R.id.back_sheet_edit, "59000000000001");
        click(send, R.id.back_sheet_submit);
        // A well-formed number already in use is refused only on submit.
        waitForToast("该回单编号已被使用");

        // "continue" sends it and opens an empty form for the next one
        type(send, R.id.back_sheet_edit, "51234567890123");
        // The continue button submits and then opens a fresh form.
        click(send, R.id.back_sheet_continue_submit);
        waitForToast("操作成功！");
        waitFor(send::isFinishing);
        Activity next = driver.follow();
        assertTrue(next instanceof SendBackSheetActivity);
        // The new form starts with an empty waybill field.
        assertEquals("", text(next, R.id.sheet_edit));
        type(next, R.id.sheet_edit, "90000000009027");
        click(next, R.id.sheet_edit_input);
        // The same waybill has no pending ticket left, which shows the continue submit went
        // through.
        waitForToast("该运单没有待寄回的回单");
    }

    /** Mine → switch branch → 杭州滨江网点 (1002, manual numbers), back on Home. */
    private void switchToSecondBranch(MainActivity main) {
        waitForHome(main);
        click(main, R.id.mine_radio_btn);
        waitFor(() -> main.findViewById(R.id.mine_name) != null && !text(main, R.id.mine_name).isEmpty());
        click(main, R.id.mine_switch_content);
        // The request is peeked before following, so it can be handed back to Home with the branch
        // screen's result; Robolectric does not deliver activity results by itself.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity sw = driver.follow();
        assertTrue(sw instanceof SwitchWebsiteActivity);
        RecyclerView branches = sw.findViewById(R.id.switch_website_rcv);
        // Two branches are listed, and row 1 is picked.
        waitFor(() -> branches.getAdapter().getItemCount() == 2);
        inRow(branches, 1, R.id.item_website_rb).performClick();
        waitFor(sw::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(sw).getResultCode(), shadowOf(sw).getResultIntent());
        // The switch counts as done once Mine shows the new branch's name.
        waitFor(() -> "杭州滨江网点".equals(text(main, R.id.mine_website_name)));
        click(main, R.id.home_radio_btn);
    }

    /** The first page of back tickets to send back, as the app's client reads it. */
    private static MultiPage<BackTicketSimplifySheetItem> toSendBack() {
        AtomicReference<MultiPage<BackTicketSimplifySheetItem>> answer = new AtomicReference<>();
        // Page 1 with ten items per page, as the client reads it outside the UI.
        BackTicketBiz.getBackTicketSheetList(1, 10, 0, new Callback<MultiPage<BackTicketSimplifySheetItem>>() {
            @Override
            public void onSuccess(MultiPage<BackTicketSimplifySheetItem> page) {
                answer.set(page);
            }

            @Override
            public void onFailure(ResponseException e) {
                // A failure becomes an AssertionError carrying the server's info, instead of
                // leaving the answer empty.
                throw new AssertionError(e.getInfo());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
