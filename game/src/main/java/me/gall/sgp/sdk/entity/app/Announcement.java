/*
 * A notice of the SGP announcement service: its title and text and the time (milliseconds) from
 * which and until which it is shown.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class Announcement implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private Long startTime;
	private Long endTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
}
