/*
 * Tests that both pay entries open the platform's coin pay for the given role at ratio 10 for
 * "元宝", with a trade number and cp info that start with the role id.
 */
package com.android.hjsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hjsanguo.pay.ChanelConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestBase {

	private void assertPayOpenedFor(int roleId) {
		idle();
		assertEquals(10, platform.payRatio);
		assertEquals("元宝", platform.payProductName);
		assertTrue(platform.payTradeNo.startsWith(roleId + "_"));
		assertTrue(platform.payCpInfo.startsWith(roleId + "|"));
	}

	@Test
	public void bothEntriesOpenTheCoinPayForTheRole() {
		ChanelConfig.setOpenID("u1");
		hjsanguo.gotoThirdPay(7, 60, 600);
		assertPayOpenedFor(7);
		assertEquals("7|u1", platform.payCpInfo);
		hjsanguo.gotoHjPay(8, 60, 600);
		assertPayOpenedFor(8);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void payWithoutLoginStillOpensAndSaysWhatIsMissing() {
		// A missing login does not stop the pay; a toast names what is missing.
		hjsanguo.gotoHjPay(7, 60, 600);
		assertPayOpenedFor(7);
		assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());

		// With both ids empty the two messages are joined by a space; trim drops the trailing
		// space when only the login is missing.
		ChanelConfig.setRolerId("");
		assertEquals("用户未登录 角色ID为空", ChanelConfig.getCheckConfigDataMsg());
		ChanelConfig.setOpenID("u1");
		assertEquals("角色ID为空", ChanelConfig.getCheckConfigDataMsg());
	}
}
