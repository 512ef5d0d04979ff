/*
 * Drives the sign-up form through AppHost scripts and checks three things. First, which ID numbers
 * the form accepts. Second, that a submitted form opens its order, and that a balance payment of
 * that order is refused until recharges cover the fee. Third, that the first address picker opens
 * a dialog even in an activity built directly by Robolectric. FORM is the shared script that fills
 * a valid form, and each caller appends its own submit step.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14: signing up for a class (the form, the address picker) leads to its order, paid by balance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class FillSignUpInformationActivityTest {

    /**
     * Each address picker is driven by three list taps, one per level, and the two pickers differ
     * only in the last index (0 versus 1). The string ends without a separator, so callers append
     * ";click:submit" themselves.
     */
    private static final String FORM = "text:name=张三;text:idNo=34010419900101123X;"
            + "click:provinceCity1;item:list=0;item:list=0;item:list=0;"
            + "click:provinceCity2;item:list=0;item:list=0;item:list=1;text:address=长江西路1号";

    @Test
    public void idNumberNeeds15Or18CharactersWithOnlyALastX() {
        AppHost host = new AppHost().registerStudent("13800090007", "abc12345")
                .run("tab:0;item:driverSchoolList=1;click:newOrder;text:name=张三");
        assertTrue(host.top() instanceof FillSignUpInformationActivity);
        // The refused cases are 5 characters, 16 characters, 18 characters with the X in the
        // middle, and 18 characters ending in Y. Each must give the ID toast, and the value is
        // passed as the assertion message so a failure names its case.
        for (String wrong : new String[]{"12345", "3401041990010112", "34010419900101X234", "34010419900101123Y"}) {
            host.run("text:idNo=" + wrong + ";click:submit");
            assertEquals(wrong, "请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        }
        // Fifteen digits, eighteen digits, and eighteen ending in a lowercase x all pass the ID
        // check. Validation then moves to the next field, and the toast asks for the registration
        // place, which this test never picks.
        for (String right : new String[]{"340104900101123", "340104199001011234", "34010419900101123x"}) {
            host.run("text:idNo=" + right + ";click:submit");
            assertEquals(right, "请选择户籍地", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signUpLeadsToItsOrderWhichBalancePaysOnceItCoversTheFee() {
        // The pay password 123456 is set first because the balance payment later asks for it. The
        // two backs return from the security settings to the main tabs before school row 1 is
        // opened.
        AppHost host = new AppHost().registerStudent("13800090008", "abc12345").run("tab:3;click:menu_my_smart_card;"
                + "click:securitySettings;click:setPayPassword;text:password=123456;text:confirmPassword=123456;click:btnOK;"
                + "back;back;tab:0;item:driverSchoolList=1;click:newOrder;" + FORM + ";click:submit");
        assertTrue(host.top() instanceof NewOrderActivity);
        String order = host.dump();
        // The fee of 2600.00 read here is the amount the later recharges must reach.
        assertTrue(order.contains("dsName: 瑶海驾校") && order.contains("dscname: C1周末班") && order.contains("sfee: 2600.00"));
        // balance is the checked way; with nothing on the card the server refuses
        host.run("click:btnSubmit;text:payPassword=123456");
        assertTrue(host.dump().contains("余额不足"));

        host.run("click:btnPositive;back;back;back;tab:3;click:menu_my_smart_card");
        // Six recharges are made from grid item 2. After each one, the test waits up to 100 steps
        // for the card screen to return to the top, because the payment answers asynchronously.
        // Together they bring the balance to the 3000.00 checked below, which covers the 2600.00
        // fee.
        for (int i = 0; i < 6; i++) {
            host.run("click:onlineRecharger;item:gridView=2;click:rechargeClause;click:btnOK");
            for (int wait = 0; wait < 100 && !(host.top() instanceof MySmartCardActivity); wait++) {
                host.run("wait");
            }
        }
        assertTrue(host.dump().contains("3000.00"));

        // The same form is submitted again as a new order, and this time the balance covers it.
        host.run("back;tab:0;item:driverSchoolList=1;click:newOrder;" + FORM + ";click:submit;click:btnSubmit;text:payPassword=123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // the paid order and then the form close, back on the school
        assertTrue(host.top() instanceof DriverSchoolDetailsActivity);
    }

    @Test
    public void addressPickerTappedBeforeTheProvincesArriveOpens() {
        new AppHost().launch();
        // The activity is built directly, without passing through the home screen, so no province
        // list has been loaded before the click. The picker must still open a dialog.
        FillSignUpInformationActivity form = Robolectric.buildActivity(FillSignUpInformationActivity.class).setup().get();
        form.findViewById(R.id.provinceCity1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
