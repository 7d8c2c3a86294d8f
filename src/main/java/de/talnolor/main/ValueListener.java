/*
 * Single callback that receives an int value through onSelected.
 */
package de.talnolor.main;

public interface ValueListener {
	public void onSelected(int value); 
}
