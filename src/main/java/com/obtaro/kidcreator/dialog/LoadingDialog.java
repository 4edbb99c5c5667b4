/*
 * Shows a fullscreen, translucent dialog with no title bar that the back key cannot cancel. Its
 * layout holds a loading icon, which spins with a rotation animation loaded from resources.
 */
package com.obtaro.kidcreator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obtaro.kidcreationadsfree.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.loadingdialog);
		// The dialog cannot be cancelled by the user, so the code that shows it must dismiss it.
		setCancelable(false);
		// load an animation
		View loadIcon = this.findViewById(R.id.loadIcon);
		Animation mRotationAnimation = AnimationUtils.loadAnimation(context,
				R.anim.infinityrotation);
		// set the animation on the loading icon
		loadIcon.startAnimation(mRotationAnimation);
	}

}
