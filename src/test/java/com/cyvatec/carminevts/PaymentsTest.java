/*
 * Drives the payment screens end to end under Robolectric against a FleetServer started for each
 * test. Before each test the fleet.server system property is pointed at that server, and after it
 * the old value is put back, so the app's requests go to a server no other test has changed. The
 * helpers build on one another: dashboard logs in and opens the dashboard, cart goes on through
 * the overflow menu to the cart, and review goes on from the cart to the review screen. Each
 * helper waits until its main button is enabled. Checkout is replaced by a shadow that only
 * records its options, and the tests then call the payment listener methods themselves.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.razorpay.Checkout;

import fleetserver.FleetServer;

/** Renewals, cart, review and pay, my orders; each test on a fresh stand-in server, as payments change its state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentsTest.ShadowCheckout.class)
public class PaymentsTest {
    /**
     * The server this test owns; stopped in sharedServer.
     */
    private FleetServer own;
    /**
     * The fleet.server value from before this test changed it, put back after the test.
     */
    private String shared;

    @Before
    public void ownServer() {
        // Runs the shared setup before the property is read, so the value saved next is the one
        // that setup leaves in place.
        FleetTestSupport.server();
        shared = System.getProperty("fleet.server");
        // Started with port 0; the port actually used is read back through port() on the next line
        // rather than assumed.
        own = FleetServer.start(0);
        System.setProperty("fleet.server", "http://127.0.0.1:" + own.port());
    }

    @After
    public void sharedServer() {
        own.stop();
        // Puts the earlier address back, so tests run after this one reach the same server they
        // would have reached without it.
        System.setProperty("fleet.server", shared);
    }

    private DashboardActivity dashboard() {
        // The login state must be in place before the activity is built, since setup() runs its
        // whole start at once.
        FleetTestSupport.loggedIn();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private CartOrders cart() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.img_more).performClick();
        // Picks the cart entry from the popup that the previous click opened, which is the popup
        // menu shown most recently.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_cart, 0);
        CartOrders cart = FleetTestSupport.next(dashboard, CartOrders.class);
        // The review button becoming enabled is taken as the sign that the cart has loaded from
        // the server.
        FleetTestSupport.waitFor(() -> cart.findViewById(R.id.reviewOrderButton).isEnabled());
        return cart;
    }

    private ReviewOrders review() {
        CartOrders cart = cart();
        cart.findViewById(R.id.reviewOrderButton).performClick();
        ReviewOrders review = FleetTestSupport.next(cart, ReviewOrders.class);
        // Likewise, an enabled pay button marks the review screen as loaded.
        FleetTestSupport.waitFor(() -> review.findViewById(R.id.paybutton).isEnabled());
        return review;
    }

    /** Each row of the list laid out, as its card view. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView creates its row views only in a layout pass, and nothing runs one here on
        // its own, so the list is measured and laid out at a fixed 1080 by 5000 pixels. Rows that
        // would fall below 5000 are not created and so are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /**
     * Returns the first laid-out row that has a text equal to the given one, such as "KA02 Sedan".
     * A partial match is not enough, and no match fails the test with "no row" and the text.
     */
    private static View row(RecyclerView list, String text) {
        for (View v : rows(list)) if (FleetTestSupport.texts(v).contains(text)) return v;
        throw new AssertionError("no row " + text);
    }

    @Test
    public void renewalsShowExpiryAddToCartAndSendRequest() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.text_Renewals).performClick();
        RenewalActivity renewals = FleetTestSupport.next(dashboard, RenewalActivity.class);
        RecyclerView list = renewals.findViewById(R.id.renewal_card_recycler_view);
        FleetTestSupport.waitFor(() -> list.getAdapter() != null);
        // Four vehicles, each shown as one renewal card.
        assertEquals(4, rows(list).size());
        TextView truck = row(list, "KA01 Truck").findViewById(R.id.tv_expiry_at);
        assertTrue(truck.getText().toString().startsWith("Service Expiring On: "));
        // The expiring truck's date is drawn in the red colour resource.
        assertEquals(renewals.getResources().getColor(R.color.red), truck.getCurrentTextColor());
        assertTrue(FleetTestSupport.texts(row(list, "KA01 Truck")).contains("Added to cart"));
        // The second text of the van's card is its expiry line.
        assertTrue(FleetTestSupport.texts(row(list, "KA03 Van")).get(1).startsWith("Service Expiry Date: "));
        assertTrue(FleetTestSupport.texts(row(list, "KA04 Tractor")).contains("Service Expiring not set!"));

        // Adding the sedan goes to the server, so the wait below polls until its card reads "Added
        // to cart".
        row(list, "KA02 Sedan").findViewById(R.id.iB_addtocart).performClick();
        FleetTestSupport.waitFor(() -> FleetTestSupport.texts(row(list, "KA02 Sedan")).contains("Added to cart"));
        assertEquals("KA02 Sedan added to cart\nKA02 Sedan", ShadowToast.getTextOfLatestToast());
        // The type posted as ordinal()+1 reads back as the same type in the cart.
        CartOrders cart = Robolectric.buildActivity(CartOrders.class).setup().get();
        // Built directly rather than through the dashboard menu; it reads the cart from the same
        // server.
        FleetTestSupport.waitFor(() -> cart.findViewById(R.id.reviewOrderButton).isEnabled());
        RecyclerView items = cart.findViewById(R.id.cart_items_recycler_view);
        assertTrue(FleetTestSupport.texts(row(items, "KA02 Sedan")).contains("Subscription for IMEI : 868003032571234"));
        // The truck is already in the cart at ₹1,234.56, so with the sedan at the same price the
        // total reads 1,234.56 + 1,234.56 = ₹2,469.12.
        assertEquals("Total ₹2,469.12 -> Review Order", ((Button) cart.findViewById(R.id.reviewOrderButton)).getText().toString());

        // Clicking the van's card itself, not its cart button, opens a dialog for a renewal
        // request.
        row(list, "KA03 Van").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_vehicle_name)).setText("Renew for two years");
        // The request is sent from the positive button, and the wait ends once the confirming
        // toast is the latest one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FleetTestSupport.waitFor(() -> "Renewal request sent for KA03 Van".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cartShowsItemsTotalAndRemovesAnItem() {
        CartOrders cart = cart();
        RecyclerView items = cart.findViewById(R.id.cart_items_recycler_view);
        // The first row's texts in order: position, vehicle name, the IMEI line and the price.
        assertEquals(List.of("#1", "KA01 Truck", "Subscription for IMEI : 358735075789445", "₹1,234.56"),
                FleetTestSupport.texts(rows(items).get(0)));
        Button button = cart.findViewById(R.id.reviewOrderButton);
        assertEquals("Total ₹1,234.56 -> Review Order", button.getText().toString());

        // Removing the only item empties the cart, and the button's text then changes.
        rows(items).get(0).findViewById(R.id.deleteCartItem).performClick();
        FleetTestSupport.waitFor(() -> button.getText().toString().equals("Add Something to Cart"));
        // showedToast checks every toast shown during the test, not only the latest.
        assertTrue(ShadowToast.showedToast("KA01 Truck\nKA01 Truck removed from cart"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.emptyCartTv).getVisibility());
        // With the cart empty, the button closes the screen instead of going on to review.
        button.performClick();
        assertTrue(cart.isFinishing());
    }

    /** Razorpay's Checkout as the tests see it: open records the options, and nothing else happens. */
    @Implements(Checkout.class)
    public static class ShadowCheckout {
        /**
         * Static, so pay can read it without a handle on the shadow instance; it holds the options
         * of the last open call.
         */
        static JSONObject opened;

        /**
         * preload does nothing, so no Checkout setup runs in tests.
         */
        @Implementation
        protected static void preload(Context context) {
        }

        @Implementation
        protected void open(Activity activity, JSONObject options) {
            opened = options;
        }
    }

    /**
     * Clears opened first, so options left from an earlier call cannot pass the check; the pay
     * click must then reach Checkout.open, or the assertion fails.
     */
    private static JSONObject pay(ReviewOrders review) {
        ShadowCheckout.opened = null;
        review.findViewById(R.id.paybutton).performClick();
        assertTrue(ShadowCheckout.opened != null);
        return ShadowCheckout.opened;
    }

    @Test
    public void reviewHandsTheOrderToCheckoutAndPostsThePaidResult() throws Exception {
        ReviewOrders review = review();
        RecyclerView list = review.findViewById(R.id.review_items_recycler_view);
        // The first review row shows the cart price ₹1,234.56.
        TextView amount = rows(list).get(0).findViewById(R.id.amount);
        assertEquals("₹1,234.56", amount.getText().toString());
        // The order id shown on screen is kept, to compare with Checkout's options and with My
        // Orders.
        String orderId = ((TextView) rows(list).get(0).findViewById(R.id.order_id)).getText().toString();

        JSONObject options = pay(review);
        assertEquals(orderId, options.getString("order_id"));
        // The amount goes to Checkout in paise: ₹1,234.56 × 100 = 123456.
        assertEquals("123456", options.getString("amount"));
        assertEquals("INR", options.getString("currency"));
        assertEquals("arjun.mehta@fleet.example", options.getJSONObject("prefill").getString("email"));

        // Only a test reports a payment as made, by calling the listener Razorpay would call.
        review.onPaymentSuccess("pay_test_1");
        // The payment result is posted to the server, so the test waits for the done marker to
        // show.
        FleetTestSupport.waitFor(() -> review.findViewById(R.id.paymentDone).getVisibility() == View.VISIBLE);
        assertEquals("Payment received, thank you", ShadowToast.getTextOfLatestToast());
        // Once the order is paid, the pay button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.paybutton).getVisibility());
        review.findViewById(R.id.gotoOrders).performClick();
        // The orders list is loaded from the server; the paid order must be its first row,
        // carrying both its id and the status "paid".
        MyOrdersActivity orders = FleetTestSupport.next(review, MyOrdersActivity.class);
        RecyclerView rows = orders.findViewById(R.id.my_orders_recycler_view);
        FleetTestSupport.waitFor(() -> rows.getAdapter() != null);
        List<String> first = FleetTestSupport.texts(rows(rows).get(0));
        // The row's texts are the failure message, so a failure shows what the row held.
        assertTrue(first.toString(), first.contains(orderId) && first.contains("paid"));
    }

    @Test
    public void aFailedPaymentLeavesTheOrderUnpaid() {
        ReviewOrders review = review();
        // The pay click opens Checkout, which only records the options; the listener is then told
        // that the payment failed.
        pay(review);
        review.onPaymentError(0, "Payment cancelled by user");
        // A failure relabels the pay button and leaves it visible.
        assertEquals("Retry Payment", ((Button) review.findViewById(R.id.paybutton)).getText().toString());
        assertEquals(View.VISIBLE, review.findViewById(R.id.paybutton).getVisibility());
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.my_orders_recycler_view);
        FleetTestSupport.waitFor(() -> rows.getAdapter() != null);
        // The order stays in the "created" status on the server.
        assertTrue(FleetTestSupport.texts(rows(rows).get(0)).contains("created"));
    }

    @Test
    public void myOrdersFromTheCartMenuShowPastOrders() {
        CartOrders cart = cart();
        // Clicks the menu item through the activity's shadow rather than by opening a menu.
        shadowOf(cart).clickMenuItem(R.id.menu_item_my_orders);
        MyOrdersActivity orders = FleetTestSupport.next(cart, MyOrdersActivity.class);
        RecyclerView rows = orders.findViewById(R.id.my_orders_recycler_view);
        FleetTestSupport.waitFor(() -> rows.getAdapter() != null);
        List<String> texts = FleetTestSupport.texts(rows(rows).get(0));
        // The first six texts of the first order row: labels, order id, payment value, amount and
        // status.
        assertEquals(List.of("Order:", "order_Fk2Lq9ZtX1aB3c", "Payment:", "rcpt_1", "₹1,500.00", "paid"), texts.subList(0, 6));
        // Only the shape of the seventh text is checked: two digits, a dash, two digits, a dash,
        // four digits, a space, then three pairs of digits split by colons.
        assertTrue(texts.get(6).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // Nothing follows that seventh text.
        assertFalse(texts.size() > 7);
    }
}
