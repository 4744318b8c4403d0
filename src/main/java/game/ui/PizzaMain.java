/*
 * Shows a full-screen purchase screen for either honor-point packs or a hero draw, with title and
 * text picked by DataManager's language index, and puts a PayPal checkout button at the bottom of
 * the layout. Tapping that button builds a USD payment from the LCashTrade price and description
 * tables, chosen by isBuyPoint and LStore.isBuyAll, and starts PayPalActivity for a result. A
 * successful result credits the purchase through LCashTrade.pay or LStore.instance.payHero and
 * closes the screen. The _launchedPayment flag stops a second launch until a result comes back.
 */
package game.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalio.ThreeKTD.R;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalPayment;

import game.data.DataManager;

import java.text.DecimalFormat;

public class PizzaMain extends Activity implements View.OnClickListener {
	
	private Button androidMarket_button;
	private Button back_button;
	private DecimalFormat _df;
	private CheckoutButton _launchPayPalButton;
	private boolean _launchedPayment = false;
	/**
	 * Read from the "HP" extra; it stays false when the intent has no extras, so the hero-draw
	 * texts and prices are used.
	 */
	private boolean isBuyPoint;
	
	private String tag = "PizzaMain";
	/**
	 * Each text array holds three entries indexed by DataManager.instance.getLanIndex(), so that
	 * index must be 0, 1 or 2.
	 */
	private String[] title = {"購買戰功", "购买战功", "buy HonorPoint"};
	private String[] infromation = {
			"歡迎購買3KTD戰功包!\n戰功可用來購買超贊的裝備及經驗卡哦~\n請勿移除本遊戲，否則購買的道具及武將存檔將會丟失。\n祝您遊戲愉快!~", 
			"欢迎购买3KTD战功包!\n战功可用来购买超赞的装备及经验卡哦~\n请勿移除本游戏，否则购买的道具及武将存档将会丢失。\n祝您游戏愉快!~", 
			"By purchasing Honor Points packs,\nyou will be able to exchange them for various types of items and experience packs.\nPlease do not remove the game,otherwise whatever you have purchased and saved up to this point will be lost.\nHappy Gaming!"};
	private String[] buyHeroTitle = {"君主扭蛋機", "君主扭蛋机", "'Emperor Package' Gashapon"};
	private String[] BuyHeroInformation = {
			"抽取武將需要花費$0.99。確認支付？", 
			"抽取武将需要花费$0.99。确认支付？", 
			"Pay $0.99 to draw 1 random hero. Confirm to pay?"
			};
	/**
	 * Shown instead of BuyHeroInformation when LStore.isBuyAll is set.
	 */
	private String[] BuyAllHeroInformation = {
			"獲得全部武將需要花費$2.99。確認支付？", 
			"获得全部武将需要花费$2.99。确认支付？", 
			"To get all the hero at once need to pay $2.99. Confirm to pay?"
			};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不要TITLE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//FULL SCREEN
        setContentView(R.layout.buy);
        Intent i = getIntent();
 		Bundle b = i.getExtras();
 		if (b != null)
 			isBuyPoint = b.getBoolean("HP");
 		TextView text;
 		
 		text = (TextView)findViewById(R.id.title);
 		if (isBuyPoint)
 			text.setText(title[DataManager.instance.getLanIndex()]);
 		else
 			text.setText(buyHeroTitle[DataManager.instance.getLanIndex()]);
 		
 		text = (TextView)findViewById(R.id.text);
 		if (isBuyPoint)
 			text.setText(infromation[DataManager.instance.getLanIndex()]);
 		else if (LStore.isBuyAll)
 			text.setText(BuyAllHeroInformation[DataManager.instance.getLanIndex()]);
 		else 
 			text.setText(BuyHeroInformation[DataManager.instance.getLanIndex()]);
        
