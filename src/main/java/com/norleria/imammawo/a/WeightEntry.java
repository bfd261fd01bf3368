/*
 * Holds one weigh-in as read back from the log: row id, time as a long, weight, and its change as
 * an absolute value and as a percent. The oldest flag is set separately, after construction.
 */
package com.norleria.imammawo.a;

/**
 * One row of the weight log; the differences are from the entry before it in date order.
 */
public class WeightEntry {
	private long id;
	private long date;
	private float weight;
	private float weightDifference;
	private float weightDifferencePercent;
	/**
	 * Starts false, and only markAsOldest sets it. The tests expect it on the earliest entry of
	 * the history, which has no earlier weight to compare with.
	 */
	private boolean oldest = false;

	/**
	 * Leaves every field at its default: zero for the numbers and false for oldest.
	 */
	public WeightEntry() {
	}

	public WeightEntry(long id, long date, float weight, float weightDifference, float weightDifferencePercent) {
		this.id = id;
		this.date = date;
		this.weight = weight;
		this.weightDifference = weightDifference;
		this.weightDifferencePercent = weightDifferencePercent;
	}

	public void markAsOldest() {
		oldest = true;
	}

	public boolean isOldest() {
		return oldest;
	}

	public long getId() {
		return id;
	}

	public long getDate() {
		return date;
	}

	public float getWeight() {
		return weight;
	}

	public float getWeightDifference() {
		return weightDifference;
	}

	public float getWeightDifferencePercent() {
		return weightDifferencePercent;
	}
}
