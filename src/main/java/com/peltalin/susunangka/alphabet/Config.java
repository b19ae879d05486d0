/*
 * Keeps the game's state in static fields: one copy for every class and activity instance, lasting
 * as long as the process.
 */
package com.peltalin.susunangka.alphabet;

/**
 * The game's state, shared by Game, TimeView and MainActivity. The board starts blank, not
 * solved, because the win watcher starts before the first scramble.
 */
public class Config {
	public static String[][] map={{"","","",""},{"","","",""},{"","","",""},{"","","",""}};
	public static boolean scramble=false;
	public static boolean start=false;
	public static long startTime=0;
	public static int count=0;
}
