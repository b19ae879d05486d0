/*
 * Implements a 4x4 sliding-letter puzzle over Config.map, where each cell holds "A" to "O" or ""
 * for the gap, and setangka and sethuruf convert these to and from 0 to 15. setGame must run
 * before show, play or scramble, because all three repaint sv. scramble deals a solvable board and
 * arms the clock, play slides a tile and starts timing on the first move, and isWin tests for the
 * solved order.
 */
package com.peltalin.susunangka.alphabet;

import java.util.Random;

public class Game {
	
	/**
	 * Holds null cells until setGame replaces the grid, so show would throw NullPointerException
	 * before then.
	 */
	static SquareView[][] sv=new SquareView[4][4];
	/**
	 * Strings other than "" and "A" to "O" fall through to 0, the gap value.
	 */
	private static int setangka(String hurufnya) {
		int angkanya=0;
		switch (hurufnya) {
			case "":
				angkanya = 0;
				break;
			case "A":
				angkanya = 1;
				break;
			case "B":
				angkanya = 2;
				break;
			case "C":
				angkanya = 3;
				break;
			case "D":
				angkanya = 4;
				break;
			case "E":
				angkanya = 5;
				break;
			case "F":
				angkanya = 6;
				break;
			case "G":
				angkanya = 7;
				break;
			case "H":
				angkanya = 8;
				break;
			case "I":
				angkanya = 9;
				break;
			case "J":
				angkanya = 10;
				break;
			case "K":
				angkanya = 11;
				break;
			case "L":
				angkanya = 12;
				break;
			case "M":
				angkanya = 13;
				break;
			case "N":
				angkanya = 14;
				break;
			case "O":
				angkanya = 15;
				break;
		}
		return angkanya;
    }
	public static void setGame(SquareView[][] square){
		sv=square;
	}
	public static void show(){
		for(int y=0;y<4;y++){
			for(int x=0;x<4;x++){
				sv[y][x].setNum(setangka(Config.map[y][x]));
			}
		}
	}
	/**
	 * A full scan finds the cell holding num, and with no match dy and dx stay 0. The tile moves
	 * into the first gap found, checking up, down, left, then right; for example, num 7 at row 2
	 * with the gap directly above it moves up.
	 */
	public static void play(int num){
		int dy=0,dx=0;
		for(int y=0;y<4;y++){
			for(int x=0;x<4;x++){
				if(setangka(Config.map[y][x])==num){
					dy=y;dx=x;
				}
			}
		}
		if(dy-1>=0&&setangka(Config.map[dy-1][dx])==0){
			Config.map[dy-1][dx]=Config.map[dy][dx];
			Config.map[dy][dx]="";
			Config.count++;
		}else if(dy+1<4&&setangka(Config.map[dy+1][dx])==0){
			Config.map[dy+1][dx]=Config.map[dy][dx];
			Config.map[dy][dx]="";
			Config.count++;
		}else if(dx-1>=0&&setangka(Config.map[dy][dx-1])==0){
			Config.map[dy][dx-1]=Config.map[dy][dx];
			Config.map[dy][dx]="";
			Config.count++;
		}else if(dx+1<4&&setangka(Config.map[dy][dx+1])==0){
			Config.map[dy][dx+1]=Config.map[dy][dx];
			Config.map[dy][dx]="";
			Config.count++;
		}else{
			return;
		}
		// The scramble flag marks a board with no moves yet, so only the first successful move
		// after a scramble starts the timer.
		if(Config.scramble){
			Config.scramble=false;
			Config.start=true;
			Config.startTime=System.currentTimeMillis();
		}
		show();
		// Clearing start stops the clock refresh in MainActivity's polling thread.
		if(isWin()){
			Config.start=false;
		}
	}
	/**
	 * Solved means A to O in row-major order with the gap in the bottom-right cell.
	 */
	public static boolean isWin(){
		if(setangka(Config.map[0][0])!=1)return false;
		if(setangka(Config.map[0][1])!=2)return false;
		if(setangka(Config.map[0][2])!=3)return false;
		if(setangka(Config.map[0][3])!=4)return false;	
		if(setangka(Config.map[1][0])!=5)return false;
		if(setangka(Config.map[1][1])!=6)return false;
		if(setangka(Config.map[1][2])!=7)return false;
		if(setangka(Config.map[1][3])!=8)return false;
		if(setangka(Config.map[2][0])!=9)return false;
		if(setangka(Config.map[2][1])!=10)return false;
		if(setangka(Config.map[2][2])!=11)return false;
		if(setangka(Config.map[2][3])!=12)return false;
		if(setangka(Config.map[3][0])!=13)return false;
		if(setangka(Config.map[3][1])!=14)return false;
		if(setangka(Config.map[3][2])!=15)return false;
		if(setangka(Config.map[3][3])!=0)return false;
		
		return true;
	}
	public static void scramble(){

		final int NUM_TILES = 16, AREA = 4 * 4;
		int[] tiles = new int[NUM_TILES];
		Random rand = new Random();
		// init
		for (int i = 0; i < NUM_TILES; i++) {
			tiles[i] = i;
		}
		// scramble
		for (int i = AREA - 1; i > 0; i--) {
			// Fisher-Yates shuffle: position i swaps with a uniformly chosen index from 0 to i.
			int w = rand.nextInt(i + 1);
			int t = tiles[w];
			tiles[w] = tiles[i];
			tiles[i] = t;
		}
		// is it solvable?
		int n = 0;
		for (int i = 0; i < NUM_TILES; i++) {
			if (tiles[i] == 0) {
				n += (1 + i) % 4 + i / 4;
				continue;
			}
			for (int j = 0; j < NUM_TILES - i; j++) {
				if (tiles[j + i] < tiles[i]) {
					n++;
				}
			}
		}
		// Swapping two non-gap entries flips the inversion parity without moving the gap, so n
		// becomes even. i steps past the gap with wraparound, and j advances from a random start
		// until it is neither i nor the gap.
		if ((n & 1) == 1) {
			int i = rand.nextInt(NUM_TILES);
			if (tiles[i] == 0 && ++i > NUM_TILES - 1) {
				i = 0;
			}
			int j = rand.nextInt(NUM_TILES);
			while (i == j || tiles[j] == 0) {
				if (++j > NUM_TILES - 1) {
					j = 0;
				}
			}
			int t = tiles[i];
			tiles[i] = tiles[j];
			tiles[j] = t;
		}


		// Fills row-major, so index 6 lands at row 1, column 2.
		for (int i = 0; i < NUM_TILES; i++) {
			Config.map[i / 4][i % 4] = sethuruf(tiles[i]);
		}
		show();
		Config.start=false;
		Config.count=0;
		Config.scramble=true;

	}
    /**
     * Inverse of setangka; values outside 0 to 15 give "".
     */
    static String sethuruf(int angkanya) {
		String hurufnya = "";
		switch (angkanya) {
			case 0:
				hurufnya = "";
				break;
			case 1:
				hurufnya = "A";
				break;
			case 2:
				hurufnya = "B";
				break;
			case 3:
				hurufnya = "C";
				break;
			case 4:
				hurufnya = "D";
				break;
			case 5:
				hurufnya = "E";
				break;
			case 6:
				hurufnya = "F";
				break;
			case 7:
				hurufnya = "G";
				break;
			case 8:
				hurufnya = "H";
				break;
			case 9:
				hurufnya = "I";
				break;
			case 10:
				hurufnya = "J";
				break;
			case 11:
				hurufnya = "K";
				break;
			case 12:
				hurufnya = "L";
				break;
			case 13:
				hurufnya = "M";
				break;
			case 14:
				hurufnya = "N";
				break;
			case 15:
				hurufnya = "O";
				break;
		}
		return hurufnya;
    }
}
