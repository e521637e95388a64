/*
 * Binds a list of cart entries to list rows, drawing each entry as a tour (one tour or a combo of
 * several) or as a visa, with its price converted to the selected currency. Each row's edit icon
 * opens a small dialog. Edit stores the entry in the tour and cart singletons and opens the
 * traveller selection screen. Delete posts a removal request, and when the reply arrives the
 * owning fragment is told which position to drop. The adapter and fragment share the entry list
 * and the currentPos field, and getView writes each tour entry's computed total back into that
 * list.
 */
package com.cyveria.newyearparty.shoppingcart.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartObject;
import com.cyveria.newyearparty.shoppingcart.fragments.FragmentTourShopingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.ActivitySelectNoOfTraveller;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;
import com.cyveria.newyearparty.tourmodule.setters.Tour;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row count, items and ids all come straight from the shared list, and every bind rebuilds the
 * row's texts and sections from its entry rather than trusting what a recycled view last showed.
 */
public class AdapterTourShoppingCart extends BaseAdapter{

	private static final String TAG = AdapterTourShoppingCart.class.getSimpleName();
	private Context mContext;
	/**
	 * Holds the very list the caller passed in, not a copy, so changes the caller makes to that
	 * list appear here on the next bind.
	 */
	private List<ShoppingCartObject> mShoppingCartList;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
	private TextView totalCostTextView , countTextView;
	/**
	 * Holds the most recently built edit/delete dialog; the listeners inside that dialog dismiss
	 * whatever this field holds when they are clicked.
	 */
	private AlertDialog alertDialog;
	private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));   ////decimal formating- for double format into 2 decimal point, in English digits with a point whatever the locale, as Double.valueOf parses it back
	
	private FragmentTourShopingCart fragmentTourShopingCart;

	
	public AdapterTourShoppingCart(Context context, ArrayList<ShoppingCartObject> shoppingCartList , TextView  totalCostTextView , TextView countText , FragmentTourShopingCart fragment) {
		mContext = context;
		mShoppingCartList = shoppingCartList;
		this.totalCostTextView = totalCostTextView;
		this.countTextView = countText;
		this.fragmentTourShopingCart = fragment;
	}

	@Override
	public int getCount() {
		return mShoppingCartList.size();
	}

	@Override
	public Object getItem(int position) {
		return mShoppingCartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when an earlier entry is removed.
		return position;
	}

	/**
	 * Position of the row whose delete was last requested. The response handler reads it only when
	 * the reply arrives, so a second delete sent before the first reply replaces it.
	 */
	private int currentPos;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		final ShoppingCartObject shoppingCartObject = mShoppingCartList.get(position);
		 
		// Only a freshly inflated row looks up its child views; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			
			holder = new ViewHolder();
			
			convertView = View.inflate(mContext, R.layout.shopping_cart_lis_row, null);
			
			// Tagging before filling the holder is fine because the tag and the local variable are
			// the same holder object.
			convertView.setTag(holder);
			
			holder.DateTitleTextView = (TextView) convertView.findViewById(R.id.date_title_textview);
			holder.TimeHeaderTextView = (TextView) convertView.findViewById(R.id.time_header_textview);
			holder.AdultHeaderTextView = (TextView) convertView.findViewById(R.id.adult_header_textview);
			holder.ChildrenHeaderTextView = (TextView) convertView.findViewById(R.id.children_header_textview);
			holder.NationalityHeaderTextview = (TextView) convertView.findViewById(R.id.nationality_header_textview);
			
			holder.NationalityLinearLayout = (LinearLayout) convertView.findViewById(R.id.nationality_layout);
			holder.ShoppingCartPriceTotal = (TextView) convertView.findViewById(R.id.total_text);
			holder.tourTypeName = (TextView) convertView.findViewById(R.id.tour_name_text);
			holder.shoppingCartDateTextView = (TextView) convertView.findViewById(R.id.tour_date_text);
			holder.ShoppingCartTimeTextView = (TextView) convertView.findViewById(R.id.tour_time_text);
			holder.ShoppingCartAdultTextView = (TextView) convertView.findViewById(R.id.no_of_adult_text);
			holder.ShoppingCartChildTextView = (TextView) convertView.findViewById(R.id.no_of_child_text);
			holder.NationalityTextView = (TextView) convertView.findViewById(R.id.nationality_text_value);
			holder.editImage = (ImageView) convertView.findViewById(R.id.shopping_cart_edit_image);
			holder.fromAed=(TextView) convertView.findViewById(R.id.shopping_cart_adapter_from_aed);
			holder.line = (View)convertView.findViewById(R.id.line08);
			holder.linLayTime = (LinearLayout)convertView.findViewById(R.id.linLayShoppingCartTime);
			//combo
			holder.linLayShopingCartComboLayout   = (LinearLayout)convertView.findViewById(R.id.linLayShopingCartComboLayout);
			holder.linLayShopingCartCommonInfo 	 = (LinearLayout)convertView.findViewById(R.id.linLayShopingCartCommonInfo);
			holder.linLaytTransferType			      = (LinearLayout)convertView.findViewById(R.id.linLayShoppingCartTransferType);
			holder.txtHeaderTransferName		      = (TextView)convertView.findViewById(R.id.transferType_header_textview);
			holder.txtHeaderTransferType  	      = (TextView)convertView.findViewById(R.id.transferType_text);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//set fonts
		Fonts.getInstance().setTextViewFont(holder.tourTypeName, 3);
		Fonts.getInstance().setTextViewFont(holder.DateTitleTextView, 3);
		Fonts.getInstance().setTextViewFont(holder.shoppingCartDateTextView, 2);
		Fonts.getInstance().setTextViewFont(holder.TimeHeaderTextView, 3);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartTimeTextView, 2);
		Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferName, 3);
		Fonts.getInstance().setTextViewFont(holder.txtHeaderTransferType, 2);
		Fonts.getInstance().setTextViewFont(holder.AdultHeaderTextView, 3);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartAdultTextView, 2);
		Fonts.getInstance().setTextViewFont(holder.ChildrenHeaderTextView, 3);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartChildTextView, 2);
		Fonts.getInstance().setTextViewFont(holder.fromAed, 3);
		Fonts.getInstance().setTextViewFont(holder.ShoppingCartPriceTotal, 3);
		
		String tourName = shoppingCartObject.getTourName();
		String selectedAdult = shoppingCartObject.getSelectedAdult();
		
		String visaType = shoppingCartObject.getVisaType();
		String noOfVisa = shoppingCartObject.getTotalVisa();
		String visaNationality = shoppingCartObject.getVisaNationality();
		shoppingCartObject.getVisaPrice();
		// Set for every row, tour or visa, from the entry's transfer type.
		holder.txtHeaderTransferType.setText(shoppingCartObject.getTransferType());
		
		holder.editImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View alertDialogView = inflater.inflate(R.layout.sort_dialog_activity, null);
				TextView editTextview = (TextView)alertDialogView.findViewById(R.id.edit_details_text);
				TextView deleteTextview = (TextView)alertDialogView.findViewById(R.id.delete_item_text);
				editTextview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// only tour items can be edited
						if (shoppingCartObject.getItemType() == 1) {
							
							// All edit state is stored in the singletons before the next screen
							// starts, because the traveller selection screen starts with no extras
							// and only this shared state passes the edit context.
							TourModel.getInstance().setCurrentMode(TourModel.EDIT);
							TourModel.getInstance().setCurrentCartId(mShoppingCartList.get(position).getCartID());
							Log.d("test", "Tour ID:" + shoppingCartObject.getItemId());
							ShoppingCartManager.getInstance().setCurrentShoppinCartObject(shoppingCartObject);
							TourModel.getInstance().setCurrentCartTourName(mShoppingCartList.get(position).getTourName());
							
							if (shoppingCartObject.isCombo()) {
								// The discount must be a numeric string, or Double.parseDouble
								// throws a NumberFormatException out of the click handler.
								TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(shoppingCartObject.getDiscount()));
							}
							
							SetterPrefferdCity prefCiy = new SetterPrefferdCity();
							// The city id is stored as a string and must parse as an int for the
							// same reason.
							prefCiy.setCityId(Integer.parseInt(mShoppingCartList.get(position).getCityID()));
							prefCiy.setCountryId(mShoppingCartList.get(position).getCountryId());
							TourModel.getInstance().setCurrentPrefferCity(prefCiy);
							alertDialog.dismiss();
							// The cart screen is finished first, so leaving the editor does not go
							// back to this list.
							fragmentTourShopingCart.finishActivity();
							Intent editIntent = new Intent(mContext,ActivitySelectNoOfTraveller.class);
							mContext.startActivity(editIntent);
						}
					}
				});
				
				deleteTextview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						// Rechecks the position against the current list size, since the list may
						// have shrunk between binding this row and the click.
						if (mShoppingCartList.size() > 0 && mShoppingCartList.size() > position) {
								
							// A combo is recognised here by having more than one tour and is
							// deleted by combo id with product id "0". A single item is deleted by
							// its cart id with combo id "0", which is the value
							// deleteItemFromShopingCart tests to choose the branch.
							if (mShoppingCartList.get(position).getListTours().size() > 1) {
								deleteItemFromShopingCart("0", mShoppingCartList.get(position).getComboId());
							} else {
								deleteItemFromShopingCart("" + mShoppingCartList.get(position).getCartID(), "0");
							}
							// Stored after the request starts, which is safe because the reply is
							// delivered later on this same thread.
							currentPos = position;
						}
					}
				});
				
				// The dialog is created after both listeners are attached but before any click can
				// occur, so the alertDialog field they dismiss is already set when they run.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				alertDialog = builder.create();
				alertDialog.setCancelable(true);
				alertDialog.setView(alertDialogView);
				alertDialog.show();
				
			}
		});
		
		// The row kind is chosen by which fields are present: a tour name and adult count make a
		// tour row, and a visa type, visa count and nationality make a visa row. An entry with
		// neither set of fields skips both branches and keeps the texts of the view it reuses.
		if (tourName != null && selectedAdult != null) {

			Log.i("Name",shoppingCartObject.getTourName());
			holder.tourTypeName.setText(shoppingCartObject.getTourName());
			holder.shoppingCartDateTextView.setText(shoppingCartObject.getTourDate());
			// A view recycled from a visa row gets the tour headers and sections back.
			holder.NationalityLinearLayout.setVisibility(View.GONE);
			holder.DateTitleTextView.setText("Tour Date");
			holder.TimeHeaderTextView.setText("Time");
			holder.AdultHeaderTextView.setText("Adults");
			holder.ChildrenHeaderTextView.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.ShoppingCartChildTextView.setVisibility(View.VISIBLE);
			
			// Every branch gives "Total " followed by the currency code, for example "Total USD"
			// or "Total AED".
			if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
				holder.fromAed.setText("Total "+RaynaCurrencyManager.currentCurrency);
			}else if(RaynaCurrencyManager.currentCurrency.equals("AED")){
				holder.fromAed.setText("Total AED");
			}else {
				holder.fromAed.setText("Total SAR");
			}
			
			
			double totalPrice=0;
			double totalBuyingPrice=0;
			Log.d("test", "price of Item:"+shoppingCartObject.getTotalPrice());
			Log.d("test", "is combo:"+shoppingCartObject.isCombo());
			// For a combo, the shared date and time section is hidden and replaced by one sub-row
			// per tour. The price comes from adding the tours' costs, not from the entry's stored
			// total; for example, tours costing 120 and 80 make 200.
			if (shoppingCartObject.isCombo()) {
				holder.linLayShopingCartComboLayout.setVisibility(View.VISIBLE);
				holder.linLayShopingCartCommonInfo.setVisibility(View.GONE);
				holder.linLayTime.setVisibility(View.GONE);
				List<Tour> listTours = shoppingCartObject.getListTours();
				Log.d("test", "list tour:"+listTours.size());
				// Cleared first so a recycled row does not pile up sub-rows from earlier binds.
				holder.linLayShopingCartComboLayout.removeAllViews();
				// one row per tour of the combo, summing up the combo price
				for (int i = 0; i < listTours.size(); i++) {
					View commonVIew = View.inflate(mContext, R.layout.item_combo_tour, null);
					
					Log.d("test", "combo");
					Log.d("test", "total cost for tour adapter:"+listTours.get(i).getTotalCostForTour());
					totalPrice = totalPrice + listTours.get(i).getTotalCostForTour();
					// The buying price is boxed and may be null; such tours add nothing to the
					// buying total.
					if (listTours.get(i).getAgentBuyingPrice() != null) {
						totalBuyingPrice = totalBuyingPrice + listTours.get(i).getAgentBuyingPrice();
					}
					
					TextView txtTourTile = (TextView)commonVIew.findViewById(R.id.txtShoppingCartComboTitle);
					TextView txtTourOptionName = (TextView)commonVIew.findViewById(R.id.txtShoppingCartComboTourOptionText);
					TextView txtTravelDate = (TextView)commonVIew.findViewById(R.id.txtShopingCartTourOptionDate);
					TextView txtLabele = (TextView)commonVIew.findViewById(R.id.txtTourDateLable);
					txtLabele.setText("Tour Date");
					// With zero widths, the weights split each line's width in the ratio 0.8 to
					// 1.2, so the label column gets 40% and the value column 60%.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
					txtLabele.setPadding(0, 10, 0, 5);
					lp.weight = 0.8f;
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
					lp1.weight = 1.2f;
					txtTravelDate.setPadding(0, 10, 0, 5);
					txtTourTile.setLayoutParams(lp);
					txtLabele.setLayoutParams(lp);
					txtTourOptionName.setLayoutParams(lp1);
					txtTravelDate.setLayoutParams(lp1);
					
					txtTourOptionName.setPadding(0, 10, 0, 5);
					txtTourTile.setPadding(0, 10, 0, 5);
					txtTourTile.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					txtTourOptionName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					txtTravelDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					txtLabele.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					
					txtTourTile.setText("Tour "+(i+1));
					// Each combo tour must have a current rate option, since its name is read
					// without a null check.
					txtTourOptionName.setText(listTours.get(i).getCurrentTourRateOption().getTourOptionName());
					if (listTours.get(i).getTravellDate() != null) {
						txtTravelDate.setText(listTours.get(i).getTravellDate());
					}
					
					Fonts.getInstance().setTextViewFont(txtTourTile, 3);
					Fonts.getInstance().setTextViewFont(txtTourOptionName, 2);
					Fonts.getInstance().setTextViewFont(txtLabele, 3);
					Fonts.getInstance().setTextViewFont(txtTravelDate, 2);
					
					holder.linLayShopingCartComboLayout.addView(commonVIew);
					
				}
			}else{
				// A single tour uses the totals already stored on the entry and shows the common
				// info section instead of the combo list.
				totalPrice = shoppingCartObject.getTotalPrice();
				totalBuyingPrice =shoppingCartObject.getTotalAgentBuingPrice(); 
				holder.linLayShopingCartComboLayout.setVisibility(View.GONE);
				holder.linLayShopingCartCommonInfo.setVisibility(View.VISIBLE);
			}
			Log.d("test", "price price in adapter:"+totalPrice);
			// Writes the total back into the shared list. The next lines read it again through
			// shoppingCartObject, which is the same entry, so a combo's summed price is what gets
			// converted and shown.
			mShoppingCartList.get(position).setTotalPrice(totalPrice);
			
			// prices are kept in AED; convert them into the selected currency
			Double finalrate;
			if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				// Divides by the exchange value, formats to at most two decimals and parses back
				// to a number; for example, 100 divided by 3.6725 gives 27.2294…, which becomes
				// 27.23.
				finalrate = Double.valueOf(newFormat.format(shoppingCartObject.getTotalPrice()/RaynaCurrencyManager.currentCurrencyExchangeValue));
			}else{
				finalrate = Double.valueOf(shoppingCartObject.getTotalPrice());
			}
			
			// Called on every bind, and only after this entry's total has been stored in the list.
			fragmentTourShopingCart.updatData();
			
			holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(finalrate));
			holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getStartTime());
			holder.ShoppingCartAdultTextView.setText(shoppingCartObject.getSelectedAdult());
			holder.ShoppingCartChildTextView.setText(shoppingCartObject.getSelectedChild());
			
			// Tour rows hide the time section, while visa rows show it at the end of their branch.
			holder.linLayTime.setVisibility(View.GONE);
		} else if(visaType != null && noOfVisa != null && visaNationality != null){
			final double visaFinalRate;
			
			holder.NationalityLinearLayout.setVisibility(View.VISIBLE);  //show the Nationality section
			holder.DateTitleTextView.setText("Travel Date");
			holder.TimeHeaderTextView.setText("No.Of Visa");
			holder.AdultHeaderTextView.setText("Express");
			holder.ChildrenHeaderTextView.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
			holder.NationalityTextView.setText(shoppingCartObject.getVisaNationality());
			holder.ShoppingCartTimeTextView.setText(shoppingCartObject.getNoOfVisa());
			holder.tourTypeName.setText(visaType);
			if (shoppingCartObject.getExpressVisa() == 1) {
				 holder.ShoppingCartAdultTextView.setText("No");  //set adult count as "expres" yes/no from server 
			}else{
				 holder.ShoppingCartAdultTextView.setText("Yes");  //set adult count as "expres" yes/no from server 
			}
			holder.ShoppingCartChildTextView.setVisibility(View.GONE);
			holder.shoppingCartDateTextView.setText(shoppingCartObject.getSelectedVisaDate());
			
			//setting the currency according to the selection
			if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
				holder.fromAed.setText("Total "+RaynaCurrencyManager.currentCurrency);
			}else if(RaynaCurrencyManager.currentCurrency.equals("AED")){
				holder.fromAed.setText("Total AED");
			}else {
				holder.fromAed.setText("Total SAR");
			}
			//fetch the finalRate
			if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
				// The visa price goes through the same divide, round and parse steps as a tour
				// total, and in AED it is shown unchanged.
				visaFinalRate = Double.valueOf(newFormat.format(shoppingCartObject.getVisaPrice()/RaynaCurrencyManager.currentCurrencyExchangeValue));
			}else{
				visaFinalRate = Double.valueOf(shoppingCartObject.getVisaPrice());
			}
			holder.ShoppingCartPriceTotal.setText(RaynaUtils.displayCurrency(visaFinalRate));
			
			holder.linLayTime.setVisibility(View.VISIBLE);
		
		}
		
		return convertView;
	}

	/**
	 * Caches a row's child views so binding does not search the view tree each time.
	 */
	private class ViewHolder {
		private ImageView tourTypeImage,editImage;
		private TextView DateTitleTextView, TimeHeaderTextView, AdultHeaderTextView, ChildrenHeaderTextView , NationalityHeaderTextview;
		private TextView tourTypeName, shoppingCartDateTextView, ShoppingCartTimeTextView, ShoppingCartAdultTextView, ShoppingCartChildTextView, ShoppingCartPriceTotal,NationalityTextView;
		private TextView editTextView, deleteTextView,fromAed;
		private LinearLayout NationalityLinearLayout;
		private ImageView shopping_cart_edit_image;
		private View line;
		private LinearLayout 	linLayTime;
		private LinearLayout 	linLaytTransferType;
		private LinearLayout 	linLayShopingCartComboLayout;
		private LinearLayout 	linLayShopingCartCommonInfo;
		private TextView          txtHeaderTransferName;
		private TextView          txtHeaderTransferType;
	}
	
	
	/**
	 * Builds the delete request and sends it asynchronously. The comboID argument picks the mode:
	 * "0" sends producId as both the product and cart id with combo id "0", and any other value
	 * sends cart id "0", that combo id and the combo flag. For example, ("57", "0") deletes cart
	 * item 57, while ("0", "12") deletes combo 12.
	 */
	public void deleteItemFromShopingCart(String producId,String comboID) {
		String url = mContext.getString(R.string.commonApiDetail);
		Payload payload = new Payload();
 		AppPreference appPreference = new AppPreference(mContext);
		appPreference.getUserName();
		String userID = appPreference.getUserId();
		String guestuserId = appPreference.getUserId();
		payload.setGuestUserId(guestuserId);
		payload.setUserId(userID);
		payload.setProductId(producId);
		if (comboID.equalsIgnoreCase("0")) {
			payload.setUserCartId(producId);
			payload.setComboId("0");
		}else{
			payload.setUserCartId("0");
			payload.setComboId(comboID);
			payload.setIsCombo(true);
		}
		// Takes the agent id from the first home entry of the white-label details, so that list
		// must already hold at least one entry.
		payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
		// Wraps the payload in the common envelope with the stored token and the API name, then
		// serializes it with Gson as the request body for the URL read from resources.
		CommonPayload setterCityPayLaod = new CommonPayload();
		setterCityPayLaod.setToken(Pref.getInstance(mContext).getToken());
		setterCityPayLaod.setApiname("DeleteShoppingCartItem");
		setterCityPayLaod.setPayload(payload);
		Gson gson = new Gson();
		String sPaylod = gson.toJson(setterCityPayLaod);
		
		// The handler is created on the calling thread, which is the UI thread when this is
		// reached from the delete click, so its reply handling can show toasts and update the
		// fragment.
		new ThreadGetResponsePost(mContext, new HandlerDeleteShpoingCartItem(), url, sPaylod).execute();
	}
	
	/**
	 * Receives the delete reply as a string in msg.obj and expects a JSON object with a "Message"
	 * field.
	 */
	public class HandlerDeleteShpoingCartItem extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			String response = (String)msg.obj;
			Log.d("test", "Response:"+response);
			
			// Any JSON failure, such as an unparsable body or a missing "Message" key, is only
			// printed, so no toast appears and the fragment is not told to remove the row.
			try {
				JSONObject jsonObject = new JSONObject(response);
				Toast.makeText(mContext, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
				// Passes the position stored by the last delete click, not one carried in the
				// message, so the fragment drops the row at currentPos.
				fragmentTourShopingCart.updateData(currentPos);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
}