        // Must run after setContentView, because it adds the PayPal button to
        // R.id.RelativeLayout01 in the inflated layout.
        initPayPal();
	}
    public void onClick(View arg0) {
    	if(arg0 == androidMarket_button) {
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://android.gamestudio.example"));
			startActivity(intent);
    	}
    	else if (arg0 == (Button) findViewById(1048576) && !_launchedPayment) {
			// Set before starting PayPal so that repeated taps during the flow are ignored;
			// onActivityResult clears it again.
			_launchedPayment = true;
			double amount = 0;
			// In usdBuyHero, index 1 is the buy-all price and index 0 is the single draw; the
			// itemHero descriptions below use the same indexes.
			if (isBuyPoint)
				amount = LCashTrade.usdPrice_float[LCashTrade.payIndex];
			else {
				if (LStore.isBuyAll)
					amount = LCashTrade.usdBuyHero[1];
				else
					amount = LCashTrade.usdBuyHero[0];
			}
			double tax = 0.0;
			
			PayPalPayment thingToBuy = new PayPalPayment();
			
			_df = new DecimalFormat("0.00");

			// The "0.00" pattern always gives two decimals, so 0.99 becomes "0.99" and 2.5 becomes
			// "2.50"; any "$" sign is stripped.
			String ca = _df.format(amount).replace("$", "");
			thingToBuy.setAmount(ca);

			String ct = _df.format(tax).replace("$", "");
			thingToBuy.setTax(ct);

			thingToBuy.setCurrency("USD");
			thingToBuy.setRecipient("merchant@gamestudio.example");
			thingToBuy.setMerchantName("GameStudio.3KTD");
			if (isBuyPoint)		//戰功
				thingToBuy.setItemDescription(LCashTrade.itemDescription[LCashTrade.payIndex]);
			else {
				if (LStore.isBuyAll)
					thingToBuy.setItemDescription(LCashTrade.itemHero[1]);
				else 
					thingToBuy.setItemDescription(LCashTrade.itemHero[0]);
			}

			Intent payPalIntent = new Intent(this, PayPalActivity.class);

			payPalIntent.putExtra("com.paypal.android.PAYPAL_PAYMENT",
			thingToBuy);

			// Create an allowed amounts class and pass it with the intent.
			AdjustAmounts _al = new AdjustAmounts();
			// The adjuster goes with enableDynamicAmountCalculation, which is switched on in
			// initPayPal.
			payPalIntent.putExtra("com.paypal.android.PAYMENT_ADJUSTER", _al);

			// Request code 1 is the only one that onActivityResult handles.
			startActivityForResult(payPalIntent, 1);
		}
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared before the request code is checked, so the button works again after success,
		// cancel or failure.
		_launchedPayment = false;
		if (requestCode == 1) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				// TRANSACTION ID
				String transactionID = data.getStringExtra("com.paypal.android.TRANSACTION_ID");
				paymentSucceeded(transactionID);
				break;
			case Activity.RESULT_CANCELED:
				paymentCanceled();
				break;
			// Result code 2 carries the error id and error message extras that are read here.
			case 2:
				String errorID = data.getStringExtra("com.paypal.android.ERROR_ID");
				String errorMessage = data.getStringExtra("com.paypal.android.ERROR_MESSAGE");
				paymentFailed(errorID, errorMessage);
				break;
			}
		}
	}
    public void paymentFailed(String errorID, String errorMessage) {
		// Implement this to handle failures.

	}

	/**
	 * Credits points or a hero according to the same isBuyPoint flag that chose the price.
	 */
	public void paymentSucceeded(String transactionID) {
		if (isBuyPoint)
	    	LCashTrade.pay();
		else 
			LStore.instance.payHero();
		// Closes this screen and returns to the activity that opened it.
		finish();
	}

	public void paymentCanceled() {
		// Implement this to handle canceled payments.
	}
	private void updateResultsInUi() {
		((RelativeLayout) findViewById(R.id.RelativeLayout01)).addView(_launchPayPalButton);
		((RelativeLayout) findViewById(R.id.RelativeLayout01)).setGravity(Gravity.CENTER_HORIZONTAL);
	}
	private void initPayPal() {
		
		LCashTrade.appId = "YOUR_PAYPAL_APP_ID";
		
		LCashTrade.mode = 1;
		PayPal ppObj = PayPal.initWithAppID(this.getBaseContext(), LCashTrade.appId, LCashTrade.mode);

		// Set the language for the library     
		ppObj.setLang("en_US"); 
		
		// No shipping information needs to be collected.
		ppObj.setShippingEnabled(false);
		
		ppObj.enableDynamicAmountCalculation();
		_launchPayPalButton = ppObj.getPaymentButton(
				4, this,
				0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.bottomMargin = 10;
		_launchPayPalButton.setLayoutParams(params);
		// onClick finds the button again through this id, so the two values must stay equal.
		_launchPayPalButton.setId(1048576);
		_launchPayPalButton.setOnClickListener(this);
		// Adds the button to the layout and centres it horizontally.
		updateResultsInUi();
	 }
}
