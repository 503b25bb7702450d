/*
 * Raises each kind of dispute a sheet allows, starting from a search for the sheet number. It
 * checks each form's validation order through its toasts before submitting. Forms are reached
 * through DisputeFlow: kindsOf and raise lead in, and submitConfirmed answers the confirm dialog.
 * pick goes through the search picker and returns its choice, and pickCity walks the city dialog.
 * Once some kinds are raised, a fresh search on the same sheet offers only the rest. openStarted
 * reads a raised dispute back from 我发起的 to check what was sent.
 */
package com.quadavik.zebra.ui.dispute;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.quadavik.zebra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The kinds of dispute a sheet gets, each with its form's checks, raised from the kinds grid. */
@RunWith(RobolectricTestRunner.class)
public class DisputeKindsTest extends DisputeFlow {

    @Test
    public void feesCodAndPickUpMode() {
        DetailDisputeTypeActivity kinds = kindsOf(openSearch(), "10000001");

        // Freight: the branch's pay types (回单付 as both ends take it back), the arrive limit of 1002
        InitiateDisputeActivity freight = raise(kinds, "TRANSPORT_FEE");
        click(freight, R.id.dispute_positive_btn);
        waitForToast("请选择付款方式！");
        click(freight, R.id.dispute_freight_info);
        ListView payTypes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The pay-type dialog lists three choices for this sheet.
        assertEquals(3, payTypes.getAdapter().getCount());
        choose("到付");
        assertEquals("到付", text(freight, R.id.dispute_freight_info));
        click(freight, R.id.dispute_positive_btn);
        waitForToast("请输入金额信息！");
        type(freight, R.id.edit_dispute_freight_fee, "900");
        click(freight, R.id.dispute_positive_btn);
        // The amount 900 is over this sheet's limit for arrive payment, and 50 below is under it.
        waitForToast("输入的到付金额超过上限！");
        type(freight, R.id.edit_dispute_freight_fee, "50");
        submitConfirmed(freight);

        InitiateDisputeActivity serviceFee = raise(kinds, "SERVICE_FEE");
        click(serviceFee, R.id.dispute_positive_btn);
        waitForToast("请选择费用名称！");
        click(serviceFee, R.id.dispute_service_fee_info);
        choose("上楼费");
        click(serviceFee, R.id.dispute_positive_btn);
        waitForToast("请输入金额信息！");
        type(serviceFee, R.id.edit_dispute_service_fee, "15");
        submitConfirmed(serviceFee);

        InitiateDisputeActivity cod = raise(kinds, "COD");
        click(cod, R.id.dispute_positive_btn);
        waitForToast("请输入代收货款信息！");
        type(cod, R.id.edit_dispute_collect_fee, "180");
        submitConfirmed(cod);

        InitiateDisputeActivity pickUp = raise(kinds, "PICK_PU_TYPE");
        click(pickUp, R.id.dispute_positive_btn);
        waitForToast("请选择提货方式！");
        click(pickUp, R.id.dispute_pick_way_info);
        choose("自提");
        submitConfirmed(pickUp);

        // The four are open now: the sheet offers the other four only
        DetailDisputeTypeActivity after = kindsOf(searchAgain(kinds), "10000001");
        assertEquals(java.util.Arrays.asList("WEIGHT_VOLUME", "TO_BRANCH", "TRANSPORT_LINE", "SEND_AND_RECEIVE_USERINFO"),
                values(after));
        // The freight dispute is read back under id 5012, and its row joins pay type and amount on
        // two lines.
        Activity view = openStarted(after, "5012", 1);
        assertEquals("付款方式：到付\n运费：50.00", rowText(view, 0, R.id.item_dispute_handle_type));
    }

