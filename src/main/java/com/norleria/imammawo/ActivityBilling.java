/*
 * Screen that offers a purchase and a restore of a billing item. It creates a BillingManager in
 * onCreate, routes the purchase and restore taps to it with a finish task or a callback, and
 * offers activity results to it first. It disposes the manager in onDestroy. The colour of its
 * bars follows the DIFFICOLTA extra.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityBilling extends Activity {

	private BillingManager billingHelper;

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The manager gets first claim on a result. If the manager is gone or reports the result
		// as not its own, the default handling runs.
		if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onClose (View view) {
		finish();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.activity_billing );

		billingHelper = new BillingManager(this);

		// The starting intent must carry extras. Values other than -1, 2 and 3 leave the colours
		// as the layout defines them.
		switch ( getIntent().getExtras().getInt("DIFFICOLTA")) {
			case -1 :
				findViewById(R.id.top_layout).setBackgroundColor(getResources().getColor(R.color.azzurro));
				findViewById(R.id.bottom_layout).setBackgroundColor(getResources().getColor(R.color.azzurro));
				break;
			case 2 :
				findViewById(R.id.top_layout).setBackgroundColor(getResources().getColor(R.color.rosso));
				findViewById(R.id.bottom_layout).setBackgroundColor(getResources().getColor(R.color.rosso));
				break;
			case 3 :
				findViewById(R.id.top_layout).setBackgroundColor(getResources().getColor(R.color.viola));
				findViewById(R.id.bottom_layout).setBackgroundColor(getResources().getColor(R.color.viola));
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (billingHelper != null) {
			billingHelper.dispose();
			// Nulled so that a later onActivityResult falls through to the default handling
			// instead of reaching a disposed manager.
			billingHelper = null;
		}
	}

	public void onPurchase (View view) {
		billingHelper.checkPurchaseAndPrompt(new BillingFinishTask(this), true);
	}

	public void onRestore (View view) {
		billingHelper.checkPurchaseWithCallback(new BillingFinishCallback(this));
	}

}
