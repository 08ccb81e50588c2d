/*
 * Shows one of five pages, each with a title, two texts and a frame animation on an image, and
 * moves between them through pervious and next. Both change the shared static step and call exec
 * to redraw the page. onCreate and every redraw post mRunnable to mHandler, so the current
 * AnimationDrawable starts 500 ms later, after its background is in place. onCreate must run
 * before exec, because exec uses the views that onCreate looks up. A banner ad view is built and
 * added to a container at the end of onCreate.
 */
package com.zalbevo.kongfu;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

public class p1 extends Activity {
	RelativeLayout mAdContainer;
	private AnimationDrawable mAnimation;
	private ImageView imgView;
	private Handler mHandler;
	/**
	 * Reads mAnimation only when it runs, so it starts the drawable set by the latest exec rather
	 * than the one present at construction.
	 */
	private Runnable mRunnable;
	private static final long DELAY_TIMES = 500;
	/**
	 * The current step, 1 to 5. It is static, so every instance shares it, and the
	 * constructor resets it to 1.
	 */
	private static int step = 0;
	private TextView content;
	private TextView req;
	DomobAdView mAdview320x50;
	public p1() {
		step = 1;
		mHandler = new Handler();
		mRunnable = new Runnable() {
			
			@Override
			public void run() {
				startAnimation(mAnimation);
			}
			//播放动画
			protected void startAnimation(AnimationDrawable anim) {
				// Skips a null drawable and one already playing, so repeated posts never restart a
				// running animation.
				if(anim!=null && !anim.isRunning()){
					anim.start();
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p1);
		setTitle(R.string.p1_title);
		imgView = findViewById(R.id.icon1);
		// The icon's background in the layout must be an AnimationDrawable, or this cast throws.
		mAnimation = (AnimationDrawable)imgView.getBackground();
		// Delays the start; mAnimation is read at run time, not now.
		mHandler.postDelayed(mRunnable, DELAY_TIMES);
		content = findViewById(R.id.text_content);
		req = findViewById(R.id.text_req);
		ads();
	}

	private void ads(){
		mAdContainer = findViewById(R.id.adcontainer);
		mAdview320x50 = new DomobAdView(p1.this, "YOUR_DOMOB_PUBLISHER_ID", "320x50");
		mAdview320x50.setKeyword("game");
		mAdview320x50.setUserGender("male");
		mAdview320x50.setUserBirthdayStr("2000-08-08");
		mAdview320x50.setUserPostcode("123456");
		// Every callback only logs its event name; none changes the screen or the step.
		mAdview320x50.setAdEventListener(new DomobAdEventListener() {
			public void onDomobAdReturned(DomobAdView adView) {
				Log.i("DomobSDKDemo", "onDomobAdReturned");
			}
			public void onDomobAdOverlayPresented(DomobAdView adView) {
				Log.i("DomobSDKDemo", "overlayPresented");
			}
			public void onDomobAdOverlayDismissed(DomobAdView adView) {
				Log.i("DomobSDKDemo", "Overrided be dismissed");
			}
			public void onDomobAdClicked(DomobAdView adView) {
				Log.i("DomobSDKDemo", "onDomobAdClicked");
			}
			public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode) {
				Log.i("DomobSDKDemo", "onDomobAdFailed");
			}
			public void onDomobLeaveApplication(DomobAdView adView) {
				Log.i("DomobSDKDemo", "onDomobLeaveApplication");
			}			
		});				
		mAdContainer.addView(mAdview320x50);
	}
	/**
	 * Decrements before redrawing; for example, from step 3 it becomes 2 and exec reloads the
	 * second page's texts and animation.
	 */
	public void pervious(View v){
		--step;
		exec();
	}
	
	//根据step的值显示不同UI
	private void exec(){
		// A step outside 0 to 5 matches no case, so only the runnable is reposted.
		switch(step){
		case 1:
			this.setTitle(R.string.p1_title);
			content.setText(R.string.p1_content);
			req.setText(R.string.p1_req);
			imgView.setBackgroundResource(R.anim.p1_animation);
			mAnimation = (AnimationDrawable)imgView.getBackground();
			break;
		case 2:
			this.setTitle(R.string.p2_title);
			content.setText(R.string.p2_content);
			req.setText(R.string.p2_req);
			imgView.setBackgroundResource(R.anim.p2_animation);
			mAnimation = (AnimationDrawable)imgView.getBackground();
			break;
		case 3:
			this.setTitle(R.string.p3_title);
			content.setText(R.string.p3_content);
			req.setText(R.string.p3_req);
			imgView.setBackgroundResource(R.anim.p3_animation);
			mAnimation = (AnimationDrawable)imgView.getBackground();
			break;
		case 4:
			this.setTitle(R.string.p4_title);
			content.setText(R.string.p4_content);
			req.setText(R.string.p4_req);
			imgView.setBackgroundResource(R.anim.p4_animation);
			mAnimation = (AnimationDrawable)imgView.getBackground();
			break;
		case 5:
			this.setTitle(R.string.p5_title);
			content.setText(R.string.p5_content);
			req.setText(R.string.p5_req);
			imgView.setBackgroundResource(R.anim.p5_animation);
			mAnimation = (AnimationDrawable)imgView.getBackground();
			break;
		// Stepping back from step 1 leaves step at 0 and closes the screen.
		case 0:	
			finish();
			break;
		}
		// Runs on every path, including case 0 after finish(), where mAnimation is unchanged and
		// is started again only if it has stopped.
		mHandler.postDelayed(mRunnable, DELAY_TIMES);
	}
	
	public void next(View v){
		// At 5 a toast is shown instead of advancing, so next never takes step above 5; for
		// example, from 4 one tap shows page 5 and the following tap only shows the toast.
		if(step == 5){
			Toast.makeText(getApplicationContext(), "没有内容了。。。。", Toast.LENGTH_SHORT).show();
		}
		else{
			++step;
			exec();
		}
	}
}
