/*
 * Posted to SelectContact's handler by SelectContactLoader once loader.contacts is filled. It
 * builds a ContactAdapter over those contacts, sets it on SelectContact's list view, gives the
 * list a layout animation that fades and slides each row in, and registers
 * ContactItemClickListener so a tap returns a number. The adapter is also kept on SelectContact.
 */
package com.obvino.gesturedialer.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.obvino.gesturedialer.a.ContactAdapter;

final class ContactListPoster implements Runnable {
    ContactListPoster(SelectContactLoader loader) { this.loader = loader; }

	public final void run() {
        loader.selectContact.adapter = new ContactAdapter(loader.selectContact, loader.contacts);
        loader.selectContact.listView.setAdapter(loader.selectContact.adapter);
        // true makes the fade and slide share the set's interpolator.
        AnimationSet animationset = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(100L);
        animationset.addAnimation(animation);
        // Each row slides from one row-height above into place while fading in over 100 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F);
        // The slide takes 200 ms, twice the fade, so each row is fully visible before it stops
        // moving.
        animation.setDuration(200L);
        animationset.addAnimation(animation);
        // Delay 0.5 is a fraction of the set's 200 ms length, so each row starts about 100 ms
        // after the previous one.
        LayoutAnimationController layoutanimationcontroller = new LayoutAnimationController(animationset, 0.5F);
        loader.selectContact.listView.setLayoutAnimation(layoutanimationcontroller);
        loader.selectContact.listView.setOnItemClickListener(new ContactItemClickListener(this));
	}

    final SelectContactLoader loader;
}
