/*
 * Carries one exercise's fixed data: zone, name, text, series, repetitions, rest, image and
 * animation frames. It also has four flags for its state during a workout. Only the completed and
 * skipped flags can be changed after construction.
 */
package com.norleria.imammawo.model;

import java.io.Serializable;

/**
 * One exercise of a workout list, as read from the level's data file. It travels between the
 * activities as a serializable extra.
 */
public class Exercise implements Serializable {
	/**
	 * Fixed at 1. Serialized forms are matched against this number when they are read back.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String zone;
	private String name;
	private String description;
	private int series;
	private int repetitions;
	private int duration;
	private int image;
	/**
	 * Frame resource ids of the exercise's animation. getFrames returns this same array, so
	 * callers that change it change the exercise.
	 */
	private int[] frames;
	private boolean completed = false;
	private boolean skipped = false;
	/**
	 * Has no setter, and the constructor does not set it, so it keeps its false default after
	 * construction. skipDisabled below is the same.
	 */
	private boolean timerDisabled = false;
	private boolean skipDisabled = false;

	public Exercise(int id, String zone, String name, String description, int series, int repetitions,
			int duration, int image, int[] frames) {
		this.id = id;
		this.zone = zone;
		this.name = name;
		this.description = description;
		this.series = series;
		this.repetitions = repetitions;
		this.duration = duration;
		this.image = image;
		this.frames = frames;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getSeries() {
		return series;
	}

	public int getRepetitions() {
		return repetitions;
	}

	/**
	 * The rest after each series, in seconds.
	 */
	public int getDuration() {
		// Stored as given to the constructor. This class does no unit conversion or range check.
		return duration;
	}

	public int getImage() {
		return image;
	}

	public int[] getFrames() {
		return frames;
	}

	/**
	 * Backed by the completed field, which setCompleted changes.
	 */
	public boolean isDone() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public boolean isTimerDisabled() {
		return timerDisabled;
	}

	public boolean isSkipDisabled() {
		return skipDisabled;
	}
}
