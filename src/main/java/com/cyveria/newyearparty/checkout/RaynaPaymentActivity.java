/*
 * Runs the card-payment step of checkout inside a WebView and turns a successful payment into a
 * saved booking. onCreate loads the gateway page. When that exact page finishes loading, the card
 * details held by ShoppingCartManager go to the page's ProcessPayment script and an "app" bridge
 * is registered. The page answers through WebAppInterface.process. On success it posts a
 * SaveShoppingCartBooking request built by genratePayLoad, and HandelerBookingResponse then zeroes
 * the cart totals and opens the booking detail screen. One progress dialog is shared by these
 * steps and is dismissed when the server replies.
 */
package com.cyveria.newyearparty.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;
import com.cyveria.newyearparty.passengerdetail.setters.LstPassenger;
import com.cyveria.newyearparty.passengerdetail.setters.LstPickup;
import com.cyveria.newyearparty.passengerdetail.setters.SetterItem;
import com.cyveria.newyearparty.passengerdetail.setters.SetterMainDetail;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.manager.ShoppingCartManger;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.visamodule.PaymentInfoObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RaynaPaymentActivity extends AppCompatActivity {

	private static final String TAG = RaynaPaymentActivity.class.getSimpleName();
	private static final DecimalFormat newFormat = new DecimalFormat("#.##");

	final Activity activity = this;
	private WebView webView;
	private ProgressBar progress;
	private boolean isTransactionCompleted;
	private ProgressDialog mProgressDialogBooking;
	// the page the web view shows now; the "app" interface answers only the gateway's own pages
	private volatile String pageUrl;

	/**
	 * Holds the cart total as it was when the script was called. The booking response handler
	 * zeroes the cart prices before it starts the detail screen, so this copy is what that screen
	 * receives.
	 */
	private double totalPrice = 0.0d;

	// static variables
	private static final String PAYMENT_URL = "https://www.travelshop.example/PaymentFromMob.aspx";
	/**
	 * process only acts when the current page URL starts with this prefix. A call made from any
	 * other page is logged and dropped.
	 */
	private static final String PAYMENT_ORIGIN = "https://www.travelshop.example/";

	private static final String CREDIT_CARD_NO="4111111111111111";
	private static final String NAME_ON_CARD="test";
	private static final String CVC="123";
	private static final String EXP_MONTH="05";
	private static final String EXP_YEAR="17";
	private static final String AMOUNT="150.0";
	private static final String EMAIL="test.user@mail.example";
	private static final String TYPE="Credit Card";

	/**
	 * Matched case-insensitively against the status the page passes to process. Any status other
	 * than these two is ignored.
	 */
	private static final String SUCCESS = "Success";
	private static final String DECLINE = "DECLINE";


	/**
	 * Replaces each <name> token in text with the value paired to name in strings, where each
	 * element is taken as a key and the next one as its value. For example, replaceTokens("Hi
	 * <who>", "who", "Ann") returns "Hi Ann". A token with no paired value is left in the text
	 * unchanged.
	 */
	public static String replaceTokens(String text, String... strings) {

		HashMap<String, String> lMap = new HashMap<String, String>();
		// Keys overlap: with "a","1","b","2" the map gets a->1, 1->b and b->2.
		for (int i = 0; i < strings.length-1; i++) {
			lMap.put(strings[i], strings[i+1]);
		}

		Pattern pattern = Pattern.compile("<(.+?)>");
		Matcher matcher = pattern.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String replacement = lMap.get(matcher.group(1));
			if (replacement != null) {
				// Appending the empty replacement copies the text before the token, and the value
				// is then appended directly. This way '$' and '\' in the value are not read as
				// group references.
				matcher.appendReplacement(buffer, "");
				buffer.append(replacement);
			}
		}
		// Copies whatever follows the last replaced token, including any unmatched tokens still in
		// that text.
		matcher.appendTail(buffer);
		return buffer.toString();
	}


	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);

	  setContentView(R.layout.rayna_payment_layout);
      // Logs the two totals joined as text, not their sum.
      Log.d("test", "test total: "+ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() +ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice());

	  webView = findViewById(R.id.webView);
	  webView.getSettings().setJavaScriptEnabled(true);
	  // Ensures back navigation inside the WebView cannot return to a page from an earlier
	  // session.
	  webView.clearHistory();

	  // Creating progressdialog
	  Runnable runnable = new Runnable() {
       						public void run() {
       								mProgressDialogBooking = new ProgressDialog(RaynaPaymentActivity.this);
       								mProgressDialogBooking.setCanceledOnTouchOutside(false);
       								mProgressDialogBooking
       								.setMessage("Please wait, while payment is getting processed");

       						}

       					};
    // Runs the runnable on the UI thread
     runOnUiThread(runnable);

	  webView.setWebViewClient(new WebViewClient() {
	   @Override
	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    Log.i(TAG,"overriding url : "+url);
	    // Keeps every navigation, including gateway redirects, inside this WebView instead of
	    // handing it to an external browser.
	    view.loadUrl(url);

	    return true;

	   }

	   @Override
	   public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    super.onPageStarted(view, url, favicon);
	    // Records the page about to load so the bridge can check where a callback comes from.
	    pageUrl = url;
	   }

	   @Override
	   public void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
		    Log.i(TAG, "onPageFinished, URL : "+url);
		    // call java script here..
		    if(url.equals(PAYMENT_URL)) {
		    	Log.i(TAG, "Calling java script..");
				// Registers the bridge the page uses to report the outcome. The page calls it as
				// app.process(order, payid, status).
				webView.addJavascriptInterface(new WebAppInterface(RaynaPaymentActivity.this), "app");
				PaymentInfoObject paymentInfoObject = ShoppingCartManager.getInstance().getPaymentInfoObject();
				if(paymentInfoObject!=null) {
					callJavaScript(paymentInfoObject.getCardNo(),
							paymentInfoObject.getNameOnCard(),
							paymentInfoObject.getCvcNo(),
							paymentInfoObject.getExpiryMonth(),
							paymentInfoObject.getExpiryYear(),
							paymentInfoObject.getAmount(),
							ModelPassengerDetail.getInstance().getPrimaryEmailID(),
							paymentInfoObject.getCardType());
				} else {
					// Without card details there is nothing to submit, so the screen closes.
					finish();
				}

			}
	   }
	  });

	  webView.loadUrl(PAYMENT_URL);
	 }
        /**
         * Fills the gateway form by running the page's ProcessPayment function with the card
         * fields, each escaped for a single-quoted literal. The amount argument is only logged.
         * The value actually sent is the current tour-plus-visa cart total, which is also saved to
         * totalPrice.
         */
        private void callJavaScript(String creditcardno, String nameoncard, String cvcno, String expmonth, String expyear, String amount, String email, String paytype){

		// card number and CVV are not written to the log
		Log.i(TAG, "No : ****");
				   Log.i(TAG, "Name : "+nameoncard);
				   Log.i(TAG, "Cvv No : ***");
				   Log.i(TAG, "Month : "+expmonth);
				   Log.i(TAG, "Year : "+expyear);
				   Log.i(TAG, "Amount : "+amount);
				   Log.i(TAG, "Email : "+email);
				   Log.i(TAG, "PayType : "+paytype);

    	 double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()+ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
         totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()+ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
         // price is a double joined as text, so a total of 150 reaches the script as '150.0'.
         webView.loadUrl("javascript:ProcessPayment('"+escapeJs(creditcardno)+"','"+escapeJs(nameoncard)+"','"+escapeJs(cvcno)+"','"+escapeJs(expmonth)+"','"+escapeJs(expyear)+"','"+price+"','"+escapeJs(email)+"','"+escapeJs(paytype)+"')");
	    }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private static String escapeJs(String value) {
            if (value == null) {
                return null;
            }
            return value.replace("\\", "\\\\").replace("'", "\\'");
        }

    /**
     * Bridge object exposed to the gateway page under the name "app". Its annotated method runs on
     * a WebView background thread, not the UI thread, so all UI work inside it is posted with
     * runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

         /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void process(String order, String payid, String status) {
        	Log.i(TAG, "process...");
        	Log.i(TAG, "Order: "+order + " payid: "+payid + " status :"+status);
        	if (pageUrl == null || !pageUrl.startsWith(PAYMENT_ORIGIN)) {
        		Log.i(TAG, "Not the gateway's page, ignoring: "+pageUrl);
        		return;
        	}
        	isTransactionCompleted = true;
        	if(status.equalsIgnoreCase(SUCCESS)) {
        		
				// The booking request starts before the dialog is shown. The dialog is dismissed
				// again by HandelerBookingResponse when the server replies.
				saveOnlineBooking(payid);
				Runnable runnable = new Runnable() {
					public void run() {
						// dismiss the progress dialog
						if (mProgressDialogBooking != null) {
							mProgressDialogBooking.dismiss();
						}

					}
				};
				// Runs the runnable on the UI thread
				runOnUiThread(runnable);

				moveToNextScreen();
						
			} else if(status.equalsIgnoreCase(DECLINE)) {
				Log.i(TAG, "Declining,hence finishing");
				Runnable runnable = new Runnable() {
					public void run() {
						Toast.makeText(RaynaPaymentActivity.this, "Payment declined, please try again", Toast.LENGTH_SHORT).show();						
					}};
					// The toast is posted before finish, so it still appears after the activity
					// closes.
					runOnUiThread(runnable);
					finish();
				
			}
        }
        
        /**
         * Shows the booking-in-progress dialog on the UI thread. It builds the dialog first if
         * onCreate's runnable has not left one in place.
         */
        public void moveToNextScreen() {
        	Log.i(TAG, "Calling moving to next screen");
			// payment done
			Runnable runnable = new Runnable() {
          					public void run() {
          						// Creating progressdialog
          						if(mProgressDialogBooking==null) {
          						mProgressDialogBooking = new ProgressDialog(mContext);
          						}
          						mProgressDialogBooking.setMessage("Payment Successful, please wait we are booking..");
          						mProgressDialogBooking.setCanceledOnTouchOutside(false);
          						mProgressDialogBooking.show();

          					}

          				};
      // Runs the runnable on the UI thread
       runOnUiThread(runnable);
		}
      }

     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean bool = false ;
        switch (item.getItemId()) {
        // The action-bar Up button takes the same route as the back key.
        case android.R.id.home:
            finishPaymentActivity();        	
            bool = true;
            break;
        default:
            bool = super.onOptionsItemSelected(item);
        }
        return bool ;
    }
    
     
     /**
      * Sends the booking JSON to the URL in the urlTourDetail string resource on a background
      * task. The reply is delivered to HandelerBookingResponse on this thread's looper.
      */
     private void saveOnlineBooking(String payid) {

 		String payload = genratePayLoad(payid);
 		String url = this.getResources()
 				.getString(R.string.urlTourDetail);

 		new ThreadGetResponsePost(this,
 				new HandelerBookingResponse(), url, payload).execute();
 	}
     
     /**
      * Builds the SaveShoppingCartBooking request from the passenger details and the cart. A tour
      * item adds one passenger taken from its first SetterItem, while a visa item adds one
      * passenger per SetterItem. Items of any other type add nothing. The result is the request
      * serialised to JSON with Gson.
      */
     private String genratePayLoad(String payid) {

			ArrayList<SetterMainDetail> listSetterMainDetail = ModelPassengerDetail
					.getInstance().getListSetterMainDetails();
			ArrayList<LstPassenger> listPassenger = new ArrayList<LstPassenger>();

			for (int i = 0; i < listSetterMainDetail.size(); i++) {
				HashMap<String, Object> productCategoryMap = new HashMap<String, Object>();
				
				SetterMainDetail setterMainDetail = listSetterMainDetail.get(i);
				if(listSetterMainDetail.get(i).getItemType() == ModelPassengerDetail.ItemTypeTour) {
					LstPassenger lstPassenger = new LstPassenger();
					
					lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
					lstPassenger.setServiceType("City Tour");
					// A tour item needs at least one SetterItem. Only the first is read, for both
					// name and contact details.
					lstPassenger.setFirstName(setterMainDetail.getListSetterItems().get(0).getFirstName());
					lstPassenger.setLastName(setterMainDetail.getListSetterItems()
							.get(0).getLastname());
					ArrayList<LstPickup> listPickup = new ArrayList<LstPickup>();
					// When extra pickup text exists it is appended after the pickup point with one
					// space, as in "Hotel A Gate 2". The same text fills both the passenger and
					// its single pickup entry.
					if(setterMainDetail.getListSetterItems().get(0).getPickuppointMore() != null){
						lstPassenger.setPickUp(setterMainDetail.getListSetterItems()
								.get(0).getPickUpPoint()+" "+setterMainDetail.getListSetterItems()
								.get(0).getPickuppointMore());
						LstPickup lstPickup = new LstPickup();
						lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
						lstPickup.setPickup(setterMainDetail.getListSetterItems()
								.get(0).getPickUpPoint()+" "+setterMainDetail.getListSetterItems()
								.get(0).getPickuppointMore());
						listPickup.add(lstPickup);
					}else {
						lstPassenger.setPickUp(setterMainDetail.getListSetterItems()
								.get(0).getPickUpPoint());
						LstPickup lstPickup = new LstPickup();
						lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
						lstPickup.setPickup(setterMainDetail.getListSetterItems()
								.get(0).getPickUpPoint());
						listPickup.add(lstPickup);
					}
					
					lstPassenger.setLstPickup(listPickup);
					lstPassenger.setPassport("");
					lstPassenger.setLead("0");
					lstPassenger.setEmail(setterMainDetail.getListSetterItems()
							.get(0).getEmail());
					lstPassenger.setMobile(setterMainDetail.getListSetterItems()
							.get(0).getMobileNumber());
					lstPassenger.setNationlity("");
						
						// Remarks are joined the same way: the extra remark follows the main one
						// after a space when it is non-null.
						if(setterMainDetail
								.getListSetterItems().get(0).getRemarkMore() != null){
							lstPassenger.setMessage(setterMainDetail
									.getListSetterItems().get(0).getRemark()+" "+setterMainDetail
									.getListSetterItems().get(0).getRemarkMore());
						}else {
							lstPassenger.setMessage(setterMainDetail
									.getListSetterItems().get(0).getRemark());
						}
						
					lstPassenger.setPrefix("");
					lstPassenger.setGender("");
					
						lstPassenger.setChildAge("0");
						
					// The combo flag is sent as the string "1" or "0", not as a boolean.
					if(listSetterMainDetail.get(i).isCombo()){
						lstPassenger.setIsCombo("1");
					}else {
						lstPassenger.setIsCombo("0");
					}
					listPassenger.add(lstPassenger);
				} else if (listSetterMainDetail.get(i).getItemType() == ModelPassengerDetail.ItemTypeVisa) {
					productCategoryMap.put("Product category", "Visa");					
					ArrayList<SetterItem> listSetterItem = setterMainDetail.getListSetterItems();
					for(int j=0;j<listSetterItem.size();j++){
					LstPassenger lstPassenger = new LstPassenger();
					lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
					lstPassenger.setServiceType("Visa");
					lstPassenger.setFirstName(listSetterItem.get(j).getFirstName());
					lstPassenger.setLastName(listSetterItem.get(j).getLastname());
					lstPassenger.setPickUp("");
					lstPassenger.setPassport(listSetterItem.get(j).getPassportNumber());
					lstPassenger.setLead("0");
					lstPassenger.setEmail(listSetterItem.get(j).getEmail());
					lstPassenger.setMobile(listSetterItem.get(j).getMobileNumber());
					lstPassenger.setNationlity("");
					Log.d("test", "pref:"+listSetterItem.get(j).getPrefix());
					
					lstPassenger.setPrefix(listSetterItem.get(j).getPrefix());
					
					if (listSetterItem.get(j).getRemarkMore()!=null) {
						lstPassenger.setMessage(listSetterItem.get(j).getRemark()+" "+listSetterItem.get(j).getRemarkMore());
						
					} else {
						lstPassenger.setMessage(listSetterItem.get(j).getRemark());
					}
					listPassenger.add(lstPassenger);
					}
				}

			}
			CommonPayload commonPayload = new CommonPayload();
			commonPayload.setApiname("SaveShoppingCartBooking");
			commonPayload.setToken(Pref.getInstance(this).getToken());
			Payload payload = new Payload();

			payload.setAgentId("15864");
			
			payload.setShoppingTransNo(payid);
			Calendar c = Calendar.getInstance();
			// Sends the current local time as slash-separated year, month, day, hour and minute.
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
			String formattedDate = df.format(c.getTime());
			payload.setCurrentDate(formattedDate);
			// The payment type and currency factor are turned into strings by joining with "".
			payload.setPaymentType(ModelCheckout.getInstance()
					.getCurrentPaymentType() + "");
			payload.setPrimaryMailId(ModelPassengerDetail.getInstance()
					.getPrimaryEmailID());
			payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance()
					.getPrimaryMobileNo());
			payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
			payload.setLocalCurrencyFactor(RaynaCurrencyManager.currentCurrencyExchangeValue
					+ "");
			payload.setHostCountry("");
			payload.setHostIp("");
			payload.setUrl(ModelWhiteLableAPIDetails.geInstance()
					.getCurrentUrl());
			
			// Only the second host compared here is marked as both B2B and B2C with IsB2C set. The
			// first host only gets SubUserId "0". Any other host sets none of these three fields.
			if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
					.equalsIgnoreCase("www.agentportal.example")) {
				if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
						.equalsIgnoreCase("www.toursite.example")){
					payload.setIsBothB2BB2C("2");
					payload.setSubUserId("0");
					payload.setIsB2C(true);
				}
				
			}
			if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
					.equalsIgnoreCase("www.agentportal.example")) {
				payload.setSubUserId("0");
			}
			// The total is recomputed from the cart here rather than read from totalPrice.
			double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()+ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
			payload.setTotalAmount(price+"");
			
			AppPreference appPreference = new AppPreference(this);
			appPreference.getUserName();
			// The stored user id fills both the cart id and the guest id.
			String guestUserID = appPreference.getUserId();
			payload.setUserCartId(guestUserID);
			payload.setGuestUserId(guestUserID);
			
			payload.setLstPassenger(listPassenger);
			commonPayload.setPayload(payload);

			Gson gson = new Gson();
			String sPayload = gson.toJson(commonPayload);

			Log.d("test", "payload:" + sPayload);

			return sPayload;
		}
     
     /**
      * Receives the server reply to the booking request on the UI thread and dismisses the
      * progress dialog first. Status 1 resets the cart and opens the booking detail screen. Any
      * other status shows the server's Description and closes the screen. A null or unparsable
      * reply shows a toast and leaves the screen open.
      */
     public class HandelerBookingResponse extends Handler {

 		@Override
 		public void handleMessage(Message msg) {
 			super.handleMessage(msg);

 			// The background task is expected to put the raw response text, or null, in msg.obj.
 			String response = (String) msg.obj;
 			Log.d("test", "Response:" + response);
 			if (mProgressDialogBooking != null) {
 				mProgressDialogBooking.dismiss();
 			}
 			if (response != null) {
 				try {
 					JSONObject jObjMain = new JSONObject(response);
 					// getInt throws JSONException when Status is missing or not a number, which
 					// leads to the error toast below.
 					int status = jObjMain.getInt("Status");

 					if (status == 1) {
 						
 						// Zeroes the cart count and both cart totals, so totalPrice is the only
 						// record of the amount left to pass on.
 						Pref.getInstance(RaynaPaymentActivity.this).setShoppingCartCount("0");
 						if(ShoppingCartManger.getShoppingCartManager()!=null){
 							ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
 						}
 						ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);

 						Intent intent = new Intent(
 								RaynaPaymentActivity.this,
 								ActivityBookingDetail.class);
 						// The server's ReferenceNo identifies the new booking on the detail
 						// screen.
 						intent.putExtra("REF",
 								jObjMain.getString("ReferenceNo"));
 						intent.putExtra("isfromPayment", true);
 						intent.putExtra("total_price", totalPrice);
 						intent.putExtra("IS_FROM_MY_BOOKING", true);
 						startActivity(intent);
 						finish();
 					} else {
 						String message = jObjMain.getString("Description");
 						Toast.makeText(RaynaPaymentActivity.this, message, 200).show();

 						finish();

 					}

 				} catch (JSONException e) {
 					e.printStackTrace();
 					Toast.makeText(RaynaPaymentActivity.this,
 							"some problem in booking save", 100).show();
 				}

 			} else {
 				Toast.makeText(RaynaPaymentActivity.this,
 						"some problem in booking save", 100).show();
 			}

     	}
     }

	@Override
	public void onBackPressed() {
		finishPaymentActivity();
	}
	
	 
	 /**
	  * On the agent portal host, a tab-stand setup restarts the main activity in a fresh task and
	  * any other setup simply finishes. Every other host restarts the main activity in a fresh
	  * task.
	  */
	 private void finishPaymentActivity(){			
 			if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl()
 					.equalsIgnoreCase("www.agentportal.example")) {

 				
 				if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
					Intent intent = new Intent(RaynaPaymentActivity.this, CyveRiaActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb onward. Before that,
					// only clear-top and new-task are applied.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					}
					startActivity(intent);				
					
				} else {
					finish();
				}

 			} else {

 				Intent intent = new Intent(RaynaPaymentActivity.this, CyveRiaActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				startActivity(intent);
 			}
		
	 }
}