    @Test
    public void deliveryBranchAndRouteThroughThePickers() {
        DetailDisputeTypeActivity kinds = kindsOf(openSearch(), "10000001");

        // Delivery branch: the branches under the receiving branch's distribution center
        InitiateDisputeActivity toBranch = raise(kinds, "TO_BRANCH");
        click(toBranch, R.id.dispute_positive_btn);
        waitForToast("请选择派送网点！");
        pick(toBranch, R.id.dispute_delivery_info, "西湖", "杭州西湖网点");
        assertEquals("杭州西湖网点", text(toBranch, R.id.dispute_delivery_info));
        submitConfirmed(toBranch);

        // Route: a destination first, then one of the normal routes between the two
        InitiateDisputeActivity line = raise(kinds, "TRANSPORT_LINE");
        // Tapping the route before a destination is chosen only gives the toast, and so does
        // submitting.
        click(line, R.id.dispute_route_info);
        waitForToast("请选择目的网点！");
        click(line, R.id.dispute_positive_btn);
        waitForToast("请选择目的网点！");
        pick(line, R.id.dispute_intent_website_info, "滨江", "杭州滨江网点");
        click(line, R.id.dispute_positive_btn);
        waitForToast("请选择路由信息！");
        pick(line, R.id.dispute_route_info, null, "杭州西湖网点-杭州滨江网点");
        assertEquals("杭州西湖网点-杭州滨江网点", text(line, R.id.dispute_route_info));
        // another destination drops the route picked for the first one
        pick(line, R.id.dispute_intent_website_info, "宁波", "宁波江北网点");
        // A new destination empties the route field, so submit asks for a route again.
        assertEquals("", text(line, R.id.dispute_route_info));
        click(line, R.id.dispute_positive_btn);
        waitForToast("请选择路由信息！");
        // Back on 滨江, the route must be picked anew.
        pick(line, R.id.dispute_intent_website_info, "滨江", "杭州滨江网点");
        pick(line, R.id.dispute_route_info, null, "杭州西湖网点-杭州滨江网点");
        submitConfirmed(line);
    }

    @Test
    public void customRouteAndEditedAddressOfACompanyTransport() {
        // A sheet to another enterprise's branch by company transport (type 5)
        DetailDisputeTypeActivity kinds = kindsOf(openSearch(), "10000003");
        // This company-transport sheet offers no COD kind.
        assertTrue(!values(kinds).contains("COD"));
        InitiateDisputeActivity line = raise(kinds, "TRANSPORT_LINE");
        click(line, R.id.add_define_route);
        waitForToast("请选择目的网点！");
        pick(line, R.id.dispute_intent_website_info, "宁波", "宁波江北网点");
        // Checking the custom route fills its start from the sheet's branch and its end from the
        // chosen destination.
        click(line, R.id.dispute_define_route_check);
        assertEquals("杭州西湖网点", text(line, R.id.define_route_start));
        assertEquals("宁波江北网点", text(line, R.id.define_route_end));
        // hops: the lines leaving the start, then those leaving the last hop
        pick(line, R.id.add_define_route, null, "杭州分拨中心");
        pick(line, R.id.add_define_route, null, "上海分拨中心");
        androidx.recyclerview.widget.RecyclerView hops = line.findViewById(R.id.define_route_rcv);
        assertEquals(2, hops.getAdapter().getItemCount());
        // a deleted hop: the next one leaves from the last hop listed
        waitFor(() -> hops.getChildCount() == 2);
        // Deleting the second hop leaves one, and the next hop again leaves from the remaining
        // last hop.
        assertTrue(hops.getChildAt(1).findViewById(R.id.item_delete_define_route).performClick());
        assertEquals(1, hops.getAdapter().getItemCount());
        pick(line, R.id.add_define_route, null, "上海分拨中心");

        // the receiver's area from the city picker, and a new address
        click(line, R.id.dispute_company_transport_edit);
        // The address is emptied first, to show it is checked before anything else is sent.
        type(line, R.id.dispute_modify_company_transport_address, "");
        click(line, R.id.dispute_positive_btn);
        waitForToast("请填写详细地址信息！");
        click(line, R.id.dispute_modify_company_transport_area);
        pickCity("浙江省", "宁波市", "江北区");
        assertEquals("浙江省宁波市江北区", text(line, R.id.dispute_modify_company_transport_area));
        type(line, R.id.dispute_modify_company_transport_address, "人民路99号");
        submitConfirmed(line);
        Activity view = openStarted(kinds, "5012", 1);
        // The sent address joins area and detail with a space, and the route joins start, hops and
        // end with hyphens.
        assertEquals("详细地址：浙江省宁波市江北区 人民路99号\n运输路线：杭州西湖网点-杭州分拨中心-上海分拨中心-宁波江北网点",
                rowText(view, 0, R.id.item_dispute_handle_type));
    }

