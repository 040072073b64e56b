// Stand-in for the Play Services Plus API: the current person is the account set on GoogleApiClient.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public class Plus {
	public static final String API = "plus";
	public static final String SCOPE_PLUS_PROFILE = "profile";
	public static final String SCOPE_PLUS_LOGIN = "login";
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	public static class People {
		/** Null unless the client is connected and an account is set. */
		public Person getCurrentPerson(GoogleApiClient client) {
			String id = GoogleApiClient.getAccount();
			return client.isConnected() && id != null ? new Person(id) : null;
		}
	}

	public static class Account {
		/**
		 * Does nothing here, where the real call clears the account chosen for the client.
		 */
		public void clearDefaultAccount(GoogleApiClient client) {
		}
	}
}
