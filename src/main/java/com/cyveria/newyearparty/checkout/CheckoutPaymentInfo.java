/*
 * Collects card details from five text fields and, when all are filled, packs them with the cart
 * total into a PaymentInfoObject for the payment step. Clicks from the back arrow and from the
 * save button both arrive at onClick, which sends a save to savePaymentInfo. Validation stops at
 * the first empty field, shows a toast for it and keeps the screen open. Only a full form replaces
 * the stored payment info and finishes the screen.
 */
package com.cyveria.newyearparty.checkout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.manager.ShoppingCartManger;
import com.cyveria.newyearparty.visamodule.PaymentInfoObject;

/**
 * Card details form opened from the checkout's payment field. Save stores the card in
 * ShoppingCartManager and closes the screen; the checkout then shows the card number and
 * RaynaPaymentActivity passes the card to the payment page.
 */
public class CheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener {

    /**
     * Card type label stored on every saved card; the form offers no choice of type.
     */
    private static final String CARD_TYPE = "Credit Card";

    /**
     * Bound in initViews, which must run before savePaymentInfo reads them.
     */
    private EditText edtCardNumber, edtNameOnCard, edtExpiryMonth, edtExpiryYear, edtCvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_info);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Payment Info");
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);

        edtCardNumber = (EditText) findViewById(R.id.edtCardNumber);
        edtNameOnCard = (EditText) findViewById(R.id.edtNameOnCard);
        edtExpiryMonth = (EditText) findViewById(R.id.edtExpiryMonth);
        edtExpiryYear = (EditText) findViewById(R.id.edtExpiryYear);
        edtCvc = (EditText) findViewById(R.id.edtCvc);
        Fonts.getInstance().setEditTextFont(edtCardNumber, 2);
        Fonts.getInstance().setEditTextFont(edtNameOnCard, 2);
        Fonts.getInstance().setEditTextFont(edtExpiryMonth, 2);
        Fonts.getInstance().setEditTextFont(edtExpiryYear, 2);
        Fonts.getInstance().setEditTextFont(edtCvc, 2);
        Button btnSave = (Button) findViewById(R.id.btnSavePaymentInfo);
        Fonts.getInstance().setButtonFont(btnSave, 3);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            // Leaves without saving, so any card stored earlier stays as it was.
            finish();
        } else if (v.getId() == R.id.btnSavePaymentInfo) {
            savePaymentInfo();
        }
    }

    private void savePaymentInfo() {
        // Each value is trimmed, so a field holding only spaces counts as empty.
        String cardNo = edtCardNumber.getText().toString().trim();
        String nameOnCard = edtNameOnCard.getText().toString().trim();
        String expiryMonth = edtExpiryMonth.getText().toString().trim();
        String expiryYear = edtExpiryYear.getText().toString().trim();
        String cvc = edtCvc.getText().toString().trim();
        // Checks run in the order of the form, so the toast names only the first empty field.
        if (cardNo.length() == 0) {
            Toast.makeText(this, "please enter card number.", Toast.LENGTH_SHORT).show();
        } else if (nameOnCard.length() == 0) {
            Toast.makeText(this, "please enter name on card.", Toast.LENGTH_SHORT).show();
        } else if (expiryMonth.length() == 0) {
            Toast.makeText(this, "please enter expiry month.", Toast.LENGTH_SHORT).show();
        } else if (expiryYear.length() == 0) {
            Toast.makeText(this, "please enter expiry year.", Toast.LENGTH_SHORT).show();
        } else if (cvc.length() == 0) {
            Toast.makeText(this, "please enter CVC.", Toast.LENGTH_SHORT).show();
        } else {
            PaymentInfoObject paymentInfoObject = new PaymentInfoObject();
            paymentInfoObject.setCardNo(cardNo);
            paymentInfoObject.setNameOnCard(nameOnCard);
            // Two digits, as the payment page takes them, e.g. "05".
            paymentInfoObject.setExpiryMonth(expiryMonth.length() == 1 ? "0" + expiryMonth : expiryMonth);
            // The year is stored as typed, unlike the month.
            paymentInfoObject.setExpiryYear(expiryYear);
            paymentInfoObject.setCvcNo(cvc);
            paymentInfoObject.setCardType(CARD_TYPE);
            // Tour and visa totals are summed as doubles and turned into text by concatenation:
            // for example, 150.0 + 75.5 gives "225.5" and 100.0 + 0.0 gives "100.0".
            paymentInfoObject.setAmount((ShoppingCartManger.getShoppingCartManager().getTotalTourPrice()
                    + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice()) + "");
            // Replaces any card saved earlier; the totals and the saved card come from two
            // separate managers, ShoppingCartManger and ShoppingCartManager.
            ShoppingCartManager.getInstance().setPaymentInfoObject(paymentInfoObject);
            // Closing only after a successful save lets the user correct a field without losing
            // what was typed.
            finish();
        }
    }
}
