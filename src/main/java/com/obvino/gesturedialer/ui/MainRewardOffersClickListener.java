/*
 * Opens RewardOffersSample from Main with a fade in and out; Main is not finished, so it stays
 * beneath the new screen.
 */
package com.obvino.gesturedialer.ui;

import android.content.Intent;
import android.view.View;

final class MainRewardOffersClickListener implements android.view.View.OnClickListener {
    MainRewardOffersClickListener(Main main) { 
    	this.main = main; 
    }
    public final void onClick(View view) { 
    	Intent intent = new Intent(main, RewardOffersSample.class);
    	main.startActivity(intent);
    	main.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    
    final Main main;
}
