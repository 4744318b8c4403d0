// Stand-in for the outside OpenFeint SDK.
package com.openfeint.api.resource;

public class Leaderboard {
	final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}
}
