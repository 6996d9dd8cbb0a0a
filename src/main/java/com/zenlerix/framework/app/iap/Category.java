package com.zenlerix.framework.app.iap;

/**
 * The items of one decoration category: the first freeCount are free, the rest are free once a
 * package that unlocks the category is bought.
 */
public class Category {
	private String name;
	private int freeCount;

	public Category(String name, int freeCount) {
		this.name = name;
		this.freeCount = freeCount;
	}

	public boolean isFree(int position) {
		return position < freeCount || InAppBilling.getInstance().isUnlocked(name);
	}
}
