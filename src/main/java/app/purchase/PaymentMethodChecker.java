/*
 * Turns the per-method show flags, priorities and ratios of a BikiniBottomBean into payment
 * choices. checkPayMethod yields a single default name, and buildPayOptions builds one
 * BikiniBottomBean.Third per enabled method, ordered by priority. The method names come from
 * StringCipher.decode when the instance is built. A single shared instance is reached through
 * getInstance.
 */
package app.purchase;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.crypto.StringCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaymentMethodChecker {
    /**
     * Fixed URL fragments and an action name, kept as constants alongside the method names.
     */
    public final String successUrl = "shop.example/#/success";
    public final String cancelUrl = "shop.example/#/cancel";
    public final String refreshAction = "refreshUserBalances";
    public final String patrickName = StringCipher.decode("fd0b376894b1851cbc69fe2d16d7aa40");
    public final String planktonName = StringCipher.decode("c9166721d34c912586fd4fb4c468e2d5");
    public final String officialName = StringCipher.decode("65b995c1cf864bce3f2d8c23dab3076a");
    public final String primevalName = StringCipher.decode("1475351a58615558997a98cf026d9a4e");
    public final String spongeBobName = StringCipher.decode("d992596d9485c4f1be69ebb7ba8ce113");
    public final String bestDealName = StringCipher.decode("0f32a450d7dbf20d7c3941caedf9f3d5");
    /**
     * Same string as primevalName, the only non-empty name checkPayMethod can return.
     */
    public  final String defaultPayName=primevalName;
    public PaymentMethodChecker() {
    }

    /**
     * Holds the bean from the most recent checkPayMethod or buildPayOptions call; each call
     * overwrites it.
     */
    public BikiniBottomBean bottomBean;

    public String checkPayMethod(BikiniBottomBean bean){
        new StringBuilder().append("checkPayMethod: ").append(GsonUtils.toJson(bean));
        this.bottomBean = bean;
        String payName = "";
        // Returns primevalName only when getShowPrimeval is 1, and an empty string otherwise; no
        // other flag is consulted.
        if (bottomBean.getShowPrimeval()==1) {
            payName=primevalName;
        }
        return payName;
    }

    public List<BikiniBottomBean.Third> buildPayOptions(BikiniBottomBean bean){
        new StringBuilder().append("checkBikiniBottomShow: ").append(GsonUtils.toJson(bean));
        this.bottomBean = bean;
        // A flag value of exactly 1 enables a method, and enabled methods are added in the fixed
        // order official, primeval, plankton, patrick, spongeBob, bestDeal.
        List<BikiniBottomBean.Third> thirdList = new ArrayList<>();
        if (bottomBean.getShowOfficial()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(officialName);
            third.setPriority(bottomBean.getShowOfficialPriority());
            third.setRatio(bottomBean.getShowOfficialRatio());
            thirdList.add(third);
        }
        if (bottomBean.getShowPrimeval()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(primevalName);
            third.setPriority(bottomBean.getShowPrimevalPriority());
            third.setRatio(bottomBean.getShowPrimevalRatio());
            thirdList.add(third);
        }
        if (bottomBean.getPlankton()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(planktonName);
            third.setPriority(bottomBean.getPlanktonPriority());
            third.setRatio(bottomBean.getPlanktonRatio());
            thirdList.add(third);
        }
        if (bottomBean.getPatrick()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(patrickName);
            third.setPriority(bottomBean.getPatrickPriority());
            third.setRatio(bottomBean.getPatrickRatio());
            thirdList.add(third);
        }
        if (bottomBean.getSpongeBob()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(spongeBobName);
            third.setPriority(bottomBean.getSpongeBobPriority());
            third.setRatio(bottomBean.getSpongeBobRatio());
            thirdList.add(third);
        }
        if (bottomBean.getBestDeal()==1) {
            BikiniBottomBean.Third third = new BikiniBottomBean.Third();
            third.setPayName(bestDealName);
            third.setPriority(bottomBean.getBestDealPriority());
            third.setRatio(bottomBean.getBestDealRatio());
            thirdList.add(third);
        }

        // Sorts by ascending priority, so lower numbers come first; Collections.sort is stable, so
        // equal priorities keep the insertion order above. For example, official priority 3,
        // patrick priority 1 and bestDeal priority 1 give patrick, bestDeal, official. With no
        // flag set, the result is an empty list.
        Collections.sort(thirdList, (Comparator<BikiniBottomBean.Third>) (o1, o2) -> o1.getPriority()-o2.getPriority());
        new StringBuilder().append("checkBikiniBottomShow: ").append(GsonUtils.toJson(thirdList));
        return thirdList;
    }

    public static PaymentMethodChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static abstract class InstanceHolder {
        /**
         * Created once, when the JVM initialises InstanceHolder.
         */
        public static final PaymentMethodChecker INSTANCE = new PaymentMethodChecker();

        public static PaymentMethodChecker getInstance() {
            return INSTANCE;
        }
    }
}
