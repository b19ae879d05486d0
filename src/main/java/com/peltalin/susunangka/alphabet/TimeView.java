/*
 * Text view that shows the time since Config.startTime as zero-padded minutes and seconds.
 */
package com.peltalin.susunangka.alphabet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeView extends AppCompatTextView {
	
	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refresh(){
		// For example, 125000 ms gives 125 s and shows 02:05; minutes are not capped, so 6000 s
		// shows 100:00.
		long time = System.currentTimeMillis() - Config.startTime;
		int sec=(int)(time/1000);
		int min=sec/60;
		sec=sec%60;
		setText(String.format("%1$02d:%2$02d", min,sec)); 
	}
}
