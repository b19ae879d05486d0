/*
 * Shows one cell from a number and hands each tap to Game.play with that number, so Game, not the
 * view, decides whether a tile moves.
 */
package com.peltalin.susunangka.alphabet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One cell of the board: shows its letter, or nothing for the blank, and a tap plays it.
 */
public class SquareView extends AppCompatTextView implements View.OnClickListener {

	private int num=0;

	public SquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setNum(int num){
		this.num=num;
		setText(Game.sethuruf(num));
		// A num of 0 gets the grey fill; every other num gets the tile colour.
		setBackgroundColor(num==0?0xFFE0E0E0:0xFF3F51B5);
	}

	@Override
	public void onClick(View view) {
		Game.play(num);
	}
}
