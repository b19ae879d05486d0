/*
 * Runs the puzzle screen: onCreate sets up rewarded video ads, binds the sixteen SquareView cells
 * to Game in row-major order, starts a background polling thread and deals the first board. The
 * polling thread never touches views directly; it posts message 1998 to a main-thread Handler that
 * redraws the clock and move counter, and uses runOnUiThread for the win dialog. The scramble
 * button allows four free reshuffles, after which a new board comes only from the rewarded-video
 * callback, which resets the allowance.
 */
package com.peltalin.susunangka.alphabet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.peltalin.susunangka.sweetalert.SweetAlertDialog;

public class MainActivity extends AppCompatActivity {
	public TimeView tv;
	public TextView tv2;
	public static RewardedVideoAd rewardedVideoAd; //for rewarded video ads

	/**
	 * Counts button-driven scrambles since the last ad reward; the scramble in onCreate is not
	 * counted.
	 */
	public int hintCount=0;
	public static Context context;
	/**
	 * Written by onDestroy on the main thread and read by the polling thread; volatile makes the
	 * write visible there so the loop ends.
	 */
	private volatile boolean destroyed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}});
		
		// rewardedVideoAd and context are static so the static loadRewardedVideoAd can reach them,
		// and both must be set before it is called.
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());
		rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
		loadRewardedVideoAd();

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//no title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);//no status bar
		
		
		setContentView(R.layout.activity_main);
		tv=findViewById(R.id.timeView1);
		tv2=findViewById(R.id.textView1);
		SquareView[][] square=new SquareView[4][4];
		// View ids square0 to square15 map to row id / 4, column id % 4.
		square[0][0]=findViewById(R.id.square0);
		square[0][1]=findViewById(R.id.square1);
		square[0][2]=findViewById(R.id.square2);
		square[0][3]=findViewById(R.id.square3);
		square[1][0]=findViewById(R.id.square4);
		square[1][1]=findViewById(R.id.square5);
		square[1][2]=findViewById(R.id.square6);
		square[1][3]=findViewById(R.id.square7);
		square[2][0]=findViewById(R.id.square8);
		square[2][1]=findViewById(R.id.square9);
		square[2][2]=findViewById(R.id.square10);
		square[2][3]=findViewById(R.id.square11);
		square[3][0]=findViewById(R.id.square12);
		square[3][1]=findViewById(R.id.square13);
		square[3][2]=findViewById(R.id.square14);
		square[3][3]=findViewById(R.id.square15);
		Game.setGame(square);
		Game.show();
		
		// A no-argument Handler binds to the looper of the thread that creates it, the main thread
		// here, so handleMessage may update views.
		final Handler myHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1998){
					tv.refresh();
					tv2.setText(getString(R.string.strMove)+Config.count);
				}
				super.handleMessage(msg);
			}
		};
			// Polls every 40 ms until the activity is destroyed. The clock only refreshes while
			// Config.start is true. The local checkWin latch means the congratulations dialog appears
			// at most once per activity.
			new Thread() {
				public void run() {
					// Starts true so isWin is tested on every pass until the first solved board is
					// seen.
					boolean checkWin=true;
					Message msg;
					while (!destroyed) {
						if(Config.start){
							msg = new Message();
							msg.what=1998;
							myHandler.sendMessage(msg);
						}
						if(checkWin){
							if(Game.isWin()){
								checkWin=false;
								MainActivity.this.runOnUiThread(new Runnable(){
										@Override
										public void run() {
											SweetAlertDialog dlg=new SweetAlertDialog(MainActivity.this,SweetAlertDialog.CUSTOM_IMAGE_TYPE);
											dlg.setTitleText(getString(R.string.strCongrat))
												.setContentText(getString(R.string.strCongratMSG))
												.setCustomImage(R.drawable.atanapi)
												.setConfirmText(getString(R.string.strCongratOK)).show();
										}										
									});
							}
						}									
						try {
							// A 40 ms pause gives about 25 clock refreshes per second.
							Thread.sleep(40);
						} catch (InterruptedException ex) {

						}
					}
				}
		}.start();
		
		// Scrambling last means the views and the polling thread already exist when the first
		// board appears.
		Game.scramble();
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	public void scrambleOnClick(View view){
		// For example, presses one to four each scramble and raise hintCount to 4; the fifth opens
		// the ad prompt instead, and only onRewarded deals a board and resets the count.
		if(hintCount==4){
			SweetAlertDialog dlg=new SweetAlertDialog(view.getContext(),SweetAlertDialog.CUSTOM_IMAGE_TYPE);
			dlg.setTitleText("Attention")
				.setCustomImage(R.drawable.atanapi)
				.setContentText("New game will be scrambled after you watching the Ads")
				.setCancelText("Cancel")
				.setCancelClickListener(null)
				.setConfirmText("Watching Ads")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					public void onClick(SweetAlertDialog sDialog) {
						showRewardedVideo();
						sDialog.dismissWithAnimation();
					}
				})
				.show();
		}else{
			hintCount++;
			Game.scramble();
			// The clock and counter are reset by hand because the polling thread refreshes them
			// only while Config.start is true, and scramble clears it.
			tv2.setText(getString(R.string.strMove)+"0");
			tv.setText(String.format("%1$02d:%2$02d", 0, 0));
		}

	}
	
	/**
	 * Shows the ad only if it is loaded at the moment of either check; otherwise the call only
	 * issues a load request and no new board is dealt.
	 */
	public void showRewardedVideo(){ //----------------------function to display video
		if(rewardedVideoAd.isLoaded()){
			rewardedVideoAd.show();
		}else if(!rewardedVideoAd.isLoaded()){
			loadRewardedVideoAd();
			if(rewardedVideoAd.isLoaded()){
				rewardedVideoAd.show();
			}
		}
	}
	
	/**
	 * Skips the request when an ad is already loaded; the ad unit id comes from a string resource.
	 */
	public static void loadRewardedVideoAd(){ // function to load Rewarded Video
		if(!rewardedVideoAd.isLoaded()){
			rewardedVideoAd.loadAd(context.getString(R.string.admob_Rewarded_Video_Ads_id), new AdRequest.Builder().build());
		}
	}
	RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() { //----video listener
		@Override
		public void onRewardedVideoAdLoaded() {
			//---triggered when video load successfully

		}

		@Override
		public void onRewardedVideoAdOpened() {
			//---triggered when video opens
		}

		@Override
		public void onRewardedVideoStarted() {
			//---triggered when video playing start
		}

		@Override
		public void onRewardedVideoAdClosed() {
			//---triggered when video closed---load the next one
			loadRewardedVideoAd();
		}

		@Override
		public void onRewarded(RewardItem rewardItem) {
			//---triggered when user successfully complete viewing video
			hintCount=0;
			// With hintCount back at 0, this deals a board and resets the displays just as the
			// free button path does.
			Game.scramble();
			tv2.setText(getString(R.string.strMove)+"0");
			tv.setText(String.format("%1$02d:%2$02d", 0, 0));
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			//---triggered when user left application
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int i) {
			//---triggered when error occurred
		}

		@Override
		public void onRewardedVideoCompleted() {
			//---triggered when video ended
		}
	};

}