    @Test
    public void senderAndReceiverWithTheCityPickerAndTheRangeCheck() {
        DetailDisputeTypeActivity kinds = kindsOf(openSearch(), "10000001");
        InitiateDisputeActivity form = raise(kinds, "SEND_AND_RECEIVE_USERINFO");
        // The sender's name and phone are shown joined with no separator.
        assertEquals("李四13900000002", text(form, R.id.dispute_send_user_name));
        // The sending branch may edit a sender without a monthly account
        waitFor(() -> form.findViewById(R.id.dispute_send_user_edit).getVisibility() == android.view.View.VISIBLE);
        click(form, R.id.dispute_send_user_edit);
        assertEquals("13900000002", text(form, R.id.dispute_modify_send_user_phone));
        type(form, R.id.dispute_modify_send_user_phone, "");
        click(form, R.id.dispute_positive_btn);
        waitForToast("请填写发货人手机号！");
        // Picking a sender fills the phone field, which is then overwritten; the typed number is
        // what the read-back checks.
        pick(form, R.id.dispute_search_send_user, "张三", "张三 13900000001");
        assertEquals("13900000001", text(form, R.id.dispute_modify_send_user_phone));
        type(form, R.id.dispute_modify_send_user_phone, "13988887777");

        type(form, R.id.dispute_receive_user_name, "");
        click(form, R.id.dispute_positive_btn);
        waitForToast("请填写收货人姓名！");
        pick(form, R.id.dispute_search_receive_user, "赵六", "赵六 13700000002");
        // The picked receiver brings its area along with the name.
        assertEquals("上海市上海市浦东新区", text(form, R.id.dispute_receive_user_area));

        // An address outside the receiving branch's range asks first; 取消 sends nothing
        click(form, R.id.dispute_positive_btn);
        // The wait targets the two-button message view, so the range prompt is told apart from any
        // other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_msg) != null);
        assertEquals(form.getString(R.string.contain_range_prompt),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_msg)).getText().toString());
        // 取消 closes the prompt and leaves the form open, so nothing is sent.
        answerDialog(false);
        assertTrue(!form.isFinishing());

        // Inside it, the change goes out at once
        click(form, R.id.dispute_receive_user_area);
        pickCity("浙江省", "杭州市", "滨江区");
        type(form, R.id.dispute_receive_user_address, "江南大道300号");
        // Inside the range no dialog is answered, so the success toast follows the tap directly.
        click(form, R.id.dispute_positive_btn);
        waitForToast("操作成功！");
        waitFor(form::isFinishing);

        // The typed sender phone is the one sent
        Activity view = openStarted(kinds, "5012", 1);
        assertEquals("张三 13988887777", rowText(view, 0, R.id.item_dispute_send_name));
    }

    @Test
    public void theRangeChecksAddressIsTheOneSentWhenTheUserTakesIt() {
        // A monthly-account sender: no sender edit
        DetailDisputeTypeActivity kinds = kindsOf(openSearch(), "10000003");
        InitiateDisputeActivity form = raise(kinds, "SEND_AND_RECEIVE_USERINFO");
        // Waits for loading so the sender edit visibility reflects the loaded sheet.
        waitForLoaded();
        assertEquals(android.view.View.INVISIBLE, form.findViewById(R.id.dispute_send_user_edit).getVisibility());
        pick(form, R.id.dispute_search_receive_user, "赵六", "赵六 13700000002");
        click(form, R.id.dispute_positive_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_msg) != null);
        // Taking the suggestion replaces the form's address with the one the range check matched,
        // before sending.
        answerDialog(true);
        assertEquals("张江路300号", text(form, R.id.dispute_receive_user_address));
        waitForToast("操作成功！");
        waitFor(form::isFinishing);

        // The initiator's step shows the address the branch matched
        Activity view = openStarted(kinds, "5012", 1);
        // The receive info puts the value from the sheet on the first line, and the area plus the
        // matched address on the second.
        assertEquals("310115198505055678\n上海市上海市浦东新区张江路300号", rowText(view, 0, R.id.item_dispute_receive_info));
    }
}
