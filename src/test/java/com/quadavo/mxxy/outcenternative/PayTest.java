/*
 * Runs the pay flow against a local HTTPS sign server reached through the JVM's HTTPS proxy
 * settings. Each test builds MainActivity, sends SDKInit, then calls SDKPay with a game order. The
 * sign request finishes asynchronously, so tests poll with await. One test checks the signed query
 * and the order handed to billing. The other covers an unpaid answer, an order without its price,
 * and a payment with no login.
 */
package com.quadavo.mxxy.outcenternative;

import static com.quadavo.mxxy.outcenternative.MainActivityTest.logged;
import static com.quadavo.mxxy.outcenternative.MainActivityTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.OrderInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import paysign.PaySignServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	static final String ORDER = "{\"serverId\":2,\"productName\":\"Gems\",\"productId\":\"gems_60\",\"cpOrderId\":\"%s\","
			+ "\"productDesc\":\"\",\"productPrice\":\"6\",\"productNumber\":\"60\",\"extra\":\"x\",\"roleName\":\"Hero\","
			+ "\"roleId\":7,\"roleLevel\":\"3\",\"serverName\":\"S2\"}";

	PaySignServer server;
	EgretNativeAndroid runtime;
	BstSDKManager billing = BstSDKManager.getInstance();
	/**
	 * A new id for each test instance, so an order left over from another test cannot match.
	 */
	String cpOrderId = UUID.randomUUID().toString();

	@Before
	public void start() throws Exception {
		server = new PaySignServer(0);
		// These JDK proxy properties send every HTTPS URL connection to the server's tunnel port,
		// whatever host the URL names.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
		Robolectric.buildActivity(MainActivity.class).setup();
		runtime = MainActivityTest.runtime();
		runtime.callFromGame("SDKInit", "");
	}

	@After
	public void stop() {
		// Resets the singleton's paid flag so that later tests start unpaid.
		billing.setPaidForTest(false);
		server.stop();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 100 ms, about 10 seconds, then checks once more so that a late
		// success still passes.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	boolean billingGotThisOrder() {
		OrderInfo order = billing.getOrderInfo();
		return order != null && order.getCpOrderID().equals(cpOrderId);
	}

	@Test
	public void paySignsTheOrderAndAnswersPaid() throws Exception {
		billing.setPaidForTest(true);
		runtime.callFromGame("SDKLogin", "");
		String userId = new JSONObject(sent(runtime, "onLoginComplet")).getString("userId");
		runtime.callFromGame("SDKPay", String.format(ORDER, cpOrderId));
		await(() -> sent(runtime, "onPayComplete") != null);

		Map<String, String> query = server.getLastQuery();
		assertEquals(userId, query.get("uid"));
		assertEquals("6", query.get("amount"));
		assertEquals("1001", query.get("app_id"));
		assertEquals(cpOrderId, query.get("cporder"));
		OrderInfo order = billing.getOrderInfo();
		assertEquals(cpOrderId, order.getCpOrderID());
		// productPrice "6" becomes the amount and productNumber "60" the count; goodsDesc is
		// expected to be the product name, because productDesc is empty.
		assertEquals(6, order.getAmount());
		assertEquals(60, order.getCount());
		assertEquals("gems_60", order.getGoodsID());
		assertEquals("Gems", order.getGoodsName());
		assertEquals("Gems", order.getGoodsDesc());
		// Billing must get exactly the sign the server computes from the query it received.
		assertEquals(PaySignServer.sign(query), billing.getSign());
	}

	@Test
	public void unpaidMissingFieldAndNoLogin() throws Exception {
		runtime.callFromGame("SDKLogin", "");
		runtime.callFromGame("SDKPay", String.format(ORDER, cpOrderId));
		await(this::billingGotThisOrder);
		// Billing got the order but answered unpaid, so nothing is sent to the game.
		assertNull(sent(runtime, "onPayComplete"));

		OrderInfo before = billing.getOrderInfo();
		runtime.callFromGame("SDKPay", String.format(ORDER, "lacks-price").replace("\"productPrice\":\"6\",", ""));
		// Without productPrice the order never reaches the sign server, so its last query still
		// holds the earlier order.
		assertNotEquals("lacks-price", server.getLastQuery().get("cporder"));

		// A new MainActivity with no login sends an empty uid, so the server answers with a msg
		// other than ok.
		Robolectric.buildActivity(MainActivity.class).setup();
		runtime = MainActivityTest.runtime();
		runtime.callFromGame("SDKInit", "");
		runtime.callFromGame("SDKPay", String.format(ORDER, "no-login"));
		await(() -> logged("DevSdk", "服务器响应非预期结果"));
		assertEquals("", server.getLastQuery().get("uid"));
		// Billing is not called for the failed order, so it still holds the earlier order object.
		assertEquals(before, billing.getOrderInfo());
	}
}
