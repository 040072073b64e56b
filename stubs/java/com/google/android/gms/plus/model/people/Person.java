// Stand-in for the Play Services profile of the signed-in person.
package com.google.android.gms.plus.model.people;

/**
 * A plain class holding an id, where Play Services declares Person as an interface.
 */
public class Person {
	private final String id;

	public Person(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
